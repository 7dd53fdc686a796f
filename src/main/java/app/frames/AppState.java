package app.frames;

import android.net.Uri;

/**
 * Process-wide state shared between the screens: the chosen frame, font and image.
 */
public class AppState {

    /** Frame picked on the home grid; SquareActivity_new shows it on open. */
    public static int selectedPosition;

    /** Font picked in the text panel, an index into SquareActivity_new.fontFiles. */
    public static int currentFont;

    /** The image being edited. */
    public static Uri imageUri;

    /** Frame last tapped in SquareActivity_new's frame strip. */
    public static int currentFrame;

    /** Frame picked when SquareActivity_new is opened with the "viewpager" extra. */
    public static int viewPagerIndex;
}
