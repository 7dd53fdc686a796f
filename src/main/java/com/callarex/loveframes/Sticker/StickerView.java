package com.callarex.loveframes.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.sticker.AbstractSticker;
import app.sticker.DeleteStickerListener;
import app.sticker.DrawableSticker;
import app.sticker.FlipStickerListener;
import app.sticker.StickerTapListener;
import app.sticker.StickerTouchListener;

/**
 * Holds the stickers and draws them over its children in list order, the last one on top. One
 * sticker is current; while editing with controls shown, a delete icon sits on its top-left corner
 * and a flip icon on its top-right corner. Unlocked, a touch that starts on an icon goes to that
 * icon for the whole gesture and every other touch goes to a StickerTapListener; locked, touches
 * are ignored.
 */
public class StickerView extends FrameLayout {

    public final List<AbstractSticker> stickers = new ArrayList<>();
    public final List<DrawableSticker> icons = new ArrayList<>();
    public final StickerTapListener tapListener = new StickerTapListener();
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float[] corners = new float[8];
    public final float[] mappedCorners = new float[8];
    public final float[] src = new float[2];
    public final float[] dst = new float[2];
    public final PointF center = new PointF();

    public AbstractSticker currentSticker;
    // Receives the events of the gesture in progress, null between gestures.
    public StickerTouchListener touchTarget;
    public OnStickerOperationListener onStickerOperationListener;

    public boolean locked = false;
    public boolean showControls = true;
    public boolean editing = true;

    public interface OnStickerOperationListener {
        void onStickerClicked(AbstractSticker sticker);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconPaint.setColor(Color.argb(160, 255, 255, 255));

        DrawableSticker delete = new DrawableSticker(
                ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete), 255);
        delete.listener = new DeleteStickerListener();
        DrawableSticker flip = new DrawableSticker(
                ContextCompat.getDrawable(context, android.R.drawable.ic_menu_rotate), 255);
        flip.listener = new FlipStickerListener();
        icons.add(delete);
        icons.add(flip);
    }

    /**
     * Moves the sticker so its centre is the view's centre, then adds it on top and makes it
     * current. With no size yet the centre is (0, 0).
     */
    public void addSticker(AbstractSticker sticker) {
        sticker.mapPoint(center, dst, src);
        sticker.matrix.postTranslate(getWidth() / 2f - center.x, getHeight() / 2f - center.y);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
        invalidate();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        invalidate();
    }

    public AbstractSticker getCurrentSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    /**
     * 1 flips horizontally, 2 vertically, mirroring the matrix about the sticker's mapped centre.
     */
    public void flipCurrentSticker(int direction) {
        AbstractSticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        sticker.mapPoint(center, dst, src);
        if (direction == 1) {
            sticker.flippedHorizontally = !sticker.flippedHorizontally;
            sticker.matrix.postScale(-1, 1, center.x, center.y);
        } else if (direction == 2) {
            sticker.flippedVertically = !sticker.flippedVertically;
            sticker.matrix.postScale(1, -1, center.x, center.y);
        }
        invalidate();
    }

    /**
     * The topmost sticker under the touch becomes current; none under it clears the current one.
     */
    public void handleTouchDown(MotionEvent event) {
        currentSticker = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).isPointInside(new float[]{event.getX(), event.getY()})) {
                currentSticker = stickers.get(i);
                break;
            }
        }
        invalidate();
    }

    public boolean controlsVisible() {
        return editing && showControls && currentSticker != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        if (!controlsVisible()) {
            return;
        }
        currentSticker.computeCorners(corners);
        currentSticker.matrix.mapPoints(mappedCorners, corners);
        // Icon i sits on corner i: delete top-left, flip top-right.
        for (int i = 0; i < icons.size(); i++) {
            DrawableSticker icon = icons.get(i);
            icon.circleX = mappedCorners[2 * i];
            icon.circleY = mappedCorners[2 * i + 1];
            icon.matrix.setTranslate(icon.circleX - icon.getWidth() / 2f,
                    icon.circleY - icon.getHeight() / 2f);
            icon.drawWithCircle(canvas, iconPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = tapListener;
                if (controlsVisible()) {
                    // The icons were placed by the last draw, so circleX and circleY are current.
                    for (int i = 0; i < icons.size(); i++) {
                        DrawableSticker icon = icons.get(i);
                        float dx = event.getX() - icon.circleX;
                        float dy = event.getY() - icon.circleY;
                        if (dx * dx + dy * dy <= icon.radius * icon.radius) {
                            touchTarget = icon;
                            break;
                        }
                    }
                }
                touchTarget.onTouchDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchTarget != null) {
                    touchTarget.onTouchMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchTarget != null) {
                    touchTarget.onTouchUp(this, event);
                }
                touchTarget = null;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchTarget = null;
                break;
        }
        return true;
    }
}
