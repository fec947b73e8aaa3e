package media.extractor;

import datasource.SourceReadException;

import inputread.InputReadException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import parsing.FrameParser;

import streamread.StreamReadException;

/**
 * Writes the samples of one audio track. startTrack is called once with the stream layout and seek
 * on every reposition. readSamples is then called again for a frame until it returns true.
 */
public interface SampleConsumer {

  /**
   * Starts output of a track.
   * <p>
   * 开始输出音轨。
   *
   * @param firstFramePosition The position of the first frame.
   *                           第一帧的位置。
   * @param length  The total size of the stream.
   *                音频总大小。
   */
  void startTrack(int firstFramePosition, long length) ;

  /**
   * Configures the consumer to output from the given position.
   * <p>
   * 将使用者配置为从给定位置输出。
   *
   * @param position The position to seek to.
   *                 寻找的位置。
   */
  void seek(long position);

  /**
   * Called to extract samples for the current frame.
   * <p>
   * 为当前帧提取样本。
   * @param input The {@link FrameParser} to extract the samples from.
   *              {@link FrameParser}用于从中提取样本。
   * @param remainingFrameBytes The number of bytes remaining in the current frame.
   *                            当前帧中剩余的字节数。
   * @return Whether the frame has been fully processed.
   *         帧是否已被完全处理。
   */
  boolean readSamples(FrameParser input, long remainingFrameBytes)
      throws EOFException, InterruptedIOException, SourceReadException,
      StreamReadException, InputReadException;
}
