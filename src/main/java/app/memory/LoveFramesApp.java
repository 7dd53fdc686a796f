/*
 * Application subclass that keeps a public backgroundColor, starting as red.
 */
package app.memory;

import android.app.Application;
import android.graphics.Color;

public class LoveFramesApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public int backgroundColor= Color.RED;
}
