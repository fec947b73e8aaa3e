/*
 * Maps each DateUtil.TimePeriod constant to a fixed case number (MORNING 1, AFTERNOON 2, EVENING
 * 3), so the switch in WhiteNoiseFragment.initView does not rest on enum ordinals. A constant
 * missing at run time is skipped through NoSuchFieldError, and unmapped constants keep 0, which
 * matches no case.
 */
package app.device.listener;

import com.selviro.lib.util.DateUtil;

public abstract class TimePeriodSwitchMap {
    public static final int[] $SwitchMap$com$selviro$lib$util$DateUtil$TimePeriod;

    static {
        int[] iArr = new int[DateUtil.TimePeriod.values().length];
        $SwitchMap$com$selviro$lib$util$DateUtil$TimePeriod = iArr;
        try {
            iArr[DateUtil.TimePeriod.MORNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$selviro$lib$util$DateUtil$TimePeriod[DateUtil.TimePeriod.AFTERNOON.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$selviro$lib$util$DateUtil$TimePeriod[DateUtil.TimePeriod.EVENING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
