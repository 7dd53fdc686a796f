/*
 * Handles the camera option of the adapter's picker dialog: opens the camera through the adapter,
 * then cancels that dialog.
 */
package app.gallery;

import android.view.View;

public class CameraOptionListener implements View.OnClickListener {

    public final ImageAdapter host;

    public CameraOptionListener(ImageAdapter host) {

        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openCamera();
        host.imageDialog.cancel();
    }
}
