/*
 * Abstract subclass of s9.w_2 that declares no members of its own.
 */
package n9;

public abstract class a0_2 extends s9.w_2 {
}
