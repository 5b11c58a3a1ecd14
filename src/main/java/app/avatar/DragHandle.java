/*
 * Four corner handles plus a whole-square case, with a private Kotlin EnumEntries list built from
 * values().
 */
package app.avatar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DragHandle {
    DragTopLeft,
    DragTopRight,
    DragBottomLeft,
    DragBottomRight,
    DragWholeSquare;

    private static final EnumEntries<DragHandle> lookup = EnumEntriesKt.enumEntries(values());
}
