/*
 * Gson-shaped answer of a chat completion: the top-level id and the list of choices, each with its
 * position, its message and why the model stopped.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

/** Answer of a chat completion request: the choices, each with the answering message. */
public class ChatGptCompletionsResponse {
    private String id;
    private List<Choices> choices;

    public String getId() {
        return id;
    }

    public List<Choices> getChoices() {
        return choices;
    }

    public static class Choices {
        private int index;
        private ChatGptMessages message;
        /**
         * Maps the JSON key finish_reason to the camel-case field; the other fields are filled
         * only because their names match the JSON keys exactly.
         */
        @com.google.gson.annotations.SerializedName("finish_reason")
        private String finishReason;

        public int getIndex() {
            return index;
        }

        public ChatGptMessages getMessage() {
            return message;
        }

        public String getFinishReason() {
            return finishReason;
        }
    }
}
