package com.selviro.ai.data;

/** One message of a chat completion request or answer: the role ("system", "user", "assistant") and the text. */
public class ChatGptMessages {

    private String role;
    private String content;

    public ChatGptMessages(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
