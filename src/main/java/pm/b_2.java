/*
 * Enum with three constants; e caches their entries from values() when the class loads.
 */
package pm;

import nk.EnumEntries;
import nk.EnumEntriesKt;

public enum b_2 {
    WARNING,
    ERROR,
    HIDDEN;

    private static final EnumEntries e = EnumEntriesKt.enumEntries(values());
}
