package app.text;

import java.util.ArrayDeque;

/**
 * A subtitle decoder's buffers: the free output buffers (a stack of availableOutputBufferCount
 * entries), the input buffers waiting to be decoded, and the lock both are changed under.
 */
public class SubtitleDecoderBase {
    public final Object lock = new Object();
    public final SubtitleBuffer[] availableOutputBuffers;
    public int availableOutputBufferCount;
    public final ArrayDeque<Object> queuedInputBuffers = new ArrayDeque<>();

    public SubtitleDecoderBase(int outputBufferCount) {
        this.availableOutputBuffers = new SubtitleBuffer[outputBufferCount];
    }
}
