/*
 * Handles a tap on one font row by applying the typeface at this row's asset path to the adapter's
 * shared edit field, then records the row in AppState.currentFont.
 */
package app.frames;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.callarex.loveframes.SquareActivity_new;

public class FontClickListener implements View.OnClickListener {

    public final SquareActivity_new.FontAdapter adapter;
    public final int position;


    @Override
    public void onClick(View v) {

        // An empty field gets placeholder text so the new typeface has something to show.
        // fontFiles entries are asset paths.
        if (adapter.editText.getText().toString().equals("")) {
            adapter.editText.setText("Sample String");
            adapter.editText.setTypeface(Typeface.createFromAsset(adapter.outer.getAssets(), adapter.fontFiles[position]));
        } else {
            adapter.editText.setTypeface(Typeface.createFromAsset(adapter.outer.getAssets(), adapter.fontFiles[position]));
        }


        // Stores the row position, not the asset path; the path is fontFiles at that same index.
        AppState.currentFont = position;
        Log.i("defalut11", adapter.editText.getText().toString());

    }

    /**
     * One listener is built per row, so position is fixed for that row's lifetime.
     */
    public FontClickListener(SquareActivity_new.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
