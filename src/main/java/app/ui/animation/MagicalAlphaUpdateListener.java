/*
 * Animator update listener for a `MagicalView`, switched by `mode`. Mode 0 passes each animated
 * Float, together with a set of the view's own fields, to the view's `i` method. Any other mode
 * applies the animated value as alpha to the view and, through the preview callback, to the
 * preview fragment's fade views.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import preview.PreviewMagicalCallback;

public final class MagicalAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final MagicalView view;
	public final int mode;

	public MagicalAlphaUpdateListener(MagicalView view_, int mode_)
	{
		mode = mode_;
		view = view_;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation)
	{
		switch(mode)
		{
			case 0:
			{
				final MagicalView view_ = view;
				view_.i(false, (Float)animation.getAnimatedValue(), view_.c, view_.i, view_.b, view_.l, view_.e, view_.j, view_.d, view_.k);
			}
			break;

			default:
			{
				final MagicalView view_ = view;
				view_.o = true;
				// The value is stored on the view before it is applied, and the fade loop reads it
				// back from that field. Title bars are skipped in the loop and keep their own
				// alpha.
				final float alpha_ = (float)animation.getAnimatedValue();
				view_.a = alpha_;
				view_.q.setAlpha(alpha_);

				MagicalViewCallback host_ = view_.w;
				if(host_ != null)
				{
					float alpha_1 = view_.a;
					PreviewMagicalCallback pp = (PreviewMagicalCallback)host_;
					// fade every view except the title bar
					for (int i = 0; i < pp.fragment.fadeViews.size(); i++)
					{
						if(!(pp.fragment.fadeViews.get(i) instanceof TitleBar))
						{
							((View)pp.fragment.fadeViews.get(i)).setAlpha(alpha_1);
						}
					}
				}
			}
			break;
		}
	}
}
