/*
 * A single Parcelable.Creator serves six types, chosen by mode. Mode 0 delegates to
 * ViewParams.CREATOR and mode 1 rebuilds a SongInfo field by field. Modes 2 to 4 call the parcel
 * constructors of UserInfoBean, PlugInBean and StrategyBean, and any other mode builds a
 * CrashDetailBean. newArray returns an array of the same type for the same mode, so the mode must
 * match the type the creator is used for.
 */
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.magical.ViewParams;
import com.lzx.starrysky.SongInfo;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.HashMap;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int mode;

    public ParcelableCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.mode) {
            case 0:
                return ViewParams.CREATOR.createFromParcel(source);

            case 1:
                // Reads must follow the writer's order exactly: five strings, a long, an int read
                // as a boolean, then the optional map.
                String string = source.readString();
                String readString = source.readString();
                String string2 = source.readString();
                String string3 = source.readString();
                String string4 = source.readString();
                long j = source.readLong();
                HashMap hashMap;
                boolean z = source.readInt() != 0;
                // A non-zero int marks that a map follows, as its size and then that many
                // key/value string pairs. Example: flag 1 with size 2 reads four strings as two
                // entries, while flag 0 gives a null map. A negative size makes the HashMap
                // constructor throw IllegalArgumentException.
                if (source.readInt() != 0) {
                    int readInt = source.readInt();
                    HashMap hashMap2 = new HashMap(readInt);
                    while (readInt != 0) {
                        hashMap2.put(source.readString(), source.readString());
                        readInt--;
                    }
                    hashMap = hashMap2;
                } else {
                    hashMap = null;
                }
                return new SongInfo(string, readString, string2, string3, string4, j, z, hashMap);

            case 2:
                return new UserInfoBean(source);

            case 3:
                return new PlugInBean(source);

            case 4:
                return new StrategyBean(source);

            default:
                return new CrashDetailBean(source);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.mode) {
            case 0:
                return new ViewParams[size];

            case 1:
                return new SongInfo[size];

            case 2:
                return new UserInfoBean[size];

            case 3:
                return new PlugInBean[size];

            case 4:
                return new StrategyBean[size];

            default:
                return new CrashDetailBean[size];
        }
    }
}
