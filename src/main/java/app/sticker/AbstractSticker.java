/*
 * Base for stickers placed on a canvas: it holds the transform matrix and flip flags, and
 * subclasses supply the drawable, the drawing and the size. computeCorners lists the local corners
 * with flips applied. isPointInside maps those corners through the matrix, undoes its rotation for
 * corners and touch point alike, and tests the point against the axis-aligned box. The float
 * arrays and the RectF are reused scratch space, so calls on one sticker must not overlap.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class AbstractSticker {

    public final float[] tempPoint = new float[2];
    public final float[] corners = new float[8];
    public final float[] matrixValues = new float[9];
    public final float[] mappedCorners = new float[8];
    public final float[] transformedCorners = new float[8];
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally = false;
    public boolean flippedVertically = false;

    abstract public void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    abstract public int getWidth();

    abstract public int getHeight();

    /**
     * Center in local, untransformed coordinates: e.g. a 200×100 sticker gives (100, 50).
     */
    public void getCenter(PointF point) {
        point.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }

    /**
     * Fills x,y pairs in the order top-left, top-right, bottom-left, bottom-right. For a 200×100
     * sticker unflipped this is [0,0, 200,0, 0,100, 200,100]; a horizontal flip swaps the x values
     * to [200,0, 0,0, 200,100, 0,100].
     */
    public void computeCorners(float[] corners) {
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                corners[0] = 0;
                corners[1] = 0;
                corners[2] = getWidth();
                corners[3] = 0;
                corners[4] = 0;
                corners[5] = getHeight();
                corners[6] = getWidth();
                corners[7] = getHeight();
            } else {
                corners[0] = 0;
                corners[1] = getHeight();
                corners[2] = getWidth();
                corners[3] = getHeight();
                corners[4] = 0;
                corners[5] = 0;
                corners[6] = getWidth();
                corners[7] = 0;
            }
        } else {
            if (!flippedVertically) {
                corners[0] = getWidth();
                corners[1] = 0;
                corners[2] = 0;
                corners[3] = 0;
                corners[4] = getWidth();
                corners[5] = getHeight();
                corners[6] = 0;
                corners[7] = getHeight();
            } else {
                corners[0] = getWidth();
                corners[1] = getHeight();
                corners[2] = 0;
                corners[3] = getHeight();
                corners[4] = getWidth();
                corners[5] = 0;
                corners[6] = 0;
                corners[7] = 0;
            }
        }
    }

    public boolean isPointInside(float[] point) {
        Matrix invert = new Matrix();
        // For a rotation θ, MSCALE_X is s·cosθ and MSKEW_X is −s·sinθ, so the double negation
        // yields θ and setRotate(−θ) undoes it. For 90°, atan2(−1, 0) is −90, negated to 90,
        // giving setRotate(−90). Scale is not removed.
        invert.setRotate(-(float) Math.toDegrees(-Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));

        computeCorners(corners);
        matrix.mapPoints(transformedCorners, corners);
        invert.mapPoints(mappedCorners, transformedCorners);
        invert.mapPoints(tempPoint, point);

        // Starting at ±infinity lets the first corner set all four edges.
        bounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < mappedCorners.length; i += 2) {
            // Rounding to one decimal absorbs float error from rotating, e.g. 99.96 becomes 100.0,
            // so edges that should coincide do.
            float x = Math.round(mappedCorners[i - 1] * 10f) / 10f;
            float y = Math.round(mappedCorners[i] * 10f) / 10f;
            bounds.left = x < bounds.left ? x : bounds.left;
            bounds.top = y < bounds.top ? y : bounds.top;
            bounds.right = x > bounds.right ? x : bounds.right;
            bounds.bottom = y > bounds.bottom ? y : bounds.bottom;
        }
        bounds.sort();
        // RectF.contains excludes the right and bottom edges and returns false for a zero-width or
        // zero-height box.
        return bounds.contains(tempPoint[0], tempPoint[1]);
    }

    /**
     * Writes the sticker's center in transformed coordinates into point, using the caller's src
     * and dst as scratch; e.g. center (100, 50) under a translation of (10, 20) gives (110, 70).
     */
    public void mapPoint(PointF point, float[] dst, float[] src) {
        getCenter(point);
        src[0] = point.x;
        src[1] = point.y;
        matrix.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

    /**
     * Copies all nine values of the given matrix into the shared matrixValues array and returns
     * the one at valueIndex.
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }
}
