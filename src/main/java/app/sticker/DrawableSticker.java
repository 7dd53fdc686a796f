/*
 * Sticker backed by a Drawable, sized by its intrinsic size and drawn through the inherited
 * matrix. It also passes touch phases on to an optional listener, so it can serve as a control
 * icon. drawWithCircle additionally paints a circle at circleX, circleY with the given radius.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.callarex.loveframes.Sticker.StickerView;

public class DrawableSticker extends AbstractSticker implements StickerTouchListener{

    public Drawable drawable;

    public float circleX;
    public float circleY;
    public Rect drawableBounds;
    public float radius;

    public StickerTouchListener listener;

    public int alpha = 0;

    public DrawableSticker(Drawable drawable, int alpha) {
        this.drawable = drawable;
        // Fixed at construction from the intrinsic size, so later size changes of the drawable are
        // not reflected; a drawable reporting −1 yields an empty rect.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        // Default circle radius, in canvas units, used by drawWithCircle.
        radius = 30;

        this.alpha = alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair confines the matrix to this drawable, so later drawing on the
        // canvas is untransformed.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void drawWithCircle(Canvas canvas, Paint paint) {
        // The circle is drawn before the matrix is applied, so circleX and circleY are canvas
        // coordinates, not sticker-local ones.
        canvas.drawCircle(circleX, circleY, radius, paint);
        canvas.save();
        canvas.concat(matrix);

        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }


    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        // Without a listener, touches on this sticker do nothing.
        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }
}
