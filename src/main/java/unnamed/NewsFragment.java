/*
 * Shows a paged list of news stories in a RecyclerView, loading one page per network request and
 * adding the next page as the user scrolls to the bottom. onCreateView inflates the layout and
 * calls setupViews, which either starts the first request or shows the no-data layout when
 * offline. Each request runs in a NewsTask: fetchNews reads the response body off the UI thread,
 * and parseNews, on the UI thread, appends the stories, creates the adapter on the first page and
 * advances page. The shared fields loading and page keep scroll events from starting a second
 * request while one they started is pending.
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

public class NewsFragment extends Fragment {
    View rootView;
    String lastNewsId;
    /**
     * setupViews replaces this list before any page loads; the first page hands it to NewsAdapter,
     * and later pages append to the same list.
     */
    ArrayList<NewsItem> newsItems;
    NewsAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Holds only the most recent task, because each loadPage call replaces it; onDestroy cancels
     * the one held here.
     */
    NewsTask newsTask = null;
    Boolean connected = false;
    int visibleItemCount;
    int totalItems;
    int firstVisibleItem;
    /**
     * Starts true, so a scroll to the end may request a page before any page has been parsed.
     */
    private boolean loading = true;
    /**
     * Number of the next page to request. It starts at 1 and parseNews raises it only after a page
     * with at least one story, so while a task runs it equals the page being fetched; parseNews
     * relies on this to tell the first page apart.
     */
    int page = 1;
    /**
     * These are static, so they hold the values from the latest newInstance call or onCreate with
     * arguments, shared by every NewsFragment. loadPage calls type.equals, so type must be
     * non-null before setupViews runs.
     */
    static String type, itemId;
    ConnectionChecker networkChecker;
    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;
    ProgressBar progressBar;

    public NewsFragment() {
        newsItems = new ArrayList<>();
    }

    /**
     * Sets the static type and itemId directly instead of through fragment arguments; onCreate
     * reads arguments only when they are present, so it leaves these values in place.
     */
    public static NewsFragment newInstance(String string, String id) {
        NewsFragment fragment = new NewsFragment();
        type = string;
        itemId = id;
        return fragment;
    }

    /**
     * Must run after rootView is inflated, since every view is looked up in it. Connectivity is
     * checked once here for the first page, and the scroll listener checks it again before each
     * later page.
     */
    public void setupViews() {
        networkChecker = new ConnectionChecker(getActivity());
        connected = networkChecker.isConnected();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(com.renmerix.livecricketscore.R.id.listLiveMatch);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        newsItems = new ArrayList<>();
        noDataText = (TextView) rootView.findViewById(com.renmerix.livecricketscore.R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(com.renmerix.livecricketscore.R.id.loutNoData);
        if (connected) {
            loadPage(page);
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data));
        }
        // Infinite scroll: when scrolling down brings the last item into view, the next page is
        // requested. loading is cleared before the request so further scroll events do not start a
        // second task; parseNews sets it back to true only when a non-empty page arrives, so an
        // empty or failed page stops paging. Without a connection no request starts, and loading
        // is set back at once.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: 5 rows visible, the first at position 6, and 11 items in all gives
                    // 5 + 6 = 11 ≥ 11, so the next page is requested. With 10 rows visible from
                    // position 0 out of 30 items, it is not.
                    if (loading && ((visibleItemCount + firstVisibleItem) >= totalItems)) {
                        loading = false;
                        if (page != -1) {
                            connected = networkChecker.isConnected();
                            if (connected) {
                                loadPage(page);
                            } else {
                                // Offline: the page is asked for again on the next scroll.
                                loading = true;
                                Toast.makeText(getActivity(), getActivity().getResources().getString(com.renmerix.livecricketscore.R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The URL is built from the parameter page, while the log line reads the field this.page;
     * every call in this file passes the field, so both match. The new task's result arrives later
     * in parseNews.
     */
    private void loadPage(int page) {
        if (page == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // every type currently uses the same news url prefix
        Log.d("TAG", "getData: " + (page == 1 ? type.equals("schedule") ? ""
                : type.equals("main") ? ""
                : type.equals("cat") ? ""
                : type.equals("topic") ? ""
                : "" : type.equals("schedule") ? ""
                : type.equals("main") ? ""
                : type.equals("cat") ? ""
                : type.equals("topic") ? ""
                : "") + "http://mapps.cricbuzz.com/cbzios/news/index/page/" + this.page);
        newsTask = new NewsTask();
        newsTask.execute(new String[]{"http://mapps.cricbuzz.com/cbzios/news/index/page/" + page});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fragments given arguments overwrite the static type and itemId, using the keys "id"
        // and "type".
        if (getArguments() != null) {
            itemId = getArguments().getString("id");
            type = getArguments().getString("type");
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
        // A cancelled AsyncTask skips onPostExecute, so parseNews does not touch views or the list
        // after the fragment is destroyed.
        if (newsTask != null && newsTask.getStatus() != AsyncTask.Status.FINISHED) {
            newsTask.cancel(true);
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs fetchNews on a worker thread, and onPostExecute passes
     * its String to parseNews on the UI thread, so every view and list update happens there.
     */
    class NewsTask extends AsyncTask {
        private NewsTask() {}

        /**
         * Takes the URL as its first argument and returns the body, with lines joined and no
         * separator between them. An IOException on open skips the read, and one while reading
         * keeps the lines already read. In both cases disconnect still runs and the text is
         * returned; an empty result then fails to parse as JSON in parseNews.
         */
        public String fetchNews(String... strings) {
            String inputLine;
            StringBuilder response = new StringBuilder();
            try {
                DataLoader.openConnection(strings[0].toString());
                try {
                    for (String str : DataLoader.readLines()) {
                        inputLine = str;
                        response.append(inputLine);
                    }
                    Log.d("TAG", "doInBackground: " + response);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            DataLoader.disconnect();
            return response.toString();
        }

        /**
         * A missing "news_list" or an empty array changes nothing. Any JSONException, including a
         * story that lacks one of the fields read below, is dropped after its message is read. In
         * all these cases loading is not set back to true and page is not raised. Stories added
         * before a failing one stay in newsItems, but the adapter is neither created nor notified.
         */
        public void parseNews(String response) {
            if(page==1) {
                progressBar.setVisibility(View.GONE);
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
               try {
                    if(jsonObject.has("news_list")) {
                        JSONArray items = jsonObject.getJSONArray("news_list");
						// page is above 1 only after a first page with stories, so newsItems is
						// not empty here. Example: with 11 rows and a trailing null, index 10 is
						// removed, size becomes 10, and notifyItemRemoved(10) reports the old
						// index.
						if(page!=1) {
							if(newsItems.get(newsItems.size()-1) == null) {
								newsItems.remove(newsItems.size()-1);
								adapter.notifyItemRemoved(newsItems.size());
							}
						}
                        if (items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject obj = items.getJSONObject(i);
                                NewsItem newsItem = new NewsItem();
                                newsItem.setId(obj.getString("id"));
                                newsItem.setRowType(1);
                                lastNewsId = obj.getString("id");
                                newsItem.setHeadline(obj.getString("headline"));
                                newsItem.setSummary(obj.getString("summary"));
                                newsItem.setTimestamp(obj.getString("timestamp"));
                                newsItem.setStoryType(obj.getString("story_type"));
                                newsItem.setSource(obj.getString("source"));
                                newsItem.setImage(obj.getString("image"));
                                newsItems.add(newsItem);
                            }
                            // A row-type-2 divider item is inserted at index 1, after the first
                            // story. Example: a 10-story first page yields 11 rows.
                            if (page == 1) {
                                NewsItem divider = new NewsItem();
                                divider.setRowType(2);
                                newsItems.add(1, divider);
                                // The adapter is created only here, so later pages need an earlier
                                // first page with stories to have set it.
                                adapter = new NewsAdapter(getActivity(), newsItems);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            loading = true;
                            // page is raised only after the rows are added, so the page == 1 tests
                            // above still saw the page just parsed.
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            } catch (JSONException e1) {
                e1.getMessage();
            }

        }

        @Override
        public void onPreExecute() {
            // Only the first page shows the progress bar; later pages load with no indicator from
            // this task.
            if (page == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchNews((String[]) params);
        }

        @Override
        public void onPostExecute(Object response) {
            parseNews((String) response);
        }
    }
}
