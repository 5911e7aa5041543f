/*
 * Swaps a fragment into a container through a single fragment transaction. NavigationHelper reuses
 * show after building its own fragment.
 */
package pk.valrivik.android.utils;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class FragmentUtils {

    /**
     * Puts the fragment in the container in place of the one shown there, under the tag. With
     * addToBackStack, back brings the previous one back. Takes a Fragment under either name.
     */
    public static void showFragment(AppCompatActivity activity, Fragment fragment, int containerId,
                                    boolean addToBackStack, String tag) {
        show(activity.getFragmentManager(), fragment, containerId, addToBackStack, tag);
    }

    static void show(FragmentManager fragmentManager, Fragment fragment, int containerId,
                     boolean addToBackStack, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment currently in the container before adding this one under
        // the tag.
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The back-stack entry is named by the same tag, so popping it reverses this replace.
            transaction.addToBackStack(tag);
        }
        // commit runs the transaction later on the main thread, not at once, and the framework
        // throws if it is called after the activity's state was saved.
        transaction.commit();
    }
}
