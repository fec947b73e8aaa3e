package app.work;

import n9.MediaPageCallback;

/** A queued background work operation; its states are published as they change. */
public interface WorkOperation {
    MediaPageCallback IN_PROGRESS = new WorkState("IN_PROGRESS");
    SuccessState SUCCESS = new SuccessState();
}
