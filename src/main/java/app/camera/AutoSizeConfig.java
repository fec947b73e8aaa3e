/*
 * Concrete DisplaySizeConfig built from a context, with selectedIndex fixed at -1.
 */
package app.camera;

import android.content.Context;

public final class AutoSizeConfig extends DisplaySizeConfig {

    public final int selectedIndex;

    public AutoSizeConfig(Context context){
        super(context);
        selectedIndex = -1;
    }
}
