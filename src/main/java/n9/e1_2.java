/*
 * Interface with a single method a taking an s9.t_2 segment and an int.
 */
package n9;

public interface e1_2 {
    void a(s9.t_2 segment, int i10);
}
