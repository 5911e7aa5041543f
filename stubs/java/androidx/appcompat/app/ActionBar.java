// Stand-in for appcompat's ActionBar, over the framework's android.app.ActionBar (a Toolbar's when one is set as the action bar).
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar fw;

    ActionBar(android.app.ActionBar fw) {
        this.fw = fw;
    }

    public void setTitle(CharSequence title) {
        fw.setTitle(title);
    }
}
