// Stand-in for EasyPermissions' AppSettingsDialog and its Builder: asks to open the app's settings screen, for result 16061.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;

    private AppSettingsDialog(Activity host) {
        this.host = host;
    }

    public void show() {
        // Cancel only dismisses the dialog here, so the host gets no 16061 result; the library
        // reports a result back for either button.
        new AlertDialog.Builder(host)
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions."
                        + " Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, (d, w) -> host.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)), DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity host;

        public Builder(Activity host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host);
        }
    }
}
