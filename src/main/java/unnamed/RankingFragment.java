/*
 * Shows a ranking list for one of three categories, fetched over the network and parsed from JSON
 * into RankingEntry items for a RecyclerView. onCreate stores a base url and a type from the
 * arguments. onCreateView inflates the layout, and initViews then checks connectivity once, wires
 * the three tabs and loads the "batting" category. Each load appends the category to the base url
 * and starts a RankFetchTask, which downloads the text in the background and parses it on the UI
 * thread. The players, adapter and task fields are shared between the fragment and its tasks, and
 * only the latest task is kept.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class RankingFragment extends Fragment {

    RecyclerView recyclerView;
    TextView testTab, odiTab, t20Tab, noDataText;
    View rootView;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    RankAdapter adapter;
    ArrayList<RankingEntry> players;
    /**
     * Category for the first load; each tab writes its own value here before loading.
     */
    String selectedType = "batting";
    String url;
    String type;
    ConnectionChecker networkHelper;
    /**
     * Set once in initViews; later tab taps use this stored value and do not check the connection
     * again.
     */
    Boolean hasNetwork = false;
    /**
     * Only the most recent fetch; loadRanks cancels it before replacing it, and onDestroy cancels
     * it if unfinished.
     */
    RankFetchTask task = null;
    LinearLayout mainLayout, noDataLayout;


    /**
     * Must run after rootView is inflated, since every lookup goes through it; it ends by calling
     * setListeners, which also starts the first load.
     */
    public void initViews() {
        networkHelper = new ConnectionChecker(getActivity());
        hasNetwork = networkHelper.isConnected();
        testTab = (TextView) rootView.findViewById(R.id.tvTest);
        odiTab = (TextView) rootView.findViewById(R.id.tvODI);
        t20Tab = (TextView) rootView.findViewById(R.id.tvT20);

        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setListeners();
    }


    public void setListeners() {


        // The test tab loads "batting", the ODI tab "bowling" and the T20 tab "allrounder"; each
        // tap highlights its own tab and greys the other two, and when offline it only shows a
        // short toast.
        testTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = "batting";
                testTab.setTextColor(getActivity().getResources().getColor(R.color.select_text_color_rankingf));
                odiTab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));
                t20Tab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));
                if (hasNetwork) {
                    loadRanks(selectedType);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

            }
        });

        odiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = "bowling";
                odiTab.setTextColor(getActivity().getResources().getColor(R.color.select_text_color_rankingf));
                testTab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));
                t20Tab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));

                if (hasNetwork) {
                    loadRanks(selectedType);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

            }
        });

        t20Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = "allrounder";
                t20Tab.setTextColor(getActivity().getResources().getColor(R.color.select_text_color_rankingf));
                odiTab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));
                testTab.setTextColor(getActivity().getResources().getColor(R.color.unselect_text_color_rankingf));
                if (hasNetwork) {
                    loadRanks(selectedType);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // When offline at startup the whole content area is hidden and the no-data text is shown;
        // the tabs stay clickable but then only show the toast.
        if (hasNetwork) {
            loadRanks(selectedType);
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    private void loadRanks(String type) {
        progressBar.setVisibility(View.VISIBLE);
        // The category is appended directly to the base url, so a base ending in "ranks/" with
        // category "bowling" gives "ranks/bowling".
        String link = url + type;
        // The fragment's "type" argument goes into the task's matchType field. parseResponse uses
        // it as the key under "Player", with the category as the key below it.
        // A fetch still running for another category is cancelled, so it cannot mix its entries
        // into the new list.
        if (task != null) {
            task.cancel(true);
        }
        task = new RankFetchTask(this.type, type);
        task.execute(new String[]{link});
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rank_f_new, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unfinished fetch is cancelled when the fragment is destroyed. A cancelled AsyncTask
        // does not call onPostExecute, so no views are touched after that.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            // Match-type key used in the JSON path; the same value is passed to every task this
            // fragment starts.
            this.type = getArguments().getString("type");
        }
    }

    /**
     * doInBackground runs fetchData off the UI thread, and onPostExecute hands the returned string
     * to parseResponse on the UI thread; onPreExecute shows the progress bar again, though
     * loadRanks has already shown it.
     */
    class RankFetchTask extends AsyncTask {

        /**
         * Together these two keys locate the rank array under "Player" in the response.
         */
        String matchType;
        String category;

        public RankFetchTask(String matchType, String category) {
            this.matchType = matchType;
            this.category = category;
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
            // The shared list is replaced before the download, on the background thread, so
            // entries from an earlier load are dropped.
            players = new ArrayList<>();
            StringBuilder response = new StringBuilder();
            //calling data loader and pass url

            try {
                // A connect failure is only logged and reading still goes on; if reading then
                // fails too, the response stays empty and parseResponse shows the no-data text.
                DataLoader.openConnection(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Empty default, so nothing is appended if readLines throws.
            String[] lines = new String[0];

            //got reponse in an array
            try {
                lines = DataLoader.readLines();
                //convert array into readable text
                for (String line : lines) {
                    // Lines are joined with no newline between them; the JSON parser does not need
                    // line breaks between tokens.
                    response.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Disconnect runs whether or not opening or reading failed.
            DataLoader.disconnect();
            return response.toString();
        }

        public void parseResponse(String response) {
            // The progress bar is hidden first, so every path below, including the early return,
            // leaves it hidden.
            progressBar.setVisibility(View.GONE);

            if (response.length() > 0) {
                JSONObject main;
                try {
                    main = new JSONObject(response);
                } catch (JSONException je) {
                    // Text that is not a JSON object ends the parse here and leaves the previous
                    // list and layouts as they were.
                    return;
                }

                try {
                    if (main.has("Player")) {
                        // For match type T and category "bowling", the array is read from Player,
                        // then T, then bowling, then playerCurrentRanks; any missing level throws
                        // JSONException, which the outer catch only prints, so the screen keeps
                        // its earlier state.
                        JSONArray allRanks = main.getJSONObject("Player").getJSONObject(matchType).getJSONObject(category).
                                getJSONArray("playerCurrentRanks");

                        //if at least one rank available
                        if (allRanks.length() > 0) {
                            for (int i = 0; i < allRanks.length(); i++) {
                                RankingEntry rank = new RankingEntry();
                                JSONObject singleRank = allRanks.getJSONObject(i);
                                // Every field is read with getString, so a rank lacking any of
                                // these ten keys stops the whole parse in the catch below, and no
                                // adapter is set for that load.
                                rank.setId(singleRank.getString("id"));
                                rank.setName(singleRank.getString("name"));

                                rank.setCountry(singleRank.getString("country"));
                                rank.setCurrentRank(singleRank.getString("currentRank"));
                                rank.setCurrentRating(singleRank.getString("currentRating"));
                                rank.setMatchTypeId(singleRank.getString("matchTypeId"));

                                rank.setAvg(singleRank.getString("avg"));
                                rank.setDifference(singleRank.getString("difference"));
                                rank.setTrend(singleRank.getString("trend"));

                                rank.setHighestRank(singleRank.getString("highestRank"));

                                players.add(rank);


                            }//end for iteration for rank list
                            // A new adapter over the shared list replaces the previous one, and
                            // the content area is shown again in case an earlier load had hidden
                            // it.
                            adapter = new RankAdapter(getActivity(), players);
                            recyclerView.setAdapter(adapter);
                            mainLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            //show no data message
                            mainLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                        }
                    } else {
                        //show no data message
                        mainLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            } else {
                // An empty response comes from a failed download or an empty body, and both show
                // the same no-data text.
                mainLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
            }//end error check if
        }
    }
}
