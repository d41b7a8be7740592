/*
 * Shows one team's squad in a RecyclerView. onCreate takes the match, team and series ids, a
 * players list and a list of squad ids from the arguments. setupList keeps the players whose ids
 * appear in the squad list and passes them, with seriesId, to SquadAdapter. LoadSquadTask is a
 * second path: it downloads a squad response and turns it into role header rows followed by member
 * rows in squadList. An unfinished task is cancelled when the fragment pauses.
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
import android.widget.ProgressBar;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class LiveSquadFragment extends Fragment {

    ProgressBar progressBar;
    View rootView;
    RecyclerView recyclerView;

    SquadAdapter adapter;
    LinearLayoutManager layoutManager;

    ConnectionChecker networkHelper;
    LoadSquadTask loadTask=null;

    ArrayList<SquadMember> squadList=new ArrayList<>();
    Boolean isOnline=false;

    String matchId,team1Id,seriesId;

    /**
     * These start as empty lists, but onCreate overwrites them from the arguments. A missing
     * "play" or "team1" key sets them to null, and setupList would then throw on size().
     */
    ArrayList<MatchPlayer> players=new ArrayList<>();
    ArrayList<String> team1Squad=new ArrayList<>();

    /**
     * Must run after rootView is inflated, because every view is looked up through it.
     */
    public void setupList()
    {
        networkHelper = new ConnectionChecker(getActivity());
        isOnline = networkHelper.isConnected();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()));
        recyclerView.setLayoutManager(layoutManager);

        // Keeps only the players whose id appears in team1Squad (matched ignoring case), in squad
        // order. The loop runs squad size times player count, and a duplicate id in either list
        // adds a duplicate row. The list is emptied first, since a recreated view runs this again.
        squadList.clear();
        for(int i=0;i<team1Squad.size();i++)
        {
            for(int j=0;j<players.size();j++)
            {
                if(team1Squad.get(i).equalsIgnoreCase(players.get(j).getId()))
                {
                    SquadMember squadMember=new SquadMember();
                    Log.e("TAG", "init:== "+players.get(j).toString() );
                    Log.e("TAG", "init:=== "+players.get(j).getRole() );

                    squadMember.setId(players.get(j).getId());
                    // Reads back the "name" that LiveMatchInfoFragment stored as both name and
                    // role.
                    squadMember.setName(players.get(j).getName());
                    squadMember.setRole(players.get(j).getRole());
                    squadMember.setIsHeader("");
                    squadList.add(squadMember);
                }
            }
        }
        // The adapter receives the squadList object and seriesId.
        adapter = new SquadAdapter(getActivity(),squadList,seriesId);
        recyclerView.setAdapter(adapter);
        if(isOnline)
        {
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId=getArguments().getString("matchId");
            team1Id=getArguments().getString("team1Id");
            seriesId=getArguments().getString("seriesId");
            // Players are read under "play" and squad ids under "team1". Both are serialized
            // ArrayLists cast back without element checks.
            players=(ArrayList)getArguments().getSerializable("play");
            team1Squad=(ArrayList) getArguments().getSerializable("team1");

        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_news, container, false);
        setupList();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops a task that has not finished. A finished task, or a null loadTask,
        // is left alone.
        if(loadTask!=null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                loadTask.cancel(true);
            }
        }
    }

    /**
     * Same worker/UI split as the match info task. doInBackground casts its argument to String[],
     * so execute must be given a String array holding the URL.
     */
    class LoadSquadTask extends AsyncTask
    {
        /**
         * Replaces squadList with a new empty list on the worker thread before downloading, so
         * parse appends to a fresh list. A failure to open the connection is logged, and reading
         * is still attempted.
         */
        public String fetch(String... params) {
            squadList = new ArrayList<SquadMember>();
            StringBuilder b = new StringBuilder();
            try {
                String url=params[0].toString();
                Log.e("TAG", "doInBackground: "+url);
                DataLoader.openConnection(url);

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                for(String line : DataLoader.readLines()){
                    b.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return b.toString();

        }
        /**
         * Expects "players" to be an object whose keys are role names, each mapping to an array of
         * members with "id", "name" and "role". Example: a "players" object of
         * {"bat":[{"id":"1","name":"N","role":"R"}]} yields a header "BAT" and then one member
         * row.
         */
        public void parse(String json) {
            progressBar.setVisibility(View.GONE);
            Log.e("squad responce", "" + json);


            try {
                JSONObject jObj = new JSONObject(json);
                try {
                    if (jObj.has("players"))
                    {
                        JSONObject playersObject = jObj.getJSONObject("players");
                        ArrayList<String> roles=new ArrayList<>();
                        Iterator<String> keys = playersObject.keys();
                        // All keys are collected first, and their order follows the JSONObject's
                        // key iteration. That order decides the order of the role sections.
                        while( keys.hasNext() ){
                            String key = keys.next();
                            try {
                                playersObject.get(key);
                                roles.add(key);
                            } catch (JSONException e) {

                            }
                        }

                        for(int j=0;j<roles.size();j++)
                        {
                            Log.e("keys", "" + roles.get(j));
                            if (playersObject.has(roles.get(j)))
                            {
                                // A role whose value is not an array throws here. The handler
                                // below catches it, so the remaining roles are skipped.
                                JSONArray allPlayers = playersObject.getJSONArray(roles.get(j));
                                SquadMember teamHeader=new SquadMember();
                                teamHeader.setIsHeader((roles.get(j)).toUpperCase());
                                squadList.add(teamHeader);
                                if (allPlayers != null && allPlayers.length() > 0) {

                                    for (int i = 0; i < allPlayers.length(); i++) {
                                        SquadMember lm = new SquadMember();
                                        JSONObject object = allPlayers.getJSONObject(i);
                                        lm.setId(object.getString("id"));
                                        lm.setName(object.getString("name"));
                                        // An empty isHeader marks a member row. Header rows carry
                                        // the upper-cased role name in that field instead.
                                        lm.setIsHeader("");
                                        lm.setRole(object.getString("role"));
                                        squadList.add(lm);
                                    }
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object... arg0) {
            return  fetch((String[])arg0);
        }

        @Override
        public void onPostExecute(Object result) {
            parse((String)result);
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
