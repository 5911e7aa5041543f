// Stand-in for DiscreteScrollView's DSVOrientation.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    /**
     * Only HORIZONTAL exists here; the library also offers VERTICAL.
     */
    HORIZONTAL
}
