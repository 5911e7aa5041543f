// Stand-in for androidx.viewpager's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** getItemPosition: -1 = POSITION_UNCHANGED, -2 = POSITION_NONE */
    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
