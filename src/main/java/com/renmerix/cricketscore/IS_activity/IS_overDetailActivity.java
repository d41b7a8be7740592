/*
 * Shows the ball-by-ball commentary for one over. onCreate sets the layout and calls
 * loadOverDetails. loadOverDetails reads the "over_no", "inid" and "id" extras, styles the
 * toolbar, and, if a connection is reported, starts OverDetailTask through loadOvers. The task
 * fetches a JSON array on a worker thread, and parseOversJson adds one table row for each entry
 * after the first. Each row carries an over label, HTML commentary and, for a wicket, four or six,
 * a coloured circular badge. The navigation button closes the screen with RESULT_OK and a
 * "refresh" extra of "0", and onDestroy cancels a fetch that has not finished.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.R;
import com.renmerix.cricketscore.IS_utils.IS_circularTextView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import android.support.v7.app.AppCompatActivity;

public class IS_overDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    TableLayout oversTable;
    /**
     * Kept as fields because loadOvers builds its URL from them after loadOverDetails has read
     * them from the intent.
     */
    String overNumber,matchId,inningsId;
    OverDetailTask overTask = null;
    Boolean isConnected = false;
    ConnectionChecker networkHelper;

    public void loadOverDetails()
    {
        overNumber = getIntent().getStringExtra("over_no");
        inningsId = getIntent().getStringExtra("inid");
        matchId   = getIntent().getStringExtra("id");

        networkHelper = new ConnectionChecker(getApplicationContext());
        isConnected = networkHelper.isConnected();

        // The toolbar id comes through the imported com.facebook.ads.R, while the other resources
        // use com.renmerix.livecricketscore.R written out in full.
        toolbar		= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Looks for the toolbar's title TextView by comparing each TextView child's text with
        // getTitle(), and gives the first match the font named by the font_regular string at 16sp;
        // the loop stops there.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            View toolbarvew = toolbar.getChildAt(i);
            if (toolbarvew instanceof TextView)
            {
                TextView tv = (TextView) toolbarvew;
                // The typeface is loaded from assets for each TextView child visited, before the
                // title test is made.
                Typeface myfont		= Typeface.createFromAsset(getAssets(), getResources().getString(com.renmerix.livecricketscore.R.string.font_regular));
                if (tv.getText().equals(getTitle()))
                {
                    tv.setTypeface(myfont);
                    tv.setTextSize(16.0f);
                    break;
                }
            }
        }

        // Set after the font loop, so the match above is made against the activity's own title and
        // not against app_name.
        getSupportActionBar().setTitle(getResources().getString(com.renmerix.livecricketscore.R.string.app_name));

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent resultIntent=new Intent();
                        // The caller receives RESULT_OK with "refresh" set to "0".
                        resultIntent.putExtra("refresh", "0");
                        setResult(Activity.RESULT_OK,resultIntent);
                        finish();
                    }
                }
        );

        oversTable = (TableLayout) findViewById(com.renmerix.livecricketscore.R.id.tabOvers);

        if(isConnected)
        {
            loadOvers(0);
        }
        else
        {
            Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(com.renmerix.livecricketscore.R.string.no_data),Toast.LENGTH_SHORT).show();
        }
    }
    private void loadOvers(int number)
    {
        // Example: matchId "100", inningsId "1" and overNumber "5" give a URL ending in
        // "/match/100/over-commentary/1/5".
        String oversUrl = "http://mapps.cricbuzz.com/cbzios/match/" + matchId + "/over-commentary/" + inningsId + "/" + overNumber;
        overTask = new OverDetailTask();
        overTask.execute(oversUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_over_detail);
        loadOverDetails();
    }

    /**
     * Has no progress dialog, so onPreExecute does nothing and the table simply fills in when
     * onPostExecute runs parseOversJson on the main thread.
     */
    class OverDetailTask extends AsyncTask<String, Integer, String>
    {

        /**
         * Joins the lines read from DataLoader; on an IOException it logs it and returns the text
         * read so far, which may be empty, and disconnect runs on every path.
         */
        public String readResponse(String... params)
        {
            StringBuilder resp = new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());
                try {
                    String[] res = DataLoader.readLines();
                    for(String s:res)
                    {
                        resp.append(s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();

            return resp.toString();
        }

        @Override
        public String doInBackground(String... params)
        {
            return readResponse(params);
        }

        @Override
        public void onPreExecute()
        {

        }

        @Override
        public void onPostExecute(String s)
        {
            parseOversJson(s);
        }

        public void parseOversJson(String oversResult)
        {
            try {
                // Text that is not a JSON array, including an empty response, throws here and the
                // outer catch leaves the table empty.
                JSONArray jArray = new JSONArray(oversResult);
                try {
                    if(jArray.length() > 0)
                    {
                        // Starts at index 1, so element 0 never becomes a row; an array with a
                        // single element adds nothing.
                        for(int i=1; i<jArray.length(); i++)
                        {
                            // A missing "o_no" or "comm" throws and ends the loop through the
                            // inner catch; rows added before that stay on screen.
                            JSONObject jObj = jArray.getJSONObject(i);
                            TableRow tableRow = (TableRow) LayoutInflater.from(getApplicationContext()).inflate(com.renmerix.livecricketscore.R.layout.list_item_overs, null);
                            TextView totalOversView = (TextView)tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvOver);
                            // This local hides the overNumber field inside the loop; the label
                            // shows the entry's own value, for example "o_no" 12 gives "Ov 12".
                            String overNumber = jObj.getString("o_no");
                            totalOversView.setText("Ov "+overNumber);

                            TextView overDescView = (TextView)tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvdesc);
                            overDescView.setText(Html.fromHtml(jObj.getString("comm")));

                            LinearLayout orderLayout = (LinearLayout) tableRow.findViewById(com.renmerix.livecricketscore.R.id.lout_over1);
                            // The badge container is made visible for every row and hidden again
                            // only for an "evt" value the chain below does not handle.
                            orderLayout.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // setMargins takes raw pixels, so each badge gets 12 px on every side
                            // regardless of screen density.
                            params.setMargins(12, 12, 12, 12);
                            orderLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // An entry without "evt" gets no badge, but its container stays
                            // visible and empty.
                            if(jObj.has("evt")) {
                                String overEvent = jObj.getString("evt");
                                String overNumberStr = overEvent;
                                IS_circularTextView circularView = new IS_circularTextView(getApplicationContext());
                                circularView.setTextColor(getApplicationContext().getResources().getColor(com.renmerix.livecricketscore.R.color.white));
                                circularView.setGravity(Gravity.CENTER);
                                circularView.setPadding(5, 5, 5, 5);
                                circularView.setStrokeWidth(1);
                                circularView.setTextSize(12);

                                // Example: "four" gives the text "4" with a fixed stroke and fill
                                // colour; an unhandled value such as "dot" hides the container,
                                // yet a badge with the raw event text is still added inside it.
                                if(overEvent.equals("wicket"))
                                {
                                    overNumberStr = "W";
                                    circularView.setStrokeColor("#EA4335");
                                    circularView.setSolidColor("#EA4335");
                                }
                                else if(overEvent.equals("four"))
                                {
                                    overNumberStr = "4";
                                    circularView.setStrokeColor("#4285F4");
                                    circularView.setSolidColor("#4285F4");
                                }
                                else if(overEvent.equals("six"))
                                {
                                    overNumberStr = "6";
                                    circularView.setStrokeColor("#34A853");
                                    circularView.setSolidColor("#34A853");

                                }else
                                    orderLayout.setVisibility(View.GONE);

                                circularView.setText(overNumberStr);
                                circularView.setLayoutParams(params);
                                orderLayout.addView(circularView);
                            }
                            oversTable.addView(tableRow);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels only a fetch that is still pending or running; unlike the news screen, there is
        // no dialog to close.
        if ((overTask != null) && (overTask.getStatus() != AsyncTask.Status.FINISHED))
            overTask.cancel(true);
    }

}
