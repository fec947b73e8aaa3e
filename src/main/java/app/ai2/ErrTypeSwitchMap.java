/*
 * Maps ErrType ordinals to switch case numbers: AUTH gets 1, HTTP gets 2, and every other entry
 * stays 0.
 */
package app.ai2;

import com.iflytek.aikit.core.ErrType;

public abstract class ErrTypeSwitchMap {
  public static final int[] $SwitchMap$com$iflytek$aikit$core$ErrType =
      new int[ErrType.values().length];

  static {
    // Each entry has its own try, so an ErrType constant missing at run time leaves only its own
    // slot at 0.
    try {
      $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.AUTH.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.HTTP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
