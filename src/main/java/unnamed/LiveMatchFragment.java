/*
 * Shows the list of live matches. loadMatches binds the views and checks connectivity, then either
 * shows a no-data message or starts a background LiveMatchTask. That task reads the live-matches
 * response and parses each entry of its "matches" array into a MatchInfo with summary, batting,
 * bowling and team parts. It then hands the list to a new MatchListAdapter on the RecyclerView.
 * The fragment's fields (matches, task and the bound views) are shared with the inner task, so
 * loadMatches must run only after rootView is inflated.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.R;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;
import com.google.gson.reflect.TypeToken;

public class LiveMatchFragment extends Fragment {

    /**
     * Replaced with a new empty list at the start of each background fetch, then filled and passed
     * to the adapter in showMatches.
     */
    ArrayList<MatchInfo> matches;
    MatchListAdapter adapter;
    View rootView;
    RecyclerView matchList;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    /**
     * Holds the most recent load; fetchMatches and onDestroy read it to cancel a load that is
     * still running.
     */
    LiveMatchTask task = null;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach from the host context and passed to each new adapter.
     */
    IS_mainActivity parentActivity;
    ConnectionChecker networkChecker;
    /**
     * Overwritten by loadMatches with the result of each connectivity check.
     */
    Boolean hasNetwork = false;
    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;
    Type listType = new TypeToken<List<MatchNotification>>() {
    }.getType();

    public LiveMatchFragment() {
    }

    /**
     * Takes no arguments; everything the fragment shows comes from the network once its view is
     * created.
     */
    public static LiveMatchFragment newInstance() {
        LiveMatchFragment fragment = new LiveMatchFragment();
        return fragment;
    }

    /**
     * Builds a new task for each load, so task always refers to the latest one for onDestroy.
     */
    private void fetchMatches() {
        // Shown before the task starts; onPreExecute shows it again and showMatches hides it when
        // the result arrives.
        progressBar.setVisibility(View.VISIBLE);

        String url = ApiUrls.liveMatchesUrl;
        // A load still running from an earlier pull is cancelled, so only the newest one fills
        // matches and the list.
        if (task != null) {
            task.cancel(true);
        }
        task = new LiveMatchTask();
        // The URL is wrapped in a String[] so that doInBackground receives that exact array type
        // and its cast to String[] succeeds.
        task.execute(new String[]{url});
    }

    /**
     * Re-binds every view and re-checks connectivity on each call, so it serves both the first
     * load and each pull to refresh. It reads rootView, so it must not run before onCreateView has
     * inflated it.
     */
    public void loadMatches() {
        networkChecker = new ConnectionChecker(getActivity());
        hasNetwork = networkChecker.isConnected();

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        matchList = (RecyclerView) rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        matchList.setLayoutManager(layoutManager);
        noDataText = (TextView) rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);

        // With no connection no task is started; an earlier list is hidden behind the no-data
        // layout rather than replaced.
        if (hasNetwork) {
            fetchMatches();
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.pleasecheckinternetconection));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IS_mainActivity; any other activity makes this cast throw
        // ClassCastException.
        parentActivity = (IS_mainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_live_match, container, false);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.isRefreshing();
                // The swipe indicator is turned off at once; progressBar shows the progress of the
                // new load instead.
                swipeRefresh.setRefreshing(false);
                loadMatches();
            }
        });
        // The first load starts as soon as the view exists, before onCreateView returns it.
        loadMatches();

        return rootView;
    }

    /**
     * Stops a live fetch when the fragment is destroyed, so no result is posted to its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {

                task.cancel(true);
            }
        }
    }

    /**
     * A raw AsyncTask, so params and result are plain Objects that are cast back to String[] and
     * String. fetchContent runs on a background thread, and showMatches runs on the main thread
     * and writes straight into the fragment's fields.
     */
    class LiveMatchTask extends AsyncTask {
        private LiveMatchTask() {
        }

        /**
         * Runs on the background thread. IOExceptions from opening or reading are only printed, so
         * the method still returns whatever was read, possibly an empty string, which showMatches
         * treats as no data. Lines are joined with no separator between them.
         */
        public String fetchContent(String... params) {

            // Each load therefore starts parsing into an empty list.
            matches = new ArrayList<MatchInfo>();

            StringBuilder builder = new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                for (String content : DataLoader.readLines()) {
                    builder.append(content);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached even after a failed open or read, since both exceptions are caught above.
            DataLoader.disconnect();
            return builder.toString();
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast relies on execute having been given a String[]; separate String arguments
            // would arrive as an Object[] and this cast would throw ClassCastException.
            return fetchContent((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // AsyncTask calls this on the main thread only when the task was not cancelled, so a
            // cancelled load never touches the views.
            showMatches((String) result);
        }

        /**
         * Hides the progress bar, then parses result and fills the list. A body that is not a JSON
         * object is caught by the outer handler, and nothing else on screen changes. A required
         * key missing inside "matches" is caught by the inner handler, which stops parsing and
         * sets no adapter for this load.
         */
        public void showMatches(String result) {
            progressBar.setVisibility(View.GONE);
            Log.e("live", "" + result);
            try {
                // An empty response, for example after a failed connection in fetchContent, shows
                // the no-internet message.
                if (result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);
                    try {
                        JSONArray matchArray = jsonObject.getJSONArray("matches");
                        // An empty "matches" array is shown the same way as no connection, with
                        // the same message.
                        if (matchArray.length() > 0) {
                            for (int i = 0; i < matchArray.length(); i++) {
                                JSONObject matchObject = matchArray.getJSONObject(i);
                                MatchInfo matchInfo = new MatchInfo();
                                // setRowType marks the entry kind: 1 for a match row, 2 for the
                                // extra entry added after the loop.
                                matchInfo.setRowType(1);
                                matchInfo.setMatchId(matchObject.getString("match_id"));
                                matchInfo.setSeriesId(matchObject.getString("series_id"));
                                matchInfo.setSeriesName(matchObject.getString("series_name"));
                                matchInfo.setDataPath(matchObject.getString("data_path"));
                                //------------------------Start Summary---------------------------------------//
                                if (matchObject.has("header")) {
                                    JSONObject headerObject = matchObject.getJSONObject("header");
                                    matchInfo.createSummary();
                                    // Only start_time is checked for presence; match_desc, state,
                                    // toss and status must exist, or getString throws
                                    // JSONException and the inner handler ends parsing of the
                                    // whole list.
                                    if (headerObject.has("start_time")) {
                                        matchInfo.summary.setStartTime(headerObject.getString("start_time"));
                                    }
                                    matchInfo.summary.setMatchDesc(headerObject.getString("match_desc"));
                                    matchInfo.summary.setState(headerObject.getString("state"));
                                    matchInfo.summary.setTossResult(headerObject.getString("toss"));
                                    matchInfo.summary.setResultText(headerObject.getString("status"));
                                    matchInfo.setSummary(matchInfo.summary);
                                }
                                //------------------------End Summary---------------------------------------//
                                //------------------------Start Batting--------------------------------------//
                                if (matchObject.has("bat_team")) {
                                    JSONObject battingObject = matchObject.getJSONObject("bat_team");
                                    matchInfo.createBatting();
                                    matchInfo.batting.setId(battingObject.getString("id"));
                                    // Inside bat_team the "innings" array is required; its absence
                                    // throws and ends parsing the same way.
                                    JSONArray inningsArray = battingObject.getJSONArray("innings");
                                    // The innings object is created afresh by createInnings on each
                                    // loop pass, so each list entry is a separate object.
                                    ArrayList<MatchInfo.InningsScore> innings = new ArrayList<MatchInfo.InningsScore>();
                                    // An empty innings array still stores an empty list on the
                                    // batting side, not null.
                                    if (inningsArray.length() > 0) {
                                        for (int j = 0; j < inningsArray.length(); j++) {
                                            JSONObject inningsObject = inningsArray.getJSONObject(j);
                                            matchInfo.batting.createInnings();
                                            matchInfo.batting.currentInnings.setId(inningsObject.getString("id"));
                                            matchInfo.batting.currentInnings.setScore(inningsObject.getString("score"));
                                            matchInfo.batting.currentInnings.setWickets(inningsObject.getString("wkts"));
                                            matchInfo.batting.currentInnings.setOvers(inningsObject.getString("overs"));
                                            innings.add(matchInfo.batting.currentInnings);
                                        }
                                    }
                                    matchInfo.batting.setInnings(innings);
                                    matchInfo.setBatting(matchInfo.batting);
                                } else {
                                    // A match without bat_team gets an explicit null batting part.
                                    matchInfo.setBatting(null);
                                }
                                //----------------------End Batting------------------------------------------//
                                //-------------------Start Bowling-------------------------------------------//
                                if (matchObject.has("bow_team")) {
                                    JSONObject bowlingObject = matchObject.getJSONObject("bow_team");
                                    matchInfo.createBowling();
                                    matchInfo.bowling.setId(bowlingObject.getString("id"));
                                    JSONArray inningsArray = bowlingObject.getJSONArray("innings");
                                    ArrayList<MatchInfo.InningsScore> innings = new ArrayList<MatchInfo.InningsScore>();
                                    if (inningsArray.length() > 0) {
                                        for (int j = 0; j < inningsArray.length(); j++) {
                                            JSONObject inningsObject = inningsArray.getJSONObject(j);
                                            matchInfo.bowling.createInnings();
                                            matchInfo.bowling.currentInnings.setId(inningsObject.getString("id"));
                                            matchInfo.bowling.currentInnings.setScore(inningsObject.getString("score"));
                                            matchInfo.bowling.currentInnings.setWickets(inningsObject.getString("wkts"));
                                            matchInfo.bowling.currentInnings.setOvers(inningsObject.getString("overs"));
                                            innings.add(matchInfo.bowling.currentInnings);
                                        }
                                    }
                                    matchInfo.bowling.setInnings(innings);
                                    matchInfo.setBowling(matchInfo.bowling);
                                } else {
                                    matchInfo.setBowling(null);
                                }
                                //----------------------End Bowling-----------------------------------------//
                                //---------------------Start Team 1-------------------------------------------//
                                if (matchObject.has("team1")) {
                                    JSONObject team1Object = matchObject.getJSONObject("team1");
                                    matchInfo.createTeam1();
                                    matchInfo.team1.setId(team1Object.getString("id"));
                                    matchInfo.team1.setName(team1Object.getString("name"));
                                    matchInfo.team1.setShortName(team1Object.getString("s_name"));
                                    matchInfo.setTeam1(matchInfo.team1);
                                }
                                //------------------------End Team 1---------------------------------------//
                                //--------------------------Start Team 2----------------------------------//
                                if (matchObject.has("team2")) {
                                    JSONObject team2Object = matchObject.getJSONObject("team2");
                                    matchInfo.createTeam2();
                                    matchInfo.team2.setId(team2Object.getString("id"));
                                    matchInfo.team2.setName(team2Object.getString("name"));
                                    matchInfo.team2.setShortName(team2Object.getString("s_name"));
                                    matchInfo.setTeam2(matchInfo.team2);
                                }
                                //------------------------End Team 2----------------------------------------//
                                matches.add(matchInfo);
                            }
                            // The type-2 entry is inserted at position 1, after the first match,
                            // and shifts the later matches down. With three matches the list
                            // becomes match 1, the extra entry, match 2, match 3. With one match,
                            // index 1 equals the size, so the entry is appended at the end.
                            MatchInfo matchInfo = new MatchInfo();
                            matchInfo.setRowType(2);
                            matches.add(1, matchInfo);

                            // A new adapter is built for each load rather than updating the
                            // previous one.
                            adapter = new MatchListAdapter(parentActivity, matches);
                            matchList.setAdapter(adapter);
                            mainLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            mainLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.pleasecheckinternetconection));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.pleasecheckinternetconection));
                }
            } catch (JSONException e) {
            }
        }
    }
}
