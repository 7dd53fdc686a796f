/*
 * Draws an HSV picker and turns touches into edits of the shared hsv array. The inner disc sets
 * hue by angle and saturation by distance from the centre, and the right half-ring sets value by
 * angle, with the top at 0 and the bottom at 1. The left half-ring is filled with the current
 * color. onSizeChanged derives all radii from the width and prebuilds the disc bitmap, paths and
 * rotation matrix that onDraw uses, so drawing relies on a size change having happened first;
 * onMeasure keeps the view square, as that layout maths assumes.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
    /// Hue, saturation and value of the selected color
    public float[] hsv = {0, 0, 1};
    /**
     * These seven sizes are set in onSizeChanged as integer fractions of the width; see the worked
     * example there.
     */
    public int strokeMargin;
    public int arrowSize;
    public int padding;
    public int innerRadius;
    public int ringThickness;
    public int ringRadius;
    public int outerRadius;

    public Paint wheelPaint;
    public Paint huePaint;
    public Paint valuePaint;
    public Paint outlinePaint = new Paint();
    public Paint indicatorPaint;
    public Paint arrowFillPaint;

    public Path huePath;
    public Path valuePath;
    public Path arrowPath;

    public RectF innerBounds;
    public RectF outerBounds;
    public RectF selectorBounds;
    /**
     * A square innerRadius*2 pixels wide, rebuilt only on size change, since the hue and
     * saturation gradient does not depend on the chosen color.
     */
    public Bitmap wheelBitmap;

    public Matrix rotationMatrix;

    public ColorWheelView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setARGB(128, 0, 0, 0);

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(2);

        arrowFillPaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);

        huePaint = new Paint();
        huePaint.setAntiAlias(true);

        huePath = new Path();
        valuePath = new Path();
        arrowPath = new Path();

        outerBounds = new RectF();
        innerBounds = new RectF();
        selectorBounds = new RectF();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int x0 = getWidth() / 2;
        int y0 = getHeight() / 2;

        canvas.drawBitmap(wheelBitmap, x0 - innerRadius, y0 - innerRadius, null);

        huePaint.setColor(Color.HSVToColor(hsv));
        canvas.drawPath(huePath, huePaint);

        // Stops fall at 0, 0.5 and 1 of the sweep, and the 270 degree rotation puts black at the
        // top and the full-brightness color at the bottom, so the right half-ring runs from value
        // 0 to 1 as touches expect.
        SweepGradient valueShader = new SweepGradient(x0, y0, new int[]{
                Color.BLACK,
                Color.HSVToColor(new float[]{hsv[0], hsv[1], 1}),
                Color.WHITE,
        }, null);
        valueShader.setLocalMatrix(rotationMatrix);
        valuePaint.setShader(valueShader);
        canvas.drawPath(valuePath, valuePaint);

        float selectorRadius = innerRadius * 0.075f;
        float hueRadians = (float) Math.toRadians(hsv[0]);
        // Mirrors the touch mapping: hue 180 gives -cos = 1, so the point lies to the right, at
        // saturation times innerRadius from the centre. selectorRadius is the oval's full width,
        // so subtracting half of it centres the oval; the casts truncate to whole pixels.
        float selectorLeft = (int) ((int) (-Math.cos(hueRadians) * hsv[1] * innerRadius) + x0 - selectorRadius / 2);
        float selectorTop = (int) ((int) (-Math.sin(hueRadians) * hsv[1] * innerRadius) + y0 - selectorRadius / 2);
        selectorBounds.set(selectorLeft, selectorTop, selectorLeft + selectorRadius, selectorTop + selectorRadius);
        canvas.drawOval(selectorBounds, outlinePaint);

        // Gray with brightness 1 - value keeps the line visible against the ring; for example,
        // value 0.2 gives a light gray of 0.8.
        int inverse = Color.HSVToColor(new float[]{0, 0, 1 - hsv[2]});
        indicatorPaint.setColor(inverse);
        // Maps value 0..1 to -90..+90 degrees: 0 points up, 0.5 right and 1 down, across the right
        // half-ring.
        double valueRadians = (hsv[2] - 0.5f) * Math.PI;
        float cosValue = (float) Math.cos(valueRadians);
        float sinValue = (float) Math.sin(valueRadians);
        canvas.drawLine(x0 + cosValue * ringRadius, y0 + sinValue * ringRadius, x0 + cosValue * outerRadius, y0 + +sinValue * outerRadius, indicatorPaint);



        // arrowSize is w*4/100 in integer maths, so widths under 25 pixels give 0 and no arrow is
        // drawn.
        if (arrowSize > 0) {
            int x1 = getWidth() / 2;
            int y1 = getHeight() / 2;

            double valueRadiansProgress = (hsv[2] - 0.5f) * Math.PI;
            // Half the angular width of the arrow (1.875 degrees in radians)
            double arrowHalfAngle = 0.032724923474893676;

            // The tip sits on the outer edge at the value angle, and the two base corners sit
            // arrowSize further out at plus and minus the half angle, making a thin triangle that
            // points inward.
            double x = Math.cos(valueRadiansProgress) * (outerRadius);
            double y = Math.sin(valueRadiansProgress) * (outerRadius);
            double xb = Math.cos(valueRadiansProgress + arrowHalfAngle) * (outerRadius + arrowSize);
            double yb = Math.sin(valueRadiansProgress + arrowHalfAngle) * (outerRadius + arrowSize);
            double xa = Math.cos(valueRadiansProgress - arrowHalfAngle) * (outerRadius + arrowSize);
            double ya = Math.sin(valueRadiansProgress - arrowHalfAngle) * (outerRadius + arrowSize);
            arrowPath.reset();
            arrowPath.moveTo((float) x + x1, (float) y + y1);
            arrowPath.lineTo((float) xb + x1, (float) yb + y1);
            arrowPath.lineTo((float) xa + x1, (float) ya + y1);
            arrowPath.lineTo((float) x + x1, (float) y + y1);

            // The arrow is filled with the current color and then outlined in opaque black; the
            // style is set to FILL again on each draw.
            arrowFillPaint.setColor(Color.HSVToColor(hsv));
            arrowFillPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrowPath, arrowFillPaint);
            arrowFillPaint.setStyle(Paint.Style.STROKE);
            arrowFillPaint.setStrokeJoin(Paint.Join.ROUND);
            arrowFillPaint.setColor(0xFF000000);
            canvas.drawPath(arrowPath, arrowFillPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        int x0 = w / 2;
        int y0 = h / 2;

        // These use integer arithmetic on the width only. For w = 1000: margin 50, padding 20,
        // arrow 40 and ring 100, so outerRadius = 500 - 20 - 40 = 440, ringRadius = 340 and
        // innerRadius = 290.
        strokeMargin = (int) (w * 5 / 100);
        padding = (int) (w * 2 / 100);
        arrowSize = (int) (w * (4) / 100);
        ringThickness = (int) (w *10 / 100);

        outerRadius = x0 - padding - arrowSize;
        ringRadius = outerRadius - ringThickness;
        innerRadius = ringRadius - strokeMargin;

        outerBounds.set(x0 - outerRadius, y0 - outerRadius, x0 + outerRadius, y0 + outerRadius);
        innerBounds.set(x0 - ringRadius, y0 - ringRadius, x0 + ringRadius, y0 + ringRadius);

        // Creates the shader for the Hue
        int[] colors = new int[13];
        float hsvLevels[] = new float[3];
        hsvLevels[1] = 1;
        hsvLevels[2] = 1;
        // Thirteen stops 30 degrees apart start at hue 180, so sweep angle 0 (to the right) is hue
        // 180, matching atan2 + 180 in onTouchEvent. The last stop equals the first, which closes
        // the circle.
        for (int progress = 0; progress < 13; progress = progress + 1) {
            hsvLevels[0] = ((180 + progress * 30) % 360);
            colors[progress] = Color.HSVToColor(hsvLevels);
        }
        colors[12] = colors[0];

        // The width must leave innerRadius positive, since createBitmap rejects a zero size.
        int innerSize = innerRadius * 2;
        wheelBitmap = Bitmap.createBitmap(innerSize, innerSize, Bitmap.Config.ARGB_8888);
        float x = innerSize / 2;
        float y = innerSize / 2;

        SweepGradient ring = new SweepGradient(x, y, colors, null);
        // Opaque white at the centre fades to transparent at innerRadius and is drawn over the hue
        // sweep, giving saturation 0 in the middle and 1 at the edge.
        RadialGradient inner = new RadialGradient(x, y, innerRadius, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(ring, inner, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(wheelBitmap);
        canvas.drawCircle(innerSize / 2, innerSize / 2, innerRadius, wheelPaint);

        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270, x0, y0);

        // Left half-ring: the outer arc goes top to bottom counterclockwise, then the inner arc
        // comes back. Both rings are rebuilt from empty paths for the new size.
        huePath.reset();
        valuePath.reset();
        huePath.arcTo(outerBounds, 270, -180);
        huePath.arcTo(innerBounds, 90, 180);

        // Runs from the top clockwise through the right to the bottom, then back along the inner
        // edge: this is the right half-ring that takes value touches.
        valuePath.arcTo(outerBounds, 270, 180);
        valuePath.arcTo(innerBounds, 90, -180);
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Uses the smaller spec size for both sides whatever the measure modes are, so the view is
        // always square.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle bundle = (Bundle) state;
        hsv = bundle.getFloatArray("color");
        super.onRestoreInstanceState(bundle.getParcelable("super"));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int cx = x - getWidth() / 2;
                int cy = y - getHeight() / 2;
                double d = Math.sqrt(cx * cx + cy * cy);
                if (d <= innerRadius) {
                    // atan2 gives -180..180 degrees with y pointing down, and adding 180 turns it
                    // into hue; for example, a touch straight to the right gives 180.
                    hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180.0);
                    hsv[1] = Math.max(0f, Math.min(1f, (float) (d / innerRadius)));
                } else if ((x >= getWidth() / 2) && (d >= ringRadius)) {
                    double valueRadians = Math.atan2(cy, cx);
                    hsv[2] = (float) Math.max(0, Math.min(1, (valueRadians / Math.PI) + 0.5));
                } else {
                    // Touches in the gap between disc and ring, or on the left half outside the
                    // disc, change nothing but are still consumed.
                    break;
                }
                invalidate();
                break;
            }
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public void setColor(final int color) {
        // Writes into the existing array and does not invalidate, so a change on a view already
        // shown appears at the next redraw.
        Color.colorToHSV(color, hsv);
    }


}
