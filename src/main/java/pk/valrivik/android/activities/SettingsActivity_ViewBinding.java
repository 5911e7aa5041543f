/*
 * Binds SettingsActivity's logout TextView for ButterKnife and clears it again on unbind.
 */
package pk.valrivik.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pk.valrivik.android.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity activity;

    public SettingsActivity_ViewBinding(SettingsActivity activity, View view) {
        this.activity = activity;

        //noinspection ConstantConditions
        activity.logoutBtn = Utils.findRequiredViewAsType(view, R.id.activity_preference_btn_logout, "field 'logoutBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity activity = this.activity;
        // A second unbind throws, because the first one has already cleared the activity
        // reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.logoutBtn = null;
    }
}
