/*
 * Mutable holder for the key setting screen: two lists of offered choices and eight slots, one for
 * each earbud and tap kind (one, two or three taps, or a long press). Each slot holds a
 * UiFunction, or null until it is set. Nothing links a slot to the lists, so a slot can hold a
 * function that is not in uiFunctionList.
 */
package com.selviro.yinpage.data;

import java.util.List;
import key.UiFunction;

/**
 * The key settings shown on the key setting screen: the actions and functions the product offers, and the function set for each tap kind of the left and right earbud.
 */
public class UiInfo {

    /**
     * The element type is left open by List<?>, so a reader must cast the elements, and the setter
     * accepts a list of any type.
     */
    private List<?> uiActionList;

    /**
     * Same open typing as uiActionList.
     */
    private List<?> uiFunctionList;

    /**
     * The four left slots; each one defaults to null.
     */
    private UiFunction leftOneClickFunction;

    private UiFunction leftTwoClickFunction;

    private UiFunction leftThreeClickFunction;

    private UiFunction leftLongClickFunction;

    /**
     * The four right slots, which mirror the left ones and are set independently.
     */
    private UiFunction rightOneClickFunction;

    private UiFunction rightTwoClickFunction;

    private UiFunction rightThreeClickFunction;

    private UiFunction rightLongClickFunction;

    public List<?> getUiActionList() {
        // Returns the stored list itself, so a caller's changes to it show up here.
        return uiActionList;
    }

    public void setUiActionList(List<?> uiActionList) {
        // Stores the reference without copying it.
        this.uiActionList = uiActionList;
    }

    public List<?> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setUiFunctionList(List<?> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public UiFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    /**
     * Accepts null, which empties the slot.
     */
    public void setLeftOneClickFunction(UiFunction leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public UiFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(UiFunction leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public UiFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(UiFunction leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public UiFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(UiFunction leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public UiFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public void setRightOneClickFunction(UiFunction rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public UiFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(UiFunction rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public UiFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(UiFunction rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public UiFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    /**
     * Accepts null, like every other slot setter.
     */
    public void setRightLongClickFunction(UiFunction rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }

    @Override
    public String toString() {
        // Includes both lists through their own toString, so the output grows with the lists.
        return "UiInfo{uiActionList=" + uiActionList + ", uiFunctionList=" + uiFunctionList + ", leftOneClickFunction=" + leftOneClickFunction + ", leftTwoClickFunction=" + leftTwoClickFunction + ", leftThreeClickFunction=" + leftThreeClickFunction + ", leftLongClickFunction=" + leftLongClickFunction + ", rightOneClickFunction=" + rightOneClickFunction + ", rightTwoClickFunction=" + rightTwoClickFunction + ", rightThreeClickFunction=" + rightThreeClickFunction + ", rightLongClickFunction=" + rightLongClickFunction + "}";
    }
}
