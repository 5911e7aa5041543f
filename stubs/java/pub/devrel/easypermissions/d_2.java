// Stand-in for EasyPermissions under its scrambled name d_2 (scrambled members), a subclass of the EasyPermissions stand-in.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class d_2 extends EasyPermissions {

    /** PermissionCallbacks */
    public interface a_2 {
        /** onPermissionsGranted */
        void b(int requestCode, List<String> perms);

        /** onPermissionsDenied */
        void a(int requestCode, List<String> perms);
    }

    protected d_2() {
    }

    /** hasPermissions */
    public static boolean a(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /** requestPermissions */
    public static void a(Activity host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    /** somePermissionPermanentlyDenied */
    public static boolean a(Activity host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }
}
