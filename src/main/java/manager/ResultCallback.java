package manager;

/**
 * The repository answer as CallbackRouter names it: the same callback as app.audio.ResultCallback
 * (the repository jobs EntityQuery, RecordListQuery and the loads take that one).
 */
public interface ResultCallback extends app.audio.ResultCallback {
}
