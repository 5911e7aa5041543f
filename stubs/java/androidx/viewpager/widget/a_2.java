// Stand-in for androidx.viewpager's PagerAdapter (scrambled name a_2, scrambled members).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** getCount */
    public abstract int a();

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** getItemPosition: -1 = POSITION_UNCHANGED, -2 = POSITION_NONE */
    public int a(Object object) {
        return -1;
    }

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);
}
