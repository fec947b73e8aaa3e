package sdk;

import android.content.Context;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Time spent on the AI home: start() when it shows, stop() when it hides; the whole seconds are
 * reported as "ai_home_duration" when usage reports are on.
 */
public final class UsageSession {
    private long startTime;

    public synchronized void start() {
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        if (startTime == 0L) {
            return;
        }
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        startTime = 0L;
        s_2 tracker = AccountHolder.tracker;
        if (tracker.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("duration", duration);
            MobclickAgent.onEventObject((Context) tracker.d, "ai_home_duration", map);
        }
    }
}
