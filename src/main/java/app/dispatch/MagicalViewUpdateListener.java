/*
 * Applies each frame of a float animator to a MagicalView. Mode 0 passes the frame value and eight
 * of the view's fields to its i method, with false first. The fade mode stores the value in a,
 * marks o, and copies the value as alpha onto q and onto the pager's fade views.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import app.preview.PagerState;
import app.preview.PhotoPagerHolder;

/**
 * 类描述：MagicalView 动画更新；mode 0 转发动画值，其余模式更新透明度
 */
public final class MagicalViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final MagicalView magicalView;

    public MagicalViewUpdateListener(MagicalView magicalView, int mode) {
        this.mode = mode;
        this.magicalView = magicalView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // getAnimatedValue is cast to float, so the animator must animate floats; an int
                // animator would throw ClassCastException.
                float progress = (float) animation.getAnimatedValue();
                magicalView.i(false, progress, magicalView.c, magicalView.i,
                        magicalView.b, magicalView.l, magicalView.e,
                        magicalView.j, magicalView.d, magicalView.k);
                break;

            default:
                magicalView.o = true;
                magicalView.a = (float) animation.getAnimatedValue();
                magicalView.q.setAlpha(magicalView.a);
                // With no callback attached, only the view's own q fades; when one is set, it is
                // cast to PhotoPagerHolder.
                PhotoPagerHolder holder = (PhotoPagerHolder) magicalView.w;
                if (holder != null) {
                    PagerState state = holder.pagerState;
                    float alpha = magicalView.a;
                    for (int i = 0; i < state.fadeViews.size(); i++) {
                        // Title bars keep their alpha, and every other fade view follows the
                        // frame. Example: a frame value of 0.4 sets alpha 0.4 on each of them.
                        if (!(state.fadeViews.get(i) instanceof TitleBar)) {
                            ((View) state.fadeViews.get(i)).setAlpha(alpha);
                        }
                    }
                }
                break;
        }
    }
}
