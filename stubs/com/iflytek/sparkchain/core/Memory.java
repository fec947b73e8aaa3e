// Stand-in for com.iflytek.sparkchain.core.Memory (iFlytek SparkChain SDK): how many earlier
// question/answer turns an LLM keeps as context.
package com.iflytek.sparkchain.core;

public class Memory {
    final int window;

    private Memory(int window) {
        this.window = window;
    }

    public static Memory windowMemory(int window) {
        return new Memory(window);
    }
}
