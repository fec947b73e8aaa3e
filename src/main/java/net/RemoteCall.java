package net;

/** A call to a remote service. */
public interface RemoteCall {
}
