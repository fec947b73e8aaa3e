/*
 * Receives a loaded EQ entity through `onEqLoaded`, or a call to `onFail` when loading fails.
 */
package app.device.control;

import com.selviro.yinpage.database.entity.EqInfoEntity;

public interface EqListener
{
	void onEqLoaded(final EqInfoEntity entity);

	void onFail();
}
