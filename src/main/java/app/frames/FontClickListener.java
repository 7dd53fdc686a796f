package app.frames;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.callarex.loveframes.SquareActivity_new;

/**
 * Applies the font at position to the shared edit text and records it as AppState.currentFont.
 */
public class FontClickListener implements View.OnClickListener {

    public final SquareActivity_new.FontAdapter holder;
    public final int position;


    @Override
    public void onClick(View v) {

        // An empty field gets placeholder text so the new typeface has something to show.
        // fontNames entries are asset paths.
        if (holder.editText.getText().toString().equals("")) {
            holder.editText.setText("Sample String");
            holder.editText.setTypeface(Typeface.createFromAsset(holder.outer.getAssets(), holder.fontFiles[position]));
        } else {
            holder.editText.getText().toString();
            holder.editText.setTypeface(Typeface.createFromAsset(holder.outer.getAssets(), holder.fontFiles[position]));
        }


        AppState.currentFont = position;
        Log.i("defalut11", holder.editText.getText().toString());

    }

    public FontClickListener(SquareActivity_new.FontAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
