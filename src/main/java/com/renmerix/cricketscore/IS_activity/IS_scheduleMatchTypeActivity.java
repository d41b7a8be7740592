/*
 * Lists schedule categories loaded from a JSON feed, with a banner ad and the splash screen's
 * interstitial ad. onCreate shows the interstitial if it is ready, adds the banner, wires the back
 * icon and calls initViews. initViews checks connectivity once: when connected it starts
 * ScheduleLoadTask, and otherwise it shows the no-data layout. The task downloads in the
 * background, then parseSchedule builds one ScheduleData per category on the main thread and hands
 * the list to ScheduleListAdapter. A category's filter ids are resolved against the root
 * "filter_desc" array.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScheduleData;
import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import unnamed.ScheduleListAdapter;
import android.support.v7.app.AppCompatActivity;

public class IS_scheduleMatchTypeActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * Filled only by parseSchedule and passed to the list adapter once parsing completes.
     */
    ArrayList<ScheduleData> scheduleCategories = new ArrayList<ScheduleData>();
    RecyclerView scheduleList;
    LinearLayoutManager layoutManager;
    ScheduleListAdapter adapter;
    ImageView backButton;
    ConnectionChecker networkHelper;
    Boolean hasInternet = false;
    ProgressBar progressBar;
    ScheduleLoadTask loadTask = null;
    TextView noDataText;
    LinearLayout mainLayout;
    LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.fragment_shedule_matchtypeactivity);
        // The ad object is a static field set by IS_splashActivity; it is shown here only if it
        // exists and has finished loading.
        if(IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
            IS_splashActivity.interstitialAd.show();
        }
        LinearLayout adContainer = (LinearLayout) findViewById(com.renmerix.livecricketscore.R.id.banner_shedule_match_type);
        // Create an ad view.
        adView = new AdView(this, getString(com.renmerix.livecricketscore.R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        // start loading ad.
        adView.loadAd();
        backButton = (ImageView) findViewById(com.renmerix.livecricketscore.R.id.back_main);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    private void loadSchedule() {

        // The progress bar is shown here and again in onPreExecute; parseSchedule hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadTask = new ScheduleLoadTask();
        // The URL is the only parameter; fetchJson reads params[0].
        loadTask.execute(new String[]{"http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json"});
    }

    public void initViews() {
        networkHelper = new ConnectionChecker(getApplicationContext());
        // Connectivity is checked only once, at creation; without a connection nothing is fetched
        // and the list stays empty.
        hasInternet = networkHelper.isConnected();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        scheduleList = (RecyclerView) findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        scheduleList.setLayoutManager(layoutManager);
        noDataText = (TextView) findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout) findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        if (hasInternet) {
            loadSchedule();
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getApplicationContext().getResources().getString(com.renmerix.livecricketscore.R.string.no_data));
        }

    }


    /**
     * Cancels an unfinished load so parseSchedule does not run after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
                loadTask.cancel(true);
        }
    }

    /**
     * Raw AsyncTask: doInBackground returns the String from fetchJson as Object, and onPostExecute
     * casts it back.
     */
    class ScheduleLoadTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            return fetchJson((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            parseSchedule((String) result);
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * If opening or reading fails, the error is printed and whatever text was gathered is
         * returned, possibly an empty string; disconnect runs after either IOException is caught.
         */
        public String fetchJson(String... params) {
            StringBuilder fetchedJson = new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());
                try {
                    // Lines are joined without separators; JSON treats line breaks between tokens
                    // as whitespace.
                    for (String json : DataLoader.readLines()) {
                        fetchedJson.append(json);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return fetchedJson.toString();
        }

        public void parseSchedule(String json) {
            // Hidden before parsing so it disappears even when the JSON cannot be parsed.
            progressBar.setVisibility(View.GONE);

            try {
                // An empty or partial response throws JSONException here, and no adapter is set.
                JSONObject rootObj = new JSONObject(json);
                try {
                    ScheduleData scheduleCatagory;
                    if (rootObj.has("schedule_category")) {
                        JSONArray lifeMatchArr = rootObj.getJSONArray("schedule_category");
                        // With no categories the adapter is never created, so the list shows
                        // nothing.
                        if (lifeMatchArr.length() > 0) {
                            for (int j = 0; j < lifeMatchArr.length(); j++) {
                                JSONObject eachObj = lifeMatchArr.getJSONObject(j);


                                scheduleCatagory = new ScheduleData();
                                // getString and getJSONArray throw on a missing key, which ends
                                // the whole parse without setting the adapter.
                                scheduleCatagory.setId(eachObj.getString("id"));
                                scheduleCatagory.setTitle((eachObj.getString("title")));
                                scheduleCatagory.setDesc((eachObj.getString("desc")));
                                JSONArray filterArray = eachObj.getJSONArray("filters");
                                ArrayList<ScheduleData.Filter> filterArray2 = new ArrayList<ScheduleData.Filter>();

                                if (filterArray.length() > 0) {
                                    // For each filter id of the category, scans all of
                                    // "filter_desc" and keeps the entries whose id matches; ids
                                    // without a description are dropped.
                                    for (int i = 0; i < filterArray.length(); i++) {
                                        scheduleCatagory.createFilterObject();
                                        // The description table lives at the root, not in the
                                        // category, so it is read again for each filter id.
                                        JSONArray filterDescArray = rootObj.getJSONArray("filter_desc");
                                        if (filterDescArray.length() > 0) {
                                            for (int l = 0; l < filterDescArray.length(); l++) {
                                                JSONObject EachDescObj = filterDescArray.getJSONObject(l);
                                                // toString lets numeric ids match: a filter entry 3
                                                // becomes "3", and getString also turns a numeric
                                                // desc id into "3".
                                                if (filterArray.get(i).toString().equals(EachDescObj.getString("id"))) {
                                                    scheduleCatagory.filterObject.setKey(EachDescObj.getString("id"));
                                                    scheduleCatagory.filterObject.setValue(EachDescObj.getString("title"));
                                                    filterArray2.add(scheduleCatagory.filterObject);
                                                }
                                            }

                                        }
                                    }
                                }
                                scheduleCatagory.setFilterArrayList(filterArray2);
                                scheduleCategories.add(scheduleCatagory);

                            }
                            // Built once, after every category has been parsed, so the list
                            // appears in a single update.
                            adapter = new ScheduleListAdapter(IS_scheduleMatchTypeActivity.this, scheduleCategories);
                            scheduleList.setAdapter(adapter);
                        }
                    }

                } catch (JSONException ex) {
                    ex.getMessage();
                }
            } catch (JSONException e) {
                e.getMessage();
            }

        }


    }
}
