/*
 * Exposes one shared EmptyValue instance as an interface constant.
 */
package app.player;

import app.graphics.EmptyValue;

public interface Defaults {
    EmptyValue EMPTY = new EmptyValue();
}
