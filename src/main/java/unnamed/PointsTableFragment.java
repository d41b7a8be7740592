/*
 * Fetches the points table of one series, whose id comes from the "id" fragment argument, and
 * renders it as rows in a TableLayout. onCreate reads the arguments, and onCreateView inflates the
 * layout and calls setupViews, which either starts a PointsTableTask or shows the no-data message
 * when offline. The task reads the response text off the UI thread in fetchTable. Then
 * parsePointsTable, on the UI thread, builds a PointsTable of groups and team entries and adds one
 * header row per group followed by one row per team. seriesList is shared: fetchTable resets it,
 * and parsePointsTable fills and reads it.
 */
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

public class PointsTableFragment extends Fragment {
    View rootView;
    /**
     * Holds the single task started by setupViews so onDestroy can cancel it.
     */
    PointsTableTask pointsTask = null;
    Boolean connected = false;
    /**
     * fetchTable resets this to an empty list on each run, on the worker thread, before
     * parsePointsTable adds one PointsTable to it on the UI thread.
     */
    ArrayList<PointsTable> seriesList;
    ConnectionChecker networkChecker;
    ProgressBar progressBar;
    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;
    TableLayout tableLayout;
    /**
     * Appended to the request URL and read from the "id" argument in onCreate; without arguments
     * it stays null, and string concatenation then puts the text null into the URL.
     */
    String seriesId;
    String tournamentFlag;


    /**
     * Shows the progress bar and starts one PointsTableTask; the result reaches parsePointsTable,
     * which hides the bar again.
     */
    private void loadPointsTable() {
        progressBar.setVisibility(View.VISIBLE);
        String url = "http://m.cricbuzz.com/cricbuzz-android/pointstable/series/"+seriesId;
        pointsTask = new PointsTableTask();
        pointsTask.execute(new String[]{url});
    }
    /**
     * Must run after rootView is inflated. Connectivity is checked only once. When offline, the
     * main layout is hidden, the general no-data text is shown and no task starts, so nothing in
     * this fragment retries later.
     */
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
        // Arguments are optional; without them seriesId and tournamentFlag stay null.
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
        // A cancelled AsyncTask skips onPostExecute, so parsePointsTable does not touch views
        // after the fragment is destroyed.
        if (pointsTask != null && pointsTask.getStatus() != AsyncTask.Status.FINISHED) {
            pointsTask.cancel(true);
        }
    }

    /**
     * doInBackground runs fetchTable on a worker thread, and onPostExecute passes its String to
     * parsePointsTable on the UI thread.
     */
    class PointsTableTask extends AsyncTask{
        private PointsTableTask() {}

        /**
         * Opening and reading have separate try blocks, so the read is attempted even when opening
         * failed. IOExceptions from either step are printed, disconnect always runs, and the lines
         * read so far are returned with no separator between them, possibly as an empty string.
         */
        public String fetchTable(String... strings) {
            seriesList = new ArrayList<>();
            String inputLine;
            StringBuilder response = new StringBuilder();
            try {
                DataLoader.openConnection(strings[0].toString());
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

        /**
         * Three cases are handled. An empty body and a body of exactly "[]" both show the
         * no-point-data message. Anything else must parse as a JSON object holding "seriesId" and
         * "seriesName"; otherwise a JSONException is logged, no rows are added and the main layout
         * stays visible but empty.
         */
        public void parsePointsTable(String response) {

            // The bar is hidden before any parsing, so it is gone on every outcome, including a
            // failed parse.
            progressBar.setVisibility(View.GONE);
            try
            {
                ArrayList<String> groupNames;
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
                        PointsTable table = new PointsTable();
                        // seriesId and seriesName are stored, but not used when building the rows
                        // below.
                        table.setSeriesId(jsonObject.getString("seriesId"));
                        table.setSeriesName(jsonObject.getString("seriesName"));

                        ArrayList<PointsTable.Group> groups = new ArrayList<>();
                        JSONObject jGroups;
                        // The object under "group" maps each group name to an array of team
                        // objects.
                        if (jsonObject.has("group")) {
                            jGroups = jsonObject.getJSONObject("group");
                            // Each group gets its own entry list, in the order of
                            // groupNames. Example: groups A and B with 4 teams each give two
                            // lists of 4 entries each.
                            int i = 0, j = 0;
                            // The names are copied out first so the header loop below can look up
                            // each group's name by the same index the group has in groups.
                            Iterator<String> itr = jGroups.keys();
                            groupNames = new ArrayList<>();
                            while (itr.hasNext()) {
                                groupNames.add(itr.next());
                            }
                            for(i = 0; i < groupNames.size(); i++){
                                table.createCurrentGroup();
                                ArrayList<PointsTable.TeamEntry> itemEntries =  new ArrayList<>();
                                JSONArray item_array = jGroups.getJSONArray(groupNames.get(i));
                                // An empty array still yields a group with an empty entry list, so
                                // that group later gets a header row and no team rows.
                                if(item_array.length()>0) {
                                    for (j = 0; j < item_array.length(); j++) {
                                        // Every field is read with getString, so one team missing
                                        // any of these keys sends the whole parse to the inner
                                        // catch before any row is added; the fragment then shows
                                        // neither rows nor the no-data message.
                                        JSONObject item = item_array.getJSONObject(j);
                                        table.currentGroup.createCurrentEntry();
                                        Log.d("TAG", "onPostExecute: point table  " + item.getString("teamName"));
                                        table.currentGroup.currentEntry.setTeamName(item.getString("teamName"));
                                        table.currentGroup.currentEntry.setTeamId(item.getString("teamId"));
                                        table.currentGroup.currentEntry.setPlayed(item.getString("played"));
                                        table.currentGroup.currentEntry.setWon(item.getString("won"));
                                        table.currentGroup.currentEntry.setLost(item.getString("lost"));
                                        table.currentGroup.currentEntry.setTie(item.getString("tie"));
                                        table.currentGroup.currentEntry.setNoResults(item.getString("noresults"));
                                        table.currentGroup.currentEntry.setPoints(item.getString("pointsscored"));

                                        table.currentGroup.currentEntry.setRunRate(item.getString("runrate"));
                                        table.currentGroup.currentEntry.setDraw(item.getString("draw"));
                                        table.currentGroup.currentEntry.setQuotient(item.getString("quotient"));

                                        table.currentGroup.currentEntry.setForValue(item.getString("forValue"));
                                        table.currentGroup.currentEntry.setAgainstValue(item.getString("againstValue"));

                                        // The entry just filled is collected in itemEntries, which
                                        // setEntries attaches to the current group before that
                                        // group is appended to groups.
                                        itemEntries.add(table.currentGroup.currentEntry);
                                    }
                                }
                                table.currentGroup.setEntries(itemEntries);
                                groups.add(table.currentGroup);
                            }
                            table.setGroups(groups);
                        } else {
                            // Without "group", groupNames stays null and no group list is set on
                            // table, yet table is still added below and its group list is then
                            // read, so this path relies on getGroups returning a non-null
                            // list.
                            groupNames = null;
                        }

                        seriesList.add(table);

                        // seriesList always holds exactly one table at this point, so the no-data
                        // branch below is never reached.
                        if(seriesList.size()>0) {
                            for (int count = 0; count < seriesList.size(); count++) {
                                // Each group gets a header row with the group's name
                                // from groupNames, followed by that group's team rows.
                                for (int i1 = 0; i1 < seriesList.get(count).getGroups().size(); i1++) {
                                    // Rows are inflated with no parent and added to tableLayout
                                    // one at a time, so they appear in the order: group header,
                                    // that group's teams, then the next group header.
                                    TableRow tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(com.renmerix.livecricketscore.R.layout.list_item_point_table, null);
                                    // The header reuses the team-row layout; only this background
                                    // colour and the column labels set below set it apart from a
                                    // team row.
                                    tableRow.setBackgroundColor(getActivity().getResources().getColor(com.renmerix.livecricketscore.R.color.live_match_header));
                                    TextView pointHeader = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvHeader);
                                    pointHeader.setText(groupNames.get(i1).toString());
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
                                    // Team rows fill the same columns the header labels: P played,
                                    // W won, L lost, NR no results, Pts points and NRR run rate.
                                    for (int i2 = 0; i2 < seriesList.get(count).getGroups().get(i1).getEntries().size(); i2++) {
                                        tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(com.renmerix.livecricketscore.R.layout.list_item_point_table, null);
                                        TextView team = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvHeader);
                                        team.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getTeamName());
                                        TextView played = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvP);
                                        played.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getPlayed());
                                        TextView won = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvW);
                                        won.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getWon());
                                        TextView lost = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvL);
                                        lost.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getLost());
                                        TextView noResult = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNR);
                                        noResult.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getNoResults());
                                        TextView points = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvPts);
                                        points.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getPoints());
                                        TextView runRate = (TextView) tableRow.findViewById(com.renmerix.livecricketscore.R.id.tvNrr);
                                        runRate.setText(seriesList.get(count).getGroups().get(i1).getEntries().get(i2).getRunRate());
                                        // count is the series index, which is 0 for the single
                                        // table, so every team row gets id 0.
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
            // loadPointsTable has already made the bar visible before calling execute, so this
            // shows it again.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPostExecute(Object response) {
            parsePointsTable((String) response);
        }
    }
}
