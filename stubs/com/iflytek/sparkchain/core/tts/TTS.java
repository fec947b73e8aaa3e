// Stand-in for com.iflytek.sparkchain.core.tts.TTS (iFlytek SparkChain SDK): the base of the speech
// synthesis engines and the result and error types they report.
package com.iflytek.sparkchain.core.tts;

public abstract class TTS {
    public static class TTSResult {
        private final byte[] data;
        private final int status;
        private final String sid;

        TTSResult(byte[] data, int status, String sid) {
            this.data = data;
            this.status = status;
            this.sid = sid;
        }

        /** PCM audio of this part. */
        public byte[] getData() {
            return data;
        }

        /** 1 while more parts follow, 2 for the last part. */
        public int getStatus() {
            return status;
        }
    }

    public static class TTSError {
        private final int code;
        private final String errMsg;

        TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }
    }
}
