package app.frames;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which of the eight locked frames the user has unlocked, kept in shared preferences under the
 * keys "one" to "eight". A frame counts as locked until its key is stored as true.
 */
public class UnlockState {

    public static final String PREFS_NAME = "love_frames_unlocks";

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    /**
     * Opens the prefs. Callers write through {@code editor = prefs.edit()}.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static boolean isUnlocked(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean isOneUnlocked() {
        return isUnlocked("one");
    }

    public static boolean isTwoUnlocked() {
        return isUnlocked("two");
    }

    public static boolean isThreeUnlocked() {
        return isUnlocked("three");
    }

    public static boolean isFourUnlocked() {
        return isUnlocked("four");
    }

    public static boolean isFiveUnlocked() {
        return isUnlocked("five");
    }

    public static boolean isSixUnlocked() {
        return isUnlocked("six");
    }

    public static boolean isSevenUnlocked() {
        return isUnlocked("seven");
    }

    public static boolean isEightUnlocked() {
        return isUnlocked("eight");
    }
}
