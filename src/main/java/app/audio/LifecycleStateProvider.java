/*
 * Holds one shared b0_2, built with 3 when the class loads.
 */
package app.audio;

import androidx.lifecycle.b0_2;

public abstract class LifecycleStateProvider {
    public static final b0_2 lifecycleState;
    
    static {
        lifecycleState = new b0_2(3);
    }
}
