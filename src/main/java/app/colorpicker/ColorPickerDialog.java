/*
 * Shows a color wheel in an alert dialog, starting at the given color, with OK and Cancel sharing
 * one listener. On OK the wheel's current color is written into the activity reached through the
 * callback, as the text color of its stcikertext view and as colorSettings.backgroundColor; Cancel
 * only dismisses. The callback passed in must be a SquareActivity_new.TextColorCallback, because
 * OK casts it to that type.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.callarex.loveframes.SquareActivity_new;

public class ColorPickerDialog extends AlertDialog {
    public ColorWheelView colorWheel;
    public final ColorPickerDialog.Callback callback;

    /**
     * Declares no methods; OK casts the instance to SquareActivity_new.TextColorCallback to reach
     * the activity.
     */
    public interface Callback {}

    public ColorPickerDialog(Context context, int defaultColor, int theme, Callback callback) {
        super(context, theme);
        this.callback = callback;
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wheelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorWheel = new ColorWheelView(context);
        colorWheel.setColor(defaultColor);
        layout.addView(colorWheel, wheelParams);

        // buttonListener is already set here even though it is declared below, because field
        // initializers run before the constructor body.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
        setView(layout);
    }

    public DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:{
                    int color = colorWheel.getColor();
                    SquareActivity_new.TextColorCallback pickedCallback = (SquareActivity_new.TextColorCallback) callback;
                    pickedCallback.activity.stcikertext.setTextColor(color);
                    pickedCallback.activity.colorSettings.backgroundColor = color;
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE:{
                    dialog.dismiss();
                    break;
                }
            }
        }
    };


}
