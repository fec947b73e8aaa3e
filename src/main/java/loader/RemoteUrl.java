package loader;

/** A model that is a remote URL. */
public final class RemoteUrl {
    public final String url;

    public RemoteUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
