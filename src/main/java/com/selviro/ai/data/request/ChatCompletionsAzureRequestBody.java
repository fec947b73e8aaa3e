package com.selviro.ai.data.request;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

/** Body of a chat completion request: the conversation so far, oldest message first. */
public class ChatCompletionsAzureRequestBody {
    private List<ChatGptMessages> messages;

    public List<ChatGptMessages> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatGptMessages> messages) {
        this.messages = messages;
    }
}
