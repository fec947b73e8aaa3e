package w;

/** Hears that an image reader has a new image ready to acquire. */
public interface o0_2 {
    void f(p0_2 imageReader);
}
