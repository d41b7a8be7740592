/*
 * Shows scheduled matches filtered by month, by series or by country, with the filter kind taken
 * from the filter_name argument. onCreateView inflates the layout, then calls initViews, which
 * sets up the list and spinner and starts the first load when a connection is present.
 * ScheduleLoadTask downloads the whole schedule JSON on a background thread. On the UI thread it
 * fills the spinner once from that response, then keeps only the matches that fit the spinner
 * entry at selectedIndex. Each later spinner pick downloads the whole schedule again and filters
 * it with the new index.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;

public class ScheduleFragment extends Fragment {

	View rootView;
	RecyclerView recyclerView;
	ScheduleDetailAdapter matchAdapter;
	LinearLayoutManager layoutManager;
	/**
	 * Reused across loads and cleared only when a response holds at least one match, so an empty
	 * matches array leaves the previous list and views as they were.
	 */
	ArrayList<Match> matches = new ArrayList<Match>();
	ScheduleLoadTask loadTask = null;
	/**
	 * Read once in initViews, so the spinner listener keeps using the connectivity seen when the
	 * view was created.
	 */
	Boolean isConnected = false;
	ConnectionChecker connectionDetector;
	Spinner spinner;
	ProgressBar progressBar;
	LinearLayout mainLayout,noDataLayout,spinnerLayout;
	TextView noDataText;
	ImageView moreButton;
	/**
	 * Parallel lists sharing one index: labels holds the text shown in the spinner, and
	 * spinnerValues holds the key each match is compared against.
	 */
	List<String> labels,spinnerValues;
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 to 11, so index 0 maps to Jan.
	 */
	String[] months = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	String categoryId,filterId,filterName;
	int position;
	/**
	 * Not changed by this class, so the empty-response branch of parseMatches shows the no-data
	 * view whenever it runs.
	 */
	int failureCount=0;
	/**
	 * Position in spinnerValues used by parseMatches to filter; it starts at 0, so the first load
	 * filters by the first spinner entry.
	 */
	int selectedIndex=0;

	/**
	 * Replaces loadTask with a new task each time, so onDestroy can cancel only the latest one.
	 */
	private void loadSchedule(){
		progressBar.setVisibility(View.VISIBLE);
		loadTask = new ScheduleLoadTask();
		loadTask.execute("http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");
	}

	/**
	 * Must run after onCreateView has inflated rootView and assigned moreButton, because both are
	 * used here.
	 */
	public void initViews(){
		connectionDetector = new ConnectionChecker(getActivity());
		isConnected = connectionDetector.isConnected();
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		spinnerLayout = (LinearLayout)rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_spinner);
		spinnerLayout.setVisibility(View.VISIBLE);
		recyclerView = (RecyclerView)rootView.findViewById(com.renmerix.livecricketscore.R.id.FeaturedMatchList);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		noDataText = (TextView)rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
		mainLayout = (LinearLayout)rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
		noDataLayout = (LinearLayout)rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
		spinner = (Spinner) rootView.findViewById(com.renmerix.livecricketscore.R.id.ivSpinner);
		labels = new ArrayList<String>();
		spinnerValues = new ArrayList<>();
		// The adapter is bound to the labels list itself, so adding to labels and then calling
		// notifyDataSetChanged updates the spinner.
		spinnerAdapter = new ArrayAdapter<String>(getActivity(),com.renmerix.livecricketscore.R.layout.spinner_item2,labels);
		spinnerAdapter.setDropDownViewResource(com.renmerix.livecricketscore.R.layout.spinner_item_dropdown);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter,View view,int pos,long id) {
				selectedIndex=pos;
				// No load starts while spinnerValues is still empty; once parseMatches has filled
				// it, each selection reloads and filters with the new index.
				if(spinnerValues.size() > 0){
					if(isConnected){
						loadSchedule();
					}
					else{
						Toast.makeText(getActivity(), getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {

			}
		});

		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// This first load runs before the spinner has any entries, so its response is also what
		// fills the spinner.
		if(isConnected){
			loadSchedule();
		}
		else{
			Toast.makeText(getActivity(), getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(final Bundle b){
		super.onCreate(b);
		// filterName must be supplied here, because parseMatches calls equals on it.
		if(getArguments() != null){
			categoryId = getArguments().getString("id");
			filterId = getArguments().getString("filter_id");
			position = getArguments().getInt("pos");
			filterName = getArguments().getString("filter_name");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle b){
		rootView = inflater.inflate(com.renmerix.livecricketscore.R.layout.shedule_detail_fragment_f_pr, container, false);
		moreButton = (ImageView)rootView.findViewById(com.renmerix.livecricketscore.R.id.ivSpinner_more);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling keeps onPostExecute from touching the views of a destroyed fragment.
		if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
	}


	/**
	 * Raw AsyncTask: the URL comes in as an Object and the response string goes back as an Object,
	 * and each side casts it.
	 */
	class ScheduleLoadTask extends AsyncTask{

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
			parseMatches((String) data);
		}

		/**
		 * Joins the lines from DataLoader without separators. An IOException is printed and
		 * whatever was read so far is returned, which may be empty. disconnect runs whether or not
		 * opening succeeded.
		 */
		public String fetchData(String...params){
			StringBuilder result=new StringBuilder();
			try {
                DataLoader.openConnection(params[0].toString());
                try {
                    for(String lll:DataLoader.readLines()){
                        result.append(lll);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
			} catch (IOException e1) {
                e1.printStackTrace();
			}
            DataLoader.disconnect();
			return result.toString();
		}

		/**
		 * Runs on the UI thread. Empty data is treated as a failed fetch, and a response without a
		 * matches key shows the no-data view.
		 */
		public void parseMatches(String data){
			progressBar.setVisibility(View.GONE);
			try{
				if(data.length() > 0){
					JSONObject mainObj = new JSONObject(data);
					try{
						if(mainObj.has("matches")){
							JSONArray matchesArray = mainObj.getJSONArray("matches");
							JSONArray seriesArray = mainObj.getJSONArray("series");
							JSONArray countryArray=mainObj.getJSONArray("country");
							// Spinner entries are built only from the first response; later
							// reloads reuse them, so selectedIndex keeps pointing at the same
							// entry.
							if(spinnerValues.size() == 0){
								if(filterName.equals("Month")){
									// Lists the months from the current one through December of
									// the current year. In March, MONTH is 2, so i runs from 2 to
									// 11 and gives ten entries.
									Calendar calendar=Calendar.getInstance();
									int month =calendar.get(Calendar.MONTH);
									for(int i=month;i<12;i++){
										labels.add(months[i]+"  "+calendar.get(Calendar.YEAR));
										// The value, a month abbreviation then a comma then the
										// year, is compared with each match's mnth_yr ignoring
										// case.
										spinnerValues.add(months[i]+","+calendar.get(Calendar.YEAR));
									}
									spinnerAdapter.notifyDataSetChanged();
								}
								else if(filterName.equals("Series/Tournaments")){
									for(int i=0;i<seriesArray.length();i++){
										JSONObject obj=seriesArray.getJSONObject(i);
										labels.add(obj.getString("name"));
										// the spinner value is the series' categories joined by commas
										String item="";
										JSONArray categoryArray=obj.getJSONArray("srs_category");
										if(categoryArray.length() > 0){
											for(int j=0;j<categoryArray.length();j++){
												if(item.equals("")){
													// Categories [a, b, c] build the value a,b,c. A
													// series with no categories gets an empty value.
													item=categoryArray.get(j).toString();
												}
												else{
													item+=","+categoryArray.get(j).toString();
												}
											}
										}
										spinnerValues.add(item);
									}
									spinnerAdapter.notifyDataSetChanged();
								}
								else if(filterName.equals("Country")){
									for(int i=0;i<countryArray.length();i++){
										JSONObject obj=countryArray.getJSONObject(i);
										labels.add(obj.getString("name"));
										// The country filter keys on the id, not on the displayed
										// name.
										spinnerValues.add(obj.getString("id"));
									}
									spinnerAdapter.notifyDataSetChanged();
								}
							}
							if(matchesArray.length() > 0){
								matches.clear();
								for(int i=0;i<matchesArray.length();i++){
									JSONObject mObj = matchesArray.getJSONObject(i);
									Match match = new Match();
									match.setMatchId(mObj.getString("matchid"));
									match.setSeriesId(mObj.getString("seriesid"));
									// Scans every series for each match. If several series share
									// the id, the last one wins; if none does, the series name
									// stays unset.
									for(int j=0;j<seriesArray.length();j++){
										JSONObject sObj = seriesArray.getJSONObject(j);
										if(mObj.getString("seriesid").equals(sObj.getString("id"))){
											match.setSeriesName(sObj.getString("name"));
										}
									}
									match.setNextDay(mObj.getString("nxt_day"));
									match.setTeam1(mObj.getString("team1"));
									match.setTeam2(mObj.getString("team2"));
									match.setDesc(mObj.getString("desc"));
									match.setTrend(mObj.getString("tr"));
									match.setDom(mObj.getString("dom"));
									match.setStartTime(mObj.getString("strttm"));
									match.setStartDate(mObj.getString("strtdt"));
									match.setDt(mObj.getString("dt"));
									match.setDdt(mObj.getString("ddt"));
									match.setDdtCode(mObj.getString("ddtcode"));
									match.setDayCode(mObj.getString("daycode"));
									match.setVenue(mObj.getString("vnu"));
									match.setMonthYear(mObj.getString("mnth_yr"));
									match.setAlert(mObj.getString("alert"));
									String result;
									// An empty result string is stored as null.
									if(mObj.getString("result").length() > 0){
										result=mObj.getString("result");
									}
									else{
										result=null;
									}
									match.setResult(result);
									match.setIsTest(mObj.getString("isTest"));
									match.setMatchTypeId(mObj.getString("matchTypeId"));
									// Every field above is read before filtering. A match missing
									// any of those keys throws JSONException, which ends the parse
									// with the views unchanged.
									if(filterName.equals("Month")){
										if(mObj.getString("mnth_yr").equalsIgnoreCase(spinnerValues.get(selectedIndex))){
											matches.add(match);
										}
									}
									else if(filterName.equals("Series/Tournaments")){
										String strSelectedValue=spinnerValues.get(selectedIndex).toString();
										String selectArray[]=strSelectedValue.split(",");
										// The chosen value is split back into its categories. A
										// match that shares any of them is added once.
										for(String item:selectArray){
											JSONArray categoryArray=mObj.getJSONArray("srs_category");
											if(categoryArray.length() > 0){
												for(int j=0;j<categoryArray.length();j++){
													String strTmp=categoryArray.get(j).toString();
													if(strTmp.equals(item) && !matches.contains(match)){
														matches.add(match);
													}
												}
											}
										}
									}
									else{
										// Any filter name other than Month or Series/Tournaments
										// lands here and filters by country id. A match that lists
										// the same id twice is added twice.
										JSONArray categoryArray=mObj.getJSONArray("country");
										if(categoryArray.length() > 0){
											for(int j=0;j<categoryArray.length();j++){
												String strTmp=categoryArray.get(j).toString();
												if(strTmp.equals(spinnerValues.get(selectedIndex))){
													matches.add(match);
												}
											}
										}
									}
								}
								if(matches.size() > 0){
									// Reversed after filtering, so the list shows matches in the
									// opposite order to the response.
									Collections.reverse(matches);
									// A new adapter is built for each load, pointing at the shared
									// matches list.
									matchAdapter = new ScheduleDetailAdapter(getActivity(), matches);
									recyclerView.setAdapter(matchAdapter);
									mainLayout.setVisibility(View.VISIBLE);
									noDataLayout.setVisibility(View.GONE);
								}
								else{
									mainLayout.setVisibility(View.GONE);
									noDataLayout.setVisibility(View.VISIBLE);
									noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
								}
							}
						}
						else{
							mainLayout.setVisibility(View.GONE);
							noDataLayout.setVisibility(View.VISIBLE);
							noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
						}
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					// Because failureCount stays 0, an empty response hides the list and shows the
					// no-data message.
					if(failureCount==0){
						mainLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
						noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
					}
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
}
