// Stand-in for com.iflytek.sparkchain.core.LLMFactory (iFlytek SparkChain SDK): builds the text
// chat and image generation engines.
package com.iflytek.sparkchain.core;

public class LLMFactory {
    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(config, memory, 0, 0);
    }

    public static LLM imageGeneration(int width, int height) {
        return new LLM(LLMConfig.builder().domain("general"), Memory.windowMemory(0), width, height);
    }
}
