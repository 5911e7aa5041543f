// Stand-in for EasyPermissions, over the framework's checkSelfPermission / requestPermissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    protected EasyPermissions() {
    }

    /**
     * There is no API-level check here; the library reports every permission as held below Android
     * 6.0, where checkSelfPermission does not exist.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Held permissions answer at once; a rationale dialog comes first where the system asks for one. */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            host.onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_GRANTED));
            return;
        }
        boolean showRationale = false;
        for (String p : perms) {
            showRationale |= host.shouldShowRequestPermissionRationale(p);
        }
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> host.requestPermissions(perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (d, w) -> host.onRequestPermissionsResult(requestCode,
                        perms, results(perms, PackageManager.PERMISSION_DENIED)))
                .show();
    }

    private static int[] results(String[] perms, int value) {
        int[] r = new int[perms.length];
        Arrays.fill(r, value);
        return r;
    }

    /** Hands a permission result to each receiver that implements the callbacks. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Methods marked @AfterPermissionGranted are never run here; the library calls them on
        // each receiver once every permission is granted.
        for (Object r : receivers) {
            if (r instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) r).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) r).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        for (String p : perms) {
            if (!host.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }
}
