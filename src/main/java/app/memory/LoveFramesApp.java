package app.memory;

import android.app.ActivityManager;
import android.app.Application;
import android.graphics.Color;

public class LoveFramesApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        super.onCreate();
        getApplicationContext();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);

        // The memory class is queried but its value is not used
        activityManager.getMemoryClass();
        activityManager.getMemoryClass();
        if (activityManager.getMemoryClass() > 32) {
            activityManager.getMemoryClass();
        }
        activityManager.getMemoryClass();
    }
    /**
     * Starts as red. ColorPickerDialog writes the color picked on OK here, so code holding this
     * instance reads the latest pick.
     */
    public int backgroundColor= Color.RED;
}
