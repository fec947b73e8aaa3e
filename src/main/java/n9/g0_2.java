/*
 * Interface pairing a boolean query a() with access through h() to a v0_2.
 */
package n9;

public interface g0_2 {
    boolean a();

    v0_2 h();
}
