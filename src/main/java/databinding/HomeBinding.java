/*
 * Holds the home activity's views: a root ConstraintLayout, a Material BottomNavigationView and a
 * ViewPager2. All are set once in the constructor, and the root comes back through getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_home.xml: the root and the views the screen uses.
 */
public final class HomeBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Arguments are stored as given, in the same order as the fields.
     */
    public HomeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
