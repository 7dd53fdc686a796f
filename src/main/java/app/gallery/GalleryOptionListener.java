/*
 * Starts the adapter's gallery chooser for a result with request code 200, then cancels the picker
 * dialog.
 */
package app.gallery;

import android.view.View;

public class GalleryOptionListener implements View.OnClickListener {

    public final ImageAdapter host;

    public GalleryOptionListener(ImageAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivityForResult(host.buildGalleryChooser(), 200);
        host.imageDialog.cancel();
    }
}
