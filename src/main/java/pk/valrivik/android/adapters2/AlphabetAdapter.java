/*
 * Shows a list of letter labels as RecyclerView rows and reports a tapped row to a registered
 * ItemClickListener. The list is an AlphabetList given this adapter, and the item count, the row
 * text and the click handling all read that one list by position. onCreateViewHolder inflates a
 * row layout, onBindViewHolder sets its label, and each holder handles its own clicks.
 */
package pk.valrivik.android.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.h.ItemClickListener;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.AlphabetViewHolder> {
    private final List<String> letters = new AlphabetList(this);
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public AlphabetAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    public void setOnAlphabetClickListener(ItemClickListener listener)
    {
        // Set this before any row can be tapped, because onClick calls the listener with no null
        // check.
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(AlphabetViewHolder holder, int position) {
        holder.label.setText(letters.get(position));
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    @Override
    public AlphabetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_bollywood_search_alphabet_item, parent, false);
        return new AlphabetViewHolder(view);
    }

    public class AlphabetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView label;
        public AlphabetViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            label = itemView.findViewById(R.id.textViewRecyclerViewBollywoodSearchAlphabet);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position. The entry "0-9" is sent to the
            // listener as "09", and any other entry is sent unchanged, so tapping "B" sends "B".
            // The last argument is always null.
            String alphabet = letters.get(getAdapterPosition());
            if (alphabet.equals("0-9")) {
                listener.onItemClick(v, "09", getAdapterPosition(), null);
            } else {
                listener.onItemClick(v, alphabet, getAdapterPosition(), null);
            }
        }
    }


}
