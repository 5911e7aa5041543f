/*
 * Keeps integer ids in the order they were first pushed, each id at most once. Example: push 5, 7
 * and 9, then 7 again, which is ignored. popPrevious returns 7 and leaves 5 and 9, another call
 * returns 5 and leaves 9, and a third returns -1.
 */
package pk.valrivik.android.fragments;

import java.util.ArrayList;

public class RecentIdStack {
    private ArrayList<Integer> ids = new ArrayList<>();

    private boolean containsId(int id) {
        return ids.contains(id);
    }

    public void push(int id) {
        if (containsId(id)) {
            return;
        }
        ids.add(id);
    }

    public boolean isEmpty() {
        return ids.size() == 0;
    }

    // Removes and returns the id before the most recent one, or -1 if there is none.
    public int popPrevious() {
        if (ids.size() > 1) {
            int previousId = ids.get(ids.size() - 2);
            ids.remove(ids.size()-2);
            return previousId;
        }
        return -1;
    }

    public int size() {
        return ids.size();
    }

    public void clear() {
        ids.clear();
    }
}
