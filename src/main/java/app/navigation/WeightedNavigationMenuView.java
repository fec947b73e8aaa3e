/*
 * Lays out the items of a navigation bar in one row, giving the selected item its own width when
 * shifting is in effect. onMeasure computes a width for every child, stores it in itemWidths by
 * child index, measures each child to exactly that width and sizes the view to their sum. onLayout
 * then places the children side by side in that order, mirrored for right-to-left layouts.
 * Shifting widths are used only after setItemHorizontalTranslationEnabled(true).
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationBarMenuView;
import com.selviro.yinpage.R;

import app.menu.MenuModel;

import app.viewcompat.ViewDirectionHelper;

import java.util.ArrayList;

public final class WeightedNavigationMenuView extends NavigationBarMenuView {
    public boolean horizontalTranslationEnabled;
    public final int itemMaxWidth;
    public final int itemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;

    /**
     * One entry per child, with 0 for gone children, so index i matches getChildAt(i); the list is
     * rebuilt on every measure.
     */
    public final ArrayList itemWidths;

    public WeightedNavigationMenuView(Context context) {
        super(context);
        this.itemWidths = new ArrayList();
        // Wrap content and centered, so the bar takes only the width its items add up to and sits
        // in the middle of its parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        Resources res = getResources();
        this.itemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemMinWidth =   res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.horizontalTranslationEnabled = enabled;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int height = b - t;
        int used = 0;
        for(int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Direction 1 is right-to-left; children are then placed from the right edge
                // inward.
                boolean isRtl = ViewDirectionHelper.getLayoutDirection(this) == 1;
                int childWidth;
                if (isRtl) {
                    childWidth = width - used;
                    child.layout(childWidth - child.getMeasuredWidth(), 0, childWidth, height);
                } else {
                    child.layout(used, 0, used + child.getMeasuredWidth(), height);
                }
                // Only visible children advance the offset, so gone children take no space.
                used += child.getMeasuredWidth();
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuModel menu = this.getMenu();
        int maxAvailable = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.getVisibleItems().size();
        int totalCount = this.getChildCount();
        this.itemWidths.clear();
        int heightSpec = View.MeasureSpec.getSize(heightMeasureSpec);
        int exactHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
        int labelMode = this.getLabelVisibilityMode();
        // Shifting widths are used when the mode is -1 with more than three visible items, or when
        // the mode is 0.
        boolean labeled = labelMode == -1 ? visibleCount > 3 : labelMode == 0;
        int widthUsed;
        int childWidth;
        int i;
        View child;
        if (labeled && this.horizontalTranslationEnabled) {
            // Measure selected item separately
            View selectedView = this.getChildAt(getSelectedItemPosition());
            int selectedMinWidth = this.activeItemMinWidth;
            if (selectedView.getVisibility() != GONE) {
                // The selected item may grow up to activeItemMaxWidth, and its width never drops
                // below activeItemMinWidth.
                selectedView.measure(View.MeasureSpec.makeMeasureSpec(activeItemMaxWidth, View.MeasureSpec.AT_MOST), exactHeightSpec);
                selectedMinWidth = Math.max(selectedMinWidth, selectedView.getMeasuredWidth());
            }
            // A gone selected item is not subtracted, so every visible item counts among the
            // others.
            int remainingVisibleCount = visibleCount - (selectedView.getVisibility()==GONE ? 0 : 1);
            // This is the selected item's width: its measured size within the active limits, but
            // never so wide that the others fall below itemMinWidth.
            int remainingWidth = Math.min(maxAvailable - this.itemMinWidth * remainingVisibleCount, Math.min(selectedMinWidth, this.activeItemMaxWidth));
            int remainingWidthUsed = maxAvailable - remainingWidth;
            // The other items split what is left, capped at itemMaxWidth, and a zero count divides
            // by 1. Example: 1000 px with five visible items and the selected one at 120 px leaves
            // 880 px for four, 220 each, capped to 96 if itemMaxWidth is 96.
            widthUsed = Math.min(remainingWidthUsed / (remainingVisibleCount != 0 ?  remainingVisibleCount: 1), this.itemMaxWidth);
            // Leftover pixels; each visible child, in order, takes one while any remain.
            int extra = remainingWidthUsed - remainingVisibleCount * widthUsed;

            for(i = 0; i < totalCount; ++i) {
                if (this.getChildAt(i).getVisibility() != GONE) {
                    if (i == getSelectedItemPosition()) {
                        childWidth = remainingWidth;
                    } else {
                        childWidth = widthUsed;
                    }
                    if (extra > 0) {
                        childWidth++;
                        --extra;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(childWidth);
            }
        } else {
            // Equal split capped at activeItemMaxWidth; for example, 403 px over four items gives
            // 100 each with 3 left over, so the first three visible children get 101.
            widthUsed = Math.min(maxAvailable / (visibleCount != 0 ?  visibleCount: 1), this.activeItemMaxWidth);
            int extra = maxAvailable - visibleCount * widthUsed;

            for(i = 0; i < totalCount; ++i) {
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    childWidth = widthUsed;
                    if (extra > 0) {
                        childWidth = widthUsed + 1;
                        --extra;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(childWidth);
            }
        }
        int used = 0;
        for(i = 0; i < totalCount; ++i) {
            child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int itemWidth = (Integer)this.itemWidths.get(i);
                child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), exactHeightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                used += child.getMeasuredWidth();
            }
        }
        // The view's width is the sum of the child widths, not the available width, which with
        // wrap content and center gravity centers the row.
        setMeasuredDimension(used, heightSpec);
    }
}
