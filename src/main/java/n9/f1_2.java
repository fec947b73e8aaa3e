/*
 * A y8.a_2 built with the shared key c, plus a mutable flag b that starts false.
 */
package n9;

public final class f1_2 extends y8.a_2 {
    public static final c7.a_2 c = new c7.a_2();
    public boolean b;

    public f1_2() {
        super(c);
    }
}
