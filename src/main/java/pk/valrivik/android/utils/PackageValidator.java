/*
 * Decides who may call in, by uid first and then by the packages registered under the calling uid.
 */
package pk.valrivik.android.utils;

import android.content.Context;
import android.os.Process;

/**
 * Decides which callers may browse the media service: this app and the system.
 */
public class PackageValidator {
    private final String ownPackage;

    public PackageValidator(Context context) {
        ownPackage = context.getPackageName();
    }

    public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
        // The system uid and this app's own uid are let in at once, with no package lookup.
        if (callingUid == Process.SYSTEM_UID || callingUid == Process.myUid()) {
            return true;
        }
        // An unknown uid gives null, and the caller is refused.
        String[] packages = context.getPackageManager().getPackagesForUid(callingUid);
        if (packages == null) {
            return false;
        }
        for (String name : packages) {
            // A package is accepted only when it both matches the name the caller claims and is
            // this app's own package.
            if (name.equals(callingPackage) && name.equals(ownPackage)) {
                return true;
            }
        }
        return false;
    }
}
