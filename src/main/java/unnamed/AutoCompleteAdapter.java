/*
 * Feeds an auto-complete text field with NamedItem entries, showing each by its name and narrowing
 * the list to names that contain the typed text, ignoring case. The filter searches tempItems, a
 * copy of the starting list, and publishResults then refills the adapter's own list, which getView
 * reads through items. Since items is the same list handed to the base adapter, the clear and add
 * calls in publishResults change what getView finds at each position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

public class AutoCompleteAdapter extends ArrayAdapter<NamedItem>{


    Context context;
    int resource, textViewResourceId;
    /**
     * items is the list the adapter shows, tempItems keeps every starting entry for searching, and
     * suggestions holds the latest matches.
     */
    ArrayList<NamedItem> items, tempItems, suggestions;

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, ArrayList<NamedItem> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        tempItems = new ArrayList<NamedItem>(items); // unfiltered copy searched by the filter
        suggestions = new ArrayList<NamedItem>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; only a new row is inflated, and it is not attached to
        // parent because the list view does that itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_custom_edit, parent, false);
        }
        // Reads the currently shown list, so after filtering the position counts within the last
        // published matches, not the full starting list.
        NamedItem people = items.get(position);
        if (people != null) {
            TextView lblName = (TextView) view.findViewById(R.id.text1);
            if (lblName != null)
                lblName.setText(people.getName());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is picked, the text field gets the item's name rather than the
            // object's toString text.
            return ((NamedItem) resultValue).getName();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each filtering run fills a new suggestions list and hands it out as the results
                // value, so a list still being published is never changed.
                suggestions = new ArrayList<NamedItem>();
                for (NamedItem people : tempItems) {
                    // Case-insensitive substring match: typing "ind" keeps both "India" and "West
                    // Indies".
                    if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults treats
                // as nothing to show.
                return new FilterResults();
            }
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<NamedItem> filterList = (ArrayList<NamedItem>) results.values;
            // With zero matches the shown list is left as it was rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                // Each match is added back into the base adapter's list after it was cleared.
                for (NamedItem people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
