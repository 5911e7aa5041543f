// Stand-in for viethoa's RecyclerViewFastScroller: a column of letters beside the list; touching a letter scrolls the list to its item.
package com.viethoa;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.models.AlphabetItem;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewFastScroller extends LinearLayout {
    private RecyclerView recyclerView;
    private final List<AlphabetItem> alphabet = new ArrayList<>();

    /**
     * Never called here, as no bubble is shown; the library asks the adapter for bubble text while
     * dragging.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int position);
    }

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setUpAlphabet(List<AlphabetItem> items) {
        alphabet.clear();
        removeAllViews();
        if (items == null) return;
        alphabet.addAll(items);
        for (AlphabetItem item : alphabet) {
            TextView letter = new TextView(getContext());
            letter.setText(item.word);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(12);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        highlight();
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView letter = (TextView) getChildAt(i);
            letter.setTypeface(null, alphabet.get(i).isActive ? Typeface.BOLD : Typeface.NORMAL);
            letter.setAlpha(alphabet.get(i).isActive ? 1f : 0.6f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (alphabet.isEmpty() || getHeight() == 0) return super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            int index = Math.max(0, Math.min(alphabet.size() - 1, (int) (ev.getY() * alphabet.size() / getHeight())));
            for (int i = 0; i < alphabet.size(); i++) alphabet.get(i).isActive = i == index;
            highlight();
            if (recyclerView != null) recyclerView.scrollToPosition(alphabet.get(index).position);
        }
        return true;
    }
}
