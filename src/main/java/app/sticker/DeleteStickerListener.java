/*
 * Touch handler for a delete control: down and move are ignored, and releasing calls the view's
 * removeCurrentSticker, so removal happens on touch up.
 */
package app.sticker;

import android.view.MotionEvent;

import com.callarex.loveframes.Sticker.StickerView;

public class DeleteStickerListener implements StickerTouchListener{

    public DeleteStickerListener() {
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
