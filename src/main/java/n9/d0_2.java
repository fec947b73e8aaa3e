/*
 * Abstract p that is also Closeable; loading the class passes p.b and "baseKey" to g4.b0_2.s.
 */
package n9;

import java.io.Closeable;

public abstract class d0_2 extends p implements Closeable {
    static {
        g4.b0_2.s(p.b, "baseKey");
    }
}
