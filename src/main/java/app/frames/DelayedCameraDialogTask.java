package app.frames;

import com.callarex.loveframes.MainAct;

/**
 * Posted with a delay after the permission is granted: shows the image dialog if it is not
 * already showing.
 */
public class DelayedCameraDialogTask implements Runnable {

    public final MainAct main;

    public DelayedCameraDialogTask(MainAct main) {
        this.main = main;
    }

    @Override
    public void run() {
        if (main.imageDialog != null && !main.imageDialog.isShowing()) {
            main.imageDialog.show();
        }
    }
}
