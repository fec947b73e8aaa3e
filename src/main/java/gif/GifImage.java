package gif;

/** A decoded animated GIF: its state holds the frame loader, whose decoder has the raw bytes. */
public final class GifImage {
    public static final class FrameLoader {
        public final Object decoder;

        public FrameLoader(Object decoder) {
            this.decoder = decoder;
        }
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;

    public GifImage(State state) {
        this.state = state;
    }
}
