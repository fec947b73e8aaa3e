// Stand-in for com.iflytek.aikit.core.BaseLibrary (iFlytek AIKit SDK): holds the init parameters
// (credentials and work directory) given to AiHelper.initEntry.
package com.iflytek.aikit.core;

public class BaseLibrary {
    public static class Params {
        String appId;
        String apiKey;
        String apiSecret;
        String workDir;
        int authInterval;
        String customDeviceId;

        public static Params builder() {
            return new Params();
        }

        public Params appId(String v) {
            appId = v;
            return this;
        }

        public Params apiKey(String v) {
            apiKey = v;
            return this;
        }

        public Params apiSecret(String v) {
            apiSecret = v;
            return this;
        }

        public Params workDir(String v) {
            workDir = v;
            return this;
        }

        public Params authInterval(int v) {
            authInterval = v;
            return this;
        }

        public Params customDeviceId(String v) {
            customDeviceId = v;
            return this;
        }

        public Params build() {
            return this;
        }
    }
}
