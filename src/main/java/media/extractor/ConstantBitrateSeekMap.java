package media.extractor;

import audioformat.AudioFormatInfo;

import mediautil.MediaUtil;

import parsing.SeekMapping;
import parsing.SeekPointPair;
import parsing.SeekPosition;

/** A mapping between byte positions and sample indices for a constant bitrate audio stream. */
public final class ConstantBitrateSeekMap implements SeekMapping {

  public final AudioFormatInfo format;
  public final int framesPerBlock;
  public final long firstFramePosition;
  public final long frameCount;
  public final long durationUs;

  /**
   * Builds a new instance.
   *
   * @param format The audio format.
   * @param framesPerBlock The number of frames in each block of the audio stream.
   * @param firstFrameBytePosition The position of the first frame in the stream.
   * @param inputLength The length of the stream in bytes.
   */
  public ConstantBitrateSeekMap(
          AudioFormatInfo format,
          int framesPerBlock,
          long firstFrameBytePosition,
          long inputLength) {
    this.format = format;
    this.framesPerBlock = framesPerBlock;
    this.firstFramePosition = firstFrameBytePosition;
    // Integer division drops trailing bytes short of a whole block. Example: 1000 bytes after the
    // first frame with 4-byte blocks give 250 frames.
    frameCount = (inputLength - firstFrameBytePosition) / format.blockSize;
    durationUs = framesToTimeUs(frameCount);
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {
    // Rounds down to the frame at or before timeUs, then clamps into the stream's frame range.
    long frameIndex = timeUs * format.sampleRate / (framesPerBlock * 1000000L);
    frameIndex = MediaUtil.constrain(frameIndex, 0, frameCount - 1);
    long seekPosition = firstFramePosition + frameIndex * format.blockSize;
    long seekTimeUs = framesToTimeUs(frameIndex);
    SeekPosition seekPoint = new SeekPosition(seekTimeUs, seekPosition);
    // When the target falls between two frames, the following frame is offered as the second
    // point. Otherwise both points are the same.
    if (seekTimeUs < timeUs && frameIndex != frameCount - 1) {
      long secondFrameIndex = frameIndex + 1;
      long secondSeekPosition = firstFramePosition + secondFrameIndex * format.blockSize;
      long secondSeekTimeUs = framesToTimeUs(secondFrameIndex);
      SeekPosition secondSeekPoint =
          new SeekPosition(secondSeekTimeUs, secondSeekPosition);
      return new SeekPointPair(seekPoint, secondSeekPoint);
    } else {
      return new SeekPointPair(seekPoint, seekPoint);
    }
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }

  /**
   * 转化为微秒
   */
  public final long framesToTimeUs(long frames) {
    // Example: 88200 frames at 44100 Hz with one frame per block give 2000000 µs.
    return MediaUtil.scaleLargeValue(frames * framesPerBlock, 1000000L, format.sampleRate);
  }
}
