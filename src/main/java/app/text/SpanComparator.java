/*
 * Operations comparing two TextSource values and moving a length-bounded range between y_2
 * objects.
 */
package app.text;

import zp.y_2;

public interface SpanComparator {
    void moveRange(y_2 source, y_2 target, int length);
    int compare(TextSource source, TextSource target);
    char separatorChar();
    int size();
    char endChar();
}
