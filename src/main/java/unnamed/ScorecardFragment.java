/*
 * Shows one match's scorecard. Fragment arguments supply the data path, series id and match id in
 * onCreate. onCreateView inflates the layout and calls initViews, which checks connectivity once
 * and, when online, starts a background task to download the scorecard JSON. Back on the UI
 * thread, the task parses the players and every numbered innings, with each innings' extras,
 * batsmen, bowlers, fallen wickets and power plays, into Innings objects for a RecyclerView
 * adapter. The task writes into the fragment's shared innings list and views, and onDestroy
 * cancels it if it is still running.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;

public class ScorecardFragment extends Fragment {
    View rootView;
    String matchId;

    ProgressBar progressBar;

    ConnectionChecker checker;
    /**
     * Set once in initViews and never rechecked, so losing or regaining a connection afterwards
     * does not change it.
     */
    Boolean hasConnection = false;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RelativeLayout refreshLayout;
    Toolbar toolbar;
    TextView appNameText, statusText, noDataText;
    /**
     * Stays empty unless the response header has a type field, and is handed to the adapter as is.
     */
    String matchType = "";
    String seriesId;
    LinearLayout mainLayout, noDataLayout;

    // For Getting Scorecard data
    private String dataPath;

    /**
     * Holds the most recently started task so onDestroy can cancel it; it stays null when
     * initViews finds no connection, because no task is created then.
     */
    ScorecardTask loadTask = null;

    ScorecardAdapter adapter;
    /**
     * Replaced by a new list at the start of each download in doInBackground and filled in
     * onPostExecute, so it only ever holds innings from the latest response.
     */
    ArrayList<Innings> innings;

    /**
     * Shows the progress bar and starts a new task on each call. dataPath is joined directly in
     * front of scorecard.json with no separator added; if no arguments set it, Java string
     * concatenation puts the text null into the address.
     */
    private void loadScorecard() {
        progressBar.setVisibility(View.VISIBLE);
        loadTask = new ScorecardTask();
        loadTask.execute("http://mapps.cricbuzz.com/cbzandroid/3.0/match/" + dataPath + "scorecard.json");
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it. The download is
     * started last, after the progress bar, text views and list it touches have been found and the
     * list has its layout manager.
     */
    public void initViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        noDataText = rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        statusText = rootView.findViewById(com.renmerix.livecricketscore.R.id.tvStatus);
        checker = new ConnectionChecker(getActivity());
        hasConnection = checker.isConnected();

        recyclerView = rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Connectivity is checked only here. When offline, the list is hidden, the no_data text is
        // shown and no task is created.
        if (hasConnection) {
            loadScorecard();
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data));
        }
    }

    public void setTitle(String title) {
        // The cast requires the host activity to be a AppCompatActivity. The toolbar, refresh layout
        // and title view are only touched when that activity reports an app bar.
        AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
        if (hostActivity.getSupportActionBar() != null) {
            toolbar = (Toolbar) hostActivity.getSupportActionBar().getCustomView();
            // These lookups search the activity's view tree, not rootView, so the activity layout
            // must contain lout_refresh and tvappName or the calls on the null results throw
            // NullPointerException.
            refreshLayout = getActivity().findViewById(com.renmerix.livecricketscore.R.id.lout_refresh);
            refreshLayout.setVisibility(View.GONE);
            appNameText = getActivity().findViewById(com.renmerix.livecricketscore.R.id.tvappName);
            appNameText.setText(title);
        }
    }

    /**
     * Empty public constructor that the framework uses to recreate the fragment, so inputs must
     * arrive through the arguments bundle.
     */
    public ScorecardFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, matchId, seriesId and dataPath all stay null, and the download still
        // starts if a connection exists.
        if (getArguments() != null) {
            matchId = getArguments().getString("id");
            seriesId = getArguments().getString("seriesid");
            dataPath = getArguments().getString("datapath");
            Log.d("TAG", "onCreate:series " + dataPath);
        }
    }

    /**
     * Inflates without attaching to container, because the framework adds the returned view.
     * initViews runs before the return, so the download may already be under way when the view is
     * handed back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_scorecard, container, false);
        initViews();
        return rootView;
    }

    // Downloads the scorecard JSON and fills the list with every innings
    class ScorecardTask extends AsyncTask<String, Void, String> {

        /**
         * Runs on a worker thread. It resets the shared innings list, opens a connection to the
         * first parameter, reads every line and joins them. Each IOException is only logged, so a
         * failed open still goes on to reading, disconnect runs in every case, and a failed read
         * returns whatever text was gathered, possibly an empty string.
         */
        @Override
        protected String doInBackground(String... params) {
            innings = new ArrayList<>();

            StringBuilder jsonData = new StringBuilder();
            String jsonToParse;
            try {
                String urlToLoad = params[0].toString();
                Log.e("TAG", "doInBackground: >>>> " + urlToLoad);
                DataLoader.openConnection(urlToLoad);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                String data[] = DataLoader.readLines();
                // Lines are appended without line breaks, which leaves JSON unchanged in meaning
                // because whitespace between tokens is ignored.
                for (String str : data) {
                    jsonData.append(str);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            DataLoader.disconnect();
            jsonToParse = jsonData.toString();
            return jsonToParse;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the UI thread with the downloaded text. The progress bar is hidden first so it
         * disappears on every path. An empty or non-object body makes the JSONObject constructor
         * throw, the outer catch only logs it, and both panels keep their current visibility.
         */
        @Override
        protected void onPostExecute(String s) {
            progressBar.setVisibility(View.GONE);
            // Parsing logic
            try {
                JSONObject root = new JSONObject(s);

                try {
                    if (s.equalsIgnoreCase("[]")) {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_match));
                    } else if (s.length() > 0) {

                        // To get the status of the match
                        statusText.setText(root.getJSONObject("header").getString("status"));

                        // matchType keeps its empty default when the header is missing or has no
                        // type key.
                        if (root.has("header")) {
                            JSONObject headerObject = root.getJSONObject("header");
                            if (headerObject.length() > 0) {
                                if (headerObject.has("type")) {
                                    matchType = headerObject.getString("type");
                                }
                            }
                        }

                        // To get all players
                        ArrayList<MatchPlayer> allPlayerList = new ArrayList<>();
                        // The lookups below compare ids and read getFullName, so rows show fName.
                        JSONArray playerArray = root.getJSONArray("players");
                        // Every player entry must have name, fName, id and role. A missing key
                        // makes getString throw, the inner catch logs it, and no adapter is set.
                        for (int i = 0; i < playerArray.length(); i++) {
                            JSONObject object = playerArray.getJSONObject(i);
                            MatchPlayer player = new MatchPlayer();
                            player.setName(object.getString("name"));
                            player.setFullName(object.getString("fName"));
                            player.setId(object.getString("id"));
                            player.setRole(object.getString("role"));

                            allPlayerList.add(player);
                        }

                        // To get All Innings
                        if (!root.has("Innings")) {
                            // A response without an Innings key ends here: the progress bar is
                            // already hidden, but neither the list nor the no-match panel changes.
                            return;
                        }
                        JSONObject inningsObject = root.getJSONObject("Innings");
                        if (inningsObject != null && inningsObject.length() > 0) {

                            // Each innings in turn, "1", "2", and so on, for as many as the match has
                            for (int n = 1; inningsObject.has(String.valueOf(n)); n++) {
                                // The loop stops at the first missing number. With keys 1, 2 and
                                // 4, only innings 1 and 2 are read and 4 is ignored.
                                JSONObject inningObject = inningsObject.getJSONObject(String.valueOf(n));
                                Innings inning = new Innings();
                                inning.inningsNumber = String.valueOf(n);

                                // Save Innings info
                                inning.setName(inningObject.getString("battingteam"));
                                // For runs 245, wickets 6 and overs 50 this stores 245-6 (50). The
                                // parts are copied as text, so no number formatting is applied.
                                inning.setScore(inningObject.getString("runs") + "-" + inningObject.getString("wickets") +
                                        " (" + inningObject.getString("overs") + ")");

                                // Save Extras info
                                JSONObject extrasObject = inningObject.getJSONObject("extras");
                                // Arguments go in the order total, byes, leg byes, wides,
                                // no-balls, penalty, and each key must be present in extras or the
                                // parse stops.
                                Innings.Extras extras = new Innings.Extras(extrasObject.getString("total"), extrasObject.getString("byes"),
                                        extrasObject.getString("legByes"), extrasObject.getString("wideBalls"), extrasObject.getString("noBalls"),
                                        extrasObject.getString("penalty"));
                                inning.setInfo(extras);

                                // Save Batsman info
                                ArrayList<Innings.BatsmanRow> batsmanRows = new ArrayList<>();
                                ArrayList<Innings.Batsman> battings = new ArrayList<>();
                                // Must come before the loops below, which create and fill rows
                                // through inning.batting.
                                inning.initBatting();
                                JSONArray batsmenArray = inningObject.getJSONArray("batsmen");
                                for (int i = 0; i < batsmenArray.length(); i++) {
                                    JSONObject batsmanObject = batsmenArray.getJSONObject(i);

                                    // The row is filled through inning.batting.batsmanRow right
                                    // after this call, and that same field is what gets added
                                    // below, so the call must come first in every pass.
                                    inning.batting.newBatsmanRow();
                                    inning.batting.batsmanRow.setPlayerId(batsmanObject.getString("batsmanId"));
                                    // Linear search by id that ignores case. The first match
                                    // supplies the full name, and an id with no matching player
                                    // leaves the name unset.
                                    for (int j = 0; j < allPlayerList.size(); j++) {
                                        if (allPlayerList.get(j).getId().equalsIgnoreCase(batsmanObject.getString("batsmanId"))) {
                                            inning.batting.batsmanRow.setName(allPlayerList.get(j).getFullName());
                                            break;
                                        }
                                    }
                                    inning.batting.batsmanRow.setRuns(batsmanObject.getString("run"));
                                    inning.batting.batsmanRow.setBalls(batsmanObject.getString("ball"));
                                    inning.batting.batsmanRow.setFours(batsmanObject.getString("four"));
                                    inning.batting.batsmanRow.setSixes(batsmanObject.getString("six"));
                                    inning.batting.batsmanRow.setStrikeRate(batsmanObject.getString("sr"));
                                    inning.batting.batsmanRow.setOutDescription(batsmanObject.getString("outdescription"));
                                    // Only batsmen with a non-empty out description are kept. An
                                    // entry whose outdescription is the empty string is parsed but
                                    // left out of the list.
                                    if (!batsmanObject.getString("outdescription").equals("")) {
                                        batsmanRows.add(inning.batting.batsmanRow);
                                    }
                                }
                                inning.batting.setBatsmanRows(batsmanRows);

                                // Save Bowler info
                                ArrayList<Innings.BowlerFigures> bowlerFigureses = new ArrayList<>();
                                JSONArray bowlersArray = inningObject.getJSONArray("bowlers");
                                for (int i = 0; i < bowlersArray.length(); i++) {
                                    // As with batsmen, the fields below are written through
                                    // inning.batting.bowlerFigures after this call, and that field
                                    // is then added to the list.
                                    inning.batting.newBowlerFigures();
                                    JSONObject bowlerObject = bowlersArray.getJSONObject(i);
                                    inning.batting.bowlerFigures.setPlayerId(bowlerObject.getString("bowlerId"));
                                    // Same case-insensitive id lookup as for batsmen; an unmatched
                                    // bowler gets no name.
                                    for (int j = 0; j < allPlayerList.size(); j++) {
                                        if (allPlayerList.get(j).getId().equalsIgnoreCase(bowlerObject.getString("bowlerId"))) {
                                            inning.batting.bowlerFigures.setName(allPlayerList.get(j).getFullName());
                                            break;
                                        }
                                    }
                                    inning.batting.bowlerFigures.setOvers(bowlerObject.getString("over"));
                                    inning.batting.bowlerFigures.setMaidens(bowlerObject.getString("maiden"));
                                    inning.batting.bowlerFigures.setRuns(bowlerObject.getString("run"));
                                    inning.batting.bowlerFigures.setWickets(bowlerObject.getString("wicket"));
                                    // The economy value is read from the sr key of each bowler
                                    // entry.
                                    inning.batting.bowlerFigures.setEconomy(bowlerObject.getString("sr"));
                                    // Every bowler is kept; unlike batsmen, no filter is applied.
                                    bowlerFigureses.add(inning.batting.bowlerFigures);
                                }
                                inning.batting.setBowlerFigures(bowlerFigureses);

                                // Save Fow info
                                ArrayList<Innings.FallOfWicket> fowLists = new ArrayList<>();
                                ArrayList<Innings.Batsman> fowList = new ArrayList<>();
                                JSONArray fowArray = inningObject.getJSONArray("fow");
                                for (int i = 0; i < fowArray.length(); i++) {
                                    inning.batting.newFallOfWicket();
                                    JSONObject fowObject = fowArray.getJSONObject(i);
                                    inning.batting.fallOfWicket.setBatsmanId(fowObject.getString("outBatsmanId"));
                                    // The dismissed batsman is matched by outBatsmanId against the
                                    // same player list, with the first match winning.
                                    for (int j = 0; j < allPlayerList.size(); j++) {
                                        if (allPlayerList.get(j).getId().equalsIgnoreCase(fowObject.getString("outBatsmanId"))) {
                                            inning.batting.fallOfWicket.setBatsmanName(allPlayerList.get(j).getFullName());
                                            break;
                                        }
                                    }
                                    // Wicket number, over number and runs are stored as the raw
                                    // strings from wicketnbr, overnbr and run.
                                    inning.batting.fallOfWicket.setWicketNumber(fowObject.getString("wicketnbr"));
                                    inning.batting.fallOfWicket.setOverNumber(fowObject.getString("overnbr"));
                                    inning.batting.fallOfWicket.setRuns(fowObject.getString("run"));
                                    fowLists.add(inning.batting.fallOfWicket);
                                }
                                inning.batting.setFallOfWickets(fowLists);

                                // Save PowerPlay info
                                ArrayList<Innings.PowerPlay> powerPlays = new ArrayList<>();
                                ArrayList<Innings.PowerPlay> powerPlayses = new ArrayList<>();
                                JSONArray powerPlayArray = inningObject.getJSONArray("powerPlays");
                                for (int i = 0; i < powerPlayArray.length(); i++) {
                                    inning.batting.newPowerPlay();
                                    JSONObject powerPlayObject = powerPlayArray.getJSONObject(i);
                                    // Power play keys are capitalised (Runs, OverFrom, OverTo)
                                    // while the name comes from lowercase type. JSON key lookups
                                    // are case sensitive, so these spellings must match the feed
                                    // exactly.
                                    inning.batting.powerPlay.setRuns(powerPlayObject.getString("Runs"));
                                    inning.batting.powerPlay.setOverFrom(powerPlayObject.getString("OverFrom"));
                                    inning.batting.powerPlay.setOverTo(powerPlayObject.getString("OverTo"));
                                    inning.batting.powerPlay.setName(powerPlayObject.getString("type"));
                                    powerPlays.add(inning.batting.powerPlay);
                                }
                                inning.batting.setPowerPlays(powerPlays);
                                // battings is created anew for each innings, so setItems receives
                                // a one-element list holding only this innings' batting.
                                battings.add(inning.batting);
                                inning.setItems(battings);
                                // Each innings is added to the shared list before the next is parsed.
                                // If a later innings fails, the list holds those before it, but no
                                // adapter is set.
                                innings.add(inning);
                            }

                            // The adapter is created only after every innings parses. It receives
                            // seriesId and the matchType read from the header.
                            adapter = new ScorecardAdapter(getActivity(), innings, seriesId, matchType);
                            // Replaces any adapter already on the list. This runs once per
                            // response that parses fully.
                            recyclerView.setAdapter(adapter);
                        }
                        else {
                            // Reached when the Innings object has no keys: the list is hidden and
                            // no_match is shown instead of an empty scorecard.
                            mainLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_match));
                        }
                    }
                    else {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_match));
                    }
                }
                catch (JSONException e) {
                    // Only logged: any missing or mistyped key in the parse ends here, with the
                    // panels left as they were and the progress bar already hidden.
                    e.printStackTrace();
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with interrupt stops the worker. A cancelled AsyncTask does not call
        // onPostExecute, so views are not touched after the fragment is destroyed.
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancel(true);
        }
    }
}
