// Stand-in for Material's SideSheetBehavior (com.google.android.material.sidesheet, absent from material 1.4.0):
// only the members TaskDispatcher kind 9 uses: h = the sheet state (2 = settling), i = its drag helper,
// t(state) = set the state.
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The current state; starts hidden. */
    public int h = STATE_HIDDEN;

    /** The drag helper; null before the sheet is laid out. */
    public DragHelper i;

    /** Sets the sheet state. */
    public void t(int state) {
        h = state;
    }
}
