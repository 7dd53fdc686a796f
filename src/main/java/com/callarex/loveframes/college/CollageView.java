package com.callarex.loveframes.college;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's photo. A plain ImageView; SquareActivity_new loads the picture into it and moves,
 * zooms and rotates it through CollageTouchListener.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
