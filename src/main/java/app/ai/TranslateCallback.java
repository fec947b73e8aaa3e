package app.ai;

/** 翻译结果回调——统一包装 ITS/MT 的异步结果。 */
public interface TranslateCallback {
    /**
     * 翻译完成。
     * @param data 翻译结果对象，包含源文和译文
     */
    void onTranslated(Object data);
}
