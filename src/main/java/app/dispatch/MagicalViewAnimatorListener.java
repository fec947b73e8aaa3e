/*
 * Runs when a MagicalView animation ends. Mode 0 calls g() on the view. Any other mode reads the
 * view's callback as a PhotoPagerHolder and then either closes its pager state or goes back.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.preview.PagerState;
import app.preview.PhotoPagerHolder;

public final class MagicalViewAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final MagicalView magicalView;

    public MagicalViewAnimatorListener(MagicalView magicalView, int mode) {
        this.mode = mode;
        this.magicalView = magicalView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                magicalView.g();
                break;

            default:
                // With no callback set, the end of the animation is ignored.
                MagicalViewCallback callback = magicalView.w;
                if (callback == null) {
                    return;
                }
                PagerState pagerState = ((PhotoPagerHolder) callback).pagerState;
                // The pager closes only when closeOnExit is set, the hosting activity is one of
                // the two picture-selector activities, and canClose() agrees. Example: closeOnExit
                // true inside any other activity goes back instead.
                if (pagerState.closeOnExit
                        && (!(pagerState.getActivity() instanceof PictureSelectorSupporterActivity)
                        && !(pagerState.getActivity() instanceof PictureSelectorTransparentActivity) ? 0 : 1) != 0
                        && pagerState.canClose()) {
                    pagerState.close();
                } else {
                    pagerState.goBack();
                }
                break;
        }
    }
}
