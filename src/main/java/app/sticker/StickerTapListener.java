/*
 * Touch handler that passes touch-down to the view's handleTouchDown and, on release, reports the
 * view's current sticker to its operation listener; moves are ignored.
 */
package app.sticker;

import android.view.MotionEvent;

import com.callarex.loveframes.Sticker.StickerView;

public class StickerTapListener implements StickerTouchListener {

    public StickerTapListener() {
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.handleTouchDown(motionEvent);
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        // With no operation listener registered, the release is dropped.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerClicked(stickerView.getCurrentSticker());
        }
    }

}
