package update;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;

import org.json.JSONObject;

import http.HttpRequester;

/**
 * Receives the answer of the weekly app check (home/index/a): the time of the check is stored as
 * appCheckTime in the "ysapp" preferences, so the next check waits a week, and the newest version
 * the server names is stored as appLatestVersion. With an activity, a newer version than the
 * installed one is announced there.
 */
public final class AppCheckCallback implements HttpRequester.Callback {

    public final Activity activity;

    public AppCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        SPUtils prefs = SPUtils.getInstance("ysapp");
        prefs.put("appCheckTime", System.currentTimeMillis());
        String latest = "";
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            latest = (data != null ? data : json).optString("version", "");
        } catch (Exception e) {
            LogUtil.error("AppCheckCallback", "unreadable app check answer: " + e);
        }
        if (latest.isEmpty()) {
            return;
        }
        prefs.put("appLatestVersion", latest);
        if (activity != null && !activity.isFinishing() && isNewer(latest, AppUtils.getAppVersionName())) {
            Toast.makeText(activity, activity.getString(R.string.app_update_available, latest), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFail(Exception error) {
        LogUtil.error("AppCheckCallback", "app check failed: " + error);
    }

    /**
     * Compares dotted version names number by number ("1.4.17" < "1.5.0").
     */
    public static boolean isNewer(String candidate, String installed) {
        if (installed == null || installed.isEmpty()) {
            return true;
        }
        String[] a = candidate.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
