/*
 * Fragment that loads the list of statistic types for one series and shows them in a RecyclerView.
 * onCreate reads a series id, a url and a match type from its arguments. onCreateView inflates the
 * layout and calls setupViews, which binds the views and, only when a connectivity check passes,
 * starts a background task. The task reads the whole response off the main thread, then parses it
 * on the main thread into StatItem entries and hands them, with the series id and match type, to
 * an adapter. An empty response or an empty list switches to the no-data layout, and onDestroy
 * cancels a task that has not finished.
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
import android.widget.Toast;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class SeriesStatsFragment extends Fragment {

    RecyclerView matchList;
    LinearLayoutManager layoutManager;
    /**
     * Kept so that onDestroy can cancel a load that is still running; null until the first fetch.
     */
    SeriesStatsTask statsTask = null;
    View rootView;
    String url;
    String seriesId;
    String matchType;
    ArrayList<StatItem> statsList;
    ConnectionChecker networkChecker;
    ProgressBar progressBar;
    /**
     * Boxed Boolean, set once in setupViews; it is not refreshed if connectivity changes later.
     */
    Boolean online = false;
    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;
    StatsTypeAdapter statsAdapter;

    /**
     * Needs rootView already inflated, so it runs from onCreateView after inflation. When offline
     * it only shows a toast, leaving the list empty without switching to the no-data layout.
     */
    public void setupViews() {
        networkChecker = new ConnectionChecker(getActivity());
        online = networkChecker.isConnected();
        progressBar = rootView.findViewById(R.id.progressBar);
        matchList = (RecyclerView) rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        matchList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
        matchList.setLayoutManager(layoutManager);
        noDataText = rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        if (online) {
            fetchStats();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchStats() {
        // The progress bar is shown here and again in onPreExecute, and is hidden only in
        // parseStats.
        progressBar.setVisibility(View.VISIBLE);
        String actualUrl = url + seriesId;
        // A new task is built for each fetch, since an AsyncTask instance can execute only once.
        statsTask = new SeriesStatsTask();
        statsTask.execute(new String[]{"http://m.cricbuzz.com/cbzandroid/series-stats"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and the series id and match type then
        // reach the adapter as null.
        if (getArguments() != null) {
            seriesId = getArguments().getString("id");
            url = getArguments().getString("url");
            matchType = getArguments().getString("matchType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_news, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with interrupt on destroy keeps a running load from finishing into a destroyed
        // fragment; a task already FINISHED is left alone.
        if (statsTask != null && !statsTask.getStatus().equals(AsyncTask.Status.FINISHED))
            statsTask.cancel(true);
    }

    class SeriesStatsTask extends AsyncTask {

        private SeriesStatsTask() {

        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the background thread and resets statsList, so each run starts from an empty
         * list. Open and read failures are caught and logged separately, so a failed open still
         * goes on to the read, and the returned text may be partial or empty.
         */
        public String loadStatsJson(String... url) {
            statsList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            try {
                DataLoader.openConnection(url[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Lines are appended with no separator; JSON ignores whitespace between tokens, so
                // the joined text parses the same way.
                for (String text : DataLoader.readLines()) {
                    sb.append(text);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();
            return sb.toString();
        }

        /**
         * Runs on the main thread through onPostExecute, which is why it may change views
         * directly.
         */
        public void parseStats(String jsonStr) {
            progressBar.setVisibility(View.GONE);
            try {
                // Text that is not valid JSON throws into the outer catch, which does nothing: the
                // progress bar is already hidden and the list stays empty.
                if (jsonStr.length() > 0) {
                    JSONObject jobjMain = new JSONObject(jsonStr);
                    try {
                        Log.d("TAG", "onPostExecute1234: " + jobjMain.has("series-stats"));
                        // When this key is absent, neither the list nor the no-data layout
                        // changes.
                        if (jobjMain.has("series-stats")) {
                            JSONObject jobjStats = jobjMain.getJSONObject("series-stats");
                            JSONArray jarrayStatsType = jobjStats.getJSONArray("statsType");
                            if (jarrayStatsType.length() > 0) {

                                // Each entry needs both "type" and "header" strings. A missing key
                                // throws to the inner catch and aborts the loop, so no adapter is
                                // set even for entries already added.
                                for (int i = 0; i < jarrayStatsType.length(); i++) {
                                    StatItem statItem = new StatItem();
                                    JSONObject jobjItem = jarrayStatsType.getJSONObject(i);
                                    statItem.setValue(jobjItem.getString("type"));
                                    statItem.setHeader(jobjItem.getString("header"));
                                    statsList.add(statItem);
                                }
                                // A new adapter is built on each successful parse rather than
                                // updating an existing one.
                                statsAdapter = new StatsTypeAdapter(getActivity(), statsList, seriesId, matchType);
                                matchList.setAdapter(statsAdapter);
                            } else {
                                mainLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
                            }
                        }
                    } catch (JSONException jex) {
                        Log.e("TAG", "onPostExecute: " + jex);
                    }
                } else {
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
                }
            } catch (JSONException ex) {

            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast succeeds because execute was given a String[], and that array object
            // arrives here as params; its first element is the address to load.
            return loadStatsJson((String[]) params);
        }

        @Override
        public void onPostExecute(Object s) {
            // The result is always the String returned by loadStatsJson.
            parseStats((String) s);
        }
    }
}
