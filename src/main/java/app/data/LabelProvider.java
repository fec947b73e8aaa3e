/*
 * Supplies three text labels, a title, a subtitle and a hint, for a given position.
 */
package app.data;

public interface LabelProvider {
    String getTitle(int position);
    String getSubtitle(int position);
    String getHint(int position);
}
