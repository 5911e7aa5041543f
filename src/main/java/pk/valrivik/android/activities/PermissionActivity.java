/*
 * Screen that asks for external storage write permission through EasyPermissions and reports the
 * outcome to its caller using SplashActivity's result codes. When the permission is already held,
 * onCreate finishes at once with a granted result. Otherwise it shows the permission layout, whose
 * buttons either request the permission or cancel. A grant arrives through
 * onRequestPermissionsResult and EasyPermissions' callbacks, or through onActivityResult after the
 * user returns from the app settings screen.
 */
package pk.valrivik.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.utils.NetworkUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionActivity extends AppCompatActivity
        implements  View.OnClickListener,
                EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_PERMISSION = 100;

    private RelativeLayout permissionLayout;
    private RelativeLayout networkErrorLayout;

    private void showSettingsDialog() {
        new AppSettingsDialog.Builder(this).build().show();
    }

    private void requestStoragePermission() {
        // Passes request code 123 and the rationale string; the answer comes back through
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, getString(R.string.storage_permission_string),
                123, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        finishWithResult(true);
    }

    /**
     * The result codes come from SplashActivity.RequestResult, 100 for granted and 200 for not
     * granted, and the empty intent carries no data.
     */
    private void finishWithResult(Boolean result) {
        Intent returnIntent = new Intent();
        if (result) {
            setResult(SplashActivity.RequestResult.PermissionGranted.code, returnIntent);
        } else {
            setResult(SplashActivity.RequestResult.PermissionNotGranted.code, returnIntent);
        }
        finish();
    }

    void updateNetworkErrorVisibility() {
        if (!NetworkUtils.isNetworkAvailable()) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.GONE);
        }
    }

    void setupViews() {
        initViews();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial leaves the screen open so the user can tap the request button again; only
        // a permanent denial sends them to app settings, because a new request would no longer
        // show the system dialog.
        if (somePermissionPermanentlyDenied(perms)) {
            showSettingsDialog();
        }
    }

    private Boolean somePermissionPermanentlyDenied(List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    void initViews() {
        // Must run before updateNetworkErrorVisibility, which uses the networkErrorLayout assigned
        // here.
        setContentView(R.layout.activity_splash);

        permissionLayout = findViewById(R.id.permissionLayout);
        Button permissionCancel = permissionLayout.findViewById(R.id.btnPermissionCancel);
        Button permissionGranted = permissionLayout.findViewById(R.id.btnPermissionGranted);
        networkErrorLayout = findViewById(R.id.networkErrorLayout);

        permissionCancel.setOnClickListener(this);
        permissionGranted.setOnClickListener(this);
        networkErrorLayout.setOnClickListener(this);
    }

    Boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the app settings screen
        if (requestCode == 16061) {
            // If the permission is still missing after the settings screen, the activity simply
            // stays on the permission screen.
            if (hasStoragePermission()) {
                finishWithResult(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPermissionCancel:
                finishWithResult(false);
                break;
            case R.id.btnPermissionGranted:
                requestStoragePermission();
                break;
            // Tapping the error layout re-checks the network and hides the layout once a
            // connection is available.
            case R.id.networkErrorLayout:
                updateNetworkErrorVisibility();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();

        updateNetworkErrorVisibility();

        // When the permission is already granted, the activity finishes right away with
        // PermissionGranted and the layout is never shown.
        if (!hasStoragePermission()) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            finishWithResult(true);
        }
    }
}
