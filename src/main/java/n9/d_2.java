/*
 * Abstract x0_2 that is also an f9.l_2; subclasses supply a(Throwable).
 */
package n9;

public abstract class d_2 implements x0_2, f9.l_2 {
    public abstract void a(Throwable th);
}
