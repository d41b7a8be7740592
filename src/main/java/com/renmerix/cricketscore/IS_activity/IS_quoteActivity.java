/*
 * Loads a list of quotes from a web endpoint and shows them in a RecyclerView, or shows a no-data
 * panel. onCreate calls initViews, which styles the toolbar, checks connectivity with
 * ConnectionChecker and, only when connected, starts a QuoteTask through loadQuotes. The task
 * downloads the response on a background thread in fetchQuotes, then parseQuotes runs on the UI
 * thread, turns each entry of the quotes array into a SquadMember and hands the list to a
 * QuoteAdapter. quoteTask is kept so onDestroy can cancel a download that is still running.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import unnamed.ItemSpacingDecoration;
import unnamed.QuoteAdapter;
import unnamed.SquadMember;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a list of quotes loaded from ApiUrls.quotesUrl, or a no-data message when offline or when
 * the response is empty.
 */
public class IS_quoteActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each quote is stored as a SquadMember whose name is the quote text and whose role is its
     * context; every fetch recreates the list.
     */
    ArrayList<SquadMember> quotes;
    QuoteAdapter quoteAdapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noDataText;
    LinearLayoutManager layoutManager;
    Boolean hasNetwork = false;
    ConnectionChecker dataHelper;
    QuoteTask quoteTask = null;
    /**
     * contentLayout holds the list and noDataLayout the message; each no-data path hides the first
     * and shows the second.
     */
    LinearLayout contentLayout, noDataLayout;

    private void loadQuotes() {
        progressBar.setVisibility(View.VISIBLE);
        String urlKey = ApiUrls.quotesUrl + "";
        quoteTask = new QuoteTask();
        // The String array becomes the task's params array itself, so doInBackground can cast it
        // back to String[] and read the URL at index 0.
        quoteTask.execute(new String[]{urlKey});
    }

    public  void initViews(){

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Finds the toolbar's title TextView by comparing each child's text with the activity
        // title, gives it the font whose asset path is stored in the font_regular string, and
        // stops at the first match.
        for (int id = 0; id < toolbar.getChildCount(); id++) {
            View view = toolbar.getChildAt(id);
            if (view instanceof TextView) {
                TextView txtTitle = (TextView) view;
                Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(com.renmerix.livecricketscore.R.string.font_regular));
                if (txtTitle.getText().equals(getTitle())) {
                    txtTitle.setTypeface(typeface);
                    txtTitle.setTextSize(16);
                    break;
                }
            }
        }

        getSupportActionBar().setTitle("Quotes");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Returns RESULT_OK to the caller with no data Intent.
               setResult(Activity.RESULT_OK);
                finish();
            }
        });

        dataHelper = new ConnectionChecker(getApplicationContext());
        hasNetwork = dataHelper.isConnected();

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getApplicationContext()));
        recyclerView.setLayoutManager(layoutManager);

        noDataText = (TextView) findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        contentLayout = (LinearLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout) findViewById(com.renmerix.livecricketscore.R.id.loutNoData);


        // Offline, no request is made and the general no_data message replaces the list.
        if (hasNetwork) {
            loadQuotes();
        } else {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getApplicationContext().getResources().getString(com.renmerix.livecricketscore.R.string.no_data));
        }

        Random rand = new Random();

        int n = rand.nextInt(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.fragment_schedule);
        initViews();

    }


    /**
     * Raw AsyncTask, so parameters and result are plain Objects; the result is the response text
     * as a String.
     */
    class QuoteTask extends AsyncTask {

        private QuoteTask() {
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            String jsonData = fetchQuotes((String[]) params);
            return jsonData;
        }

        @Override
        public void onPostExecute(Object o) {
            parseQuotes((String) o);
        }

        /**
         * Runs on the background thread. An IOException from opening or reading is only logged and
         * whatever text was appended is returned, so a failed download can yield an empty string,
         * which parseQuotes treats as no data; disconnect runs in both cases.
         */
        public String fetchQuotes(String... params) {
            quotes = new ArrayList<>();
            StringBuilder data = new StringBuilder();
            try {
                // DataLoader is driven through static calls, so the order open, read, disconnect
                // must be kept.
                DataLoader.openConnection(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String res[] = DataLoader.readLines();
                for (String line : res) {
                    data.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            DataLoader.disconnect();
            return data.toString();
        }

        /**
         * Runs on the UI thread from onPostExecute, so it may change views; the spinner is hidden
         * before any parsing.
         */
        public void parseQuotes(String jsonData) {
            progressBar.setVisibility(View.GONE);
            try {
                int len = jsonData.length();
                if (len > 0) {

                    // Text that is not a JSON object throws here and reaches the outer handler,
                    // leaving neither list nor message set.
                    JSONObject jObj = new JSONObject(jsonData);

                    try {
                        // A response without a quotes key leaves both the list and the no-data
                        // panel unchanged.
                        if(jObj.has("quotes"))
                        {
                            JSONArray quoteJson=jObj.getJSONArray("quotes");

                            if(quoteJson.length() > 0)
                            {
                                for (int j = 0; j < quoteJson.length(); j++) {
                                    SquadMember quote = new SquadMember();
                                    JSONObject jquoteObj = quoteJson.getJSONObject(j);

                                    // getString throws if comment or context is missing, which
                                    // ends the loop in the inner catch before the adapter is set,
                                    // so no entry is shown.
                                    quote.setName(jquoteObj.getString("comment"));
                                    quote.setRole(jquoteObj.getString("context"));

                                    quotes.add(quote);
                                }

                                quoteAdapter = new QuoteAdapter(IS_quoteActivity.this, quotes);
                                recyclerView.setAdapter(quoteAdapter);
                            }

                            else {
                                contentLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataText.setText(getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
                            }



                        }
                    } catch (JSONException jx) {
                        jx.printStackTrace();
                    }
                } else {

                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
                }
            } catch (JSONException jx) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling in onDestroy stops onPostExecute from touching views of a destroyed screen.
        if (quoteTask != null && quoteTask.getStatus() != AsyncTask.Status.FINISHED)
            quoteTask.cancel(true);
    }
}
