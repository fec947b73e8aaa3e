/*
 * Callback that takes one untyped value. DeviceBtModel and SwitchCallback pass connection flags,
 * device names and volume percentages through it.
 */
package app.device.control;

public interface ValueCallback
    {
  void accept(Object obj);
}
