/*
 * Named interface that adds no members of its own to j_2.
 */
package app.navigation;

import com.google.android.material.navigation.j_2;

public interface NavigationItemConfig extends j_2 {
}
