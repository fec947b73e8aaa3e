// Stand-in for com.iflytek.aikit.core.AiRequest (iFlytek AIKit SDK): the input of an ability, its
// parameters and its audio payload.
package com.iflytek.aikit.core;

import java.util.HashMap;
import java.util.Map;

public class AiRequest {
    final Map<String, Object> params;
    final AiAudio payload;

    AiRequest(Map<String, Object> params, AiAudio payload) {
        this.params = params;
        this.payload = payload;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();
        private AiAudio payload;

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder payload(AiAudio payload) {
            this.payload = payload;
            return this;
        }

        public AiRequest build() {
            return new AiRequest(params, payload);
        }
    }
}
