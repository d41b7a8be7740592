/*
 * Shows the details of one match. When the view is created it checks the connection. If online, it
 * starts LoadMatchInfoTask, which downloads a JSON document on a worker thread and then, on the UI
 * thread, fills the team names, an info table, a venue table and the squad and player lists.
 * Tapping either team panel opens IS_playingGxiActivity with the ids, names and lists that parse
 * has stored by the time of the tap. onCreate must run before onCreateView, because the arguments
 * it reads supply the request path. When offline, or when the response is empty, the main layout
 * is hidden and a no-data message is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playingGxiActivity;
import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.app.AppCompatActivity;

public class LiveMatchInfoFragment extends EmptyFragment {

    TableLayout infoTable, venueTable;
    ProgressBar progressBar;
    View rootView;
    TextView team1NameView,team2NameView,toolbarTitleView,noDataText;

    /**
     * itemId and matchPath come from the "id" and "datapath" arguments. matchPath is joined
     * directly to "commentary.json", so it must end with its own path separator.
     */
    String itemId;
    private String matchPath;
    Toolbar toolbar;
    RelativeLayout refreshLayout;

    ConnectionChecker networkHelper;
    /**
     * Holds the running task so that onDestroy can cancel it. It stays null when setupViews finds
     * no connection.
     */
    LoadMatchInfoTask loadTask=null;

    Boolean isOnline=false;
    LinearLayout firstTeamLayout,secondTeamLayout,noDataLayout,mainLayout;

    /**
     * These are set only by parse and read by the panel click listeners. They stay null if a panel
     * is tapped before a response arrives or when the response lacks the matching section.
     */
    String matchId,team1Id,team2Id,team1Name,team2Name,seriesId;

    String[] monthNames=new String[]{"Jan","Feb","March","April","May","June","July","Aug","Sept","Oct","Nov","Dec"};
    /**
     * loadCommentary replaces these lists and parse appends to them. The click listeners pass the
     * list objects held in the fields at the moment of the tap.
     */
    ArrayList<MatchPlayer> players=new ArrayList<>();
    ArrayList<String> team1Squad=new ArrayList<>();
    ArrayList<String> team2Squad=new ArrayList<>();

    String[] weekdayNames=new String[]{"Sun","Mon","Tues","Wed","Thur","Fri","Sat"};


    /**
     * Starts one background load of match info. The info table and the squad and player lists
     * are cleared first so that a reload does not keep entries from an earlier response.
     */
    private void loadCommentary() {
        progressBar.setVisibility(View.VISIBLE);
        infoTable=(TableLayout)rootView.findViewById(R.id.tabInfo);
        infoTable.removeAllViews();
        team1Squad = new ArrayList<>();
        team2Squad = new ArrayList<>();
        players = new ArrayList<>();
        // Example: a matchPath of "x/" makes the request end in "x/commentary.json". A null
        // matchPath puts the text "null" there instead.
        String url = "http://mapps.cricbuzz.com/cbzandroid/3.0/match/"+matchPath + "commentary.json";
        loadTask=new LoadMatchInfoTask();
        // execute receives a String array, and doInBackground casts its argument back to String[].
        // Passing any other array type here would make that cast throw.
        loadTask.execute(new String[]{url});
    }
    /**
     * Binds views from rootView, so onCreateView must assign rootView before calling this.
     * Connectivity is checked only once, here; the load does not start later if the device comes
     * online afterwards.
     */
    public void setupViews() {
        networkHelper = new ConnectionChecker(getActivity());
        isOnline = networkHelper.isConnected();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        team1NameView = (TextView) rootView.findViewById(R.id.tvTeam1);
        team2NameView = (TextView) rootView.findViewById(R.id.tvTeam2);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);

        infoTable= (TableLayout) rootView.findViewById(R.id.tabInfo);
        venueTable= (TableLayout) rootView.findViewById(R.id.tabVenue);
        firstTeamLayout = (LinearLayout) rootView.findViewById(R.id.lout_first_team);
        secondTeamLayout = (LinearLayout) rootView.findViewById(R.id.lout_second_team);



        // Opens the playing-eleven screen for the first team with pos 0 and toolbarName set to
        // team1Name. Both team names and both ids are always sent, so the target screen can switch
        // sides.
        firstTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playingintent=new Intent(getActivity(),IS_playingGxiActivity.class);
                playingintent.putExtra("matchId",matchId);
                playingintent.putExtra("team1Id",team1Id);
                playingintent.putExtra("toolbarName", team1Name);
                playingintent.putExtra("toolbarName1", team1Name);
                playingintent.putExtra("toolbarName2", team2Name);
                playingintent.putExtra("seriesId",seriesId);
                playingintent.putExtra("team2Id",team2Id);
                playingintent.putExtra("pos",0);
                // One Bundle object is filled step by step with the players, team1 and team2
                // lists. It is added under "array", "array1" and "array2" after each step.
                Bundle b1 = new Bundle();
                b1.putSerializable("player", players);
                playingintent.putExtra("array", b1);
                b1.putSerializable("team1", team1Squad);
                playingintent.putExtra("array1", b1);
                b1.putSerializable("team2", team2Squad);
                playingintent.putExtra("array2", b1);
                startActivity(playingintent);
            }
        });

        // Same as the first panel, except pos is 1 and toolbarName is team2Name.
        secondTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playingintent=new Intent(getActivity(),IS_playingGxiActivity.class);
                playingintent.putExtra("matchId",matchId);
                playingintent.putExtra("team2Id",team2Id);
                playingintent.putExtra("seriesId",seriesId);
                playingintent.putExtra("toolbarName", team2Name);
                playingintent.putExtra("toolbarName1", team1Name);
                playingintent.putExtra("toolbarName2", team2Name);
                playingintent.putExtra("team1Id",team1Id);
                playingintent.putExtra("pos",1);
                Bundle b1 = new Bundle();
                b1.putSerializable("player", players);
                playingintent.putExtra("array", b1);
                b1.putSerializable("team1", team1Squad);
                playingintent.putExtra("array1", b1);
                b1.putSerializable("team2", team2Squad);
                playingintent.putExtra("array2", b1);
                startActivity(playingintent);
            }
        });
        // Offline means no request at all. The no-data text here comes from R.string.no_data,
        // while an empty response later uses R.string.no_data_available.
        if (isOnline)
        {
            loadCommentary();
        }
        else
        {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    public void  setToolbarTitle(String name){
        // The host activity is cast to AppCompatActivity, so this fragment must be hosted by that activity type
        // or the cast throws. The title and refresh views are changed only when e() is non-null.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            toolbar = (Toolbar) activity.getSupportActionBar().getCustomView();
            toolbarTitleView = (TextView) getActivity().findViewById(R.id.tvappName);
            toolbarTitleView.setText(name);
            refreshLayout = (RelativeLayout) getActivity().findViewById(R.id.lout_refresh);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    //****************************** ANDROID METHOD********************************************

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Arguments are optional. Without them, itemId and matchPath stay null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemId = getArguments().getString("id");
            matchPath = getArguments().getString("datapath");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflated without attaching to the container. setupViews runs only after rootView is
        // assigned, because every lookup goes through it.
        rootView = inflater.inflate(R.layout.fragment_live_info_new_f, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unfinished load is cancelled when the fragment is destroyed. Once cancelled,
        // onPostExecute is not called, so parse never touches the views after that point.
        if(loadTask!=null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                loadTask.cancel(true);
            }
        }
    }

     /**
      * Raw AsyncTask: doInBackground runs fetch on a worker thread, and onPostExecute passes the
      * returned string to parse on the UI thread. Because the type is raw, each method casts
      * Object to String or String[].
      */
     class LoadMatchInfoTask extends AsyncTask {
    private LoadMatchInfoTask() {
    }

    /**
     * Reads the response line by line and joins the lines with no separator, which does not affect
     * JSON syntax. If opening the connection throws, the exception is logged and reading is
     * skipped. If reading throws, whatever was appended before the failure is kept. disconnect
     * runs afterwards either way. The result can be an empty string, which parse shows as no data.
     */
    public String fetch(String... params) {
        StringBuilder b = new StringBuilder();
        try {
            String url = params[0].toString();
            Log.e("TAG", "doInBackground:==> "+url );
            DataLoader.openConnection(url);
            try {
                for (String line : DataLoader.readLines())
                    b.append(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        DataLoader.disconnect();
        return b.toString();
    }
        /**
         * Runs on the UI thread and hides the progress bar first, so the bar also disappears when
         * no rows are added. The keys "matchId", "srsid" and "srs" are required. If one is
         * missing, getString throws, the inner handler logs the exception, and every later step is
         * skipped. Example: a response without "srsid" still sets the team names and squads but
         * adds no table rows.
         */
        public void parse(String json) {
            progressBar.setVisibility(View.GONE);
            try {
                if (json.length() > 0) {
                    // A body that is not a JSON object throws here. The outer handler does nothing
                    // with it, so the screen stays without rows or a no-data message.
                    JSONObject jObj = new JSONObject(json);
                    try {
                        if(jObj.length()>0)
                        {
                        // matchId is read before anything else. A response without it therefore
                        // leaves team names, squads and tables all unset.
                        matchId=jObj.getString("matchId");
                        JSONObject team1;
                        // The team1 section is optional. Once it is present, however, its "name",
                        // "id" and "squad" entries are all required.
                        if (jObj.has("team1"))
                        {
                            team1=jObj.getJSONObject("team1");
                            team1NameView.setText(team1.getString("name"));
                            team1Name=team1.getString("name");
                            team1Id=team1.getString("id");

                            // The squad entries are appended to the lists that loadCommentary
                            // started anew.
                            JSONArray squad=team1.getJSONArray("squad");
                            // Squad entries are taken as strings in response order.
                            // LiveSquadFragment later matches these strings against player ids.
                            for(int i=0;i<squad.length();i++)
                            {
                                team1Squad.add(squad.getString(i));
                            }
                        }

                        JSONObject team2;
                        if (jObj.has("team2"))
                        {
                            team2=jObj.getJSONObject("team2");
                            team2NameView.setText(team2.getString("name"));
                            team2Name=team2.getString("name");
                            team2Id=team2.getString("id");

                            JSONArray squad=team2.getJSONArray("squad");
                            for(int i=0;i<squad.length();i++)
                            {
                                team2Squad.add(squad.getString(i));
                            }
                        }

                        JSONArray nameArray;
                        // Each player needs "fName", "id" and "name". One missing field throws and
                        // ends the loop and all later parsing, leaving the players read so far in
                        // the list.
                        if (jObj.has("players"))
                        {
                            nameArray=jObj.getJSONArray("players");
                            for(int i = 0; i<nameArray.length(); i++)
                            {
                                JSONObject object=nameArray.getJSONObject(i);
                                MatchPlayer player=new MatchPlayer();
                                // "name" goes into both the name and the role, which
                                // LiveSquadFragment then reads back as the member's name and role.
                                player.setFullName(object.getString("fName"));
                                player.setId(object.getString("id"));
                                player.setName(object.getString("name"));
                                player.setRole(object.getString("name"));
                                players.add(player);
                            }
                        }
                        seriesId=jObj.getString("srsid");
                        // Each info row inflates the same layout, with tvHeader as the label and
                        // tvTeamName as the value. Rows appear in the order they are added:
                        // Series, then Date, Time, Toss and Venue, then the official rows.
                        TableRow tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                        ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Series");
                        ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(jObj.getString("srs"));
                        infoTable.addView(tableRow);

                        JSONObject header;
                        if (jObj.has("header"))
                        {
                            header=jObj.getJSONObject("header");
                            // The header section is optional. When present, all of "startdt",
                            // "stTme", "status", "vcity" and "vcountry" are required.
                            tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Date");
                            ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(header.getString("startdt"));
                            infoTable.addView(tableRow);

                            tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Time");
                            ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(header.getString("stTme"));
                            infoTable.addView(tableRow);

                            tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Toss");
                            ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(header.getString("status"));
                            infoTable.addView(tableRow);

                            // City and country are joined with a comma. Example: vcity "A" and
                            // vcountry "B" show as "A, B".
                            tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Venue");
                            ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(header.getString("vcity")+", "+ header.getString("vcountry"));
                            infoTable.addView(tableRow);
                        }

                        JSONObject official;
                        JSONObject umpire2,umpire3,referee;

                        // umpire1's name is only remembered here. It appears only inside the
                        // Umpires row that umpire2 creates, so when umpire2 is absent or empty
                        // there is no Umpires row at all.
                        String umpire1Name=null;
                        if (jObj.has("official"))
                        {
                            official=jObj.getJSONObject("official");
                            if (official.has("umpire1"))
                            {
                                umpire2=official.getJSONObject("umpire1");
                                // An official object with no keys is treated as absent. A
                                // non-empty object without "name" throws and ends parsing.
                                if (umpire2.length()==0)
                                {

                                }
                                else
                                {
                                    umpire1Name=umpire2.getString("name");
                                }
                            }
                            if (official.has("umpire2"))
                            {
                                umpire2=official.getJSONObject("umpire2");
                                if (umpire2.length()==0)
                                {

                                }
                                else
                                {
                                    tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                                    ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Umpires");
                                    // Example: umpire1 "A" and umpire2 "B" give "A, B". An empty
                                    // or missing umpire1 gives just "B".
                                    if (umpire1Name!=null)
                                    {
                                        ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(umpire1Name+", "+umpire2.getString("name"));
                                    }
                                    else
                                    {
                                        ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(umpire2.getString("name"));
                                    }
                                    infoTable.addView(tableRow);
                                }
                            }
                            // The third umpire and the referee each get their own row, following
                            // the same empty-object rule.
                            if (official.has("umpire3"))
                            {
                                umpire3=official.getJSONObject("umpire3");
                                if (umpire3.length()==0)
                                {

                                }
                                else
                                {
                                    tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                                    ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("3rd Umpires");
                                    ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(umpire3.getString("name"));
                                    infoTable.addView(tableRow);
                                }
                            }
                            if (official.has("referee"))
                            {
                                referee = official.getJSONObject("referee");
                                if (referee.length() == 0) {

                                } else {
                                    tableRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch, null);
                                    ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Referee");
                                    ((TextView) tableRow.findViewById(R.id.tvTeamName)).setText(referee.getString("name"));
                                    infoTable.addView(tableRow);
                                }
                            }
                        }

                        JSONObject venueInfo;
                        // Venue details go into venueTable, not infoTable. Each of "city",
                        // "capacity", "ends" and "homeTeam" gets one row when its key is present,
                        // and "homeTeam" is labelled "Hosts to".
                        if (jObj.has("venueInfo"))
                        {
                            venueInfo=jObj.getJSONObject("venueInfo");
                            if (venueInfo.has("city"))
                            {
                                if (venueInfo.getString("city")==null)
                                {

                                }
                                else
                                {
                                    tableRow=(TableRow)LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch,null);
                                    ((TextView)tableRow.findViewById(R.id.tvHeader)).setText("City");
                                    ((TextView)tableRow.findViewById(R.id.tvTeamName)).setText(venueInfo.getString("city"));
                                    venueTable.addView(tableRow);
                                }
                            }

                            if (venueInfo.has("capacity"))
                            {
                                if (venueInfo.getString("capacity")==null)
                                {

                                }
                                else
                                {
                                    tableRow=(TableRow)LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch,null);
                                    ((TextView)tableRow.findViewById(R.id.tvHeader)).setText("Capacity");
                                    ((TextView)tableRow.findViewById(R.id.tvTeamName)).setText(venueInfo.getString("capacity"));
                                    venueTable.addView(tableRow);
                                }
                            }
                            if (venueInfo.has("ends"))
                            {
                                if (venueInfo.getString("ends")==null)
                                {

                                }
                                else
                                {
                                    tableRow=(TableRow)LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch,null);
                                    ((TextView)tableRow.findViewById(R.id.tvHeader)).setText("Ends");
                                    ((TextView)tableRow.findViewById(R.id.tvTeamName)).setText(venueInfo.getString("ends"));
                                    venueTable.addView(tableRow);
                                }
                            }
                            if (venueInfo.has("homeTeam"))
                            {
                                if (venueInfo.getString("homeTeam")==null)
                                {

                                }
                                else
                                {
                                    tableRow=(TableRow)LayoutInflater.from(getActivity()).inflate(R.layout.list_iteam_personal_info_livematch,null);
                                    ((TextView)tableRow.findViewById(R.id.tvHeader)).setText("Hosts to");
                                    ((TextView)tableRow.findViewById(R.id.tvTeamName)).setText(venueInfo.getString("homeTeam"));
                                    venueTable.addView(tableRow);
                                }
                            }
                        }
                        }
                        else
                        {
                            // A response that parses as an empty JSON object shows the no-data
                            // layout, the same as an empty body.
                            mainLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Reached when fetch returned an empty string, for example after a failed
                    // connection.
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {

            }
        }

        @Override
        public Object doInBackground(Object... arg0) {
            // The cast works because loadCommentary passes a String array to execute.
            return  fetch((String[])arg0);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread, so parse can change the views. It casts the joined body back
            // to String.
            parse((String)result);
        }

        @Override
        public void onPreExecute() {
            // Shows the progress bar again; loadCommentary has already made it visible before
            // execute.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
