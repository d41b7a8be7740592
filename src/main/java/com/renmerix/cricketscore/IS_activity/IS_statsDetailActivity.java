package com.renmerix.cricketscore.IS_activity;

import java.util.ArrayList;

import unnamed.StatItem;

/**
 * One stat of a series: the same screen as a record, over the series' own list.
 */
public class IS_statsDetailActivity extends IS_recordDetaillActivity {
    /**
     * Every stat type of the series, handed over by its list before this screen starts.
     */
    static ArrayList<StatItem> seriesList = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public static void setSeriesList(ArrayList<StatItem> items) {
        seriesList = items;
    }

    @Override
    public String getRecordUrl() {
        // Only the address differs from a record: the "seriesNum" and "valuetype" extras form its
        // last two path parts.
        return "http://m.cricbuzz.com/cbzandroid/series-stats/" + getIntent().getStringExtra("seriesNum") + "/"
                + getIntent().getStringExtra("valuetype");
    }
}
