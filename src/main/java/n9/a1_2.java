/*
 * Interface that extends y8.g_2 and declares no members of its own.
 */
package n9;

public interface a1_2 extends y8.g_2 {
}
