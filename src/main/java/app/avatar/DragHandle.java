package app.avatar;

import nk.a_2;
import nk.b_2;

enum DragHandle {
    DragTopLeft,
    DragTopRight,
    DragBottomLeft,
    DragBottomRight,
    DragWholeSquare;

    /**
     * Built from values(), which is in declaration order, so reordering constants reorders its
     * input.
     */
    private static final a_2 lookup = b_2.a(values());
}
