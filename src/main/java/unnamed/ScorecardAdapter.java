/*
 * Builds a cricket scorecard: one RecyclerView row per Innings, each holding an expandable section
 * whose header shows the innings name and score and whose body lists batting, bowling, fall of
 * wickets and powerplays as table rows. On each bind the row's section is cleared, a renderer is
 * set that draws header and body from the Innings at the adapter position, and
 * createExpandableItem builds the section from the innings' batsman children. expandedKeys, shared
 * by all rows, records positions whose section was added during a bind. Tapping a batsman, bowler
 * or wicket row opens the player detail screen with the series id and that row's player id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import iammert.com.expandablelib.ExpandListeners;
import iammert.com.expandablelib.ExpandableItem;
import iammert.com.expandablelib.ExpandableLayout;

import java.util.ArrayList;

public class ScorecardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position keys stored as strings, such as "0" or "1"; there is one list for the whole
     * adapter, not one per holder.
     */
    ArrayList<String> expandedKeys = new ArrayList<>();
    ArrayList<Innings> items = new ArrayList<>();
    String[] months = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    String[] days = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    Activity activity;
    String seriesId;
    String matchType;

    /**
     * Wraps the given children under a header Innings that carries only the title; the renderer
     * reads scores from items by adapter position, not from this header. expanded is false for
     * position 0 and true for every other position, so with three innings the first starts with
     * only its header showing while the second and third start open.
     */
    public ExpandableItem<Innings, Innings.Batsman> createExpandableItem(String title, ArrayList<Innings.Batsman> items, int position) {
        ExpandableItem<Innings, Innings.Batsman> expandableItem = new ExpandableItem<>();

        for (int n = 0; n < items.size(); n++) {
            Innings.Batsman tmp = items.get(n);
            expandableItem.children.add(tmp);
        }
        Innings headerItem = new Innings();
        headerItem.setName(title);
        expandableItem.parent = headerItem;
        if (position == 0) {
            expandableItem.expanded = false;
        } else {
            expandableItem.expanded = true;
        }
        return expandableItem;
    }

    /**
     * Compares every key but keeps only the last comparison, so the result is true only when title
     * equals the final entry: with keys "0" and "2" it returns true for "2" and false for "0".
     */
    public boolean isExpanded(String title) {
        boolean flag = false;
        for (int i = 0; i < expandedKeys.size(); i++) {
            flag = expandedKeys.get(i).equals(title);
        }
        return flag;
    }
    /**
     * type is kept as matchType and compared with "TEST" when labelling innings; seriesId goes
     * into each player-detail intent.
     */
    public ScorecardAdapter(Activity activity, ArrayList<Innings> items, String seriesId, String type) {
        this.activity = activity;
        this.items = items;
        this.seriesId = seriesId;
        matchType = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so onCreateViewHolder only builds ScorecardViewHolder here and the header
        // branch of onBindViewHolder is not reached through this adapter's own view types.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof ScorecardViewHolder) {
            try {
                final ScorecardViewHolder scroeCardHolder = (ScorecardViewHolder) holder;
                // Clears views left from an earlier bind of this recycled holder before a new
                // section is added.
                scroeCardHolder.expandableLayout.removeAllViews();
                // The renderer closes over the adapter position, so both callbacks read
                // items.get(position) rather than using parentPosition.
                scroeCardHolder.expandableLayout.setRenderer(new ExpandableLayout.Renderer<Innings, Innings.Batsman>() {
                    @Override
                    public void renderParent(View view, Innings model, boolean isExpanded, int parentPosition) {
                        // Test matches with more than two innings: innings 1 and 2 are the first innings
                        if (matchType.equals("") || !matchType.equals("TEST") || items.size() <= 2)
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getName());
                        else {
                            // Compares the innings number as a string: in a Test with four
                            // innings, numbers "1" and "2" get "1st inn" and "3" or "4" get "2nd
                            // inn" appended to the name.
                            if (items.get(position).getInningsNumber().equals("1") || items.get(position).getInningsNumber().equals("2")) {
                                ((TextView) view.findViewById(R.id.tvParent)).setText(model.getName() + " 1st inn");
                            } else {
                                ((TextView) view.findViewById(R.id.tvParent)).setText(model.getName() + " 2nd inn");
                            }
                        }


                        ((TextView) view.findViewById(R.id.tvScore)).setText(items.get(position).getScore());

                        // isExpanded picks the down arrow for an open section and the right arrow
                        // for a closed one; the expand and collapse listeners below swap the same
                        // two icons.
                        if (isExpanded)
                            view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.ic_expand_more__acblack_24dp);
                        else
                            view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.ic_keyboard_arrow_ivv_right_black_24dp);

                    }

                    @Override
                    public void renderChild(View view, Innings.Batsman model, final int childPosition, int parentPosition) {

                        // model is the Batsman child, which carries the data for all four tables,
                        // while the total and extras come from the parent Innings at the adapter
                        // position.
                        TextView tvextras = (TextView) view.findViewById(R.id.tvextrasValue);
                        ((TextView) view.findViewById(R.id.tvTotal)).setText(items.get(position).getScore());

                        // Extras read as the total and then each kind, for example "12 b 1, lb 4,
                        // w 5, nb 2, p 0".
                        tvextras.setText(items.get(position).getInfo().getTotal() + " b " + items.get(position).getInfo().getByes() + ", lb " + items.get(position).getInfo().getLegByes() + ", w " + items.get(position).getInfo().getWides() + ", nb " + items.get(position).getInfo().getNoBalls() + ", p " + items.get(position).getInfo().getPenalty());


                        final TableLayout tbBatsman = (TableLayout) view.findViewById(R.id.tabbatsman);

                        TableLayout tbBatting = (TableLayout) view.findViewById(R.id.tabbat);
                        // Both tables are emptied first because a recycled child view still holds
                        // rows from its previous bind.
                        tbBatsman.removeAllViews();
                        tbBatting.removeAllViews();
                        // Inflated with a null parent, so layout params from the XML root are not
                        // applied; the header labels the six columns Batsman, R, B, 4s, 6s and SR.
                        final TableRow headerRow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_iteam_scorecard_overiteam, null);
                        ((TextView) headerRow.findViewById(R.id.tvHeader)).setText("Batsman");
                        ((TextView) headerRow.findViewById(R.id.tvR)).setText("R");
                        ((TextView) headerRow.findViewById(R.id.tvB)).setText("B");
                        ((TextView) headerRow.findViewById(R.id.tv4S)).setText("4s");
                        ((TextView) headerRow.findViewById(R.id.tv6S)).setText("6s");
                        ((TextView) headerRow.findViewById(R.id.tvSR)).setText("SR");
                        tbBatting.addView(headerRow);
                        for (int i = 0; i < model.getBatsmanRows().size(); i++) {
                            final TableRow row = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_over_table, null);
                            ((TextView) row.findViewById(R.id.tvHeader)).setText(model.getBatsmanRows().get(i).getName());
                            ((TextView) row.findViewById(R.id.tvR)).setText(model.getBatsmanRows().get(i).getRuns());
                            ((TextView) row.findViewById(R.id.tvB)).setText(model.getBatsmanRows().get(i).getBalls());
                            ((TextView) row.findViewById(R.id.tv4S)).setText(model.getBatsmanRows().get(i).getFours());
                            ((TextView) row.findViewById(R.id.tv6S)).setText(model.getBatsmanRows().get(i).getSixes());
                            ((TextView) row.findViewById(R.id.tvSR)).setText(model.getBatsmanRows().get(i).getStrikeRate());
                            // The row's view id stores the player id so the click handler can read
                            // it back with getId; a player id that is not a number makes parseInt
                            // throw NumberFormatException.
                            row.setId(Integer.parseInt(model.getBatsmanRows().get(i).getPlayerId()));
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // status is the player id stored in the row id above, sent as
                                    // the playerId extra; seriesName is sent as the literal text
                                    // "name".
                                    int status = v.getId();
                                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                                    intent.putExtra("seriesId", "" + seriesId);
                                    intent.putExtra("playerId", "" + status);
                                    intent.putExtra("seriesName", "" + "name");
                                    activity.startActivity(intent);
                                }
                            });
                            tbBatsman.addView(row);
                            // Under each batsman line comes a row saying how they got out, then a
                            // separator row; the out text is trimmed and every run of seven spaces
                            // is removed from it.
                            final TableRow Totalrow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_score, null);

                            TableRow.LayoutParams tvParams = (TableRow.LayoutParams) ((TextView) Totalrow.findViewById(R.id.tvHeader)).getLayoutParams();
                            // A span of 6 lets the text cover all six columns of the batting table
                            // instead of only the first.
                            tvParams.span = 6;
                            ((TextView) Totalrow.findViewById(R.id.tvHeader)).setLayoutParams(tvParams);

                            ((TextView) Totalrow.findViewById(R.id.tvHeader)).setText(model.getBatsmanRows().get(i).getOutDescription().trim().replace("       ", ""));
                            tbBatsman.addView(Totalrow);

                            final TableRow separatorRow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_seaprator, null);
                            TableRow.LayoutParams seaparatorParams = (TableRow.LayoutParams) separatorRow.findViewById(R.id.separator).getLayoutParams();
                            // The same six-column span makes the separator reach across the full
                            // table width.
                            seaparatorParams.span = 6;
                            separatorRow.findViewById(R.id.separator).setLayoutParams(seaparatorParams);
                            tbBatsman.addView(separatorRow);
                        }
                        // The bowler table reuses the batting column ids with other labels: tvR
                        // holds overs, tvB maidens, tv4S runs, tv6S wickets and tvSR economy.
                        final TableLayout tbBowler = (TableLayout) view.findViewById(R.id.tabbowlerman);
                        tbBowler.removeAllViews();
                        final TableRow headerbolerRow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_bowler_over_table, null);
                        ((TextView) headerbolerRow.findViewById(R.id.tvHeader)).setText("Bowler");
                        ((TextView) headerbolerRow.findViewById(R.id.tvR)).setText("O");
                        ((TextView) headerbolerRow.findViewById(R.id.tvB)).setText("M");
                        ((TextView) headerbolerRow.findViewById(R.id.tv4S)).setText("R");
                        ((TextView) headerbolerRow.findViewById(R.id.tv6S)).setText("W");
                        ((TextView) headerbolerRow.findViewById(R.id.tvSR)).setText("ER");
                        tbBowler.addView(headerbolerRow);
                        for (int i = 0; i < model.getBowlerFigures().size(); i++) {
                            final TableRow row = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_iteam_bowler_over_iteamtab, null);
                            ((TextView) row.findViewById(R.id.tvHeader)).setText(model.getBowlerFigures().get(i).getName());
                            ((TextView) row.findViewById(R.id.tvR)).setText(model.getBowlerFigures().get(i).getOvers());
                            ((TextView) row.findViewById(R.id.tvB)).setText(model.getBowlerFigures().get(i).getMaidens());
                            ((TextView) row.findViewById(R.id.tv4S)).setText(model.getBowlerFigures().get(i).getRuns());
                            ((TextView) row.findViewById(R.id.tv6S)).setText(model.getBowlerFigures().get(i).getWickets());
                            ((TextView) row.findViewById(R.id.tvSR)).setText(model.getBowlerFigures().get(i).getEconomy());
                            // Same id-as-player-id scheme as the batting rows, so a tap opens that
                            // bowler's details.
                            row.setId(Integer.parseInt(model.getBowlerFigures().get(i).getPlayerId()));
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int status = v.getId();
                                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                                    intent.putExtra("seriesId", "" + seriesId);
                                    intent.putExtra("playerId", "" + status);
                                    intent.putExtra("seriesName", "" + "name");
                                    activity.startActivity(intent);
                                }
                            });
                            tbBowler.addView(row);
                        }
                        // Fall-of-wickets rows show the batsman, the wicket number and runs such
                        // as "3-87", and the over; the row id is the batsman id, read back on
                        // click.
                        final TableLayout tableWicket = (TableLayout) view.findViewById(R.id.tableWicket);
                        tableWicket.removeAllViews();

                        final TableRow headerWicketRow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.wiket_header_layout, null);
                        ((TextView) headerWicketRow.findViewById(R.id.tvHeader)).setText("Fall of Wickets");
                        ((TextView) headerWicketRow.findViewById(R.id.tvScore)).setText("Score");
                        ((TextView) headerWicketRow.findViewById(R.id.tvOver)).setText("Over");

                        tableWicket.addView(headerWicketRow);
                        for (int i = 0; i < model.getFallOfWickets().size(); i++) {
                            final TableRow row = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table, null);
                            ((TextView) row.findViewById(R.id.tvHeader)).setText(model.getFallOfWickets().get(i).getBatsmanName());
                            ((TextView) row.findViewById(R.id.tvScore)).setText(model.getFallOfWickets().get(i).getWicketNumber() + "-" + model.getFallOfWickets().get(i).getRuns());
                            ((TextView) row.findViewById(R.id.tvOver)).setText(model.getFallOfWickets().get(i).getOverNumber());
                            row.setId(Integer.parseInt(model.getFallOfWickets().get(i).getBatsmanId()));
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int status  = v.getId();
                                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                                    intent.putExtra("seriesId",""+seriesId);
                                    intent.putExtra("playerId",""+status);
                                    intent.putExtra("seriesName",""+"name");
                                    activity.startActivity(intent);
                                }
                            });
                            tableWicket.addView(row);
                        }

                        // Drawn only when powerplay data exists; with a null or empty list this
                        // table is neither cleared nor filled.
                        if (model.getPowerPlays() != null && model.getPowerPlays().size()>0) {
                            final TableLayout tablePowerPlay = (TableLayout) view.findViewById(R.id.tablePowerPlay);
                            tablePowerPlay.removeAllViews();
                            // The header reuses the wicket row layout, with its tvScore column
                            // labelled Over and tvOver labelled Runs, matching the rows below
                            // where tvScore gets the over range such as "1-10" and tvOver the
                            // runs.
                            final TableRow headerPowerRow = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table, null);
                            ((TextView) headerPowerRow.findViewById(R.id.tvHeader)).setText("Powerplay");
                            ((TextView) headerPowerRow.findViewById(R.id.tvScore)).setText("Over");
                            ((TextView) headerPowerRow.findViewById(R.id.tvOver)).setText("Runs");
                            tablePowerPlay.addView(headerPowerRow);


                            for (int i = 0; i < model.getPowerPlays().size(); i++) {
                                final TableRow row = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table, null);
                                ((TextView) row.findViewById(R.id.tvHeader)).setText(model.getPowerPlays().get(i).getName());
                                ((TextView) row.findViewById(R.id.tvScore)).setText(model.getPowerPlays().get(i).getOverFrom() + "-" + model.getPowerPlays().get(i).getOverTo());
                                ((TextView) row.findViewById(R.id.tvOver)).setText(model.getPowerPlays().get(i).getRuns());
                                tablePowerPlay.addView(row);
                            }
                        }
                    }
                });

                // The loop variable i is not used. The sections were all removed above, so the
                // position's key is dropped; the first pass then adds the section and records the
                // position as the last key, so later passes add nothing more.
                expandedKeys.remove(position + "");
                for (int i = 0; i < items.size(); i++) {

                    if (isExpanded(position + "")) {

                    } else {
                        // Logs each position whose section is added.
                        Log.e("TAG", "onBindViewHolder:>>>> " + position);
                        // The section title is the innings name and its children come from
                        // getItems.
                        scroeCardHolder.expandableLayout.addSection(createExpandableItem(items.get(position).getName(), items.get(position).getItems(), position));
                        expandedKeys.add(position + "");
                    }


                }


                // The position here is the section index within this layout and shadows the
                // adapter position; only the arrow icon changes.
                scroeCardHolder.expandableLayout.setExpandListener(new ExpandListeners.ExpandListener<Innings>() {
                    @Override
                    public void onExpand(int position, Innings data, View view) {
                        view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.ic_expand_more__acblack_24dp);
                    }
                });

                scroeCardHolder.expandableLayout.setCollapseListener(new ExpandListeners.CollapseListener<Innings>() {
                    @Override
                    public void onCollapse(int position, Innings data, View view) {
                        view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.ic_keyboard_arrow_ivv_right_black_24dp);
                    }
                });


            } catch (Exception e) {
                // Any failure while binding is printed, and the row keeps whatever was built
                // before the exception.
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives the scorecard row and type 0 the featured-match header; any other type
        // throws.
        if (viewType == 1) {
            return new ScorecardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_scorecard, parent, false));
        } else if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_featured_match, parent, false));
        }
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    /**
     * Holds no views; its row is the header_featured_match layout as inflated.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The row's only view is the expandable layout that onBindViewHolder clears and refills.
     */
    public class ScorecardViewHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandableLayout;

        public ScorecardViewHolder(View view) {
            super(view);
            expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandableLayout);
        }
    }

}
