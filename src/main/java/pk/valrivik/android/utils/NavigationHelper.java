/*
 * Creates a fragment from its class by reflection, attaches the arguments and hands it to
 * FragmentUtils.show, so screens can navigate by class alone.
 */
package pk.valrivik.android.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class NavigationHelper {

    /**
     * Builds the fragment from its class (public no-argument constructor), gives it the
     * arguments and shows it as FragmentUtils.showFragment does.
     */
    public static void navigateTo(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args,
                                  int containerId, boolean addToBackStack, String tag) {
        Fragment fragment;
        try {
            // Needs a no-argument constructor that reflection can reach; otherwise the call fails
            // here.
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Every reflective failure becomes an unchecked IllegalArgumentException naming the
            // class, and the original is kept as the cause.
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        // Arguments go on before the transaction, since the fragment's own code reads them once it
        // is shown.
        fragment.setArguments(args);
        FragmentUtils.show(activity.getFragmentManager(), fragment, containerId, addToBackStack, tag);
    }
}
