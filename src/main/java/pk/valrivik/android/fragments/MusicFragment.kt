package pk.valrivik.android.fragments

import android.content.Context
import androidx.fragment.app.Fragment

open class MusicFragment() : Fragment() {

    var listener: Listener? = null
    var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each role is set only if the host implements that interface. Otherwise it stays null, so
        // callers must null-check.
        if (context is Listener) listener = context
        if (context is Callbacks) callbacks = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onFragmentAttached(fragment: Fragment)
        fun onClose()
    }

    interface Callbacks {
        fun onPlay()
        fun onStop2()
    }

}
