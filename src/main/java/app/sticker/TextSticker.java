/*
 * Sticker that draws a background drawable and then a StaticLayout of text, both through the
 * inherited matrix. Its size is the background drawable's intrinsic size, so drawableBounds and
 * textBounds start as the full sticker. draw dereferences staticLayout, which the constructor
 * leaves unset, so it must be assigned before the first draw. measureTextHeight lays text out at a
 * trial size.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.callarex.loveframes.R;

public class TextSticker extends AbstractSticker {

    public String text;
    public final TextPaint textPaint;
    public final Rect drawableBounds;
    public final Rect textBounds;

    public StaticLayout staticLayout;
    public Layout.Alignment alignment;

    public float spacingMultiplier = 1.0f;
    public float spacingAdd = 0.0f;

    public Drawable drawable;
    public final Context context;

    public float minTextSize;
    public float textSize;

    public TextSticker(Context context) {
        this.context = context;
        drawable = null;
        drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Must follow the drawable lookup, because getWidth() and getHeight() read the drawable.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());

        // At a scaledDensity of 2.0, 6 sp becomes 12 px and 32 sp becomes 64 px.
        minTextSize = spToPx(6);
        textSize = spToPx(32);

        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(textSize);
    }

    @Override
    public void draw(Canvas canvas) {
        Matrix transform = matrix;
        canvas.save();
        canvas.concat(transform);
        if (drawable != null) {
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        canvas.concat(transform);
        int width = textBounds.width();
        // With full-width text bounds, the layout is centred in the whole sticker: height 300 and
        // layout 100 give 150 − 50 = 100. Otherwise it is centred in textBounds: top 20, height
        // 200 and layout 100 give 20 + 100 − 50 = 70. Integer division.
        int height = (width == getWidth())
                ? getHeight() / 2 - staticLayout.getHeight() / 2
                : textBounds.top + textBounds.height() / 2 - staticLayout.getHeight() / 2;
        // The horizontal offset is 0 for full-width bounds and textBounds.left otherwise.
        canvas.translate(width == getWidth() ? 0 : textBounds.left, height);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    public final float spToPx(float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives larger pixels with
        // larger system text.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Leaves textPaint at the given size as a side effect; the height includes font padding and
     * does not depend on alignment.
     */
    public int measureTextHeight(CharSequence text, int boxWidth, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, textPaint, boxWidth, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, true);
        return layout.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        // Needs a non-null drawable, as do getHeight() and every caller that reads the size.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
