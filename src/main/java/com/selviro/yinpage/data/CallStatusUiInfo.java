/*
 * Collects the call status actions for a call screen: separate answer, reject and hang-up actions
 * plus a general action list. Each field is null until its setter runs.
 */
package com.selviro.yinpage.data;

import java.util.List;

import types.CallStatusAction;

public class CallStatusUiInfo {
    private CallStatusAction answerAction;
    private CallStatusAction rejectAction;
    private CallStatusAction hangUpAction;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list show
     * through the getter.
     */
    private List<CallStatusAction> callStatusUiActionList;


    public CallStatusAction getAnswerAction() {
        return answerAction;
    }

    public List<CallStatusAction> getCallStatusUiActionList() {
        return callStatusUiActionList;
    }

    public CallStatusAction getHangUpAction() {
        return hangUpAction;
    }

    public CallStatusAction getRejectAction() {
        return rejectAction;
    }

    public void setAnswerAction(CallStatusAction answerAction) {
        this.answerAction = answerAction;
    }

    public void setCallStatusUiActionList(List<CallStatusAction> callStatusUiActionList) {
        this.callStatusUiActionList = callStatusUiActionList;
    }

    public void setHangUpAction(CallStatusAction hangUpAction) {
        this.hangUpAction = hangUpAction;
    }

    public void setRejectAction(CallStatusAction rejectAction) {
        this.rejectAction = rejectAction;
    }

    @Override
    public String toString() {
        // Leaves out callStatusUiActionList, so two objects that differ only in that list print
        // the same.
        return "CallStatusUiInfo{" +
                "answerAction=" + answerAction +
                ", rejectAction=" + rejectAction +
                ", hangUpAction=" + hangUpAction +
                '}';
    }
}
