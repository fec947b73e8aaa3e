/*
 * Abstract base that joins BaseComponent with the g_2 interface and declares MAX_STATE as 0.
 */
package app.base;

import app.ui.BaseComponent;

import com.google.android.material.internal.g_2;

public abstract class BaseSheetBehavior extends BaseComponent implements g_2 {

  public static final int MAX_STATE = 0;
}
