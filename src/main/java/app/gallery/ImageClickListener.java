/*
 * Opens the ImageViewer screen for one gallery item, passing the item's file path in the "saved"
 * extra and a fixed "crea" marker.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.callarex.loveframes.ImageViewer;

public class ImageClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final int position;

    public ImageClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ImageViewer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The path is looked up at click time from the adapter's list, using the position stored
        // when the row was bound.
        intent.putExtra("saved", adapter.imagePaths.get(position));

        intent.putExtra("crea", "crea");


        v.getContext().startActivity(intent);
    }
}
