/*
 * Shows one news story. onCreate places a banner ad and then calls loadNewsDetails.
 * loadNewsDetails binds the views, loads the header image with Glide, and, if ConnectionChecker
 * reports a connection, starts NewsDetailTask for the id in the "Imageid" extra. The task reads
 * the response on a background thread, and parseNewsJson then fills in the title, the header
 * location line and one table row per story paragraph on the main thread. progressDialog and
 * newsTask are shared by fetchNewsData, the task and onDestroy, which cancels a load that has not
 * finished.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renmerix.livecricketscore.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ConnectionChecker;
import unnamed.DataLoader;
import android.support.v7.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class IS_newsDetailActivity extends AppCompatActivity {

    TextView titleText,authorText,dateText;
    TableLayout infoTable;
    ProgressDialog progressDialog;
    NewsDetailTask newsTask = null;
    String imageId;
    ImageView bannerImage;
    /**
     * Set once in loadNewsDetails; a later change in connectivity does not start a fetch.
     */
    Boolean isConnected = false;
    ConnectionChecker networkHelper;
    String[] monthNames = {"Jan","Feb","March","April","May","June","July","Aug","Sept","Oct","Nov","Dec"};
    String[] dayNames = {"Sun","Mon","Tues","Wed","Thur","Fri","Sat"};
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_pr);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id._newaaa_banner);
        // The banner uses the ad unit id from the fb_banner string resource at a fixed 320x50
        // size; it is attached to its container and then asked to load.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();


        loadNewsDetails();
    }

    /**
     * The views are bound before the fetch starts because parseNewsJson writes into titleText,
     * dateText and infoTable. Without a connection only a toast appears and the text views keep
     * whatever the layout gives them.
     */
    public void loadNewsDetails()
    {
        networkHelper = new ConnectionChecker(getApplicationContext());
        isConnected = networkHelper.isConnected();
        imageId = getIntent().getStringExtra("Imageid");
        bannerImage = (ImageView)findViewById(R.id.ivBannerImage);
        titleText = (TextView)findViewById(R.id.tvTitle);
        authorText = (TextView)findViewById(R.id.tvAuthorName);
        dateText = (TextView)findViewById(R.id.tvPublishDate);

        infoTable = (TableLayout) findViewById(R.id.tabInfo);

        ImageView backbutton = (ImageView) findViewById(R.id.back);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Log.e("url", "http://img.cricketcb.com/i/news/fth/"+getIntent().getStringExtra("ImageUrl"));
        // The image URL is a fixed image path with the "ImageUrl" extra appended; Glide loads it
        // off the main thread and keeps the fetched image in its disk cache for later opens.
        Glide.with(getApplicationContext()).load("http://img.cricketcb.com/i/news/fth/"+getIntent().getStringExtra("ImageUrl")).diskCacheStrategy(DiskCacheStrategy.ALL).into(bannerImage);

        if(isConnected)
        {
            fetchNewsData();
        }
        else
        {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_data),Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchNewsData()
    {

        // The dialog is not cancelable, so it stays on screen until parseNewsJson, or onDestroy\n        // while the load still runs, dismisses it.
        progressDialog = ProgressDialog.show(IS_newsDetailActivity.this, "", "Loading...", true, false);
        String newsUrl = ApiUrls.newsDetailUrl + imageId;
        newsTask = new NewsDetailTask();
        Log.d("TAG", "getData: " + imageId);
        // The request is a fixed story endpoint with imageId appended, for example id "123" gives
        // a URL ending in "/details-html/123"; it is passed as the task's only parameter.
        newsTask.execute(new String[]{"http://mapps.cricbuzz.com/cricbuzz-android/news/details-html/" + imageId});

    }

    /**
     * Runs readResponse on a worker thread through doInBackground, then hands the text to
     * parseNewsJson in onPostExecute, which runs on the main thread where views may be changed.
     */
    class NewsDetailTask extends AsyncTask<String, Integer, String>
    {
        /**
         * Reads the response in two steps. An IOException in either step is logged and whatever
         * was read so far is returned, possibly an empty string. DataLoader.disconnect() is called on every
         * path.
         */
        public String readResponse(String... params)
        {
            StringBuilder resp = new StringBuilder();
            try {
                // Only params[0] is read; any further URLs passed to execute are ignored.
                DataLoader.openConnection(params[0].toString());
                try {
                    String[] res = DataLoader.readLines();
                    for(String s:res)
                    {
                        resp.append(s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataLoader.disconnect();

            return resp.toString();
        }

        @Override
        public String doInBackground(String... params)
        {
            return readResponse(params);
        }

        @Override
        public void onPreExecute()
        {
            // The dialog was already shown by ProgressDialog.show in fetchNewsData before execute,
            // so the task starts with it visible.
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String s)
        {
            parseNewsJson(s);
        }

        public void parseNewsJson(String newsResult)
        {
            // Dismissed before parsing, so the dialog closes even when the text is not valid JSON;
            // an empty response makes the JSONObject constructor throw, the outer catch takes it,
            // and the screen stays blank.
            progressDialog.dismiss();
            try {
                JSONObject jObj = new JSONObject(newsResult);
                try {
                    // An empty object such as {} skips every view update.
                    if(jObj.length() > 0)
                    {
                        // A missing "hline" throws here, and the inner catch ends parsing before
                        // the header and story are read.
                        titleText.setText(jObj.getString("hline"));

                        Log.e("titlkeeeee", ""+jObj.getString("hline"));
                        // "header" is optional; when it is present, its "location" string is what
                        // goes into the date view.
                        if(jObj.has("header"))
                        {
                            String dateStr = jObj.getJSONObject("header").getString("location");
                            dateText.setText(""+dateStr);

                        }
                        // getJSONArray throws when "story" is missing; the title and location set
                        // above stay on screen.
                        JSONArray descArray = jObj.getJSONArray("story");
                        if(descArray != null && descArray.length() > 0)
                        {
                            for(int i=0; i<descArray.length(); i++)
                            {
                                // Each story entry becomes its own inflated row, rendered from
                                // HTML, with the entry index 0, 1, 2 and so on as the row id.
                                TableRow tableRow = (TableRow) LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_news_desc, null);
                                TextView descView = (TextView)tableRow.findViewById(R.id.tvDesc);
                                descView.setText(Html.fromHtml(descArray.get(i).toString()));
                                tableRow.setId(i);
                                infoTable.addView(tableRow);
                            }
                        }
                    }

                } catch (JSONException e) {
                    String msg = e.getMessage();
                }

            } catch (JSONException e) {
                String msg = e.getMessage();
            }
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A load still running when the screen is destroyed is cancelled, and its dialog closed.
        if ((newsTask != null) && (newsTask.getStatus() != AsyncTask.Status.FINISHED)) {
            newsTask.cancel(true);
            progressDialog.dismiss();
        }
    }

}
