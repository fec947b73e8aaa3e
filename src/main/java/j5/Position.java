package j5;

/** Something with a read position in a stream. */
public interface Position {
    long getPosition();
}
