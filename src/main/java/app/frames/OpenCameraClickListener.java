package app.frames;

import android.view.View;

import com.callarex.loveframes.MainAct;

/**
 * The image dialog's camera option: starts the camera, then closes the dialog.
 */
public class OpenCameraClickListener implements View.OnClickListener {

    public final MainAct main;

    public OpenCameraClickListener(MainAct main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        MainAct.openCamera(main);
        main.imageDialog.cancel();
    }
}
