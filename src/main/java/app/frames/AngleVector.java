package app.frames;

import android.graphics.PointF;

public class AngleVector extends PointF {

    // normalizes both vectors in place and gives the angle from the first to the second in degrees
    public static float angleBetween(AngleVector P1, AngleVector P2) {
        P1.normalize();
        P2.normalize();
        // Not wrapped, so the range is (-360, 360). From (1,0) to (0,1) gives 90.
        return (float) ((Math.atan2(P2.y, P2.x) - Math.atan2(P1.y, P1.x)) * (180 / Math.PI));
    }

    public AngleVector(float x, float y) {
        super(x, y);
    }

    public void normalize() {
        float l = (float) Math.sqrt(x*x+y*y);
        x /= l;
        y /= l;
    }
}
