package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

/**
 * Fetches a series points table once and builds TableLayout rows: one header row per group key,
 * then one row per team.
 */
public class PointsTableFragment extends Fragment {
    View rootView;
    PointsTableTask pointsTask = null;
    Boolean connected = false;
    ArrayList<Scorecard> seriesList;
    ConnectionChecker networkChecker;
    ProgressBar progressBar;
    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;
    TableLayout tableLayout;
    String seriesId;
    String tournamentFlag;


    /**
     * seriesId comes from the "id" argument; if it is null the URL ends in "null".
     */
    private void loadPointsTable() {
        progressBar.setVisibility(View.VISIBLE);
        String url = "http://m.cricbuzz.com/cricbuzz-android/pointstable/series/"+seriesId;
        pointsTask = new PointsTableTask();
        pointsTask.execute(new String[]{url});
    }
    public void setupViews() {
        networkChecker = new ConnectionChecker(getActivity());
        connected = networkChecker.isConnected();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        tableLayout = (TableLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.tabInfo);
        noDataText = (TextView) rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        if (connected) {
            loadPointsTable();
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seriesId = getArguments().getString("id");
            tournamentFlag = getArguments().getString("isTournament");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_venue_stats, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pointsTask != null && pointsTask.getStatus() != AsyncTask.Status.FINISHED) {
            pointsTask.cancel(true);
        }
    }

    class PointsTableTask extends AsyncTask{
        private PointsTableTask() {}

        public String fetchTable(String... strings) {
            // seriesList is recreated on the background thread at the start of each fetch and
            // filled later on the UI thread in parsePointsTable.
            seriesList = new ArrayList<>();
            String inputLine;
            StringBuilder response = new StringBuilder();
            try {
                // A failed connect is only printed and reading is still attempted, so the result
                // may be empty; an empty string is handled as no data in parsePointsTable.
                DataLoader.openConnection2(strings[0].toString());
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                for (String str : DataLoader.readLines()) {
                    inputLine = str;
                    response.append(inputLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return response.toString();
        }

        public void parsePointsTable(String response) {

            progressBar.setVisibility(View.GONE);
            try
            {
                ArrayList<String> monthsList;
                // An empty body and a literal "[]" both show the no-data message. Any other
                // non-object body throws in the JSONObject constructor and is only logged, so the
                // spinner hides and the table stays empty.
                if (response.length()<=0)
                {
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(
                            com.renmerix.livecricketscore.R.string.no_point_data));
                }
                else if(response.equals("[]"))
                {
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(
                            com.renmerix.livecricketscore.R.string.no_point_data));
                } else
                {
                    JSONObject jsonObject = new JSONObject(response);
                    try{
                        Scorecard match = new Scorecard();
                        // seriesId and seriesName go into title and note, and these values are not
                        // used when building the rows below.
                        match.setTitle(jsonObject.getString("seriesId"));
                        match.setNote(jsonObject.getString("seriesName"));

                        ArrayList<Scorecard.Innings> inningsList = new ArrayList<>();
                        JSONObject jInnings;
                        if (jsonObject.has("group")) {
                            jInnings = jsonObject.getJSONObject("group");
                            // Each group gets its own innings and entry list, in the order of
                            // monthsList. Example: groups A and B with 4 teams each give two
                            // innings with 4 entries each.
                            int i = 0, j = 0;
                            Iterator<String> itr = jInnings.keys();
                            monthsList = new ArrayList<>();
                            while (itr.hasNext()) {
                                monthsList.add(itr.next());
                            }
                            // Group order follows JSONObject.keys(), which the org.json contract
                            // leaves unspecified.
                            for(i = 0; i < monthsList.size(); i++){
                                match.createCurrentInnings();
                                ArrayList<Scorecard.BattingEntry> itemEntries =  new ArrayList<>();
                                JSONArray item_array = jInnings.getJSONArray(monthsList.get(i));
                                if(item_array.length()>0) {
                                    for (j = 0; j < item_array.length(); j++) {
                                        JSONObject item = item_array.getJSONObject(j);
                                        match.currentInnings.createCurrentEntry();
                                        Log.d("TAG", "onPostExecute: point table  " + item.getString("teamName"));
                                        // The points-table fields are stored in BattingEntry
                                        // setters with unrelated names; the trailing comments give
                                        // the real meaning, and the row-building loop below reads
                                        // back the same setters.
                                        match.currentInnings.currentEntry.setBowler(item.getString("teamName"));//team name
                                        match.currentInnings.currentEntry.setFielder(item.getString("teamId"));//team id
                                        match.currentInnings.currentEntry.setSixes(item.getString("played"));//Played
                                        match.currentInnings.currentEntry.setMinutes(item.getString("won"));//won
                                        match.currentInnings.currentEntry.setBalls(item.getString("lost"));//lost
                                        match.currentInnings.currentEntry.setStrikeRate(item.getString("tie"));//tie
                                        match.currentInnings.currentEntry.setFours(item.getString("noresults"));//no results
                                        match.currentInnings.currentEntry.setRuns(item.getString("pointsscored"));//Points scored

                                        match.currentInnings.currentEntry.setDismissal(item.getString("runrate"));//run rate
                                        match.currentInnings.currentEntry.setRemarks(item.getString("draw"));//draw
                                        match.currentInnings.currentEntry.setDismissedBy(item.getString("quotient"));//quotient

                                        match.currentInnings.currentEntry.setPlayerName(item.getString("forValue"));//for
                                        match.currentInnings.currentEntry.setPlayerId(item.getString("againstValue")); //Against

                                        itemEntries.add(match.currentInnings.currentEntry);
                                    }
                                }
                                match.currentInnings.setEntries(itemEntries);
                                inningsList.add(match.currentInnings);
                            }
                            match.setInningsList(inningsList);
                        } else {
                            // Without "group", monthsList stays null and no innings list is set on
                            // match, yet match is still added below and its innings list is then
                            // read, so this path relies on getInningsList returning a non-null
                            // list.
                            monthsList = null;
                        }

                        seriesList.add(match);

                        // seriesList always holds exactly one match at this point, so the no-data
                        // branch below is never reached.
                        if(seriesList.size()>0) {
                            for (int count = 0; count < seriesList.size(); count++) {
                                // Each group's innings gets a header row with the group's name
                                // from monthsList, followed by that group's team rows.
                                for (int i1 = 0; i1 < seriesList.get(count).getInningsList().size(); i1++) {
                                    TableRow tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(com.renmerix.livecricketscore.R.layout.list_item_point_table, null);
                                    tableRow.setBackgroundColor(getActivity().getResources().getColor(com.renmerix.livecricketscore.R.color.live_match_header));
                                    TextView pointHeader = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvHeader);
                                    pointHeader.setText(monthsList.get(i1).toString());
                                    TextView p = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvP);
                                    p.setText("P");
                                    TextView w = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvW);
                                    w.setText("W");
                                    TextView l = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvL);
                                    l.setText("L");
                                    TextView nr = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNR);
                                    nr.setText("NR");
                                    TextView pts = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvPts);
                                    pts.setText("Pts");
                                    TextView nrr = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNrr);
                                    nrr.setText("NRR");
                                    tableLayout.addView(tableRow);
                                    // Columns map P=played, W=won, L=lost, NR=noresults,
                                    // Pts=pointsscored, NRR=runrate. Tie, draw, quotient and the
                                    // for/against values are stored but not shown.
                                    for (int i2 = 0; i2 < ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().size(); i2++) {
                                        tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(com.renmerix.livecricketscore.R.layout.list_item_point_table, null);
                                        TextView bowler = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvHeader);
                                        bowler.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getBowler());
                                        TextView overs = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvP);
                                        overs.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getSixes());
                                        TextView maidens = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvW);
                                        maidens.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getMinutes());
                                        TextView runs = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvL);
                                        runs.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getBalls());
                                        TextView wickets = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNR);
                                        wickets.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getFours());
                                        TextView economy = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvPts);
                                        economy.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getRuns());
                                        TextView nb = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNrr);
                                        nb.setText(((Scorecard.BattingEntry) ((Scorecard.Innings) seriesList.get(count).getInningsList().get(i1)).getEntries().get(i2)).getDismissal());
                                        // Every team row gets the id 0, taken from count, so the
                                        // ids are not unique.
                                        tableRow.setId(count);
                                        tableLayout.addView(tableRow);
                                    }
                                }
                            }
                        } else {
                            mainLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(
                                    com.renmerix.livecricketscore.R.string.no_point_data));
                        }
                    }catch(JSONException e){
                        Log.d("TAG", "onPostExecute: " + e);
                    }
                }
            }catch(JSONException e){
                Log.d("TAG", "onPostExecute: " + e);
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchTable((String[]) params);
        }
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPostExecute(Object response) {
            parsePointsTable((String) response);
        }
    }
}
