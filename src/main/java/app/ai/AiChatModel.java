package app.ai;

import com.selviro.ai.data.AIChatListItem;

import app.viewmodel.TextCallback;

/**
 * AI 聊天模型接口（GPT / Azure 对话能力的抽象层）。
 */
public interface AiChatModel {

    /**
     * 追加一条消息（用户提问或 AI 回复）。
     * @param role   角色标识（0=用户, 1=AI）
     * @param sid    会话ID（同一会话的内容追加到同一条消息）
     * @param msg    消息内容
     */
    void appendMessage(int role, String sid, String msg);

    /** 将当前所有消息持久化到本地 */
    void saveHistory();

    /** 从本地恢复最近一次保存的所有消息 */
    void loadHistory();

    /** 是否有对话正在生成中 */
    boolean isRequesting();

    /** 清空所有消息与本地缓存 */
    void clearHistory();

    /** 设置回复完成监听（收到 AI 回复后回调会话ID） */
    void setCacheListener(TextCallback listener);

    /** 设置消息列表变化监听（追加、加载、清空后回调全量列表） */
    void setChatListener(TextCallback listener);

    /**
     * 根据用户输入向 GPT/Azure 发起对话请求。
     * AI 回复会通过 {@link #appendMessage} 写入消息列表。
     *
     * @param sid    会话ID
     * @param prompt 用户输入的提示词
     * @return 发起请求后返回 {@code true}
     */
    boolean requestReply(String sid, String prompt);

    /**
     * 根据 sessionId 获取对应的消息对象。
     * @param sessionId  会话ID
     * @return 消息对象；sessionId 为空时返回 {@code null}
     */
    AIChatListItem getMessage(String sessionId);

    /**
     * AiChatModelImpl leaves this empty, so messages and the saved cache stay as they are.
     * clearHistory is what empties them.
     */
    void release();
}
