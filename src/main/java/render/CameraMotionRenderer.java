/*
 * Renderer that reads camera-motion samples ahead of the playback position and hands each decoded
 * rotation triple to a listener. The listener arrives through handleMessage. render pulls samples
 * until it is 100 ms ahead of playback or the source stops delivering, while position resets and
 * disabling tell the listener to reset. Reported times subtract the stream offset recorded in
 * onStreamChanged.
 */
package render;

import com.google.android.exoplayer2.Format;

import decoding.SampleBuffer;

import app.bus.ActionDispatcher;

import java.nio.ByteBuffer;

import mediautil.ByteScanner;

import player.MotionListener;
import player.RendererBase;

/** A renderer that parses camera motion metadata from the input stream and notifies a target. */
public final class CameraMotionRenderer extends RendererBase {

  /**
   * How far past the playback position render reads ahead, in microseconds.
   */
  private static final int SAMPLE_WINDOW_DURATION_US = 100000;

  public final SampleBuffer sampleBuffer;
  public final ByteScanner scratch;

  public MotionListener listener;
  public long lastSampleTimeUs;
  public long streamOffsetUs;

  public CameraMotionRenderer() {
    super(6);
    sampleBuffer = new SampleBuffer(1);
    scratch = new ByteScanner();
  }

  @Override
  public final String getName() {
    return "CameraMotionRenderer";
  }

  @Override
  public final void handleMessage(
      int messageType, Object message) {
    if (messageType == 7) {
      listener = (MotionListener) message;
    }
  }

  @Override
  public final boolean isEnded() {
    return hasReadStreamToEnd();
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final int supportsFormat(Format format) {
    return "application/x-camera-motion".equals(format.l) ? 4 : 0;
  }

  @Override
  public final void onDisabled() {
    if (listener != null) {
      listener.onMotionReset();
    }
  }

  @Override
  public final void onPositionReset(long positionUs, boolean joining) {
    // Long.MIN_VALUE puts the read-ahead check below any position, so render starts reading again
    // from the new point at once.
    lastSampleTimeUs = Long.MIN_VALUE;
    if (listener != null) {
      listener.onMotionReset();
    }
  }

  @Override
  public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
    streamOffsetUs = offsetUs;
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    // For a positionUs of 2000000, the loop keeps reading while the last sample time is below
    // 2100000.
    while (!hasReadStreamToEnd()
        && lastSampleTimeUs < positionUs + SAMPLE_WINDOW_DURATION_US) {
      sampleBuffer.clear();
      ActionDispatcher formatHolder = this.formatHolder;
      formatHolder.clear();
      if (readSource(formatHolder, sampleBuffer, 0)
          != -4
          || sampleBuffer.hasFlag(4)) {
        return;
      }

      lastSampleTimeUs = sampleBuffer.timeUs;
      // Decode-only samples still advance lastSampleTimeUs but are not reported to the listener.
      if (listener != null && !sampleBuffer.isDecodeOnly()) {
        sampleBuffer.flip();
        float[] rotation = parseMetadata(sampleBuffer.data);
        if (rotation != null) {
          listener.onMotion(lastSampleTimeUs - streamOffsetUs, rotation);
        }
      }
    }
  }

  private float[] parseMetadata(ByteBuffer buffer) {
    // A valid sample is 16 bytes: a 4-byte header followed by three floats.
    if (buffer.remaining() != 16) {
      return null;
    }

    // Reads from the backing array, so the start offset adds arrayOffset to the 4 bytes skipped
    // for the header.
    byte[] data = buffer.array();
    int limit = buffer.limit();
    scratch.reset(limit, data);
    // Skip the 4-byte header.
    scratch.setPosition(buffer.arrayOffset() + 4);

    float[] motion = new float[3];
    for (int i = 0; i < 3; i++) {
      motion[i] = Float.intBitsToFloat(scratch.readFloatBits());
    }

    return motion;
  }
}
