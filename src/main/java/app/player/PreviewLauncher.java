/*
 * Contract for opening a preview of a media list, given a context and a device compatibility
 * helper.
 */
package app.player;

import android.content.Context;

import app.core.DeviceCompatHelper;

import java.util.ArrayList;

public interface PreviewLauncher {

  void launchPreview(Context context,
      ArrayList mediaList,
      DeviceCompatHelper compat);
}
