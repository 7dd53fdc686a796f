package com.callarex.loveframes.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's sticker button. A plain ImageView inflated from the layout.
 */
public class StickerBtn extends AppCompatImageView {

    public StickerBtn(Context context) {
        super(context);
    }

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
