/*
 * Mutable holder for one SlidingUpPanelLayout panel state, which is public and starts as null.
 */
package pk.valrivik.android.i;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TransitionHolder {

    public SlidingUpPanelLayout.PanelState transition;

}
