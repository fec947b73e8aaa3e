/*
 * Gives grid cells equal horizontal gaps by splitting the spacing across columns. Every item gets
 * the spacing below it, and only first-row items get it above.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        int n = spanCount;
        int mDividerSize = spacing;
        int column = adapterPosition % n;

        // With 3 spans and spacing 12, the columns get left/right insets of 0/8, 4/4 and 8/0, so
        // each inner gap sums to 12. spanCount must be nonzero, since it is used as a divisor and
        // a modulus.
        rect.left = column * mDividerSize / n;
        rect.right = mDividerSize - (column + 1) * mDividerSize / n;

        if (adapterPosition < n) {
            rect.top = mDividerSize;
        }
        rect.bottom = mDividerSize;
    }
}
