/*
 * Navigation bar item view that takes its margin and layout from the bottom-navigation design
 * resources, giving items the bottom bar look.
 */
package app.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.selviro.yinpage.R;

public final class BottomNavigationStyle extends NavigationBarItemView {
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    protected BottomNavigationStyle(Context context) {
        super(context);
    }
}
