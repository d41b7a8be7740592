/*
 * Downloads a JSON array of recent matches from a fixed URL, turns each element into a RecentMatch
 * with an optional header, a mini score and up to two teams, and shows them in a RecyclerView.
 * onCreateView inflates the layout, and initViews checks connectivity once: online it calls
 * startLoading, offline it hides the content and shows a no-data message. RecentMatchesTask
 * downloads the text in the background, and parseResponse builds the list on the UI thread. It
 * then inserts one extra row of a different row type before giving the list to a new
 * RecentMatchListAdapter. The matches, adapter and task fields are shared between the fragment and
 * the task.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

/**
 * Lists recent matches from a fixed URL, one RecentMatch per match.
 */
public class RecentMatchesFragment extends Fragment {

    RecyclerView matchList;
    ProgressBar progressBar;
    TextView noDataText;
    View rootView;
    /**
     * Kept so onDestroy can cancel an unfinished fetch; startLoading replaces it without
     * cancelling an earlier one.
     */
    RecentMatchesTask task = null;
    ConnectionChecker networkHelper;
    /**
     * Set only in initViews; nothing later checks it again or retries a load.
     */
    Boolean hasNetwork = false;
    LinearLayout mainLayout, noDataLayout;
    LinearLayoutManager layoutManager;
    ArrayList<RecentMatch> matches;
    RecentMatchListAdapter adapter;


    /**
     * Needs the views found in initViews; the progress bar is shown here and again in
     * onPreExecute.
     */
    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);

        String url = ApiUrls.archiveMatchesUrl;
        task = new RecentMatchesTask();
        task.execute(new String[]{url});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recent_fragment_new, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unfinished fetch is cancelled when the fragment is destroyed, so onPostExecute does
        // not run against a destroyed fragment.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * The views must be found before startLoading runs, because the task's callbacks use
     * progressBar, matchList, noDataText and both layouts.
     */
    public void initViews() {
        networkHelper = new ConnectionChecker(getActivity());
        hasNetwork = networkHelper.isConnected();
        matchList = (RecyclerView) rootView.findViewById(R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        matchList.setLayoutManager(layoutManager);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);
        if (hasNetwork) {
            startLoading();
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    /**
     * This is AsyncTask run on background to fetch data from server ,it takes the url to fetch data
     */
    class RecentMatchesTask extends AsyncTask {

        private RecentMatchesTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchData((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            parseResponse((String) result);
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        public String fetchData(String... params) {
            // A new list is created for each fetch, on the background thread, before the download
            // starts.
            matches = new ArrayList<>();

            StringBuilder response = new StringBuilder();
            //calling data loader and pass url

            try {
                // A connect failure is only logged; if reading then fails too, the empty string
                // returned leads to the no-match message.
                DataLoader.openConnection(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] lines = new String[0];

            //got reponse in an array
            try {
                lines = DataLoader.readLines();
                //convert array into readable text
                for (String line : lines) {
                    response.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after both try blocks, whether or not either one failed.
            DataLoader.disconnect();
            return response.toString();
        }

        public void parseResponse(String response) {
            progressBar.setVisibility(View.GONE);
            // The whole raw response is written to the error log under the tag "recent" on every
            // load.
            Log.e("recent", "" + response);

                try {
                    // Empty text covers both a failed download and an empty body.
                    if (response.length() > 0) {

                        // The body must be a top-level JSON array; an object or other text throws
                        // JSONException, which is only printed, leaving the progress bar hidden
                        // and no list set.
                        JSONArray allMatches = new JSONArray(response);

                        //if atleast one mathc available
                        if (allMatches.length() > 0) {
                            for (int i = 0; i < allMatches.length(); i++) {
                                JSONObject singleMatch = allMatches.getJSONObject(i);
                                RecentMatch entry = new RecentMatch();
                                // Row type 1 marks a parsed match. The extra item inserted after
                                // the loop has row type 2.
                                entry.setRowType(1);
                                // These four keys are required: a match lacking any of them throws
                                // and stops the whole parse, so no adapter is set, not even for
                                // the matches already read.
                                entry.setMatchId(singleMatch.getString("matchId"));
                                entry.setSeriesId(singleMatch.getString("srsid"));
                                entry.setSeriesName(singleMatch.getString("srs"));
                                entry.setDataPath(singleMatch.getString("datapath"));

                                //adding mathc header detail to current match object
                                if (singleMatch.has("header")) {
                                    JSONObject header = singleMatch.getJSONObject("header");

                                    // The header must be created before its fields are written
                                    // through entry.header.
                                    entry.createHeader();

                                    // start_time is the only optional header key; mnum, mchState
                                    // and status must all be present whenever a header exists.
                                    if (header.has("start_time")) {
                                        entry.header.setTimestamp(header.getString("start_time"));
                                    }
                                    entry.header.setMatchNumber(header.getString("mnum"));
                                    entry.header.setState(header.getString("mchState"));
                                    entry.header.setStatus(header.getString("status"));

                                    // The header was already filled through the entry's field, and
                                    // this stores the same object again through the setter.
                                    entry.setHeader(entry.header);

                                }

                                //adding mini score to current mathc object
                                if (singleMatch.has("miniscore")) {
                                    JSONObject miniscore = singleMatch.getJSONObject("miniscore");

                                    // As with the header, the mini score must be created before
                                    // its fields are written; all twelve keys are required
                                    // whenever "miniscore" is present.
                                    entry.createMiniScore();

                                    entry.miniScore.setBatTeamId(miniscore.getString("batteamid"));
                                    entry.miniScore.setBatTeamScore(miniscore.getString("batteamscore"));
                                    entry.miniScore.setBowlTeamId(miniscore.getString("bowlteamid"));
                                    entry.miniScore.setBowlTeamScore(miniscore.getString("bowlteamscore"));
                                    entry.miniScore.setOvers(miniscore.getString("overs"));
                                    entry.miniScore.setBowlTeamOvers(miniscore.getString("bowlteamovers"));
                                    entry.miniScore.setRequiredRunRate(miniscore.getString("rrr"));
                                    entry.miniScore.setCurrentRunRate(miniscore.getString("crr"));
                                    entry.miniScore.setPartnership(miniscore.getString("cprtshp"));
                                    entry.miniScore.setPreviousOvers(miniscore.getString("prevOvers"));
                                    entry.miniScore.setLastWicket(miniscore.getString("lWkt"));
                                    entry.miniScore.setOversLeft(miniscore.getString("oversleft"));
                                    entry.setMiniScore(entry.miniScore);

                                } else {

                                    // Without a miniscore, the batting team id is set to "n" as a
                                    // marker, and the other fields are left unset.
                                    entry.createMiniScore();

                                    entry.miniScore.setBatTeamId("n");

                                    entry.setMiniScore(entry.miniScore);
                                }
                                //adding team1 to each match object
                                if (singleMatch.has("team1")) {

                                    JSONObject team1 = singleMatch.getJSONObject("team1");
                                    // Either team is left unset if its key is absent.
                                    entry.createTeam1();
                                    // id, name and sName are required for each team that is
                                    // present; a missing one throws and ends the parse like any
                                    // other missing key.
                                    entry.team1.setId(team1.getString("id"));
                                    entry.team1.setName(team1.getString("name"));
                                    entry.team1.setShortName(team1.getString("sName"));
                                    entry.setTeam1(entry.team1);

                                }

                                //adding team2 to each match object
                                if (singleMatch.has("team2")) {

                                    JSONObject team2 = singleMatch.getJSONObject("team2");
                                    entry.createTeam2();
                                    entry.team2.setId(team2.getString("id"));
                                    entry.team2.setName(team2.getString("name"));
                                    entry.team2.setShortName(team2.getString("sName"));
                                    entry.setTeam2(entry.team2);

                                }


                                matches.add(entry);


                            }//end for iteration for match list
                            // After the loop, one item with row type 2 is inserted at index 1 and
                            // shifts the rest down: matches A, B, C become A, extra, B, C. With a
                            // single match A the list becomes A, extra, because index 1 equals the
                            // size and add then appends.
                            RecentMatch extraItem = new RecentMatch();
                            extraItem.setRowType(2);
                            matches.add(1, extraItem);
                            // A new adapter over the full list replaces any previous one; the
                            // layouts' visibility is not changed on this path.
                            adapter = new RecentMatchListAdapter(getActivity(), matches);
                            matchList.setAdapter(adapter);

                        } else {
                            //show no current matches message
                            mainLayout.setVisibility(View.GONE);
                            // A valid but empty array hides the list and shows the no-match text,
                            // the same as an empty response.
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(R.string.no_match));
                        }


                    } else {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(R.string.no_match));
                    }//end error check if
                } catch (JSONException je) {
                    je.printStackTrace();
                }

        }
    }

}
