// Stand-in for androidx.preference's PreferenceFragmentCompat: reads a preference XML and shows it as a clickable list.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceFragmentCompat extends Fragment {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final List<Preference> preferences = new ArrayList<>();

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    /** setPreferencesFromResource (rootKey: the app only passes null, the whole file) */
    public void setPreferencesFromResource(int preferencesResId, String rootKey) {
        preferences.clear();
        Context context = getContext();
        try (XmlResourceParser parser = context.getResources().getXml(preferencesResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            for (int ev = parser.next(); ev != XmlResourceParser.END_DOCUMENT; ev = parser.next()) {
                // Every other tag, nested ones too, becomes a plain row from key, title and
                // summary only; unlike androidx, no widget, default value or stored value is read,
                // and tags such as intent are not treated apart.
                if (ev != XmlResourceParser.START_TAG || "PreferenceScreen".equals(parser.getName())) {
                    continue;
                }
                CharSequence key = text(context, attrs, "key");
                preferences.add(new Preference(context, key == null ? null : key.toString(), text(context, attrs, "title"),
                        text(context, attrs, "summary"), "PreferenceCategory".equals(parser.getName())));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read preferences " + preferencesResId, e);
        }
    }

    private static CharSequence text(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(ANDROID, name);
    }

    public Preference findPreference(CharSequence key) {
        for (Preference p : preferences) {
            if (p.getKey() != null && p.getKey().contentEquals(key)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground, android.R.attr.colorAccent});
        int rowBackground = a.getResourceId(0, 0);
        int accent = a.getColor(1, 0xff000000);
        a.recycle();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The rows are built once from the current list, while androidx shows preferences through
        // a RecyclerView that follows later changes.
        for (Preference p : preferences) {
            if (!p.visible) {
                continue;
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(Math.round(16 * dp), Math.round(p.category ? 16 * dp : 12 * dp), Math.round(16 * dp), Math.round(12 * dp));
            TextView title = new TextView(context);
            title.setText(p.title);
            title.setTextAppearance(p.category ? android.R.style.TextAppearance_Material_Body2 : android.R.style.TextAppearance_Material_Subhead);
            row.addView(title);
            if (p.category) {
                title.setTextColor(accent);
            } else {
                TextView summary = new TextView(context);
                summary.setTextAppearance(android.R.style.TextAppearance_Material_Body1);
                row.addView(summary);
                p.summaryView = summary;
                p.setSummary(p.summary());
                row.setBackgroundResource(rowBackground);
                row.setOnClickListener(v -> p.click());
            }
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
