package media.extractor;

import datasource.SourceReadException;

import inputread.InputReadException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import mediautil.ByteScanner;

import parsing.FrameParser;

import streamread.StreamReadException;

/** Container for a chunk header: an int id followed by a size. */
public final class ChunkHeader {

  public final int id;
  public final long size;

  public ChunkHeader(int id, long size) {
    this.id = id;
    this.size = size;
  }

  /**
   * Reads an 8-byte chunk header through the given scratch buffer.
   *
   * @param input The {@link FrameParser} to read the header from. 必须定位到标头开始的地方。
   */
  public static ChunkHeader readHeader(FrameParser input, ByteScanner s)
      throws EOFException, InterruptedIOException, SourceReadException, StreamReadException,
      InputReadException {
    // Reads exactly eight bytes, so the scratch data must hold at least eight. The size is read
    // unsigned, so values of 2^31 and above stay positive in the long.
    input.readBytes(0, 8, s.data);
    s.setPosition(0);
    int id = s.readInt();
    long size = s.readUnsignedInt();
    return new ChunkHeader(id, size);
  }
}
