/*
 * Read-only span data: offset, length, emptiness and a completeness flag.
 */
package app.text;

public interface TextSource {
    int offset();
    boolean isEmpty();
    boolean isComplete();
    int length();
}
