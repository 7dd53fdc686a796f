package app.frames;

import android.view.View;

import com.callarex.loveframes.MainAct;

/**
 * The image dialog's cancel button: closes the dialog.
 */
public class CancelDialogClickListener implements View.OnClickListener {

    public final MainAct main;

    public CancelDialogClickListener(MainAct main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.imageDialog.cancel();
    }
}
