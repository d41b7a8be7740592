/*
 * Shows a list of top batting or bowling stat categories, chosen by the type argument.
 * onCreateView inflates the layout and calls initViews, which sets up the list and starts
 * StatsLoadTask when a connection is present. The task downloads the top-stats JSON in the
 * background. Then, on the UI thread, it reads either battingStats or bowlingStats and hands the
 * entries to SquadListAdapter.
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

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class StatsFragment extends Fragment {
	View rootView;
	RecyclerView recyclerView;
	/**
	 * Replaced by a new list at the start of each fetch on the background thread, then filled
	 * later on the UI thread in parseStats.
	 */
	ArrayList<StatItem> statItems;
	SquadListAdapter statsAdapter;
	LinearLayoutManager layoutManager;
	/**
	 * Kept as a field so onDestroy can cancel a fetch that is still running.
	 */
	StatsLoadTask loadTask = null;
	Boolean isConnected = false;
	ConnectionChecker connectionDetector;
	ProgressBar progressBar;
	LinearLayout mainLayout,noDataLayout;
	TextView noDataText;
	/**
	 * "0" selects batting stats and any other value selects bowling. It must be supplied in the
	 * arguments, because parseStats calls equals on it.
	 */
	String statType;

	/**
	 * Each call creates a new task and stores it in loadTask, so only the latest task can be
	 * cancelled.
	 */
	private void loadStats(){
		progressBar.setVisibility(View.VISIBLE);
		String apiUrl = ApiUrls.topStatsUrl;
		loadTask = new StatsLoadTask();
		loadTask.execute(apiUrl);
	}
	
	/**
	 * Must run after onCreateView has set rootView, since every view lookup here goes through it.
	 */
	public void initViews(){
		connectionDetector = new ConnectionChecker(getActivity());
		isConnected = connectionDetector.isConnected();
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        noDataText = (TextView)rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout)rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout)rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
		recyclerView = (RecyclerView)rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()));
		recyclerView.setLayoutManager(layoutManager);
		if(isConnected){
			loadStats();
		}
        else{
            Toast.makeText(getActivity(), getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onCreate(final Bundle b){
		super.onCreate(b);
		if(getArguments() != null){
			statType = getArguments().getString("type");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle b){
        rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.fragment_news, container, false);
        initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling keeps the task from updating this fragment's views after it is destroyed. A
		// cancelled AsyncTask does not run onPostExecute.
		if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
	}

	/**
	 * Raw AsyncTask: the URL and the response string are passed as Object and cast on each side.
	 */
	class StatsLoadTask extends AsyncTask{
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(final Object[] a) {
			return fetchData((String)a[0]);
		}
		
		@Override
		protected void onPostExecute(final Object data){
			parseStats((String) data);
		}
		
		/**
		 * Opening and reading are caught separately, so reading is attempted even if opening
		 * threw. Errors are printed, and the lines read so far are joined without separators.
		 */
		public String fetchData(String...params){
			statItems = new ArrayList<StatItem>();
            StringBuilder result=new StringBuilder();
            try {
                DataLoader.openConnection(params[0].toString());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                for(String lll:DataLoader.readLines()){
                    result.append(lll);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            DataLoader.disconnect();
            return result.toString();
		}
		
        public void parseStats(String data){
			progressBar.setVisibility(View.GONE);
            try{
                // Only an empty response shows the no-data view. A missing or empty stat array
                // returns early and leaves the views as they were, with the progress bar already
                // hidden.
                if(data.length()>0){
                	JSONObject mainObj = new JSONObject(data);
                    try{
                    	// getJSONObject throws if top-stats is absent; the inner catch prints it
                    	// and leaves the views unchanged.
                    	JSONObject topOb = mainObj.getJSONObject("top-stats");
                        if(statType.equals("0")){
                        	if(!topOb.has("battingStats"))
								return;
                        	JSONArray battingArray = topOb.getJSONArray("battingStats");
							if(battingArray.length() <= 0)
								return;
                            // Each entry keeps only its type and header strings, in response
                            // order.
                            for(int i=0;i<battingArray.length();i++){
                            	StatItem item = new StatItem();
                                JSONObject obj = battingArray.getJSONObject(i);
                                item.setValue(obj.getString("type"));
                                item.setHeader(obj.getString("header"));
                                statItems.add(item);
                            }
							// statType is passed on so the adapter receives the batting or bowling
							// choice along with the items.
							statsAdapter= new SquadListAdapter(getActivity(), statItems, statType);
							recyclerView.setAdapter(statsAdapter);
                        }
                        else{
							if(!topOb.has("bowlingStats"))
								return;
                        	JSONArray bowlingArray = topOb.getJSONArray("bowlingStats");
							if(bowlingArray.length() <= 0)
								return;
                            for(int i=0;i<bowlingArray.length();i++){
                            	StatItem item = new StatItem();
                                JSONObject obj = bowlingArray.getJSONObject(i);
                                item.setValue(obj.getString("type"));
                                item.setHeader(obj.getString("header"));
                                statItems.add(item);
                            }
							statsAdapter= new SquadListAdapter(getActivity(), statItems, statType);
							recyclerView.setAdapter(statsAdapter);
                        }
                    }
					catch (JSONException e) {
						e.printStackTrace();
					}
                }
                else{
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
                }
            }
            catch(JSONException e){}
        }
	}
}
