/*
 * Lets the user pick a cricket series from a spinner and lists that series' matches in a
 * RecyclerView. setupViews checks connectivity once, then loadSeries runs FetchSeriesTask, whose
 * parseSeries fills the spinner and loads matches for the current position. Later spinner
 * selections call loadMatches for the chosen series. Both tasks read the whole response through
 * static DataLoader calls off the UI thread, then parse it on the UI thread. Parsing switches
 * between the main layout and a no-data layout with a message.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import unnamed.MatchInfo;
import unnamed.MatchListAdapter;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen state lives in fields shared by setupViews, the spinner listener and both inner tasks, so
 * the tasks must run as inner classes of this activity.
 */
public class IS_browseSeriesActivity extends AppCompatActivity {
    RecyclerView matchList;
    LinearLayoutManager layoutManager;
    Spinner seriesSpinner;
    LinearLayout mainLayout,noDataLayout;
    /**
     * seriesNames and seriesIds are parallel lists: index i in both matches spinner position i,
     * and parseSeries must always add to both together.
     */
    List<String> seriesNames;
    List<String> seriesIds;
    ArrayAdapter<String> seriesAdapter;
    /**
     * Replaced with a new empty list by each FetchMatchesTask before it downloads, then filled by
     * parseMatches.
     */
    ArrayList<MatchInfo> matches;
    TextView noDataText;
    MatchListAdapter matchAdapter;
    ProgressBar progressBar;
    ConnectionChecker networkHelper;
    /**
     * Read only once in setupViews, so later spinner selections act on the state from screen
     * creation, not the current network state.
     */
    Boolean connected=false;
    FetchSeriesTask seriesTask;
    FetchMatchesTask matchesTask;
    /**
     * Starts at 0, so the first load after the series arrive fetches the first series, and the
     * spinner's initial callback for position 0 is ignored.
     */
    int selectedPosition=0;

    public void setupViews(){
        networkHelper=new ConnectionChecker(getApplicationContext());
        connected=networkHelper.isConnected();
        matchList=(RecyclerView)findViewById(R.id.listLiveMatch);
        layoutManager=new LinearLayoutManager(getApplicationContext());
        matchList.setLayoutManager(layoutManager);
        noDataText = (TextView) findViewById(R.id.tvNoData);
        mainLayout=(LinearLayout)findViewById(R.id.lout_main);
        noDataLayout=(LinearLayout)findViewById(R.id.loutNoData);
        ImageView iv=(ImageView) findViewById(R.id.back_bowse);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        progressBar=(ProgressBar)findViewById(com.facebook.ads.R.id.progressBar);
        seriesSpinner=(Spinner)findViewById(R.id.ivSpinner);

        seriesNames=new ArrayList<String>();
        seriesIds=new ArrayList<String>();
        // The adapter is backed by seriesNames itself, so parseSeries only needs to add names and
        // call notifyDataSetChanged.
        seriesAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item2,seriesNames);
        seriesAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        seriesSpinner.setAdapter(seriesAdapter);
        seriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The series already shown is skipped, so the first selection after the series
                // load does not fetch its matches a second time.
                if(i==selectedPosition){
                    return;
                }
                selectedPosition=i;
                if(connected) {
                    loadMatches(seriesIds.get(i));
                }
                else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Without a connection no series are requested, and the spinner stays empty.
        if(connected){
            loadSeries();
        }
        else{
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called once from setupViews; calling it again would append duplicate entries to both series
     * lists.
     */
    private void loadSeries(){
        progressBar.setVisibility(View.VISIBLE);
        String seriesUrl="http://mapps.cricbuzz.com/cricbuzz-android/series/";
        seriesTask=new FetchSeriesTask();
        seriesTask.execute(new String[]{seriesUrl});
    }
    /**
     * Shows the progress bar before the task's own onPreExecute, so it appears even for the series
     * load's chained call.
     */
    private void loadMatches(String seriesId){
        progressBar.setVisibility(View.VISIBLE);
        String matchesUrl="http://mapps.cricbuzz.com/cricbuzz-android/series/"+seriesId;
        // A load still running for another series is cancelled, so it cannot add its matches to
        // the new list.
        if(matchesTask!=null){
            matchesTask.cancel(true);
        }
        matchesTask=new FetchMatchesTask();
        matchesTask.execute(new String[]{matchesUrl});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browseserise_f_new);
        // Shows the splash screen's interstitial only when it exists and has finished loading;
        // otherwise the screen opens directly.
        if (IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
            IS_splashActivity.interstitialAd.show();
        }
        setupViews();
    }

    /**
     * Raw AsyncTask: the String[] passed to execute becomes the varargs array itself, so the casts
     * from Object[] to String[] and from Object to String succeed.
     */
    class FetchMatchesTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] args) {
            final String[] params= (String[])args;
            final String result = fetchJson(params);
            return result;
        }
        @Override
        public void onPostExecute(Object args) {
            final String result= (String)args;
            parseMatches(result);
        }
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        /**
         * IOExceptions are only printed, so a failed connection returns whatever lines were read,
         * often an empty string. parseMatches treats that as no data. Lines are joined without
         * separators, which is fine for JSON.
         */
        public String fetchJson(String... params) {
            // Reset here on the background thread, so a second load starts from an empty list
            // instead of adding to the previous one.
            matches=new ArrayList<MatchInfo>();
            StringBuilder builder = new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {


                for (String line2 : DataLoader.readLines()) {
                    builder.append(line2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return builder.toString();
        }
        /**
         * An empty result shows the no-data message. Malformed JSON is swallowed: jsonObject stays
         * null, the method returns with the progress bar hidden and the layouts left as they were.
         */
        public void parseMatches(String result) {
            JSONObject jsonObject = null;
            progressBar.setVisibility(View.GONE);
            try {
                if (result.length() > 0) {
                    jsonObject = new JSONObject(result);
                }
                else{
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            }
            catch(JSONException e){
            }
            if (jsonObject == null) {
                return;
            }
            // getString and getJSONArray throw when a key is missing. One match without match_id,
            // series_id, series_name, data_path, or a header without match_desc,
            // state or status, ends the whole loop. In that case no adapter is set, only the
            // stack trace is logged, and matches already parsed are not shown.
            try {
                if(jsonObject.has("matches")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("matches");
                    JSONObject jsonObject2;
                    // A present but empty matches array shows the no_match text instead of
                    // no_data_available.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject2 = jsonArray.getJSONObject(i);
                            MatchInfo info = new MatchInfo();
                            info.setRowType(1);
                            info.setMatchId(jsonObject2.getString("match_id"));
                            info.setSeriesId(jsonObject2.getString("series_id"));

                            info.setSeriesName(jsonObject2.getString("series_name"));
                            info.setDataPath(jsonObject2.getString("data_path"));
                            JSONObject headerObject;
                            if (jsonObject2.has("header")) {
                                headerObject = jsonObject2.getJSONObject("header");
                                info.createSummary();
                                // start_time is optional. The other header keys
                                // are required.
                                if (headerObject.has("start_time"))
                                    info.summary.setStartTime(headerObject.getString("start_time"));
                                info.summary.setMatchDesc(headerObject.getString("match_desc"));
                                info.summary.setState(headerObject.getString("state"));
                                info.summary.setResultText(headerObject.getString("status"));
                                info.setSummary(info.summary);
                            }
                            JSONObject object2;
                            // A missing bat_team sets batting to null explicitly. When bat_team is
                            // present, its id and innings keys are required.
                            if (jsonObject2.has("bat_team")) {
                                object2 = jsonObject2.getJSONObject("bat_team");
                                info.createBatting();
                                info.batting.setId(object2.getString("id"));
                                JSONArray inningsArray = object2.getJSONArray("innings");
                                // Built fresh for each team, so an empty innings array gives an
                                // empty list, not null.
                                ArrayList<MatchInfo.InningsScore> innings = new ArrayList<MatchInfo.InningsScore>();
                                if (inningsArray.length() > 0) {
                                    for (int j = 0; j < inningsArray.length(); j++) {
                                        object2 = inningsArray.getJSONObject(j);
                                        info.batting.createInnings();
                                        info.batting.currentInnings.setScore(object2.getString("score"));
                                        info.batting.currentInnings.setWickets(object2.getString("wkts"));
                                        info.batting.currentInnings.setOvers(object2.getString("overs"));
                                        innings.add(info.batting.currentInnings);
                                    }
                                }
                                info.batting.setInnings(innings);
                                info.setBatting(info.batting);
                            } else
                                info.setBatting(null);
                            JSONObject object3;
                            // Mirrors the batting block: a missing bow_team sets bowling to null;
                            // when present, its id and innings are required.
                            if (jsonObject2.has("bow_team")) {
                                object3 = jsonObject2.getJSONObject("bow_team");
                                info.createBowling();
                                info.bowling.setId(object3.getString("id"));
                                JSONArray inningsArray = object3.getJSONArray("innings");
                                ArrayList<MatchInfo.InningsScore> innings = new ArrayList<MatchInfo.InningsScore>();
                                if (inningsArray.length() > 0) {
                                    for (int j = 0; j < inningsArray.length(); j++) {
                                        object3 = inningsArray.getJSONObject(j);
                                        info.bowling.createInnings();
                                        info.bowling.currentInnings.setScore(object3.getString("score"));
                                        info.bowling.currentInnings.setWickets(object3.getString("wkts"));
                                        info.bowling.currentInnings.setOvers(object3.getString("overs"));
                                        innings.add(info.bowling.currentInnings);
                                    }
                                }
                                info.bowling.setInnings(innings);
                                info.setBowling(info.bowling);
                            } else
                                info.setBowling(null);

                            JSONObject team1Object;
                            // A missing team1 or team2 key leaves that team unset rather than
                            // explicitly null.
                            if (jsonObject2.has("team1")) {
                                team1Object = jsonObject2.getJSONObject("team1");
                                info.createTeam1();
                                info.team1.setId(team1Object.getString("id"));
                                info.team1.setName(team1Object.getString("name"));
                                info.team1.setShortName(team1Object.getString("s_name"));
                                info.setTeam1(info.team1);
                            }
                            JSONObject team2Object;
                            if (jsonObject2.has("team2")) {
                                team2Object = jsonObject2.getJSONObject("team2");
                                info.createTeam2();
                                info.team2.setId(team2Object.getString("id"));
                                info.team2.setName(team2Object.getString("name"));
                                info.team2.setShortName(team2Object.getString("s_name"));
                                info.setTeam2(info.team2);
                            }
                            matches.add(info);
                        }
                        // Second-position entry of view type 2.
                    MatchInfo matchInfo=new MatchInfo();
                        matchInfo.setRowType(2);
                        // Example: with three parsed matches the list becomes match, extra row,
                        // match, match. With one match, index 1 equals the size, so the extra row
                        // goes at the end.
                        matches.add(1,matchInfo);
                        // A new adapter is built for each load, replacing the previous series'
                        // list.
                        matchAdapter = new MatchListAdapter(IS_browseSeriesActivity.this, matches);
                        matchList.setAdapter(matchAdapter);
                        mainLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getApplicationContext().getResources().getString(R.string.no_match));
                    }
                }
                else{
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs once per screen, from loadSeries, and chains into the first match load when it
     * succeeds.
     */
    class FetchSeriesTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] args) {
            final String[] params= (String[])args;
            final String result = fetchJson(params);
            return result;
        }
        @Override
        public void onPostExecute(Object args) {
            final String result= (String)args;
            parseSeries(result);
        }
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        /**
         * Unlike the match task, this does not reset any list, because parseSeries appends to the
         * lists built in setupViews.
         */
        public String fetchJson(String... params) {

           StringBuilder builder = new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {


                for (String line2 : DataLoader.readLines()) {
                    builder.append(line2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return builder.toString();
        }
        /**
         * An empty or unparsable result follows the same paths as parseMatches: the no-data
         * message, or silent return after a JSONException.
         */
        public void parseSeries(String result) {
            JSONObject jsonObject = null;
            progressBar.setVisibility(View.GONE);
            try {
                if (result.length() > 0) {
                    jsonObject = new JSONObject(result);
                }
                else{
                   mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            }
            catch(JSONException e){
            }
            if (jsonObject == null) {
                return;
            }
            try {
                if(jsonObject.has("series")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("series");
                    // An empty series array changes nothing visible: the spinner stays empty, no
                    // matches load and no message is shown.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object=jsonArray.getJSONObject(i);
                            seriesNames.add(object.getString("name"));
                            seriesIds.add(object.getString("id"));
                                }
                        Log.e("categories size",(seriesNames.size()+""));
                        seriesAdapter.notifyDataSetChanged();
                        // selectedPosition is 0 at this point, so the first series' matches load.
                        // Example: series ids ["a","b"] load series "a".
                        loadMatches(seriesIds.get(selectedPosition));
                    }
                }
                else{
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
