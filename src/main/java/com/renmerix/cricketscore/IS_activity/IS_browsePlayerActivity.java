/*
 * Player browsing screen. On create it samples connectivity and, when online, loads popular
 * players from a remote JSON endpoint into a RecyclerView. An AutoCompleteTextView starts a remote
 * search when its text reaches two characters, and the results become drop-down suggestions;
 * picking one opens IS_playerDetailActivity with that player's ids and name. Both loads are
 * AsyncTasks that read text through DataLoader on a background thread and parse JSON on the UI
 * thread, writing into the activity's list fields. Only the popular load is kept, so onDestroy can
 * cancel it.
 */
package com.renmerix.cricketscore.IS_activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoCompleteAdapter;
import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import unnamed.ItemSpacingDecoration;
import unnamed.NamedItem;
import unnamed.PlayerData;
import unnamed.PlayerListAdapter;
import android.support.v7.app.AppCompatActivity;

public class IS_browsePlayerActivity extends AppCompatActivity {

	ProgressBar progressBar;
    LinearLayout noDataLayout,mainLayout,searchLayout;
    TextView noDataText;
	TextView teamNameView;
	Toolbar toolbar;
    ConnectionChecker connectionManager;
	Boolean isOnline = false;
    AutoCompleteTextView searchView;
    RecyclerView playerList;
    LinearLayoutManager layoutManager;
    /**
     * Suggestions from the latest search; every search fetch replaces it with a new empty list
     * before filling it.
     */
    ArrayList<NamedItem> searchResults;
    /**
     * Rows for the popular list; a search fetch also resets it to an empty list.
     */
    ArrayList<PlayerData> popularPlayers;
    PlayerListAdapter popularAdapter;
    AutoCompleteAdapter playerAdapter;

	/**
	 * Kept so that onDestroy can cancel a load still in flight.
	 */
	PopularTask popularTask = null;

    /**
     * Appends the keyword to the query string and starts a new SearchTask for it; each keystroke
     * that qualifies creates its own task.
     */
    private void searchPlayers(String keyword) {
        String searchUrl = "http://m.cricbuzz.com/android/profiles/search?json=1&ipstrng=" + keyword;
        Log.e("player", searchUrl);
        new SearchTask().execute(new String[]{searchUrl});
    }

	private void loadPopularPlayers() {
		progressBar.setVisibility(View.VISIBLE);
		popularTask = new PopularTask();
		popularTask.execute(new String[]{"http://m.cricbuzz.com/android/profiles/popular/json"});
	}

	/**
	 * Raw AsyncTask: params arrive as Object[] and are cast to String[], and the result is cast
	 * back to String in onPostExecute.
	 */
	class PopularTask extends AsyncTask {

		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public Object doInBackground(Object[] params) {
			return fetchPopular((String[])params);
		}

		@Override
		public void onPostExecute(Object result) {
			parsePopularResponse((String) result);
		}

		/**
		 * Runs on the background thread. It opens the first URL through DataLoader, joins every
		 * line read with no separator, then disconnects. An IOException from the open or the read
		 * is printed and swallowed, so the result is whatever text was gathered, which can be an
		 * empty string.
		 */
		public String fetchPopular(String... urls) {

			popularPlayers = new ArrayList<PlayerData>();
			StringBuilder response = new StringBuilder();
			try {
				DataLoader.openConnection(urls[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				for (String res : DataLoader.readLines()) {
					response.append(res);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			DataLoader.disconnect();

			return response.toString();
		}

		/**
		 * Runs on the UI thread. A zero-length response hides the main layout and shows the
		 * no-data text; otherwise every top-level key is read as an array of players, all appended
		 * to popularPlayers, and one adapter is then built and set on the list.
		 */
		public void parsePopularResponse(String results) {

			progressBar.setVisibility(View.GONE);

			try {
				if (results.length() > 0) {
					JSONObject parentObject = null;
					JSONArray parentArray = null;
					PlayerData player = null;

					parentObject = new JSONObject(results);
					try {

						// Keys are collected first so the loop can index them. getJSONArray throws
						// for a key that does not hold an array, which jumps to the catch and
						// skips building the adapter.
						Iterator iterator = parentObject.keys();
						ArrayList<String> json_names = new ArrayList<String>();

						while (iterator.hasNext()) {
							json_names.add((String) iterator.next());
						}

						for (int i = 0; i < json_names.size(); i++) {
							parentArray = parentObject.getJSONArray(json_names.get(i));

							// The "popular" array uses fullName, teamName and teamId; any other
							// key uses name, team_name and team_id. Both map to the same setters,
							// so two entries under "popular" and three under another key give five
							// rows, ordered by key iteration.
							if (json_names.get(i).toString().equals("popular")) {
								if (parentArray.length() > 0) {
									for (int j = 0; j < parentArray.length(); j++) {
										player = new PlayerData();
										JSONObject childObject = parentArray.getJSONObject(j);
										player.setId(childObject.getString("id"));
										player.setFullName(childObject.getString("fullName"));
										player.setTeam(childObject.getString("teamName"));
										player.setTeamId(childObject.getString("teamId"));
										popularPlayers.add(player);
									}
								}
							}else{
								if (parentArray.length() > 0) {
									for (int j = 0; j < parentArray.length(); j++) {
										player = new PlayerData();
										JSONObject childObject = parentArray.getJSONObject(j);
										player.setId(childObject.getString("id"));
										player.setFullName(childObject.getString("name"));
										player.setTeam(childObject.getString("team_name"));
										player.setTeamId(childObject.getString("team_id"));
										popularPlayers.add(player);
									}
								}
							}

						}

						popularAdapter = new PlayerListAdapter(IS_browsePlayerActivity.this,popularPlayers);
						playerList.setAdapter(popularAdapter);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					// Only an empty body reaches here; a non-empty body that is not valid JSON
					// throws at the constructor and leaves the layout unchanged.
					mainLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					noDataText.setText(getResources().getString(com.renmerix.livecricketscore.R.string.no_data_available));
				}

			}catch (JSONException e){

			}
		}
	}

    class SearchTask extends AsyncTask {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchSearch((String[])params);
        }

        @Override
        public void onPostExecute(Object result) {
            parseSearchResponse((String) result);
        }

        /**
         * Background fetch for a search. Open and read share one try, so a failed open skips the
         * read; disconnect still runs after an IOException.
         */
        public String fetchSearch(String... urls) {

            searchResults = new ArrayList<NamedItem>();
            popularPlayers = new ArrayList<PlayerData>();
            StringBuilder response = new StringBuilder();
            try {
                DataLoader.openConnection(urls[0]);
                for (String res : DataLoader.readLines()) {
                    response.append(res);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();

            return response.toString();
        }

        /**
         * Only a response with a non-empty responseResults array changes the UI: each entry
         * becomes a NamedItem from fullName, id and teamId, and a new adapter replaces the field's
         * adapter. An empty or unparseable response leaves the previous suggestions in place.
         */
        public void parseSearchResponse(String results) {

            try {
                JSONObject parentObject = null;
                JSONArray parentArray = null;
                JSONObject childObject = null;
                NamedItem searchResult = null;
                parentObject = new JSONObject(results);
                try {
                    if (parentObject.has("responseResults")) {
                        parentArray = parentObject.getJSONArray("responseResults");

                        if (parentArray.length() > 0) {
                            for (int i = 0; i < parentArray.length(); i++) {
                                childObject = parentArray.getJSONObject(i);
                                searchResult = new NamedItem();
                                searchResult.setName(childObject.getString("fullName"));
                                searchResult.setId(childObject.getString("id"));
                                searchResult.setTeamId(childObject.getString("teamId"));
                                searchResults.add(searchResult);
                            }

                            // Suggestions are held in searchResults, which the adapter filters in
                            // place; the item click handler reads the adapter.
                            playerAdapter = new AutoCompleteAdapter(getApplicationContext(), com.renmerix.livecricketscore.R.layout.layout_custom_edit,
                                    R.id.text1,searchResults);
                            searchView.setAdapter(playerAdapter);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
	}


    /**
     * Must run after setContentView, because each lookup searches that layout. Connectivity is
     * sampled once here; offline, a toast is shown and the list stays empty. The search field is
     * wired last.
     */
    public void initViews(){
        connectionManager = new ConnectionChecker(getApplicationContext());
        isOnline = connectionManager.isConnected();
        progressBar =(ProgressBar)findViewById(R.id.progressBar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Finds the toolbar's title TextView by matching its text to the activity title, before
        // setTitle below changes it, and gives it the font named by font_regular at 16sp; the loop
        // stops at the first match.
        for(int i=0; i<toolbar.getChildCount(); ++i){
            View child = toolbar.getChildAt(i);
            if(child instanceof TextView){
                TextView tv=(TextView)child;
                Typeface customFont= Typeface.createFromAsset(IS_browsePlayerActivity.this.getAssets(), getResources().getString(com.renmerix.livecricketscore.R.string.font_regular));
                if(tv.getText().equals(getTitle())){
                    tv.setTypeface(customFont);
                    tv.setTextSize(16);
                    break;
                }
            }
        }

        getSupportActionBar().setTitle("Browse Player");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives RESULT_OK with a "refresh" extra of "0".
                intent.putExtra("refresh","0");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        noDataText = (TextView)findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout)findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout)findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        searchLayout = (LinearLayout)findViewById(com.renmerix.livecricketscore.R.id.lout_searchview);
        searchLayout.setVisibility(View.VISIBLE);
        playerList = (RecyclerView)findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        teamNameView = (TextView)findViewById(com.renmerix.livecricketscore.R.id.tvTeamName);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        playerList.addItemDecoration(new ItemSpacingDecoration(getApplicationContext()));
        playerList.setLayoutManager(layoutManager);

        if(isOnline){
            loadPopularPlayers();
        }else{
            Toast.makeText(getApplicationContext(), getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
        }

        searchView = (AutoCompleteTextView) findViewById(com.renmerix.livecricketscore.R.id.etBrowseSearch);
        setupSearch();
    }

    public void setupSearch(){

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a search starts once exactly two characters have been typed
                if(s.toString().length()==2) {
                    // Connectivity is checked again here, so a network that returns after start-up
                    // allows searching. Typing "vi" searches, "vir" does not, and deleting back to
                    // "vi" searches again.
                    isOnline = connectionManager.isConnected();
                    if (isOnline) {
                        searchPlayers(s.toString());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        this.searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The player is read from the adapter shown, before the field is cleared, since a
                // newer search may already have replaced searchResults.
                NamedItem player = playerAdapter.getItem(position);
                // Clearing the field fires afterTextChanged with length 0, which starts no search.
                searchView.setText("");
                Intent playerDetailIntent = new Intent(getApplicationContext(), IS_playerDetailActivity.class);
                // The team id goes under "seriesId" and the name under "seriesName"; only the
                // player id uses a matching key.
                playerDetailIntent.putExtra("seriesId", player.getTeamId() + "");
                playerDetailIntent.putExtra("playerId", player.getId() + "");
                playerDetailIntent.putExtra("seriesName", player.getName());
                startActivity(playerDetailIntent);
            }
        });
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.renmerix.livecricketscore.R.layout.activity_match_team);
        initViews();
	}


   /**
    * Cancels an unfinished popular load when the screen is destroyed. A search task is not tracked
    * and is not cancelled.
    */
   @Override
	public void onDestroy() {
       super.onDestroy();
			// cancel(true) can interrupt the background fetch, and a task cancelled before it
			// finishes never runs onPostExecute, so parsePopularResponse does not touch this
			// destroyed screen's views.
			if (popularTask != null)
				if (popularTask.getStatus() != AsyncTask.Status.FINISHED)
					popularTask.cancel(true);
	}

}
