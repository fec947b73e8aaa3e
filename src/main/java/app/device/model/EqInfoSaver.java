/*
 * Saves one custom EQ preset: run opens the Room database, inserts a single entity built from the
 * fields captured at construction, then closes the database. Each run therefore builds and
 * releases its own instance.
 */
package app.device.model;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;


public final class EqInfoSaver implements Runnable {
    public final String deviceTag;
    public final int customIndex;
    public final String name;
    public final int[] freq;
    public final float[] gain;

    /**
     * The arrays are kept by reference, not copied, so changes the caller makes before run
     * executes reach the saved entity.
     */
    public EqInfoSaver(String deviceTag, int customIndex, String name, int[] freq, float[] gain) {
        this.deviceTag = deviceTag;
        this.customIndex = customIndex;
        this.name = name;
        this.freq = freq;
        this.gain = gain;
    }

    @Override
    public final void run() {
        AppDatabase db = (AppDatabase) androidx.room.Room.databaseBuilder(
                ContextUtil.getAppContext(),
                AppDatabase.class, "app_database"
        ).build();
        EqInfoEntity entity = new EqInfoEntity();
        entity.setDeviceTag(this.deviceTag);
        entity.setCustomIndex(this.customIndex);
        entity.setName(this.name);
        entity.setFreq(Arrays.stream(this.freq).boxed().collect(Collectors.toList()));
        // Arrays.stream has no float[] overload, so the gains are boxed in a loop.
        ArrayList<Float> gain = new ArrayList<>();
        for (float g : this.gain) {
            gain.add(g);
        }
        entity.setGain(gain);
        db.eqInfoDao().addEqInfo(entity);
        db.close();
    }
}
