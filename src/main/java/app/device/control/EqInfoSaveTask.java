/*
 * Saves one custom EQ curve for a device. `run` builds a Room database named app_database and
 * copies the tag, custom slot index, name, frequencies and gains into a new `EqInfoEntity`. It
 * then inserts the entity through the EQ DAO and closes the database. The arrays are stored by
 * reference, so changes made to them before `run` executes end up in the saved row.
 */
package app.device.control;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;


public final class EqInfoSaveTask implements Runnable
{
	public final int[] freqs;
	public final float[] gains;
	public final String deviceTag;
	public final int customIndex;
	public final String name;

	public EqInfoSaveTask(final String deviceTag_, final int customIndex_, final String name_, int[] freqs_, float[] gains_)
	{
		deviceTag = deviceTag_;
		customIndex = customIndex_;
		name = name_;
		freqs = freqs_;
		gains = gains_;
	}

	@Override
	public void run()
	{
		// A fresh database instance is built and closed on every run. This builder does not allow
		// main-thread queries, so `run` belongs on a background thread.
		final AppDatabase useroom = (AppDatabase)androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database").build();
		final EqInfoEntity eqInfoEntity = new EqInfoEntity();
		eqInfoEntity.setDeviceTag(deviceTag);
		eqInfoEntity.setCustomIndex(customIndex);
		eqInfoEntity.setName(name);
		// Both primitive arrays become lists of boxed values for the entity: the frequencies
		// through a stream, the gains through a loop.
		eqInfoEntity.setFreq(Arrays.stream(freqs).boxed().collect(Collectors.toList()));
		final ArrayList<Float> floatArrayList = new java.util.ArrayList<Float>();
		for (float gain : gains) {
			floatArrayList.add(gain);
		}
		eqInfoEntity.setGain(floatArrayList);
		useroom.eqInfoDao().addEqInfo(eqInfoEntity);
		useroom.close();
	}
}
