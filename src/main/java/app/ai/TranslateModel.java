/*
 * Translates text through cached ITS engines, in one of two modes chosen at construction. Mode 0
 * uses the ITRANS engine. When neither language is "cn", it runs two legs through "cn", handing
 * the second-leg engine to the first leg's ArunCallback and putting TranslateOutCallback on the
 * second. Any other mode uses GOOGLE_TRANS in one step with TranslateOverseaCallback. The
 * translating flag, which those callbacks clear, together with lastTime refuses overlapping
 * requests, and the callbacks report through notifyResult and notifyError to the two listener
 * fields.
 */
package app.ai;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.TranslateData;

import common.Log2;
import app.language.LanguageUtil;
import errors.Errors;
import app.common.Logger;

import java.util.HashMap;

public final class TranslateModel {
    /**
     * Start time in ms of the last accepted request; together with translating it forms the
     * 10-second busy window.
     */
    public long lastTime;
    public TranslateCallback successListener;
    /**
     * True from the start of a run until a result or error callback, or an immediate arun failure,
     * clears it.
     */
    public boolean translating;

    public TranslateCallback errorListener;
    public final int mode;

    /**
     * ITS engines keyed by cacheKey of source and target code, one per language pair, never
     * removed here.
     */
    public final HashMap itsCache;

    public TranslateModel(int i) {
        this.mode = i;
        // Both branches set the same initial state; the mode only changes behavior in the methods.
        if (i != 1) {
            this.translating = false;
            this.itsCache = new HashMap();
        } else {
            this.translating = false;
            this.itsCache = new HashMap();
        }
    }

    public final void translate(
            String str,
            String str2,
            String str3,
            String str4,
            TranslateCallback translateCallback
    ) {
        switch (this.mode) {
            case 0:
                // Empty text is only logged; no listener or callback hears about it.
                if (TextUtils.isEmpty(str4)) {
                    Logger.error("MTModelImplIf", "srcText is null");
                    break;
                } else if (this.translating && System.currentTimeMillis() - this.lastTime < 10000) {
                    Logger.error("MTModelImplIf", "isTranslate");
                    break;
                } else {
                    // Stamped before dispatch, so the window counts from this accepted request.
                    this.lastTime = System.currentTimeMillis();
                    // A "cn" at either end needs no pivot; a source x and target y with neither
                    // being cn becomes x to cn, then cn to y.
                    if ("cn".equals(str2) || "cn".equals(str3)) {
                        translateDirect(str, str2, str3, str4, translateCallback);
                        break;
                    } else {
                        // 源语言和目标语言都不是中文时，先译成中文，再由中文译成目标语言
                        this.translating = true;
                        Logger.info("MTModelImplIf", "srcLanguage " + str2 + " outLanguage " + str3);
                        Logger.info("MTModelImplIf", "srcText " + str4);
                        ITS translatorA1 = getIts(str2, "cn");
                        ITS translatorB1 = getIts("cn", str3);
                        translatorA1.registerCallbacks(new ArunCallback(this, translatorB1));
                        translatorB1.registerCallbacks(new TranslateOutCallback(this, str2, str3, translateCallback));
                        // Only the first leg is started here; a non-zero return means it never
                        // ran.
                        int runStatus = translatorA1.arun(str4, str);
                        Log2.logValue("its.arun ret1:", runStatus, "MTModelImplIf");
                        if (runStatus != 0) {
                            this.translating = false;
                            // Reported with code 0 and a "run error1:" message, which tells a
                            // first-leg start failure apart from a direct-run one.
                            notifyError(new ErrorMsg("MTModelImplIf", 0, Errors.concat("run error1:", runStatus)));
                            break;
                        }
                    }
                }
                break;
            default:
                // Non-zero modes never pivot; every accepted request goes straight from source to
                // target.
                if (TextUtils.isEmpty(str4)) {
                    Logger.error("MTModelImplIfOversea", "srcText is null");
                    break;
                } else if (this.translating && System.currentTimeMillis() - this.lastTime < 10000) {
                    Logger.error("MTModelImplIfOversea", "isTranslate");
                    break;
                } else {
                    this.lastTime = System.currentTimeMillis();
                    translateDirect(str, str2, str3, str4, translateCallback);
                    break;
                }
        }
    }

    public String cacheKey(String str, String str2) {
        switch (this.mode) {
            case 0:
                // Both modes build the key the same way, passing the two codes and "_" to a_2.h.
                return com.umeng.commonsdk.a_2.h(str, "_", str2);
            default:
                return com.umeng.commonsdk.a_2.h(str, "_", str2);
        }
    }

    public ITS getIts(String str, String str2) {
        HashMap itsCache = this.itsCache;
        switch (this.mode) {
            case 0: {
                String cacheKey = cacheKey(str, str2);
                // Created on first use of a pair and reused afterwards; the engine type follows
                // the mode.
                ITS cachedValue = (ITS) itsCache.get(cacheKey);
                if (cachedValue == null) {
                    cachedValue = new ITS(str, str2, TransType.ITRANS);
                    itsCache.put(cacheKey, cachedValue);
                    Logger.info("MTModelImplIf", "Created new ITS for: " + cacheKey);
                }
                return cachedValue;
            }
            default: {
                String cacheKey2 = cacheKey(str, str2);
                ITS cachedValue2 = (ITS) itsCache.get(cacheKey2);
                if (cachedValue2 == null) {
                    cachedValue2 = new ITS(str, str2, TransType.GOOGLE_TRANS);
                    itsCache.put(cacheKey2, cachedValue2);
                    Logger.info("MTModelImplIfOversea", "Created new ITS for: " + cacheKey2);
                }
                return cachedValue2;
            }
        }
    }

    /**
     * Both branches do the same; with no errorListener set, the error is dropped.
     */
    public void notifyError(ErrorMsg errorMsg) {
        switch (this.mode) {
            case 0:
                if (this.errorListener != null) {
                    this.errorListener.onTranslated(errorMsg);
                }
                break;
            default:
                if (this.errorListener != null) {
                    this.errorListener.onTranslated(errorMsg);
                }
                break;
        }
    }

    /**
     * The same holds for results: with no successListener set, this call does nothing.
     */
    public void notifyResult(TranslateData translateData) {
        switch (this.mode) {
            case 0:
                if (this.successListener != null) {
                    this.successListener.onTranslated(translateData);
                }
                break;
            default:
                if (this.successListener != null) {
                    this.successListener.onTranslated(translateData);
                }
                break;
        }
    }

    public final void translateByName(
            String str,
            String str2,
            String str3,
            String str4,
            TranslateCallback translateCallback
    ) {
        switch (this.mode) {
            case 0:
                // Names are looked up in the language list and converted to ITS codes; if either
                // is missing, the request is silently dropped.
                LanguageListItem srcItem = LanguageUtil.findItem(str2, LanguageUtil.getLanguages());
                LanguageListItem outItem = LanguageUtil.findItem(str3, LanguageUtil.getLanguages());
                if (srcItem != null && outItem != null) {
                    translate(str, srcItem.getItsLang(), outItem.getItsLang(), str4, translateCallback);
                    break;
                }
                break;
            default:
                LanguageListItem srcItem2 = LanguageUtil.findItem(str2, LanguageUtil.getLanguages());
                LanguageListItem outItem2 = LanguageUtil.findItem(str3, LanguageUtil.getLanguages());
                if (srcItem2 != null && outItem2 != null) {
                    translate(str, srcItem2.getItsLang(), outItem2.getItsLang(), str4, translateCallback);
                    break;
                }
                break;
        }
    }

    public void translateDirect(String str, String str2, String str3, String str4, TranslateCallback translateCallback) {
        switch (this.mode) {
            case 0:
                // Set before arun so a concurrent translate sees the run as active.
                this.translating = true;
                Logger.info("MTModelImplIf", "srcLanguage " + str2 + " outLanguage " + str3);
                Logger.info("MTModelImplIf", "srcText " + str4);
                ITS translatorA2 = getIts(str2, str3);
                translatorA2.registerCallbacks(new MtResultCallback(this, str2, str3, translateCallback));
                // str is passed as arun's second argument, and MtResultCallback handles the
                // result.
                int outCallback3 = translatorA2.arun(str4, str);
                Log2.logValue("its.arun ret:", outCallback3, "MTModelImplIf");
                if (outCallback3 != 0) {
                    this.translating = false;
                    // An immediate start failure clears the flag and reports code 0 with a "run
                    // error:" message.
                    notifyError(new ErrorMsg("MTModelImplIf", 0, Errors.concat("run error:", outCallback3)));
                    return;
                }
                return;
            default:
                this.translating = true;
                Logger.info("MTModelImplIfOversea", "srcLanguage " + str2 + " outLanguage " + str3);
                Logger.info("MTModelImplIfOversea", "srcText " + str4);
                ITS translatorA3 = getIts(str2, str3);
                translatorA3.registerCallbacks(new TranslateOverseaCallback(this, str2, str3, translateCallback));
                int ret = translatorA3.arun(str4, str);
                Log2.logValue("its.arun ret:", ret, "MTModelImplIfOversea");
                if (ret != 0) {
                    this.translating = false;
                    notifyError(new ErrorMsg("MTModelImplIfOversea", 0, Errors.concat("run error:", ret)));
                    return;
                }
                return;
        }
    }
}
