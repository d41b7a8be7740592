/*
 * Shows the highlights of one cricket match as a table with one row per highlighted ball, filtered
 * by innings and by kind of event. onCreate copies the match id, feed path and team names from the
 * arguments. onCreateView builds the two spinners and starts HighlightsTask, which downloads the
 * feed off the main thread and passes the text to parseHighlights on the main thread. Parsing
 * fills inningsList and the innings labels behind the first spinner, draws the first parsed
 * innings' wickets and sets dataLoaded to 1, the flag that later redraws through populateTable
 * wait for. linkOvers then makes each drawn row open the over detail screen.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renmerix.cricketscore.IS_activity.IS_overDetailActivity;
import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.res.ResourcesCompat;

/**
 * View references and parsed data live in fields shared by the UI callbacks and the task's
 * main-thread callbacks. doInBackground reads none of them, so these fields are touched only on
 * the main thread.
 */
public class HighlightsFragment extends  EmptyFragment{

    ArrayList<String> teamNames;

    /**
     * Arrives as the teamId argument list and is checked only for being non-empty. initViews then
     * swaps it for an empty list, which becomes the innings labels shown by inningsSpinner.
     */
    ArrayList<String> teamIds;

    private int retryCount = 0;

    Spinner inningsSpinner;

    Spinner filterSpinner;


    List<String> filterOptions;

    TableLayout highlightsTable;

    /**
     * Parsed innings in feed order, cleared at the start of each load. populateTable finds an
     * entry by its innings number, not by its index.
     */
    ArrayList<InningsData> inningsList = new ArrayList<>();

    HighlightsTask highlightsTask =null;

    ProgressBar progressBar;

    /**
     * Passed on as the id extra when a row opens the over detail screen.
     */
    String matchId;

    String tabMode = "1";

    /**
     * Is 0 until a parse reaches the highlights key without throwing, and 1 from then on. Both
     * spinner listeners and populateTable return at once while it is 0. parseHighlights also uses
     * it to choose between a toast and the no-data layout.
     */
    int dataLoaded=0;

    /**
     * Joined directly before the highlights.json suffix, with no separator, to form the feed
     * address.
     */
    String dataPath;

    Toolbar toolbar;

    TextView appNameText;

    String searchText="";

    TextView noDataText;

    RelativeLayout refreshLayout;

    LinearLayout mainLayout, noDataLayout;

    String team1Name, team2Name;

    public HighlightsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies the match id, feed path, team names and both lists from the arguments bundle.
        // initViews relies on the teamId list being present.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamNames = getArguments().getStringArrayList("teamName");
            teamIds = getArguments().getStringArrayList("teamId");
            matchId = getArguments().getString("id");
            dataPath = getArguments().getString("datapath");
            team1Name = getArguments().getString("team1");
            team2Name = getArguments().getString("team2");
        }
    }

    View rootView;
    ArrayAdapter<String> inningsAdapter;
    ArrayAdapter<String> filterAdapter;

    /**
     * Sampled once in initViews and never refreshed, so both listeners act on the connection state
     * from when the view was built.
     */
    Boolean isNetworkAvailable = false;
    ConnectionChecker networkChecker;

    LinearLayout tableContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment's host attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_heighlights, container, false);


        // rootView must be assigned first, because every view lookup in initViews goes through it.
        initViews();

        return  rootView;
    }

    /**
     * Chooses between the match view and the no-match message by whether the teamId argument list
     * had any entries. In the match case it builds both adapters, binds only the filter spinner,
     * attaches the listeners and starts the download. inningsSpinner gets its adapter later, in
     * parseHighlights, once its labels exist.
     */
    public void initViews(){

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        networkChecker = new ConnectionChecker(getActivity());
        isNetworkAvailable = networkChecker.isConnected();
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);
        tableContainer = (LinearLayout) rootView.findViewById(R.id.lout_table);
        if (teamIds.size()!=0){

            // refilled with one entry per innings once the highlights are parsed
            teamIds = new ArrayList<>();
            inningsSpinner= (Spinner) rootView.findViewById(R.id.spinner1);
            filterSpinner= (Spinner) rootView.findViewById(R.id.spinner2);

            //team 1 spinner

            inningsAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, teamIds){
                // Dropdown rows are drawn in black. The closed spinner shows the selected label in
                // dark blue at size 14 in the bold font resource. The filter adapter below repeats
                // the same styling.
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.BLACK);
                    return view;
                }

                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(Color.parseColor("#081A6E"));
                    // Inside the anonymous subclass, getContext is the adapter's own method and
                    // returns the activity passed to its constructor.
                    Typeface font_cal_b = ResourcesCompat.getFont(getContext(),R.font.calibrib);
                    view.setTextSize(14);
                    view.setTypeface(font_cal_b);
                    return view;
                }


            };

            // filter array list

            filterOptions = new ArrayList<>();

            // These four labels are also the keys populateTable compares against, so renaming one
            // here changes which list it shows. Any label other than the first three shows the
            // Others list.
            filterOptions.add("Wickets");
            filterOptions.add("Fours");
            filterOptions.add("Sixes");
            filterOptions.add("Others");

            filterAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, filterOptions){
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.BLACK);

                    return view;
                }

                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(Color.parseColor("#081A6E"));
                    Typeface font_cal_b = ResourcesCompat.getFont(getContext(),R.font.calibrib);
                    view.setTextSize(14);
                    view.setTypeface(font_cal_b);
                    return view;
                }


            };

            // Binding now gives the filter spinner a selection at position 0, "Wickets", before
            // any data arrives. The innings listener later reads that selection.
            filterSpinner.setAdapter(filterAdapter);


            highlightsTable =(TableLayout) rootView.findViewById(R.id.tabInfo);

            inningsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A selection made before a parse has set dataLoaded is ignored, since
                    // inningsList holds nothing to draw yet.
                    if (dataLoaded!=1){
                        return;
                    }
                    if (isNetworkAvailable){
                        // Spinner positions are 0-based, while the feed labels innings "1", "2",
                        // and so on. Position 1 becomes innings number 2, which populateTable
                        // matches against InningsData.getInningsNumber.
                        inningsNumber = position+1;
                        // selectedInnings holds the filter label, not an innings. Both listeners
                        // share this field pair.
                        selectedInnings = filterSpinner.getSelectedItem().toString();
                        populateTable(inningsNumber, selectedInnings);
                    }else {
                        // If there was no connection when the view was built, any innings choice
                        // hides the table and shows the no-data text instead.
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(R.string.no_data));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });

            filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (dataLoaded != 1) {
                        return;
                    }
                    if (isNetworkAvailable){
                        // Reads the innings from the other spinner, so both listeners redraw with
                        // the same pair. For example, innings position 1 with "Sixes" draws the
                        // sixes of innings 2.
                        inningsNumber = inningsSpinner.getSelectedItemPosition() + 1;
                        selectedInnings = filterOptions.get(position);
                        populateTable(inningsNumber, selectedInnings);
                    }else {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(R.string.no_data));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Starts the download only after the listeners are attached, so they are in place when
            // the parse binds the innings spinner.
            loadHighlights("");
        }else {
            // With no team ids, only the no-match text is shown. The spinner fields stay null and
            // no download starts.
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(R.string.no_match));
        }

    }

    /**
     * The last innings number and filter key passed to populateTable by either listener.
     */
    int inningsNumber;
    String selectedInnings;
    /**
     * An innings is found by comparing its innings number with the number as text. If no innings
     * has that number, the table is left empty after removeAllViews.
     */
    public void populateTable(int inningsNumber, String selectedKey){
        // While dataLoaded is 0, returns without clearing the table.
        if (dataLoaded!=1){
            return;
        }
        // The table is cleared first, so a redraw replaces the previous rows instead of adding to
        // them.
        highlightsTable.removeAllViews();
        for (int i=0; i<inningsList.size(); i= i+1){
            if (inningsList.get(i).getInningsNumber().equals(String.valueOf(inningsNumber))){
                // Each filter key reads its own list: Wickets, Fours and Sixes. Any other key,
                // including "Others", falls through to the list of other events.
                if (selectedKey.equals("Wickets")){
                    for (int j=0; j<inningsList.get(i).getWickets().size();j++){
                        // Each row is inflated with no parent, so the layout params on the XML
                        // root are dropped and the table applies its own defaults when the row is
                        // added.
                        TableRow mainRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_highlights,null);
                        TextView tvOver= (TextView) mainRow.findViewById(R.id.tvOver);
                        tvOver.setText(inningsList.get(i).getWickets().get(j).getBallNumber());
                        // An empty header hides the header view, so the row shows only the over
                        // and the commentary. The view is looked up in this freshly inflated row,
                        // so hiding it affects this row only.
                        if (inningsList.get(i).getWickets().get(j).getHeader().equals("")){
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setVisibility(View.GONE);
                        }else{
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            // Header and commentary go through Html.fromHtml, so markup in the
                            // feed is shown as styled text instead of as tags.
                            valueTv.setText(Html.fromHtml(inningsList.get(i).getWickets().get(j).getHeader()));
                        }
                        TextView desTV= (TextView) mainRow.findViewById(R.id.tvdesc);
                        desTV.setText(Html.fromHtml(inningsList.get(i).getWickets().get(j).getCommentary()));
                        highlightsTable.addView(mainRow);
                    }
                } else if (selectedKey.equals("Fours")){
                    // Builds rows exactly as the Wickets branch does, but reads the fours list.
                    for (int j=0; j<inningsList.get(i).getFours().size();j++){
                        TableRow mainRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_highlights,null);
                        TextView tvOver= (TextView) mainRow.findViewById(R.id.tvOver);
                        tvOver.setText(inningsList.get(i).getFours().get(j).getBallNumber());
                        if (inningsList.get(i).getFours().get(j).getHeader().equals("")){
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setVisibility(View.GONE);
                        }else{
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setText(Html.fromHtml(inningsList.get(i).getFours().get(j).getHeader()));
                        }
                        TextView desTV= (TextView) mainRow.findViewById(R.id.tvdesc);
                        desTV.setText(Html.fromHtml(inningsList.get(i).getFours().get(j).getCommentary()));
                        highlightsTable.addView(mainRow);
                    }
                }  else if (selectedKey.equals("Sixes")){
                    // Builds rows exactly as the Wickets branch does, but reads the sixes list.
                    for (int j=0; j<inningsList.get(i).getSixes().size();j++){
                        TableRow mainRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_highlights,null);
                        TextView tvOver= (TextView) mainRow.findViewById(R.id.tvOver);
                        tvOver.setText(inningsList.get(i).getSixes().get(j).getBallNumber());
                        if (inningsList.get(i).getSixes().get(j).getHeader().equals("")){
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setVisibility(View.GONE);
                        }else{
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setText(Html.fromHtml(inningsList.get(i).getSixes().get(j).getHeader()));
                        }
                        TextView desTV= (TextView) mainRow.findViewById(R.id.tvdesc);
                        desTV.setText(Html.fromHtml(inningsList.get(i).getSixes().get(j).getCommentary()));
                        highlightsTable.addView(mainRow);
                    }
                } else {
                    for (int j=0; j<inningsList.get(i).getOthers().size();j++){
                        TableRow mainRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_highlights,null);
                        TextView tvOver= (TextView) mainRow.findViewById(R.id.tvOver);
                        tvOver.setText(inningsList.get(i).getOthers().get(j).getBallNumber());
                        if (inningsList.get(i).getOthers().get(j).getHeader().equals("")){
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setVisibility(View.GONE);
                        }else{
                            TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                            valueTv.setText(Html.fromHtml(inningsList.get(i).getOthers().get(j).getHeader()));
                        }
                        TextView desTV= (TextView) mainRow.findViewById(R.id.tvdesc);
                        desTV.setText(Html.fromHtml(inningsList.get(i).getOthers().get(j).getCommentary()));
                        highlightsTable.addView(mainRow);
                    }
                }
            }
        }

        // Links are attached after all rows are added, so every row drawn by this call gets a
        // listener with the same innings number.
        linkOvers(inningsNumber);
    }


    /**
     * A tap on a shown row opens the commentary of the over its ball belongs to.
     */
    void linkOvers(final int inningsNumber) {
        // Works on whatever rows the table holds at this moment. It reads each row's ball number
        // back from its tvOver view, not from inningsList.
        for (int r = 0; r < highlightsTable.getChildCount(); r++) {
            // Captured as a final local for each row, so each listener keeps its own ball number.
            final String ballNo = ((TextView) highlightsTable.getChildAt(r).findViewById(R.id.tvOver)).getText().toString();
            highlightsTable.getChildAt(r).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The over number is the part of the ball label before the first dot, so ball
                    // "14.3" opens over "14"; a label with no dot is passed whole. The innings
                    // number is sent as text, so 2 becomes "2".
                    startActivity(new Intent(getActivity(), IS_overDetailActivity.class).putExtra("id", matchId)
                            .putExtra("inid", String.valueOf(inningsNumber)).putExtra("over_no", ballNo.split("\\.")[0]));
                }
            });
        }
    }

    ArrayList<String> filterItems =new ArrayList<>();

    /**
     * Resets the table and the parsed innings before starting a new task, so rows from an earlier
     * load are not mixed with new ones.
     */
    private void loadHighlights(String text){
        highlightsTable =(TableLayout) rootView.findViewById(R.id.tabInfo);
        highlightsTable.removeAllViews();
        inningsList.clear();
        progressBar.setVisibility(View.VISIBLE);
        highlightsTask = new HighlightsTask();
        String suffix = "highlights.json";
        Log.e("TAG", "getData:highlight "+dataPath);
        // The feed path segment comes entirely from dataPath, because no slash is inserted before
        // the suffix. A dataPath of "x/" ends the address in "x/highlights.json".
        String url = "http://mapps.cricbuzz.com/cbzandroid/3.0/match/"+ dataPath + suffix;
        // Each call starts a new task and overwrites highlightsTask, so onDestroy can cancel only
        // the most recent one.
        highlightsTask.execute(new String[]{url});

    }

    /**
     * The download runs on a background thread, and the pre- and post-execute callbacks run on the
     * main thread. Only those main-thread callbacks touch views and fields.
     */
    class HighlightsTask extends AsyncTask{

        @Override
        protected String doInBackground(Object[] params){
            // execute received a String[] as its whole varargs array, which is allowed because a
            // String[] is an Object[]. params is that same array, so the cast succeeds and its
            // first element is the feed address.
            return downloadText((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o){
            // The result is always the String built by downloadText, which is empty after a failed
            // request.
            parseHighlights((String)o);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Joins every line from DataLoader with no separator; JSON survives this because line
         * breaks between its tokens are only whitespace. If opening or reading fails, the error is
         * logged and nothing is appended, so the method returns an empty string.
         */
        public String downloadText(String... url){
            StringBuilder text = new StringBuilder();
            try {
                DataLoader.openConnection(url[0].toString());
                try {
                    String line[] = DataLoader.readLines();
                    for (String s : line) {
                        text.append(s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
            // disconnect is called on the success path and after either caught failure.
            DataLoader.disconnect();
            return text.toString();
        }

        /**
         * Runs on the main thread with the downloaded text. Empty text shows the no-data state,
         * and text that is not JSON is logged and leaves the table empty. Text without a
         * highlights key leaves the screen as it was. Otherwise the innings are parsed, the
         * innings spinner is bound and the wickets of the first parsed innings are drawn.
         */
        public void parseHighlights(String hightlights){
            // Hidden before any branch, so the progress bar goes away whether the parse succeeds,
            // finds nothing or throws.
            progressBar.setVisibility(View.GONE);
            try {
                if (hightlights.length() > 0) {
                    final JSONObject jsonObject = new JSONObject(hightlights);
                    try {
                        if (jsonObject.has("highlights")) {
                            final JSONArray highlightsData = jsonObject.getJSONArray("highlights");
                            if (highlightsData!=null && highlightsData.length() > 0) {
                                for (int i = 0; i < highlightsData.length(); i++) {
                                    JSONObject inningsDataObject = highlightsData.getJSONObject(i);
                                    InningsData inningsDataset = new InningsData();
                                    // The Innings value is kept as text. populateTable later
                                    // compares it with the spinner position plus one, also as
                                    // text.
                                    inningsDataset.setInningsNumber(inningsDataObject.getString("Innings"));
                                    // Each innings adds one spinner label, in feed order. "1"
                                    // gives team1Name, "2" gives team2Name, "3" gives team1Name
                                    // plus " 2nd inn", and any other value gives team2Name plus "
                                    // 2nd inn". A feed listing innings 1, 2 and 3 therefore yields
                                    // three labels, and choosing the third asks populateTable for
                                    // innings 3.
                                    if (inningsDataObject.getString("Innings").equals("1")){
                                        teamIds.add(team1Name);
                                    }else if (inningsDataObject.getString("Innings").equals("2")){
                                        teamIds.add(team2Name);
                                    }else if (inningsDataObject.getString("Innings").equals("3")){
                                        teamIds.add(team1Name+" 2nd inn");
                                    }else {
                                        teamIds.add(team2Name+" 2nd inn");
                                    }

                                    // Each of the four event keys is optional per innings. When a
                                    // key is absent, its setter is not called for this dataset.
                                    if (inningsDataObject.has("Wickets")){
                                        JSONArray wicketData = inningsDataObject.getJSONArray("Wickets");

                                        ArrayList<InningsData.Wicket> list = new ArrayList<>();
                                        for (int j = 0; j < wicketData.length(); j++) {
                                            JSONObject wicketDataObject = wicketData.getJSONObject(j);
                                            // createWicket is called before the dataset's wicket
                                            // field is filled. The filled field is then appended
                                            // to the local list, which goes to setWickets once the
                                            // loop ends.
                                            inningsDataset.createWicket();
                                            // A missing header, commtxt or ballno throws
                                            // JSONException to the inner catch. That abandons the
                                            // rest of the parse before the spinner is bound and
                                            // before dataLoaded is set.
                                            inningsDataset.wicket.setHeader(wicketDataObject.getString("header"));
                                            inningsDataset.wicket.setCommentary(wicketDataObject.getString("commtxt"));
                                            inningsDataset.wicket.setBallNumber(wicketDataObject.getString("ballno"));
                                            list.add(inningsDataset.wicket);
                                        }
                                        inningsDataset.setWickets(list);
                                    }
                                    // Fours are read with the same three keys and the same failure
                                    // rule as wickets; sixes and others below follow the same
                                    // pattern.
                                    if (inningsDataObject.has("Fours")){
                                        JSONArray fourData = inningsDataObject.getJSONArray("Fours");

                                        ArrayList<InningsData.Four> list = new ArrayList<>();
                                        for (int j = 0; j < fourData.length(); j++) {
                                            JSONObject fourDataObject = fourData.getJSONObject(j);
                                            inningsDataset.createFour();
                                            inningsDataset.four.setHeader(fourDataObject.getString("header"));
                                            inningsDataset.four.setCommentary(fourDataObject.getString("commtxt"));
                                            inningsDataset.four.setBallNumber(fourDataObject.getString("ballno"));
                                            list.add(inningsDataset.four);
                                        }
                                        inningsDataset.setFours(list);
                                    }
                                    if (inningsDataObject.has("Sixes")){
                                        JSONArray sixData = inningsDataObject.getJSONArray("Sixes");

                                        ArrayList<InningsData.Six> list = new ArrayList<>();
                                        for (int j = 0; j < sixData.length(); j++) {
                                            JSONObject sixDataObject = sixData.getJSONObject(j);
                                            inningsDataset.createSix();
                                            inningsDataset.six.setHeader(sixDataObject.getString("header"));
                                            inningsDataset.six.setCommentary(sixDataObject.getString("commtxt"));
                                            inningsDataset.six.setBallNumber(sixDataObject.getString("ballno"));
                                            list.add(inningsDataset.six);
                                        }
                                        inningsDataset.setSixes(list);
                                    }
                                    if (inningsDataObject.has("Others")){
                                        JSONArray otherData = inningsDataObject.getJSONArray("Others");

                                        ArrayList<InningsData.Other> list = new ArrayList<>();
                                        for (int j = 0; j < otherData.length(); j++) {
                                            JSONObject otherDataObject = otherData.getJSONObject(j);
                                            inningsDataset.createOther();
                                            inningsDataset.other.setHeader(otherDataObject.getString("header"));
                                            inningsDataset.other.setCommentary(otherDataObject.getString("commtxt"));
                                            inningsDataset.other.setBallNumber(otherDataObject.getString("ballno"));
                                            list.add(inningsDataset.other);
                                        }
                                        inningsDataset.setOthers(list);
                                    }
                                    // Added only after all four lists are read, so a throw partway
                                    // through leaves this innings out of inningsList.
                                    inningsList.add(inningsDataset);
                                }
                                // The adapter is bound only after teamIds holds one label per
                                // parsed innings. notifyDataSetChanged then refreshes the adapter
                                // for the labels added in this pass.
                                inningsSpinner.setAdapter(inningsAdapter);
                                inningsAdapter.notifyDataSetChanged();
                                // Only the first pass of this loop draws anything. It shows the
                                // Wickets rows of the first parsed innings, which matches the
                                // filter spinner's default "Wickets" selection.
                                for (int i = 0; i < inningsList.size(); i = i + 1) {
                                    if (i == 0) {
                                        for (int j = 0; j < inningsList.get(0).getWickets().size(); j++) {
                                            TableRow mainRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_highlights, null);
                                            TextView tvOver = (TextView) mainRow.findViewById(R.id.tvOver);
                                            tvOver.setText(inningsList.get(0).getWickets().get(j).getBallNumber());
                                            if (inningsList.get(0).getWickets().get(j).getHeader().equals("")) {
                                                TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                                                valueTv.setVisibility(View.GONE);
                                            } else {
                                                TextView valueTv = (TextView) mainRow.findViewById(R.id.tvHeader);
                                                valueTv.setText(Html.fromHtml(inningsList.get(0).getWickets().get(j).getHeader()));
                                            }
                                            TextView desTV = (TextView) mainRow.findViewById(R.id.tvdesc);
                                            desTV.setText(Html.fromHtml(inningsList.get(0).getWickets().get(j).getCommentary()));
                                            highlightsTable.addView(mainRow);
                                        }
                                    }
                                }
                                // The first screen is linked as innings 1, the number that the
                                // innings spinner's position 0 maps to.
                                linkOvers(1);
                            } else {
                                // The highlights array is empty. On a repeat load, a toast appears
                                // over the current screen; on the first load, the no-data text
                                // replaces the table.
                                if (dataLoaded == 1) {
                                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                                } else {
                                    mainLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                                }
                            }
                            // Set for both a filled and an empty highlights array, after the first
                            // draw. This opens the spinner listeners and populateTable.
                            dataLoaded = 1;
                        }
                    } catch (JSONException e) {
                        // A missing key inside the array lands here. The error is logged and
                        // dataLoaded keeps its previous value.
                        e.printStackTrace();
                    }
                }else {
                    // An empty download, as after a failed connection, follows the same toast or
                    // no-data rule as an empty highlights array.
                    if (dataLoaded==1){
                        Toast.makeText(getActivity(), ""+getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                    }else {
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                    }
                }
            } catch (JSONException e) {
                // Text that is not a JSON object lands here. The table stays empty and dataLoaded
                // is unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * The host must be a AppCompatActivity, or the cast throws. The title and refresh views are changed
     * only when a support action bar exists.
     */
    public void setToolbarTitle(String toolbarTitle){
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            toolbar = (Toolbar) activity.getSupportActionBar().getCustomView();
            // Both views are looked up in the host activity's layout, not in this fragment's
            // rootView.
            appNameText = (TextView) getActivity().findViewById(R.id.tvappName);
            appNameText.setText(toolbarTitle);
            refreshLayout = (RelativeLayout) getActivity().findViewById(R.id.lout_refresh);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute. parseHighlights
        // therefore never touches views after the fragment is destroyed.
        if (highlightsTask != null && highlightsTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Passing true also interrupts the background thread if the download is still running.
            highlightsTask.cancel(true);
        }
    }
}
