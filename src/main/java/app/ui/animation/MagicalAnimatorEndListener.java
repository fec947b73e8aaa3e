/*
 * Runs when a `MagicalView` animation ends. Mode 0 calls the view's `g` method. Any other mode
 * ends the preview through the view's `PreviewMagicalCallback` and does nothing when no callback
 * is set.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import preview.PreviewFragment;
import preview.PreviewMagicalCallback;

public final class MagicalAnimatorEndListener extends AnimatorListenerAdapter
{
	public final MagicalView view;
	public final int mode;

	public MagicalAnimatorEndListener(MagicalView view_, int mode_)
	{
		view = view_;
		mode = mode_;
	}

	@Override
	public void onAnimationEnd(final Animator animation)
	{
		switch(mode)
		{
			case 0:
			{
				view.g();
			}
			break;

			default:
			{
				MagicalViewCallback host_ = view.w;
				if(host_ != null)
				{
					PreviewMagicalCallback pp = (PreviewMagicalCallback)host_;
					PreviewFragment fragment_ = pp.fragment;

					// The whole activity is finished only when the fragment is set to exit with
					// it, is hosted by one of the two picture selector activities and
					// `canFinishActivity` agrees. In every other case only the preview closes.
					if(fragment_.exitWithActivity && (fragment_.getActivity() instanceof PictureSelectorSupporterActivity || fragment_.getActivity() instanceof PictureSelectorTransparentActivity) && fragment_.canFinishActivity())
					{
						fragment_.finishActivity();
					}
					else
					{
						fragment_.closePreview();
					}
				}
			}
			break;
		}
	}
}
