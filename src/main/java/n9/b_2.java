/*
 * Shared single instance of x0_2 with no state, whose text is "Active".
 */
package n9;

public final class b_2 implements x0_2 {
    public static final b_2 a = new b_2();

    @Override
    public final String toString() {
        return "Active";
    }
}
