/*
 * Touch handler for a flip control: on release it calls the view's flipCurrentSticker with
 * argument 1, and down and move do nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import com.callarex.loveframes.Sticker.StickerView;

public class FlipStickerListener implements StickerTouchListener {

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(1);
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
    }
}
