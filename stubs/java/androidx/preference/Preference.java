// Stand-in for androidx.preference's Preference: one row of a preference list.
package androidx.preference;

import android.content.Context;
import android.widget.TextView;

public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private final Context context;
    private final String key;
    final CharSequence title;
    private CharSequence summary;
    final boolean category;
    private OnPreferenceClickListener clickListener;
    boolean visible = true;
    TextView summaryView;

    Preference(Context context, String key, CharSequence title, CharSequence summary, boolean category) {
        this.context = context;
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.category = category;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    CharSequence summary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null ? TextView.GONE : TextView.VISIBLE);
        }
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        clickListener = listener;
    }

    public void setVisible(boolean visible) {
        // The flag is read only when the fragment builds its rows, so later changes don't show,
        // unlike androidx.
        this.visible = visible;
    }

    void click() {
        if (clickListener != null) {
            clickListener.onPreferenceClick(this);
        }
    }
}
