/*
 * Text view that lets a text appearance supply its line height, provided the theme's
 * textAppearanceLineHeightEnabled flag is true or unset. The constructor first looks for a line
 * height among the view's own styled attributes. Only when none is found does it read the text
 * appearance resource and pass it to `applyLineHeight`. `setTextAppearance` runs the same lookup
 * again after the base appearance is applied.
 */
package app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

import com.selviro.yinpage.R;

import com.google.android.material.resources.MaterialResources;

import app.attrs.AttrIds;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView
{
	public LineHeightTextView(final Context context, final AttributeSet attrs)
	{
		// The context is wrapped with a Material theme overlay before the superclass sees it, so
		// `getContext` below returns the wrapped context.
		super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

		final Context context_ = getContext();
		if(MaterialAttributes.resolveBoolean(context_, R.attr.textAppearanceLineHeightEnabled, true))
		{
			final Resources.Theme theme_ = context_.getTheme();
			int[] attrIds = AttrIds.attrIdsSetV;
			final TypedArray typedArray1_ = theme_.obtainStyledAttributes(attrs, attrIds, android.R.attr.textViewStyle, 0);
			// styleable indices that may hold a line height dimension
			int[] attributes = {1, 2};
			int length = -1;
			{
				int i = 0;
				// Candidates are tried in order and the search stops at the first non-negative
				// size. For example, index 1 missing (-1) and index 2 at 24px give 24, so the text
				// appearance is skipped.
				while(i < attributes.length && length < 0)
				{
					int dimensionPixelSize = MaterialResources.getDimensionPixelSize(context_, typedArray1_, attributes[i], -1);
					length = dimensionPixelSize;
					++i;
				}
			}
			typedArray1_.recycle();
			final boolean lineHeightSpecified = length != -1;
			if(!lineHeightSpecified)
			{
				// no line height on the view itself, take it from its text appearance
				final TypedArray typedArray2_ = theme_.obtainStyledAttributes(attrs, attrIds, android.R.attr.textViewStyle, 0);
				// Index 0 of the same attribute set holds the text appearance resource id. A
				// result of -1 means none is set, and nothing is applied.
				final int textAppearanceResource_ = typedArray2_.getResourceId(0, -1);
				typedArray2_.recycle();
				if(textAppearanceResource_ != -1)
				{
					applyLineHeight(textAppearanceResource_, theme_);
				}
			}
		}

	}

	public final void applyLineHeight(final int textAppearanceResource_, final Resources.Theme theme_)
	{
		final TypedArray typedArray_ = theme_.obtainStyledAttributes(textAppearanceResource_, AttrIds.attrIdsSetU);
		final Context context_ = getContext();

		int length = -1;
		{
			int[] attributes = {1, 2};
			for (int i = 0; i < attributes.length && length < 0; ++i)
			{
				int dimensionPixelSize = MaterialResources.getDimensionPixelSize(context_, typedArray_, attributes[i], -1);
				length = dimensionPixelSize;
			}
		}

		typedArray_.recycle();

		// A missing line height leaves the current one in place instead of resetting it.
		if(length >= 0)
		{
			setLineHeight(length);
		}
	}

	@Override
	public final void setTextAppearance(final Context context, final int resId)
	{
		super.setTextAppearance(context, resId);

		if(MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
		{
			applyLineHeight(resId, context.getTheme());
		}
	}
}
