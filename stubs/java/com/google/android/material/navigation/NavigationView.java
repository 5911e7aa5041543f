// Stand-in for Material's NavigationView, over a FrameLayout listing the items of the menu named by its app:menu attribute.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout list;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground, android.R.attr.selectableItemBackground});
        if (getBackground() == null) {
            setBackgroundColor(a.getColor(0, 0xffffffff));
        }
        int rowBackground = a.getResourceId(1, 0);
        a.recycle();
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            addItems(menu, rowBackground);
        }
    }

    private void addItems(Menu menu, int rowBackground) {
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items are dropped once, when the rows are built, so later menu changes never
            // show here; Material's NavigationView follows its menu.
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(Math.round(48 * dp));
            row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            row.setCompoundDrawablePadding(Math.round(32 * dp));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            if (item.hasSubMenu()) {
                list.addView(row);
                addItems(item.getSubMenu(), rowBackground);
                continue;
            }
            row.setBackgroundResource(rowBackground);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The returned boolean is ignored in this stub; Material shows the item as
                    // selected when the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
            });
            list.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
