// Stand-in for appcompat's ActionBarDrawerToggle: a three-bar navigation icon on the Toolbar that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final Drawable bars;
    private boolean indicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        int color = a.getColor(0, 0xffffffff);
        a.recycle();
        float density = activity.getResources().getDisplayMetrics().density;
        bars = new Bars(color, density);
        // Only openRes is used, and it is never swapped; closeRes is ignored, while appcompat's
        // toggle changes the description as the drawer opens and closes.
        toolbar.setNavigationContentDescription(openRes);
        // This toggles the drawer even when the indicator is disabled, whereas appcompat's toggle
        // then hands the click to its own navigation listener.
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void syncState() {
        if (indicatorEnabled) {
            toolbar.setNavigationIcon(bars);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && indicatorEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        indicatorEnabled = enable;
        if (!enable) {
            TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    /**
     * Left empty, so the icon always stays three bars, while appcompat's toggle morphs it toward
     * an arrow as the drawer slides.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /** The three-bar ("hamburger") icon. */
    private static final class Bars extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        Bars(int color, float density) {
            paint.setColor(color);
            paint.setStrokeWidth(2 * density);
            size = Math.round(24 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float left = b.left + b.width() * 0.15f;
            float right = b.right - b.width() * 0.15f;
            for (int i = 1; i <= 3; i++) {
                float y = b.top + b.height() * (0.25f * i);
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
