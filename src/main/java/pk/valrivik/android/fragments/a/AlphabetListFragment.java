/*
 * Adds an optional horizontal letter strip above the list. The strip is shown only when the
 * "show_alphabets" argument is true and the layout contains recyclerViewAlphabets, and each tapped
 * String item goes to the subclass's showAlphabet. onCreate reads the argument, which
 * onViewCreated later checks.
 */
package pk.valrivik.android.fragments.a;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters2.AlphabetAdapter;

public abstract class AlphabetListFragment extends BaseListFragment {

    private boolean showAlphabets;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or key leaves this false, so the strip keeps whatever
        // visibility the layout gives it.
        if (showAlphabets) {
            RecyclerView alphabets = view.findViewById(R.id.recyclerViewAlphabets);
            if (alphabets != null) {
                AlphabetAdapter alphabetAdapter = new AlphabetAdapter(getContext());
                alphabets.setVisibility(View.VISIBLE);
                alphabets.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                alphabets.setAdapter(alphabetAdapter);
                alphabetAdapter.setOnAlphabetClickListener((letterView, item, position, actionId) -> {
                    // Items that are not Strings are ignored.
                    if (item instanceof String)
                        showAlphabet((String) item);
                });
            }
        }
    }

    protected abstract void showAlphabet(String item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showAlphabets = args.getBoolean("show_alphabets");
        }
    }
}
