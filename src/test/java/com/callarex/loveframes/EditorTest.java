/*
 * Robolectric tests that drive the photo editor activity through its own views and callbacks. They
 * cover opening with a photo under a chosen frame, the frame strip and its reward-locked tiles,
 * photo gestures, flips and re-picking, text stickers with font and colour, hold-to-preview,
 * saving with and without a network, going back, and sticker selection. Each test starts the
 * editor through open, which sets the AppState statics and then builds the activity, so those
 * statics must be set before the build. Photos and saved pictures are real files in Robolectric's
 * external storage. Network state and intent handlers are switched through MainActTest, and time
 * moves only when the tests advance the paused main looper.
 */
package com.callarex.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorPickerDialog;
import app.frames.AppState;
import app.frames.UnlockState;
import app.frames.core.AdTimerTask;
import app.sticker.AbstractSticker;
import app.sticker.TextSticker;

import com.callarex.loveframes.Sticker.StickerView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Timer;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** Idles the main looper until the condition holds; Glide decodes on its own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 50 times: each round sleeps 50 ms of real time for background decoders and
        // advances the paused looper 100 ms, so the condition gets about 2.5 s of wall time before
        // the final assert fails the test.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes a 40x40 PNG of one solid colour into the external storage root and returns a file
     * Uri, so the editor gets a real path to load; reusing a name overwrites the earlier file.
     */
    static Uri photo(String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the editor as MainAct does after a Home tile and a photo were chosen. */
    static SquareActivity_new open(int tile, Uri image) throws Exception {
        // The statics are written before the build, so they are already in place when the
        // activity's creation runs.
        AppState.selectedPosition = tile;
        AppState.imageUri = image;
        Intent intent = new Intent().putExtra("image", image);
        // setup() drives create, start and resume; the looper is then advanced 600 ms so delayed
        // work posted during startup has run before any assert.
        SquareActivity_new editor = Robolectric.buildActivity(SquareActivity_new.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return editor;
    }

    /**
     * Reads the resource id that the view's current drawable was created from, through
     * Robolectric's shadow, so tests can compare it against frameResIds to tell which frame is on
     * screen.
     */
    static int frameShown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pair per pointer with ids 0, 1, …; for example
     * event(ACTION_MOVE, 0, 0, 10, 0) has two pointers at (0,0) and (10,0), and an odd trailing
     * value is dropped by the halving.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now; meta and button state are 0, x and y precision are 1,
        // and device, edge flags, source and flags are 0.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Creates and binds a holder straight from the adapter with view type 0, without laying out
     * the RecyclerView, so any position can be inspected whether or not it would be on screen.
     */
    static RecyclerView.ViewHolder stripTile(SquareActivity_new editor, int position) {
        RecyclerView strip = editor.frameRecycler;
        RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void openingShowsThePhotoUnderTheTappedFrameAndOpensTheFrameStrip() throws Exception {
        // Tile 3 is chosen so the check below shows the frame follows the tapped tile rather than
        // a default first frame.
        SquareActivity_new editor = open(3, photo("photo.png", Color.CYAN));
        assertEquals(SquareActivity_new.frameResIds[3], frameShown(editor.frame_main));
        waitFor(() -> editor.collageView.getDrawable() != null);
        assertEquals(View.VISIBLE, editor.framelayoutcontainer.getVisibility());
        assertEquals(22, editor.frameRecycler.getAdapter().getItemCount());
        for (int p = 0; p < 22; p++) {
            // Exactly these eight of the 22 positions must show the lock overlay; every other tile
            // must not.
            boolean locked = p == 4 || p == 7 || p == 8 || p == 11 || p == 12 || p == 15 || p == 16 || p == 19;
            View overlay = ((SquareActivity_new.FrameAdapter.MyHolder) stripTile(editor, p)).addvalue;
            assertEquals("strip tile " + p, locked, overlay.getVisibility() == View.VISIBLE);
        }
        // A strip tile that showed a lock shows none once reused for an open frame.
        RecyclerView.ViewHolder reused = stripTile(editor, 4);
        // Binding position 5 into the holder last bound for locked position 4 checks that binding
        // resets the overlay instead of leaving the old lock visible.
        editor.frameRecycler.getAdapter().bindViewHolder(reused, 5);
        assertEquals(View.GONE, ((SquareActivity_new.FrameAdapter.MyHolder) reused).addvalue.getVisibility());

        // The frame button closes the strip, and opens it again.
        editor.frameImageView.performClick();
        assertEquals(View.GONE, editor.framelayoutcontainer.getVisibility());
        editor.frameImageView.performClick();
        assertEquals(View.VISIBLE, editor.framelayoutcontainer.getVisibility());
    }

    @Test
    public void aPhotoWithoutAFilePathIsCopiedToExternalStorage() throws Exception {
        // A content Uri with no file path behind it; the registered stream holds 3 bytes, so the
        // copy's length shows the whole stream was copied.
        Uri uri = Uri.parse("content://media/external/images/media/42");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        open(0, uri);
        // The copy takes the Uri's last path segment as its file name.
        File copy = new File(Environment.getExternalStorageDirectory(), "42");
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
    }

    @Test
    public void frameStripPutsUnlockedFramesOverThePhotoAndUnlocksLockedOnesByReward() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // Position 9 is not in the locked set, so a tap applies its frame straight away.
        stripTile(editor, 9).itemView.findViewById(R.id.imgSticker).performClick();
        assertEquals(SquareActivity_new.frameResIds[9], frameShown(editor.frame_main));

        SquareActivity_new.FrameAdapter.MyHolder locked = (SquareActivity_new.FrameAdapter.MyHolder) stripTile(editor, 11);
        // A locked tile's tap shows only a waiting toast and leaves frame 9 in place.
        locked.imageView.performClick();
        assertEquals("Please wait loading. . .", ShadowToast.getTextOfLatestToast());
        assertEquals(SquareActivity_new.frameResIds[9], frameShown(editor.frame_main));
        shadowOf(Looper.getMainLooper()).idle();

        // The panel state is recorded so that the toggle caused by the reward can be checked
        // without assuming which way it went.
        boolean stripOpen = editor.panelOpen;
        // Calls the reward callback by hand, standing in for the user finishing the rewarded ad.
        editor.rewardedAdCallback.onUserEarnedReward(new RewardItem());
        assertTrue(UnlockState.prefs.getBoolean("four", false));
        assertEquals(View.GONE, locked.addvalue.getVisibility());
        assertNotEquals(stripOpen, editor.panelOpen);
        // After the reward, the same holder's tap now applies frame 11.
        locked.imageView.performClick();
        assertEquals(SquareActivity_new.frameResIds[11], frameShown(editor.frame_main));

        // Offline, a locked tile reports the missing network instead of the waiting toast.
        MainActTest.setNetwork(false);
        stripTile(editor, 4).itemView.findViewById(R.id.imgSticker).performClick();
        assertEquals("No Network please try again later. . .", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoDragsZoomsRotatesFlipsAndCanBeChanged() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        View photo = editor.collageView;
        // A one-finger drag from (10,10) to (40,30) must move the photo by exactly the finger's
        // travel, 30 and 20.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        // The second pointer goes down at index 1, so the index is shifted into the action; the
        // pointers start 10 px apart along the x axis.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
        // This first MOVE repeats the start positions, giving the baseline of distance 10 at 0
        // degrees.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 10, 0));
        // Pointer 1 moves to (0,20): the distance becomes 20, so the scale is 20/10 = 2, and the
        // angle becomes 90 degrees, so the rotation is 90.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 20));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);

        editor.fliphori.performClick();
        // Flips are animated, so one second of looper time lets each animation finish before its
        // rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(180f, photo.getRotationY(), 0.01f);
        // A second horizontal flip returns rotationY from 180 to 0, so the button toggles rather
        // than only setting the value.
        editor.fliphori.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, photo.getRotationY(), 0.01f);
        editor.findViewById(R.id.flipverti).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(180f, photo.getRotationX(), 0.01f);

        // No gallery app: the chooser still opens, with nothing to offer.
        editor.imageView.performClick();
        assertEquals(200, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        MainActTest.installHandler(Intent.ACTION_GET_CONTENT, "image/*");
        editor.imageView.performClick();
        assertEquals(200, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        Uri second = photo("second.png", Color.MAGENTA);
        editor.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(second));
        assertEquals(second, AppState.imageUri);
        waitFor(() -> editor.collageView.getDrawable() != null);
        // A cancelled result with null data must leave the current photo Uri unchanged.
        editor.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertEquals(second, AppState.imageUri);
    }

    @Test
    public void aPickedPhotoThatNeedsTheReadPermissionShowsOnceItIsGranted() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // Registers the fake media provider, which opens a file only while the read permission is
        // granted.
        Robolectric.setupContentProvider(GalleryTest.MediaStoreRows.class, "media");
        // The content Uri's path is the file's absolute path, which is the path the fake provider
        // opens.
        Uri picked = Uri.parse("content://media" + new File(photo("second.png", Color.MAGENTA).getPath()).getPath());
        editor.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(picked));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The load without the permission fails (before the user can answer).
        waitFor(() -> !((com.bumptech.glide.request.Request) editor.collageView.getTag(R.id.glide_custom_view_target_tag)).isRunning());
        assertNull(editor.collageView.getDrawable());

        shadowOf(editor.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Granting first and then delivering the result makes the retried load succeed and the
        // photo appear.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> editor.collageView.getDrawable() != null);
    }

    @Test
    public void textPanelSetsFontAndColourAndAddsAFittedTextSticker() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        editor.stickerTextButton.performClick();
        assertEquals(View.VISIBLE, editor.textinputlayout.getVisibility());
        // The keyboard comes up forced (Robolectric does not act on the window toggle itself).
        InputMethodManager keyboard = editor.getSystemService(InputMethodManager.class);
        // The keyboard is shown by hand so the later asserts can tell that the editor hides it.
        keyboard.showSoftInput(editor.stcikertext, InputMethodManager.SHOW_FORCED);
        editor.text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, editor.fontRecycler.getAdapter().getItemCount());
        // Choosing font 2 fills the empty field with sample text, records the index in AppState
        // and sets a typeface.
        RecyclerView.ViewHolder font = editor.fontRecycler.findViewHolderForAdapterPosition(2);
        font.itemView.performClick();
        assertEquals("Sample String", editor.stcikertext.getText().toString());
        assertEquals(2, AppState.currentFont);
        assertNotNull(editor.stcikertext.getTypeface());

        editor.colorpick.performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The wheel is measured and laid out at 400x400 by hand so its touch geometry exists; its
        // centre is then (200,200).
        picker.colorWheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.colorWheel.layout(0, 0, 400, 400);
        // Inside the disc: hue by angle, saturation by distance; the right ring: value.
        picker.colorWheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200 - 116, 200));
        assertEquals(0f, picker.colorWheel.hsv[0] % 360f, 0.5f);
        assertEquals(1f, picker.colorWheel.hsv[1], 0.01f);
        // A touch 150 px right of the centre falls in the value ring and sets the value to 0.5.
        picker.colorWheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200 + 150, 200));
        assertEquals(0.5f, picker.colorWheel.hsv[2], 0.01f);
        int picked = picker.colorWheel.getColor();
        // Laid out again at a smaller size, the wheel's rings are the new size's alone.
        picker.colorWheel.layout(0, 0, 200, 200);
        android.graphics.RectF rings = new android.graphics.RectF();
        picker.colorWheel.huePath.computeBounds(rings, true);
        assertTrue(rings.toString(), new android.graphics.RectF(0, 0, 200, 200).contains(rings));
        // OK applies the picked colour to the text field and to colorSettings.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, editor.stcikertext.getCurrentTextColor());
        assertEquals(picked, editor.colorSettings.backgroundColor);

        editor.colorpick.performClick();
        picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.colorWheel.setColor(Color.BLUE);
        // Cancel after moving the wheel to blue must keep the earlier colour.
        picker.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, editor.colorSettings.backgroundColor);

        editor.stcikertext.setText("Hello love");
        // Next turns the field into a sticker with the chosen text and colour, sizes its layout to
        // fit its bounds, then clears the field and hides the panel.
        editor.next.performClick();
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Hello love", sticker.text);
        assertEquals(picked, sticker.textPaint.getColor());
        assertTrue(sticker.staticLayout.getHeight() <= sticker.textBounds.height());
        assertEquals("", editor.stcikertext.getText().toString());
        assertEquals(View.GONE, editor.textinputlayout.getVisibility());

        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // With the keyboard already down, next leaves it down.
        editor.next.performClick();
        assertEquals(1, editor.stickerView.stickers.size());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // 400 copies of one word joined by spaces cannot fit, so the sticker shrinks to its
        // minimum size and ends its text with an ellipsis character.
        editor.stcikertext.setText(TextUtils.join(" ", java.util.Collections.nCopies(400, "overflowing")));
        editor.next.performClick();
        sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals(sticker.minTextSize, sticker.textPaint.getTextSize(), 0.01f);
        assertTrue(sticker.text.endsWith("\u2026"));

        editor.stcikertext.setText("draft");
        editor.cancel.performClick();
        assertEquals("", editor.stcikertext.getText().toString());
        assertEquals(View.GONE, editor.textinputlayout.getVisibility());
    }

    @Test
    public void holdToPreviewHidesTheToolsUntilReleased() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // Pressing Visibile hides the strip, the tool row and both save buttons; releasing brings
        // the row and buttons back.
        editor.Visibile.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.INVISIBLE, editor.framelayoutcontainer.getVisibility());
        assertEquals(View.GONE, editor.linearLayouttt.getVisibility());
        assertEquals(View.INVISIBLE, editor.savefinal.getVisibility());
        assertEquals(View.INVISIBLE, editor.savefinal3.getVisibility());
        editor.Visibile.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(View.VISIBLE, editor.linearLayouttt.getVisibility());
        assertEquals(View.VISIBLE, editor.savefinal.getVisibility());
        assertEquals(View.VISIBLE, editor.savefinal3.getVisibility());
    }

    /**
     * Requires exactly one non-empty file in the save folder, named Saved_, eight digits, an
     * underscore, six digits and .jpg.
     */
    static File savedFile() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Love Photo Frames;)").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("Saved_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(files[0].length() > 0);
        return files[0];
    }

    @Test
    public void saveWithANetworkWritesTheFrameAreaThenOpensTheViewerAfterTheAd() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // With the network up, the save writes and scans the file and shows a progress dialog; the
        // viewer waits for the ad step.
        editor.save.performClick();
        File saved = savedFile();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.progressDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Running the queued work closes the dialog, clears adTimer and starts the viewer with the
        // saved path.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.progressDialog.isShowing());
        assertNull(editor.adTimer);
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.getPath(), viewer.getStringExtra("saved"));
    }

    @Test
    public void adTimerOpensTheViewerWhenTheWaitEnds() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // Builds by hand every field the ad timer task uses, with an interstitial that never
        // loaded.
        editor.savedPath = "/sdcard/x.jpg";
        editor.handler = new Handler(Looper.getMainLooper());
        editor.adTimer = new Timer();
        editor.progressDialog = ProgressDialog.show(editor, null, "wait");
        editor.interstitialAd = new InterstitialAd(editor);
        AdTimerTask task = new AdTimerTask(editor);
        // The first run leaves the timer in place, so the wait is not over yet.
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(editor.adTimer);
        // With time set to 10, the next run ends the wait: the timer is cleared, the dialog closed
        // and the viewer opened with savedPath.
        editor.time = 10;
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.adTimer);
        assertFalse(editor.progressDialog.isShowing());
        assertEquals("/sdcard/x.jpg", shadowOf(editor).getNextStartedActivity().getStringExtra("saved"));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoViewer() throws Exception {
        // A file where the folder should be: nothing can be written into it.
        new File(Environment.getExternalStorageDirectory(), "Love Photo Frames;)").createNewFile();
        // The folder's name is taken by a plain file, so writing into the folder fails.
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        editor.save.performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.progressDialog.isShowing());
        // Ten seconds of looper time pass with no viewer started, so a failed save leaves no
        // pending viewer launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(editor).getNextStartedActivity());

        MainActTest.setNetwork(false);
        ShadowToast.reset();
        // The offline save button fails the same way and opens nothing.
        editor.savefinal.performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void saveWithoutANetworkOpensTheViewerAtOnce() throws Exception {
        MainActTest.setNetwork(false);
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        // Offline, the save opens the viewer at once with the one saved file's path.
        editor.savefinal.performClick();
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(savedFile().getPath(), viewer.getStringExtra("saved"));
    }

    @Test
    public void backOpensMainAndClosesTheEditor() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        editor.backButton.performClick();
        assertEquals(MainAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    static void tap(View view, float x, float y) {
        // A tap is a down and an up at the same point with no move between them.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    /** Draws the view, which places the control icons, and gives the sticker's mapped corners. */
    static float[] corners(StickerView view, AbstractSticker sticker) {
        // The bitmap takes the view's size, so the view must be laid out; a zero width or height
        // makes createBitmap throw.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] corners = new float[8];
        // The corners are computed in sticker space, four x,y pairs, then mapped through the
        // sticker's matrix into view coordinates.
        sticker.computeCorners(corners);
        sticker.matrix.mapPoints(corners);
        return corners;
    }

    @Test
    public void stickerViewSelectsDeletesAndFlipsWhenUnlocked() throws Exception {
        SquareActivity_new editor = open(0, photo("photo.png", Color.CYAN));
        StickerView view = editor.stickerView;
        TextSticker first = new TextSticker(editor);
        // A hand-made layout of "a" at width 10 gives the sticker a size without running the text
        // fitting.
        first.staticLayout = new android.text.StaticLayout("a", first.textPaint, 10,
                android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        view.addSticker(first);
        float[] centre = new float[2];
        first.matrix.mapPoints(centre, new float[]{first.getWidth() / 2f, first.getHeight() / 2f});

        // Locked, as the editor leaves it: a tap on an empty spot changes nothing.
        tap(view, 0, 0);
        assertEquals(first, view.getCurrentSticker());

        view.setLocked(false);
        view.setShowControls(true);
        // A tap 40 px outside the sticker, at its centre height, clears the selection; a tap at
        // the centre selects it again.
        tap(view, corners(view, first)[6] + 40, centre[1]);
        assertNull(view.getCurrentSticker());
        tap(view, centre[0], centre[1]);
        assertEquals(first, view.getCurrentSticker());

        // The flip icon sits on the top-right corner, the delete icon on the top-left.
        float[] corners = corners(view, first);
        // The top-right corner, pair 2,3, holds the flip icon; the centre staying within 0.5 px
        // shows the flip is about the sticker's centre.
        tap(view, corners[2], corners[3]);
        assertTrue(first.flippedHorizontally);
        float[] after = new float[2];
        first.matrix.mapPoints(after, new float[]{first.getWidth() / 2f, first.getHeight() / 2f});
        assertEquals(centre[0], after[0], 0.5f);

        corners = corners(view, first);
        // The top-left corner, pair 0,1, holds the delete icon, which removes the sticker and
        // clears the selection.
        tap(view, corners[0], corners[1]);
        assertNull(view.getCurrentSticker());
        assertTrue(view.stickers.isEmpty());
    }
}
