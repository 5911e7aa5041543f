/*
 * Backs an alphabet index with computed entries, so no list of strings is stored.
 */
package pk.valrivik.android.adapters2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;

/**
 * The index entries: "0-9" first, then the letters A to Z.
 */
class AlphabetList extends AbstractList<String> {
    private static final int LETTERS = 26;

    AlphabetList(RecyclerView.Adapter adapter) {
    }

    @Override
    public String get(int index) {
        if (index < 0 || index > LETTERS) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        // Index 0 is "0-9" and index n is the n-th letter. For example, index 3 gives 'A' + 2 =
        // "C", and index 26 gives "Z".
        return index == 0 ? "0-9" : String.valueOf((char) ('A' + index - 1));
    }

    @Override
    public int size() {
        // The 26 letters plus the "0-9" entry give 27 entries.
        return LETTERS + 1;
    }
}
