/*
 * Contract for handling a sticker control's touch phases; each call gets the owning view and
 * event.
 */
package app.sticker;

import android.view.MotionEvent;

import com.callarex.loveframes.Sticker.StickerView;

public interface StickerTouchListener {

    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
