package app.frames;

import android.view.View;

import app.frames.ui.HomeFragment;

import com.callarex.loveframes.MainAct;

/**
 * The image dialog's gallery option: opens the home tab adapter's gallery chooser for result 200,
 * then closes the dialog.
 */
public class OpenGalleryClickListener implements View.OnClickListener {

    public final MainAct main;

    public OpenGalleryClickListener(MainAct main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        main.startActivityForResult(home.adapter.buildGalleryChooser(), 200);
        main.imageDialog.cancel();
    }
}
