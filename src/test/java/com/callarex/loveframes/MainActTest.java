/*
 * Drives the launcher activity under Robolectric and checks each user path through its views,
 * shadows and shared static state. Covered paths are the Home grid and its lock overlays, the
 * storage permission request, the photo chooser, picked and captured photos, rewarded unlocks, the
 * options menu and the back button. Shared helpers start the activity from the package's launch
 * intent, bind single tiles into fresh holders, register handler activities in the shadow package
 * manager and walk the tap, grant and dialog path. Several tests read or write the static
 * UnlockState.prefs, AppState fields and MainAct.pickedUri, so the camera test clears pickedUri
 * before it starts.
 */
package com.callarex.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.AppState;
import app.frames.UnlockState;
import app.gallery.ImageAdapter;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /**
     * Home-grid positions that show a lock overlay at start. LOCKED[i] is opened by storing
     * KEYS[i] as true in UnlockState.prefs, so position 11 (index 3) pairs with "four", as the
     * reward test checks.
     */
    static final int[] LOCKED = {4, 7, 8, 11, 12, 15, 16, 19};
    /**
     * Same order as LOCKED; the overlay test pairs the two arrays index by index.
     */
    static final String[] KEYS = {"one", "two", "three", "four", "five", "six", "seven", "eight"};

    /** Starts the manifest's launcher activity as the app's host does. */
    static MainAct start() {
        // Resolving the launch intent through the package manager makes the test fail if the
        // manifest's launcher is not MainAct, instead of building the class directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.callarex.loveframes");
        assertEquals(MainAct.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible; the idle below drains
        // what the activity posted meanwhile, so the grid has laid out children by the time start
        // returns.
        MainAct main = Robolectric.buildActivity(MainAct.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Binds position into a fresh tile of the Home grid, as the grid does. */
    static ImageAdapter.ImageViewHolder tile(MainAct main, int position) {
        RecyclerView grid = main.findViewById(R.id.recycler_view_home);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        // createViewHolder with view type 0 and bindViewHolder run the adapter's own create and
        // bind paths outside any layout, so each call yields a holder bound to exactly this
        // position; rebinding a held holder needs another bindViewHolder.
        ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Installs an app that handles the intent's action (and type). */
    static void installHandler(String action, String type) throws Exception {
        // The package name folds in the action's hashCode, so each action gets its own component;
        // installing the same action again reuses the name and addActivityIfNotPresent keeps the
        // entry.
        ComponentName app = new ComponentName("com.example." + action.hashCode(), "Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity lookups match only filters that declare CATEGORY_DEFAULT, so without
        // it the handler would never resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info is what the locked-tile test reads as no connection;
        // with true the shadow's default network is left as it is.
        if (!on) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** Taps an unlocked tile and grants the storage permissions: the chooser dialog opens. */
    static AlertDialog openChooser(MainAct main, int position) {
        // An unlocked tile's card asks for storage permissions with request code 141 instead of
        // opening anything.
        tile(main, position).card.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(141, request.requestCode);
        // Drops intents started so far, so callers' getNextStarted... calls see only what the
        // chooser's buttons start.
        shadowOf(main).clearNextStartedActivities();
        // One GRANTED per permission asked; the grant makes the activity show its chooser, read
        // back as the latest dialog.
        main.onRequestPermissionsResult(141, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void startShowsToolbarTabsAndTheFrameGrid() {
        MainAct main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Love Photo Frames", toolbar.getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Gallery", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = main.findViewById(R.id.recycler_view_home);
        // All 22 frames are in the adapter, while only those the layout has room for become
        // children, hence the weaker check on getChildCount.
        assertEquals(22, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }

    @Test
    public void lockOverlaysShowOnTheEightLockedTilesUntilTheirKeyIsStored() {
        MainAct main = start();
        java.util.List<Integer> locked = new java.util.ArrayList<>();
        for (int p : LOCKED) {
            locked.add(p);
        }
        for (int p = 0; p < 22; p++) {
            // Every position from 0 to 21 outside LOCKED must show no overlay, and every one
            // inside must show it.
            assertEquals("tile " + p, locked.contains(p), tile(main, p).addValueView.getVisibility() == View.VISIBLE);
        }
        // A holder that showed a lock shows none once the grid reuses it for an open tile.
        ImageAdapter.ImageViewHolder reused = tile(main, 4);
        ((RecyclerView) main.findViewById(R.id.recycler_view_home)).getAdapter().bindViewHolder(reused, 5);
        assertEquals(View.GONE, reused.addValueView.getVisibility());
        // Storing keys one at a time shows each key opens only its own tile: storing "one" clears
        // tile 4 while tile 7 stays locked until "two" is stored.
        for (int i = 0; i < KEYS.length; i++) {
            // commit writes synchronously, so the value is in place before the tile is bound
            // again.
            UnlockState.prefs.edit().putBoolean(KEYS[i], true).commit();
            assertEquals(View.GONE, tile(main, LOCKED[i]).addValueView.getVisibility());
            // The last key has no next locked tile to check.
            if (i + 1 < LOCKED.length) {
                assertEquals(View.VISIBLE, tile(main, LOCKED[i + 1]).addValueView.getVisibility());
            }
        }
    }

    @Test
    public void unlockedTileAsksPermissionThenTheChooserOffersCameraGalleryAndCancel() throws Exception {
        MainAct main = start();
        AlertDialog dialog = openChooser(main, 2);
        // The tap records its position in AppState before any photo is chosen.
        assertEquals(2, AppState.selectedPosition);

        // No camera app: nothing starts.
        dialog.findViewById(R.id.OpenCamera).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The dialog closes even though nothing started.
        assertFalse(dialog.isShowing());

        // With a capture handler the same button starts the camera for result with request code 1;
        // each attempt needs a fresh chooser because the earlier one has closed.
        installHandler(MediaStore.ACTION_IMAGE_CAPTURE, null);
        dialog = openChooser(main, 2);
        dialog.findViewById(R.id.OpenCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // No gallery app: the chooser still opens, with nothing to offer.
        dialog = openChooser(main, 2);
        dialog.findViewById(R.id.OpenGallery).performClick();
        // The gallery button wraps its ACTION_GET_CONTENT intent in a chooser, so the inner intent
        // is read from EXTRA_INTENT; the chooser is started even with no matching app.
        Intent none = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, none.getAction());

        installHandler(Intent.ACTION_GET_CONTENT, "image/*");
        dialog = openChooser(main, 2);
        dialog.findViewById(R.id.OpenGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // Code 200 is the one onActivityResult later treats as a gallery pick, as the picked-photo
        // test shows.
        assertEquals(200, gallery.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        assertFalse(dialog.isShowing());

        dialog = openChooser(main, 2);
        // Cancel closes the dialog and starts nothing.
        dialog.findViewById(R.id.cancelimagegall).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionToastsAndCloses() {
        MainAct main = start();
        tile(main, 0).card.performClick();
        // Empty permission and result arrays count as not granted: the activity toasts and
        // finishes.
        main.onRequestPermissionsResult(141, new String[0], new int[0]);
        assertEquals("Please give Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickedPhotoOpensTheEditorWithIt() {
        MainAct main = start();
        // Tapping tile 5 sets AppState.selectedPosition, which survives the pick; its permission
        // request is left unanswered.
        tile(main, 5).card.performClick();
        shadowOf(main).clearNextStartedActivities();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // A cancelled result opens nothing even when it carries a Uri; only RESULT_OK with code
        // 200 does.
        main.onActivityResult(200, Activity.RESULT_CANCELED, new Intent().setData(picked));
        assertNull(shadowOf(main).getNextStartedActivity());

        // On RESULT_OK the Uri goes both into the "image" extra for SquareActivity_new and into
        // AppState.imageUri, and the activity finishes after starting the editor.
        main.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(SquareActivity_new.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getParcelableExtra("image"));
        assertEquals(picked, AppState.imageUri);
        assertEquals(5, AppState.selectedPosition);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPickedPhotoThatNeedsTheReadPermissionOpensOnceItIsGranted() {
        // With GalleryTest.MediaStoreRows serving the media authority, the picked Uri makes the
        // activity ask for READ_EXTERNAL_STORAGE instead of opening the editor.
        Robolectric.setupContentProvider(GalleryTest.MediaStoreRows.class, "media");
        MainAct main = start();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        main.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The activity stays open while it waits for the answer.
        assertFalse(main.isFinishing());
        shadowOf(main).clearNextStartedActivities();

        // Granting on the shadow application makes later permission checks pass, not only the
        // result array.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Answering with the request's own code and permissions resumes the pending pick: the
        // editor opens with the same Uri.
        assertEquals(picked, shadowOf(main).getNextStartedActivity().getParcelableExtra("image"));
    }

    @Test
    public void cameraThumbnailIsStoredAndOpensTheEditor() {
        MainAct.pickedUri = null; // no earlier pick
        MainAct main = start();
        Intent data = new Intent();
        // An 8x8 bitmap under "data" with request code 1 is the camera thumbnail result the
        // activity reads.
        data.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        main.onActivityResult(1, Activity.RESULT_OK, data);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(SquareActivity_new.class.getName(), editor.getComponent().getClassName());
        // The thumbnail is stored and a new Uri is passed on; the test only needs it non-null and
        // equal to AppState.imageUri.
        Uri stored = editor.getParcelableExtra("image");
        assertNotNull(stored);
        assertEquals(stored, AppState.imageUri);

        // Without a thumbnail there is nothing to open, not even the last one.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A media store that keeps nothing: the user is told, and nothing opens.
        Robolectric.setupContentProvider(GalleryTest.MediaStoreRows.class, "media");
        main.onActivityResult(1, Activity.RESULT_OK, data);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Reusing the first data intent leaves the provider as the only change from the first
        // call.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedTileLoadsARewardedAdAndTheRewardUnlocksIt() {
        MainAct main = start();
        ImageAdapter.ImageViewHolder tile = tile(main, 11);
        // A locked tile asks for no permission: it toasts a wait message and starts loading a
        // rewarded ad.
        tile.card.performClick();
        assertEquals("Please wait loading. . .", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Runs whatever the load posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        ImageAdapter adapter = (ImageAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view_home)).getAdapter();
        // Calling the adapter's rewardedAdCallback directly plays the reward; for tile 11, LOCKED
        // index 3, it stores "four" and hides the overlay on the held holder as well as on a
        // freshly bound one.
        adapter.rewardedAdCallback.onUserEarnedReward(new RewardItem());
        assertTrue(UnlockState.prefs.getBoolean("four", false));
        assertEquals(View.GONE, tile.addValueView.getVisibility());
        assertEquals(View.GONE, tile(main, 11).addValueView.getVisibility());

        // The now-open tile takes the permission path, code 141.
        tile.card.performClick();
        assertEquals(141, shadowOf(main).getLastRequestedPermission().requestCode);

        // A tile without a key stores nothing.
        adapter.rewardedAdCallback.onUserEarnedReward(new RewardItem());
        // Still one entry: the second reward added no key.
        assertEquals(1, UnlockState.prefs.getAll().size());
    }

    @Test
    public void lockedTileWithoutNetworkSaysSo() {
        // The network is cleared before start, so the activity sees no connection from its first
        // check.
        setNetwork(false);
        MainAct main = start();
        tile(main, 4).card.performClick();
        assertEquals("No Network please try again later. . .", ShadowToast.getTextOfLatestToast());
        // The overlay stays, since no reward could be earned.
        assertEquals(View.VISIBLE, tile(main, 4).addValueView.getVisibility());
    }

    @Test
    public void menuRatesInTheStoreOrOnTheWebAndOpensThePrivacyPolicy() {
        MainAct main = start();
        // checkActivities(true) makes startActivity throw when no activity matches, so the
        // installed handlers decide which rate-us branch succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandlerForScheme("http");
        // With only an http handler the market Uri cannot start, so rate-us falls back to the
        // store's web page.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rateus));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=com.callarex.loveframes", web.getDataString());

        // Once a market handler exists too, the market Uri is started.
        installHandlerForScheme("market");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rateus));
        assertEquals("market://details?id=com.callarex.loveframes", shadowOf(main).getNextStartedActivity().getDataString());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Privay.class.getName(), privacy.getComponent().getClassName());
        // Building Privay from the started intent checks that its text view shows the
        // privacy_policy string.
        Privay screen = Robolectric.buildActivity(Privay.class, privacy).setup().get();
        android.widget.TextView text = screen.findViewById(R.id.privacy_text);
        assertEquals(screen.getString(R.string.privacy_policy), text.getText().toString());
    }

    /**
     * Registers a viewer for ACTION_VIEW on one scheme, the one shape the rate-us intents can
     * match.
     */
    static void installHandlerForScheme(String scheme) {
        ComponentName app = new ComponentName("com.example." + scheme, "Viewer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        } catch (Exception e) {
            // The checked exception is rethrown unchecked so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void backOnHomeAsksBeforeExitingAndOnGalleryReturnsHome() {
        MainAct main = start();
        // On the Gallery page back returns to Home and syncs the tab, without a dialog.
        main.viewPager.setCurrentItem(1);
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());

        // On Home, back shows an exit dialog; its negative button dismisses it and the activity
        // stays.
        main.onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the click's posted work run before the finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive Exit button starts the home screen with CATEGORY_HOME and finishes the
        // activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}
