// Stand-in for DiscreteScrollView's transform Pivot (only its X axis values are used).
package com.yarolegovich.discretescrollview.transform;

public final class Pivot {
    private Pivot() {
    }

    public enum X {
        /**
         * Only CENTER exists here; the library's Pivot.X also has LEFT and RIGHT.
         */
        CENTER
    }
}
