/*
 * Builds a bordered table of player statistics inside the fragment's layout, and opens a player
 * detail screen when a row is tapped. onCreate reads the record type and the record list from the
 * arguments. onCreateView inflates the layout and then calls buildTable, so both values must
 * already be set by then. Each data row carries its record's id as its view id, and onClick, which
 * every row shares, turns that id back into the "playerId" extra of the intent it starts.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import android.support.v4.app.Fragment;

public class PlayerRecordFragment extends Fragment implements View.OnClickListener{
    View rootView;
    /**
     * Column titles for the chosen layout; their count sets how many cells each data row gets,
     * which is six in both layouts.
     */
    ArrayList<String> headers;
    TableLayout table;
    ArrayList<PlayerRecord> records;
    /**
     * "0" selects the batting column titles and any other value selects the bowling titles; it
     * must be non-null when buildTable runs.
     */
    String recordType;



    public void buildTable(){

        headers = new ArrayList<>();
        if (recordType.equals("0")) {
            headers.add("Batsmen");
            headers.add("M");
            headers.add("I");
            headers.add("R");
            headers.add("Avg");
            headers.add("SR");
        }else{
            headers.add("Bowler");
            headers.add("M");
            headers.add("O");
            headers.add("W");
            headers.add("Eco");
            headers.add("BBw");

        }
        table = (TableLayout)rootView.findViewById(R.id.tabInfo);
        TableRow headerRow = new TableRow(getActivity());
        headerRow.setPadding(15, 15, 15, 15);
        headerRow.setBackgroundColor(getActivity().getResources().getColor(R.color.live_match_header));
        for(int i=0;i<headers.size();i++){
        // Each cell subclasses TextView so that, after its normal drawing, it strokes a 2-pixel
        // white rectangle around its visible area, which draws the grid lines between cells.
        TextView txt = new TextView(getActivity())
        {
            @Override
            public void onDraw(Canvas canvas)
            {
                super.onDraw(canvas);
                Rect rect = new Rect();
                Paint paint = new Paint();

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(2);
                getLocalVisibleRect(rect);
                canvas.drawRect(rect, paint);
            }
        };
            txt.setText(headers.get(i));
            // Only the second title (index 1) gets the status colour; every other title is black.
            txt.setTextColor(i==1 ? getActivity().getResources().getColor(R.color.recent_status_color) : getActivity().getResources().getColor(R.color.black));
            txt.setTextSize(14);
            headerRow.addView(txt);

        }
        table.addView(headerRow);
        // One row per record; an empty list yields a table with only the header row.
        TableRow[] rows = new TableRow[records.size()];
        for(int i=0;i< records.size();i++){
            rows[i] = new TableRow(getActivity());
            rows[i].setOnClickListener(this);
            rows[i].setPadding(15,20,20,15);
            rows[i].setBackgroundColor(getResources().getColor(R.color.white));
            // Cells are filled by position, not by header text: columns 0 to 5 take name, matches,
            // innings, runs, avg and strike-rate-or-best, so the bowling layout shows these same
            // six getters under its own titles.
            for(int j=0 ;j<headers.size();j++){
            TextView txt = new TextView(getActivity())
            {
                @Override
                public void onDraw(Canvas canvas)
                {
                    super.onDraw(canvas);
                    Rect rect = new Rect();
                    Paint paint = new Paint();

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(2);
                    getLocalVisibleRect(rect);
                    canvas.drawRect(rect, paint);
                }
            };
            if (j==0){
                txt.setText(records.get(i).getName());
            }else if (j==1){
                txt.setText(records.get(i).getMatches());
            }else if(j==2){
                txt.setText(records.get(i).getInnings());
            }else if(j==3){
                txt.setText(records.get(i).getRuns());
            }else if(j==4){
                txt.setText(records.get(i).getAvg());
            }else if(j==5){
                txt.setText(records.get(i).getStrikeRateOrBest());
            }
            txt.setTextColor(j==1?getActivity().getResources().getColor(R.color.recent_status_color):getActivity().getResources().getColor(R.color.gray));
            txt.setTextSize(14);
            rows[i].addView(txt);
                // The same id is set on each pass of the inner loop, and it must parse as an int:
                // an id of "1413" gives row id 1413, while a non-numeric id throws
                // NumberFormatException.
                rows[i].setId(Integer.parseInt(String.valueOf(records.get(i).getId())));


            }
            table.addView(rows[i]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_match, container, false);
        buildTable();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.recordType = getArguments().getString("recordType");
            this.records = (ArrayList<PlayerRecord>)getArguments().getSerializable("type");
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped row's view id is the record id set in buildTable, so row 1413 sends playerId
        // "1413"; seriesId and seriesName are the fixed strings "123" and "name".
        int id = v.getId();
        Intent intent = new Intent(getActivity(), IS_playerDetailActivity.class);
        intent.putExtra("seriesId", "123");
        intent.putExtra("playerId", "" + id);
        intent.putExtra("seriesName","name");
        startActivity(intent);
    }
}
