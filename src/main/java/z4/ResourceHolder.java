package z4;

import n5.Releasable;

/** Holds a resource until its owner releases it. */
public final class ResourceHolder {
    public final Releasable resource;

    public ResourceHolder(Releasable resource) {
        this.resource = resource;
    }
}
