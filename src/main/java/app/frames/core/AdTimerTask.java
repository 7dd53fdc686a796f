package app.frames.core;

import android.app.ProgressDialog;
import android.content.Intent;

import com.callarex.loveframes.ImageViewer;
import com.callarex.loveframes.SquareActivity_new;

import java.util.TimerTask;

/**
 * Runs every second while a saved picture waits for its interstitial. It counts the activity's
 * time; on the activity's handler it shows the interstitial once it has loaded, and when the ad
 * was closed or a few seconds passed without one it stops the timer, dismisses the progress
 * dialog and opens ImageViewer with the saved picture. It finishes only once: a cleared adTimer
 * means the wait is over.
 */
public class AdTimerTask extends TimerTask {

    /** Seconds to wait for an ad before going on without it. */
    public static final int MAX_WAIT_SECONDS = 5;

    public final SquareActivity_new activity;
    public boolean adShown = false;

    public AdTimerTask(SquareActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.time++;
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    /**
     * One step of the wait, on the main thread.
     */
    public void check() {
        if (activity.adTimer == null) {
            // already finished (here or by the ad's failure listener)
            return;
        }
        if (!adShown && activity.interstitialAd.isLoaded()) {
            adShown = true;
            activity.interstitialAd.show();
            return;
        }
        if (activity.adClosed || (!adShown && activity.time > MAX_WAIT_SECONDS)) {
            finish();
        }
    }

    /**
     * Stops the timer, dismisses the dialog and opens the saved picture.
     */
    public void finish() {
        if (activity.adTimer != null) {
            activity.adTimer.cancel();
            activity.adTimer = null;
        }
        cancel();
        ProgressDialog dialog = activity.progressDialog;
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, ImageViewer.class);
        intent.putExtra("saved", activity.savedPath);
        activity.startActivity(intent);
    }
}
