package pk.valrivik.android.fragments

import android.content.Context
import androidx.fragment.app.Fragment

open class MusicFragment() : Fragment() {

    var listener: Listener? = null
    var callbacks: Callbacks? = null
    @JvmField
    var fragmentNavigator: FragmentNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each role is set only if the host implements that interface. Otherwise it stays null, so
        // callers must null-check.
        if (context is Listener) listener = context
        if (context is Callbacks) callbacks = context
        if (context is FragmentNavigator) fragmentNavigator = context
    }

    /** Shows the fragment in the host's content area, on the back stack. */
    fun addToBackStack(fragment: Fragment) {
        fragmentNavigator?.openFragment(fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onFragmentAttached(fragment: Fragment)
        fun onClose()
    }

    /** The host's one way of showing a screen fragment. */
    interface FragmentNavigator {
        fun openFragment(fragment: android.app.Fragment)
    }

    interface Callbacks {
        fun onPlay()
        fun onStop2()
    }

}
