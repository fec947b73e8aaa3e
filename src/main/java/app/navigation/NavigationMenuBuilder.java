/*
 * Named interface that adds no members of its own to i_2.
 */
package app.navigation;

import com.google.android.material.navigation.i_2;

public interface NavigationMenuBuilder extends i_2 {
}
