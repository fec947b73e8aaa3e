/*
 * Static shared `ViewParams` list. `getViewParams` returns the entry at a position, or null once
 * the position reaches the list size.
 */
package app.ui.animation;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

public abstract class ViewParamsHolder
{
	public static final ArrayList<ViewParams> viewParamsList = new ArrayList<>();

	public static ViewParams getViewParams(final int position_)
	{
		return viewParamsList.size() > position_ ? viewParamsList.get(position_) : null;
	}

}
