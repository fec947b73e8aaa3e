/*
 * Holds one process-wide SharedObject, built with 7 when the class is first initialized.
 */
package app.audio;

import app.shared.SharedObject;

public abstract class ConstantsHolder {
    public static final SharedObject holder = new SharedObject(7);
}
