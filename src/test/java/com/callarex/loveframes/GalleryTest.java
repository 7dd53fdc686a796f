/*
 * Robolectric tests for the saved-picture side of the app: the gallery tab of MainAct and the
 * ImageViewer activity that opens, shares, advertises and deletes a saved picture. saved writes
 * real JPEGs into the app's save folder, and view builds a viewer from an intent and runs its
 * queued work. install registers packages with the shadow package manager, which controls which
 * share tiles the viewer offers. MediaStoreRows is a fake provider for the "media" authority: the
 * delete test registers it, EditorTest reuses it for a permission-gated open, and its static list
 * records delete arguments across tests, so the list is cleared before use.
 */
package com.callarex.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * mkdirs is a no-op when the folder already exists; each call writes a small 8x8 JPEG at
     * quality 90 under the given name.
     */
    static File saved(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Love Photo Frames;)");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static ImageViewer view(Intent intent) {
        // Idling after setup runs work posted during creation before the test reads the viewer's
        // views.
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    static RecyclerView galleryList(MainAct main) {
        return main.findViewById(R.id.camera_viewr);
    }

    @Test
    public void galleryTabListsSavedPicturesNewestNameFirst() throws Exception {
        saved("Saved_01012026_100000.jpg");
        saved("Saved_02012026_100000.jpg");
        MainAct main = MainActTest.start();
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = galleryList(main);
        // Two files give two rows, and the name sorting later first puts 02… above 01….
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Saved_02012026_100000.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.text_full_1)).getText().toString());
        assertEquals("Saved_01012026_100000.jpg", ((TextView) list.getChildAt(1).findViewById(R.id.text_full_1)).getText().toString());

        list.getChildAt(0).performClick();
        // A tap on a row opens the viewer with the file's path and a "crea" extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("saved").endsWith("Saved_02012026_100000.jpg"));
        assertEquals("crea", open.getStringExtra("crea"));

        ImageViewer viewer = view(open);
        // Polls at most 40 times, 50 ms each, because the picture is decoded off the main thread.
        for (int i = 0; i < 40 && viewer.savedImageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(viewer.savedImageView.getDrawable());
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutTheFolderTheGalleryIsEmpty() {
        MainAct main = MainActTest.start();
        // With no save folder the list never gets an adapter.
        assertNull(galleryList(main).getAdapter());
    }

    /**
     * Only the package name is set; that is enough for the package manager to report the package
     * as installed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareGridListsInstalledAppsThenMoreAndSharesThroughTheFileProvider() throws Exception {
        install("com.bsb.hike");
        install("com.whatsapp");
        install("com.instagram.android");
        File file = saved("Saved_03012026_100000.jpg");
        ImageViewer viewer = view(new Intent().putExtra("saved", file.getPath()));
        GridView grid = viewer.shareGrid;
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(((TextView) grid.getChildAt(i).findViewById(R.id.t)).getText().toString());
        }
        // The tiles follow a fixed order that does not depend on install order, and a "more" tile
        // always comes last.
        assertEquals(java.util.Arrays.asList("com.whatsapp", "com.instagram.android", "com.bsb.hike", "more"), tiles);

        // Tile 1 wraps a JPEG SEND aimed at its package in a chooser; the file goes out as a
        // content Uri from the app's file provider, with read permission granted and the stream
        // extra equal to the data.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", send.getData().getScheme());
        assertEquals("com.callarex.loveframes.fileProvider", send.getData().getAuthority());
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(viewer.getContentResolver().openInputStream(send.getData()).available() > 0);

        // The "more" tile sends the same kind of shared Uri with no target package, leaving the
        // choice to the chooser.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals("com.callarex.loveframes.fileProvider", send.getData().getAuthority());
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreAppsOpenEachTitlesOwnStorePage() {
        ImageViewer viewer = view(new Intent());
        RecyclerView more = viewer.recyclerView;
        assertEquals(8, more.getAdapter().getItemCount());
        String[][] expected = {{"Status Downloader", "com.callarex.statusdownloader"}, {"Ringtone Maker", "com.callarex.ringtonemaker"}};
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder tile = more.getAdapter().createViewHolder(more, 0);
            more.getAdapter().bindViewHolder(tile, 2 + i);
            assertEquals(expected[i][0], ((TextView) tile.itemView.findViewById(R.id.more_title)).getText().toString());
            tile.itemView.performClick();
            assertEquals("market://details?id=" + expected[i][1], shadowOf(viewer).getNextStartedActivity().getDataString());
        }
        // From here an unresolvable intent throws; only an http handler exists, so the first
        // entry's market link cannot resolve and its http store link is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActTest.installHandlerForScheme("http");
        more.getChildAt(0).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.callarex.birthdayphotoframes",
                shadowOf(viewer).getNextStartedActivity().getDataString());
    }

    /**
     * Records the MediaStore deletes and deletes nothing, stores no row, and opens a row (the file
     * at the Uri's path) only with the storage read permission.
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so it is shared by every instance of the provider and outlives a single test;
         * callers clear it first.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Without the read permission the open fails with FileNotFoundException carrying an
            // EACCES errno cause, so nothing can be read before the grant.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                FileNotFoundException denied = new FileNotFoundException(uri.getPath());
                denied.initCause(new ErrnoException("open", OsConstants.EACCES));
                throw denied;
            }
            // The Uri's path is used directly as a file path and opened read-only.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Records only the first selection argument and removes nothing; null or empty args
            // throw here.
            deleted.add(args[0]);
            return 0;
        }
    }

    @Test
    public void deleteRemovesTheMediaStoreRowThenReturnsToMainOrCloses() throws Exception {
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        MediaStoreRows.deleted.clear();
        File file = saved("Saved_04012026_100000.jpg");
        // The path reaches the file through a "..", so the canonical and absolute forms differ.
        String roundabout = file.getParent() + "/../" + file.getParentFile().getName() + "/" + file.getName();
        ImageViewer viewer = view(new Intent().putExtra("saved", roundabout).putExtra("crea", "crea"));
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        // One delete uses the canonical path and a second uses the un-normalised absolute path, in
        // that order.
        assertEquals(java.util.Arrays.asList(file.getCanonicalPath(), new File(roundabout).getAbsolutePath()), MediaStoreRows.deleted);
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        // Because of the "crea" extra, the viewer returns to main with a "noadd" extra instead of
        // just closing.
        assertEquals("noadd", main.getStringExtra("noadd"));

        MediaStoreRows.deleted.clear();
        viewer = view(new Intent().putExtra("saved", file.getPath()));
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        // With the plain path and no "crea" extra, one delete is recorded and the viewer finishes.
        assertEquals(1, MediaStoreRows.deleted.size());
        assertTrue(viewer.isFinishing());
    }
}
