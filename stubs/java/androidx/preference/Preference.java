// Stand-in for androidx.preference's Preference (scrambled members): one row of a preference list.
package androidx.preference;

import android.content.Context;
import android.widget.TextView;

public class Preference {

    /** OnPreferenceClickListener */
    public interface d_2 {
        /** onPreferenceClick */
        boolean a(Preference preference);
    }

    private final Context context;
    private final String key;
    final CharSequence title;
    private CharSequence summary;
    final boolean category;
    private d_2 clickListener;
    boolean visible = true;
    TextView summaryView;

    Preference(Context context, String key, CharSequence title, CharSequence summary, boolean category) {
        this.context = context;
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.category = category;
    }

    /** getContext */
    public Context b() {
        return context;
    }

    /** getKey */
    public String h() {
        return key;
    }

    CharSequence summary() {
        return summary;
    }

    /** setSummary */
    public void a(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null ? TextView.GONE : TextView.VISIBLE);
        }
    }

    /** setOnPreferenceClickListener */
    public void a(d_2 listener) {
        clickListener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    void click() {
        if (clickListener != null) {
            clickListener.a(this);
        }
    }
}
