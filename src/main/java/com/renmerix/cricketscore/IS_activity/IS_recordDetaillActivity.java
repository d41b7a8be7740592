/*
 * Shows one list of player records. onCreate titles the bar from the "type" extra and starts
 * RecordTask on the URL from getRecordUrl; IS_statsDetailActivity overrides that method to reuse
 * the same flow for series stats. doInBackground reads the whole response into one string off the
 * main thread. onPostExecute parses it on the main thread, builds the fragment's arguments and
 * puts a PlayerRecordFragment in the container.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmerix.livecricketscore.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.DataLoader;
import unnamed.PlayerRecord;
import unnamed.PlayerRecordFragment;

/**
 * One record's players: fetches them, then shows them in a PlayerRecordFragment with batting
 * ("0") or bowling columns.
 */
public class IS_recordDetaillActivity extends AppCompatActivity {

    /**
     * The players of the record named by the "valuetype" extra.
     */
    public String getRecordUrl() {
        // Joined with no separator, so topStatisticsUrl must end exactly where the value type
        // goes; a missing extra appends the text "null".
        return ApiUrls.topStatisticsUrl + getIntent().getStringExtra("valuetype");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pr);
        getSupportActionBar().setTitle(getIntent().getStringExtra("type"));
        new RecordTask().execute(getRecordUrl());
    }

    class RecordTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            try {
                // DataLoader is used through static calls, so its connection state lives in that
                // class; open, read and disconnect must run in this order within one task.
                DataLoader.openConnection(params[0]);
                for (String line : DataLoader.readLines()) {
                    response.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached both after a normal read and after a caught IOException, so the connection
            // is closed in either case.
            DataLoader.disconnect();
            return response.toString();
        }

        /**
         * The body is {"recordType": "0" or "1", "records": [PlayerRecord, …]}; a recordType extra
         * takes precedence over the one in the body.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                // An empty or cut-off body throws JSONException here, and no fragment is shown.
                JSONObject body = new JSONObject(result);
                String recordType = getIntent().getStringExtra("recordType");
                // The array is turned back into JSON text and parsed by Gson, with the TypeToken
                // supplying the generic ArrayList<PlayerRecord> type.
                ArrayList<PlayerRecord> records = new Gson().fromJson(body.getJSONArray("records").toString(),
                        new TypeToken<ArrayList<PlayerRecord>>() {
                        }.getType());
                Bundle bundle = new Bundle();
                // Example: with a recordType extra of "1" and a body value of "0", the fragment
                // gets "1". With no extra, it gets the body's "0".
                bundle.putString("recordType", recordType != null ? recordType : body.getString("recordType"));
                bundle.putSerializable("type", records);
                Fragment fragment = new PlayerRecordFragment();
                fragment.setArguments(bundle);
                // Uses replace, so a later result would swap out the earlier fragment instead of
                // stacking on it.
                getSupportFragmentManager().beginTransaction().replace(R.id.contaner, fragment).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
