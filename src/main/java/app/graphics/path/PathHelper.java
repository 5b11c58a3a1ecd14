/*
 * Adapts android.graphics.Path drawing calls to Coordinate points and interpolates between points.
 * Each public method delegates to a private helper: lineTo, moveTo and quadTo unpack x and y onto
 * the given Path, while lerp and midpoint build a new Coordinate by linear interpolation.
 */
package app.graphics.path;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import geometry.Coordinate;

public abstract class PathHelper {
    private static final Paint fillPaint;

    static {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFF0000"));
        fillPaint = paint;
    }

    public static final void lineTo(Path path, Coordinate p) {
        lineToPoint(path, p);
    }

    public static final void moveTo(Path path, Coordinate p) {
        moveToPoint(path, p);
    }

    private static final void lineToPoint(Path path, Coordinate p) {
        path.lineTo(p.getX(), p.getY());
    }

    private static final void moveToPoint(Path path, Coordinate p) {
        path.moveTo(p.getX(), p.getY());
    }

    public static final Coordinate lerp(Coordinate start, Coordinate end, float t) {
        return lerpPoint(start, end, t);
    }

    public static final Coordinate midpoint(Coordinate p, Coordinate q) {
        return halfway(p, q);
    }

    private static final Coordinate halfway(Coordinate p, Coordinate q) {
        // Halfway is t = 0.5, so (0,0) and (10,4) give (5,2).
        return lerpPoint(p, q, (float) 0.5);
    }

    /**
     * Computes start + (end - start) * t on each axis; for example, (0,0) to (10,4) at t = 0.25
     * gives (2.5,1), and t outside 0..1 lands beyond the ends.
     */
    private static final Coordinate lerpPoint(Coordinate start, Coordinate end, float t) {
        return new Coordinate(start.getX() + (end.getX() - start.getX()) * t,
                start.getY() + (end.getY() - start.getY()) * t);
    }

    public static final void quadTo(Path path, Coordinate control, Coordinate end) {
        quadToPoints(path, control, end);
    }

    private static final void quadToPoints(Path path, Coordinate control, Coordinate end) {
        path.quadTo(control.getX(), control.getY(), end.getX(), end.getY());
    }
}
