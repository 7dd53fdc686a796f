/*
 * Click handler whose only action is cancelling the dialog held in the host adapter's imageDialog
 * field.
 */
package app.gallery;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final ImageAdapter host;

    public DismissDialogListener(ImageAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.imageDialog.cancel();
    }
}
