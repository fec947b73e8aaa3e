package util;

/**
 * The view lookup helpers under the name some screens import; they are those of views.ViewFinder.
 */
public class ViewFinder extends views.ViewFinder {
}
