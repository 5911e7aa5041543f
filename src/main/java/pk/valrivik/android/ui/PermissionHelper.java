/*
 * Checks storage permission and opens the permission screen. hasStoragePermission checks
 * WRITE_EXTERNAL_STORAGE only. openPermissionScreen starts PermissionActivity for a result under
 * PermissionActivity.REQUEST_PERMISSION, so the caller's onActivityResult receives the result with
 * that code.
 */
package pk.valrivik.android.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import pk.valrivik.android.activities.PermissionActivity;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper {


    public Boolean hasStoragePermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void openPermissionScreen(Activity activity) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivityForResult(intent, PermissionActivity.REQUEST_PERMISSION);
    }
}
