/*
 * Shows one player's profile. onCreate reads playerId from the fragment arguments; onCreateView
 * inflates the layout and calls populateViews. populateViews binds the views, starts Glide loading
 * the face image for that id and, when connected, runs PlayerInfoTask on a stats URL built from
 * the same id. On the main thread, showPlayerInfo fills name, country and teams, adds a labelled
 * info-table row for each non-empty personal field, and builds a ranking table of batting and
 * bowling ranks per format. The task and the view fields are shared between the fragment and its
 * inner task.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PlayerInfoFragment extends Fragment {
    /**
     * Read from the "playerId" argument in onCreate. Without arguments it stays null, and string
     * concatenation then puts the text "null" into both URLs.
     */
    String playerId;
    View rootView;
    ProgressBar progressBar;
    ImageView profileImage;
    TextView teamsText;
    TextView countryText;
    TextView nameText;
    /**
     * The latest fetch, checked by onDestroy; it stays null when populateViews found no network.
     */
    PlayerInfoTask task = null;
    TableLayout infoTable, rankingTable;

    TextView noDataText;
    LinearLayout mainLayout, noDataLayout;

    ConnectionChecker networkChecker;
    Boolean hasNetwork = false;

    /**
     * Clears the info table before starting, so rows from an earlier load are not repeated; the
     * ranking table is not cleared here. progressBar must already be bound by populateViews.
     */
    private void loadPlayerInfo(String url) {
        infoTable = (TableLayout) rootView.findViewById(R.id.tabInfo);
        infoTable.removeAllViews();
        progressBar.setVisibility(View.VISIBLE);

        // A new task per call, since an AsyncTask instance can be executed only once.
        task = new PlayerInfoTask();
        // Passed as a String[] so the cast in doInBackground succeeds.
        task.execute(new String[]{url});
    }

    /**
     * Binds every view from rootView, so it must run after rootView is inflated. Without a network
     * it shows the no-data layout and never starts a task, which leaves task null for onDestroy.
     */
    public void populateViews() {
        networkChecker = new ConnectionChecker(getActivity());
        hasNetwork = networkChecker.isConnected();

        progressBar = (ProgressBar) rootView.findViewById(com.facebook.ads.R.id.progressBar);
        infoTable = (TableLayout) rootView.findViewById(R.id.tabInfo);
        profileImage = (ImageView) rootView.findViewById(R.id.ivProfile);
        teamsText = (TextView) rootView.findViewById(R.id.teams);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        countryText = (TextView) rootView.findViewById(R.id.tvCountry);

        // The image request does not depend on the connectivity check, unlike the stats fetch
        // below. DiskCacheStrategy.ALL keeps the downloaded image in Glide's disk cache, and the
        // default user drawable shows while it loads.
        Glide.with(getActivity())
                .load("https://i.cricketcb.com/a/images/player/face/" + playerId + ".jpg?p=thumb&d=high")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.iv_default_user)
                .into(profileImage);

        rankingTable = (TableLayout) rootView.findViewById(R.id.tabRankingInfo);
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.lout_main);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);

        // The stats URL is built from the same playerId as the image.
        if (hasNetwork) {
            loadPlayerInfo("http://mapps.cricbuzz.com/cricbuzz-android/stats/player/" + this.playerId);
        } else {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            // This path uses the no_data string, while an empty response in showPlayerInfo uses
            // no_data_available.
            noDataText.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        // Binding and the fetch both start before the view is returned, so playerId must already
        // be set by onCreate, which runs earlier in the lifecycle.
        populateViews();
        return rootView;
    }

    /**
     * Cancels a fetch still in flight so its result does not reach views of a destroyed fragment.
     * When cancelled, AsyncTask skips onPostExecute, so no rows are added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind arguments here
        if (getArguments() != null) {
            this.playerId = getArguments().getString("playerId");
        }
    }


    /**
     * A raw AsyncTask whose Object params and result are cast to String[] and String. It fetches
     * on a background thread and fills the fragment's views from showPlayerInfo on the main
     * thread.
     */
    class PlayerInfoTask extends AsyncTask {
        private PlayerInfoTask() {
        }

        /**
         * A failed open skips reading because the read loop sits inside the outer try. Both
         * IOExceptions are only printed, disconnect still runs, and the returned text may be
         * empty.
         */
        public String fetchContent(String... params) {
            StringBuilder builder = new StringBuilder();

            try {
                DataLoader.openConnection(params[0].toString());
                try {
                    for (String content : DataLoader.readLines()) {
                        builder.append(content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            DataLoader.disconnect();

            return builder.toString();
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast holds only because execute was given a String[]; separate String arguments
            // would arrive as an Object[].
            return fetchContent((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // AsyncTask calls this only for a task that was not cancelled.
            showPlayerInfo((String) result);
        }

        /**
         * Hides the progress bar, then fills the views from result. An empty string shows the
         * no-data layout. A body that is not a JSON object is caught silently by the outer
         * handler. A missing required key is caught by the inner handler, which stops adding
         * further rows but keeps those already added.
         */
        public void showPlayerInfo(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                if (result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);
                    try {
                        // "info" is required; if it is missing, the inner handler is reached
                        // before the rankings are read as well.
                        JSONObject innerObject = jsonObject.getJSONObject("info");

                        // An "info" object with no keys skips all personal fields, but the
                        // rankings below are still read.
                        if (innerObject.length() > 0) {
                            // name and nationality are required keys here; their absence throws
                            // and ends the parse.
                            nameText.setText(innerObject.getString("name"));
                            countryText.setText(innerObject.getString("nationality"));

                            if (innerObject.has("teams")) {
                                JSONArray jArray = innerObject.getJSONArray("teams");
                                if (jArray.length() > 0) {
                                    // Team names are joined with " , " and no leading separator:
                                    // ["A", "B", "C"] gives "A , B , C".
                                    String teams = "";
                                    for (int i = 0; i < jArray.length(); i++) {
                                        if (i == 0) {
                                            teams = teams + "" + jArray.get(i).toString();
                                        } else {
                                            teams = teams + " , " + jArray.get(i).toString();
                                        }
                                    }

                                    teamsText.setText(teams);
                                }
                            }
                            // DoB, birth_place and role must be present as keys; only an empty
                            // value skips the row. Each row uses the same layout, with tvHeader as
                            // the label and tvTeamName as the value.
                            if (!innerObject.getString("DoB").equals("")) {
                                // Inflated with a null parent, so the row's own root layout
                                // attributes are not applied; addView gives it the table's default
                                // row parameters.
                                TableRow rowBorn = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info,
                                        null);
                                TextView tvDisplayDoB = (TextView) rowBorn.findViewById(R.id.tvHeader);
                                tvDisplayDoB.setText("Born");
                                TextView tvDateOfBirth = (TextView) rowBorn.findViewById(R.id.tvTeamName);
                                tvDateOfBirth.setText(innerObject.getString("DoB"));
                                infoTable.addView(rowBorn);
                            }
                            if (!innerObject.getString("birth_place").equals("")) {
                                TableRow rowBirthPlace = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                        R.layout.list_item_personal_info, null);
                                TextView tvDisplayBirthPlace = (TextView) rowBirthPlace.findViewById(R.id.tvHeader);
                                tvDisplayBirthPlace.setText("Birth Place");
                                TextView tvBirthPlace = (TextView) rowBirthPlace.findViewById(R.id.tvTeamName);
                                tvBirthPlace.setText(innerObject.getString("birth_place"));
                                infoTable.addView(rowBirthPlace);
                            }
                            if (!innerObject.getString("role").equals("")) {
                                TableRow rowRole = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info,
                                        null);
                                TextView tvDisplayRole = (TextView) rowRole.findViewById(R.id.tvHeader);
                                tvDisplayRole.setText("Role");
                                TextView tvRole = (TextView) rowRole.findViewById(R.id.tvTeamName);
                                tvRole.setText(innerObject.getString("role"));
                                infoTable.addView(rowRole);
                            }
                            // style and its bat and bowl keys are optional; each style row is
                            // added only when its value is non-empty.
                            if (innerObject.has("style")) {
                                JSONObject styleObject = innerObject.getJSONObject("style");

                                if (styleObject.has("bat")) {
                                    if (!styleObject.getString("bat").equals("")) {
                                        TableRow rowBattingStyle = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                                R.layout.list_item_personal_info, null);
                                        TextView tvDisplayBattingStyle = (TextView) rowBattingStyle.findViewById(R.id.tvHeader);
                                        tvDisplayBattingStyle.setText("Batting Style");
                                        TextView tvBattingStyle = (TextView) rowBattingStyle.findViewById(R.id.tvTeamName);
                                        tvBattingStyle.setText(styleObject.getString("bat"));
                                        infoTable.addView(rowBattingStyle);
                                    }
                                }
                                if (styleObject.has("bowl")) {
                                    if (!styleObject.getString("bowl").equals("")) {
                                        TableRow rowBowlingStyle = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                                R.layout.list_item_personal_info, null);
                                        TextView tvDisplayBowlingStyle = (TextView) rowBowlingStyle.findViewById(R.id.tvHeader);
                                        tvDisplayBowlingStyle.setText("Bowling Style");
                                        TextView tvBowlingStyle = (TextView) rowBowlingStyle.findViewById(R.id.tvTeamName);
                                        tvBowlingStyle.setText(styleObject.getString("bowl"));
                                        infoTable.addView(rowBowlingStyle);
                                    }
                                }
                            }
                        }

                        // rankings is optional, but when present it must contain batting and
                        // bowling objects, each with test, odi and t20 objects holding "current";
                        // a missing one throws.
                        if (jsonObject.has("rankings")) {
                            JSONObject rankingObject = jsonObject.getJSONObject("rankings");

                            // The header row has a blank first cell above the label column, then
                            // format titles in the same column order (tvTest, tvOdi, tvTwenty) as
                            // the rank rows below.
                            TableRow tabTestOdiRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.info_testodit_iteam,
                                    null);
                            TextView tvHead = (TextView) tabTestOdiRow.findViewById(R.id.tvHeader);
                            tvHead.setText("");
                            TextView tvTest = (TextView) tabTestOdiRow.findViewById(R.id.tvTest);
                            tvTest.setText("TEST");
                            TextView tvOdi = (TextView) tabTestOdiRow.findViewById(R.id.tvOdi);
                            tvOdi.setText("ODI");
                            TextView tvTwenty = (TextView) tabTestOdiRow.findViewById(R.id.tvTwenty);
                            tvTwenty.setText("T20");
                            rankingTable.addView(tabTestOdiRow);

                            TableRow rowBatInfo = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ranking,
                                    null);

                            JSONObject objBat = rankingObject.getJSONObject("batting");
                            JSONObject objBatTest = objBat.getJSONObject("test");
                            TextView tvBatting = (TextView) rowBatInfo.findViewById(R.id.tvHeader);
                            tvBatting.setText("Bat");

                            TextView tvBatTest = (TextView) rowBatInfo.findViewById(R.id.tvTest);
                            // An empty current rank is shown as "--": a value of "" displays "--",
                            // and "5" displays "5". The same rule applies to every format cell
                            // below.
                            if (objBatTest.getString("current").equals("")) {
                                tvBatTest.setText("--");
                            } else {
                                tvBatTest.setText(objBatTest.getString("current"));
                            }
                            JSONObject objBatODi = objBat.getJSONObject("odi");
                            TextView tvBatOdi = (TextView) rowBatInfo.findViewById(R.id.tvOdi);
                            if (objBatODi.getString("current").equals("")) {
                                tvBatOdi.setText("--");
                            } else {
                                tvBatOdi.setText(objBatODi.getString("current"));
                            }
                            JSONObject objBatT20 = objBat.getJSONObject("t20");
                            TextView tvBatTwenty = (TextView) rowBatInfo.findViewById(R.id.tvTwenty);
                            if (objBatT20.getString("current").equals("")) {
                                tvBatTwenty.setText("--");
                            } else {
                                tvBatTwenty.setText(objBatT20.getString("current"));
                            }

                            // The Bat row is added only after all three cells are filled; if a
                            // format object is missing, the header row stays in the table without
                            // it.
                            rankingTable.addView(rowBatInfo);

                            // The Bowl row repeats the Bat row pattern, reading from the bowling
                            // object.
                            TableRow rowBowlInfo = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ranking,
                                    null);
                            JSONObject objBowl = rankingObject.getJSONObject("bowling");
                            JSONObject objBowlTest = objBowl.getJSONObject("test");
                            TextView tvHeaderBowl = (TextView) rowBowlInfo.findViewById(R.id.tvHeader);
                            tvHeaderBowl.setText("Bowl");
                            TextView tvBowlTest = (TextView) rowBowlInfo.findViewById(R.id.tvTest);
                            if (objBowlTest.getString("current").equals("")) {
                                tvBowlTest.setText("--");
                            } else {
                                tvBowlTest.setText(objBowlTest.getString("current"));
                            }

                            JSONObject objBowlODI = objBowl.getJSONObject("odi");
                            TextView tvBowlOdi = (TextView) rowBowlInfo.findViewById(R.id.tvOdi);
                            if (objBowlODI.getString("current").equals("")) {
                                tvBowlOdi.setText("--");
                            } else {
                                tvBowlOdi.setText(objBowlODI.getString("current"));
                            }
                            JSONObject objBowlT20 = objBowl.getJSONObject("t20");
                            TextView tvBowlTwenty = (TextView) rowBowlInfo.findViewById(R.id.tvTwenty);
                            if (objBowlT20.getString("current").equals("")) {
                                tvBowlTwenty.setText("--");
                            } else {
                                tvBowlTwenty.setText(objBowlT20.getString("current"));
                            }
                            rankingTable.addView(rowBowlInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    // Unlike the no-network path, this uses the no_data_available string.
                    noDataText.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
            }
        }
    }
}
