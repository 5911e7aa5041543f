// Stand-in for DiscreteScrollView's transform Pivot (only its X axis values are used).
package com.yarolegovich.discretescrollview.a;

public final class f_2 {
    private f_2() {
    }

    /** Pivot.X */
    public enum a_2 {
        CENTER
    }
}
