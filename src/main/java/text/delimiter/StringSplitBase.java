/*
 * Abstract base that calls the ActivityNavigator constructor with 0.
 */
package text.delimiter;

import navigation.ActivityNavigator;

public abstract class StringSplitBase extends ActivityNavigator {
    protected StringSplitBase() {
        super(0);
    }
}
