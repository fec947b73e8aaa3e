package app.kit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device and locale facts the AI module's screens go by: the device id sent with verification-code
 * requests, whether the language is Chinese, and whether phone-number log-in is offered (mainland
 * China only, where an account without a phone must bind one).
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** True for a Chinese language code ("zh", "zh-CN", "zh_TW", "cn"...). */
    public static boolean isChinese(String language) {
        if (language == null) {
            return false;
        }
        String lang = language.toLowerCase(Locale.ROOT);
        return lang.startsWith("zh") || lang.startsWith("cn");
    }

    public static boolean isChineseLanguage(String language) {
        return isChinese(language);
    }

    /** The device's Android id ("" when the system gives none). */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String resolve(Context context) {
        return getDeviceId(context);
    }

    /** Phone-number log-in is offered when the device's locale is mainland Chinese. */
    public static boolean supportsPhoneLogin(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return isChinese(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isPhoneLoginSupported(Context context) {
        return supportsPhoneLogin(context);
    }

    /** An account without a phone must bind one where phone log-in is offered. */
    public static boolean needsBindPhone(Context context) {
        return supportsPhoneLogin(context);
    }
}
