package net;

/** Adapts a remote call to the form the service interface returns. */
public interface CallWrapper {
    Object adapt(RemoteCall call);
}
