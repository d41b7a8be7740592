/*
 * Lists squad members as two-text rows that show each member's name and role. Every position
 * reports the same view type, so onCreateViewHolder always inflates a quote row, and
 * onBindViewHolder casts back to that holder before filling the text.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter {
    ArrayList<SquadMember> quotes = new ArrayList<>();
    Activity activity;

    public QuoteAdapter(Activity activity, ArrayList<SquadMember> quotes) {
        this.activity = activity;
        this.quotes = quotes;
    }

    @Override
    public int getItemViewType(int i) {
        // Because every position returns the same single type, the cast in onBindViewHolder always
        // matches the holder that was created.
        return 1;
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder quoteViewHolder, int i) {
        bindHolder((QuoteViewHolder) quoteViewHolder, i);
    }

    public int getItemCount() {
        // The list comes straight from the constructor, and a null list throws here.
        return this.quotes.size();
    }

    public QuoteViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        return new QuoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_quote, viewGroup, false));
    }

    public void bindHolder(final QuoteViewHolder quoteViewHolder, int i) {
        try {

            quoteViewHolder.headerText.setText(this.quotes.get(i).getName());
            // The role is written to the view with id tvTeamName. On an exception the stack trace
            // is printed, and the row keeps any older text.
            quoteViewHolder.bodyText.setText(this.quotes.get(i).getRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        TextView bodyText;

        public QuoteViewHolder(View view) {
            super(view);

            this.headerText = (TextView) view.findViewById(R.id.tvHeader);
            this.bodyText = (TextView) view.findViewById(R.id.tvTeamName);
        }
    }
}
