/*
 * Turns raw PCM audio bytes into timed samples for a track. The constructor checks the block size
 * against the channel count and bit depth, then derives the bitrate and a batch size of about a
 * tenth of a second. startTrack publishes a constant-bitrate seek map and the format, and seek
 * resets the counters. readSamples copies bytes in batches and emits metadata for whole frames
 * only, carrying partial-frame bytes over to the next call.
 */
package media.extractor;

import audioformat.AudioFormatInfo;

import com.google.android.exoplayer2.Format;

import datasource.SourceReadException;

import inputread.InputReadException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import mediautil.MediaUtil;

import parsing.FrameParser;
import parsing.OutputSink;
import parsing.TrackSink;

import player.FormatBuilder;
import player.MediaParseException;

import streamread.StreamReadException;

public final class PcmSampleWriter implements SampleConsumer {

  public final OutputSink output;
  public final TrackSink trackOutput;
  public final AudioFormatInfo audioFormat;
  public final Format format;
  public final int batchSize;

  public long position;

  public int pendingBytes;
  public long framesWritten;

  public PcmSampleWriter(
      OutputSink output,
      TrackSink trackOutput,
      AudioFormatInfo audioFormat,
      String mimeType,
      int pcmEncoding)
      throws MediaParseException {
    this.output = output;
    this.trackOutput = trackOutput;
    this.audioFormat = audioFormat;

    // Bytes per frame: 2 channels of 16-bit samples give 2 * 16 / 8 = 4, and the block size must
    // match this or construction fails.
    int pcmFrameSize = audioFormat.channelCount * audioFormat.bitsPerSample / 8;
    if (audioFormat.blockSize != pcmFrameSize) {
      throw new MediaParseException(
          "Expected block size: " + pcmFrameSize + "; got: " + audioFormat.blockSize);
    }

    int bytesPerSecond = audioFormat.sampleRate * pcmFrameSize;
    int bitrate = bytesPerSecond * 8;
    // About 100 ms of audio per sample, but never less than one frame. At 44100 Hz with stereo
    // 16-bit audio that is 176400 bytes per second, so 17640 bytes.
    batchSize = Math.max(pcmFrameSize, bytesPerSecond / 10);

    FormatBuilder formatBuilder = new FormatBuilder();
    formatBuilder.mimeType = mimeType;
    formatBuilder.averageBitrate = bitrate;
    formatBuilder.peakBitrate = bitrate;
    formatBuilder.maxInputSize = batchSize;
    formatBuilder.channelCount = audioFormat.channelCount;
    formatBuilder.sampleRate = audioFormat.sampleRate;
    formatBuilder.pcmEncoding = pcmEncoding;
    format = new Format(formatBuilder);
  }

  @Override
  public final void startTrack(int position, long length) {
    ConstantBitrateSeekMap seekMap =
        new ConstantBitrateSeekMap(
                audioFormat, /* framesPerBlock= */ 1, position, length);
    output.setSeekMap(seekMap);
    trackOutput.setFormat(format);
  }

  @Override
  public final void seek(long position) {
    // The stored position is the time base added to every emitted timestamp; the pending byte
    // count and the frame count restart from zero.
    this.position = position;
    pendingBytes = 0;
    framesWritten = 0;
  }

  @Override
  public final boolean readSamples(FrameParser input, long remainingFrameBytes)
      throws EOFException, InterruptedIOException, SourceReadException,
      StreamReadException, InputReadException {

    // Stops once a full batch is buffered or the frame's bytes run out; a return of -1 from the
    // write ends the frame early.
    while (remainingFrameBytes > 0
        && pendingBytes < batchSize) {
      int toRead = (int) Math.min(batchSize - pendingBytes, remainingFrameBytes);
      // 返回 读到的长度
      int rawBytesRead = trackOutput.writeSampleData(input, toRead, true);
      if (rawBytesRead == -1) {
        remainingFrameBytes = 0;
      } else {
        pendingBytes += rawBytesRead;
        remainingFrameBytes -= rawBytesRead;
      }
    }

    // Only whole frames are emitted. With 17642 pending bytes and a 4-byte block, 4410 frames
    // (17640 bytes) go out and 2 bytes stay pending; that leftover count is passed as the fourth
    // argument.
    int pendingFrames = pendingBytes / audioFormat.blockSize;
    if (pendingFrames > 0) {
      // Time comes from the frames written so far, not from bytes read: 4410 frames at 44100 Hz
      // add 100000 us to position.
      long timeUs =
          position
              + MediaUtil.scaleLargeValue(framesWritten, 1000000L, audioFormat.sampleRate);
      int size = pendingFrames * audioFormat.blockSize;
      pendingBytes -= size;
      trackOutput.writeSampleMetadata(
          timeUs, 1, size, pendingBytes, null);
      framesWritten += pendingFrames;
    }

//    这个 remainingFrameBytes已经全部读完了
    return remainingFrameBytes <= 0;
  }
}
