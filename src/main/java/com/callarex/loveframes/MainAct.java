/*
 * Hosts the main screen: a toolbar, a banner ad, a two-tab ViewPager of a home and a gallery
 * fragment, and rate and privacy menu items. Camera results (request code 1) and picker results
 * (request code 200) become an image URI. That URI is stored in AppState.imageUri and passed to
 * SquareActivity_new in the extra image, and then this activity finishes. When read permission is
 * missing and the URI cannot be opened, it asks for the permission and keeps the result in
 * pendingResult. A grant replays that result through onActivityResult, while a grant for request
 * code 141 opens a camera-or-gallery dialog instead.
 */
package com.callarex.loveframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.frames.AppState;
import app.frames.CancelDialogClickListener;
import app.frames.DelayedCameraDialogTask;
import app.frames.OpenCameraClickListener;
import app.frames.OpenGalleryClickListener;
import app.frames.ShareItemClickListener;
import app.frames.UnlockState;
import app.frames.ui.GalleryFragment;
import app.frames.ui.HomeFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MainAct extends AppCompatActivity {
    /**
     * Static, so it outlives this instance; set from picker results and also checked for
     * readability when a camera result arrives.
     */
    public static Uri pickedUri;
    /**
     * Tab titles loaded from R.array.tab_strip; static, read by setupViewPager and indexed by page
     * position, so it needs at least two entries.
     */
    public static String[] titles;
    public TabLayout tabLayout;
    public AdView adView;
    /**
     * The dialog pieces are built only when permission request 141 is granted, and each grant
     * replaces them.
     */
    public AlertDialog.Builder builder;
    public AlertDialog imageDialog;
    public View dialogView;
    public MaterialAlertDialogBuilder exitDialog;
    /**
     * Latest camera thumbnail, reset to null on every camera result before the extras are read.
     */
    public Bitmap bitmap;
    public ViewPager viewPager;
    /**
     * Home first, then gallery, matching the tab order and the adapter's fixed count of 2.
     */
    public ArrayList<Fragment> fragments;
    /** The last camera or picker result, handled again once a read permission it asked for is granted. */
    public Intent pendingResult;

    /**
     * Hands the shared fragments list and titles array to a new adapter and sets it on the pager.
     * Both must be filled before the pager asks for pages. onCreate calls this once early, while
     * fragments is still unset, and again after both are filled; the second adapter replaces the
     * first.
     */
    public final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        HomeFragment home = new HomeFragment();

        GalleryFragment gallery = new GalleryFragment();

        adapter.mFragments = fragments;
        adapter.mFragmentTitles = titles;

        viewPager.setAdapter(adapter);

    }

    /**
     * Pager adapter with a fixed count of 2; getItem and getPageTitle index straight into the list
     * and the array, so both need entries at positions 0 and 1.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> mFragments = new ArrayList<>();
        public String[] mFragmentTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

    }


    @Override
    public void onBackPressed() {

        // On the first tab Back asks the user to confirm exit; on any other tab it just returns to
        // the first tab.
        if (viewPager.getCurrentItem() == 0) {
            exitDialog = new MaterialAlertDialogBuilder(MainAct.this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            exitDialog.setMessage("Are you sure want to Exit?");
            exitDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Exit opens the home screen, then finishes this activity.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

            // Cancel needs no code, because the dialog dismisses itself when a button is pressed.
            exitDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            exitDialog.create().show();

        } else {
            viewPager.setCurrentItem(0);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_mainact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        adView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        String path = getIntent().getStringExtra("two");
        UnlockState.init(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        fragments = new ArrayList<>();


        HomeFragment home = new HomeFragment();


        GalleryFragment gallery = new GalleryFragment();


        fragments.add(home);


        fragments.add(gallery);

        // Titles and fragments are both ready at this point, so this second setupViewPager call
        // installs the working adapter.
        titles = getResources().getStringArray(R.array.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // A limit of 5 is above the two pages, so both fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(5);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ShareItemClickListener(this));
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved before any check, so a later permission grant can replay this exact result; a
        // replay passes the same intent back in and reassigns it.
        pendingResult = data;

        // Code 1 is the camera launched by launchCameraIntent. The readability check here uses
        // pickedUri, the last picker URI, not anything from this result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            boolean permissionRequested = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED &&
                    isUriUnreadable(pickedUri)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                permissionRequested = true;
            }

            // The capture intent sets no EXTRA_OUTPUT, so the camera returns a small thumbnail
            // bitmap under the key data.
            Bundle extras = data.getExtras();
            // With no thumbnail in the extras there is no picture to open.
            bitmap = null;
            if (extras != null) {
                //Get image
                bitmap = (Bitmap) extras.get("data");
            }

            // When a permission request was just made, this result waits: onRequestPermissionsResult
            // handles it again once the permission is granted.
            if (!permissionRequested && bitmap != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);

                // insertImage stores the bitmap in MediaStore and returns its URI as a string, or
                // null when it could not. That URI is shared through AppState and the extra "image".
                String stored = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                if (stored == null) {
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppState.imageUri = (Uri.parse(stored));

                // Finishing right after the launch keeps this screen off the back stack.
                Intent ii = new Intent(MainAct.this, SquareActivity_new.class);
                ii.putExtra("image", AppState.imageUri);
                startActivity(ii);
                finish();
            }

        }
        // Same flow as the camera branch, except that the URI is opened and passed on directly
        // with no bitmap step.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Code 200 goes through resolveImageUri, which returns either the picked URI or the
            // fixed camera output file.
            pickedUri = resolveImageUri(data);
            boolean permissionRequested = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED &&
                    isUriUnreadable(pickedUri)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                permissionRequested = true;
            }

            // Without a permission request the resolved URI goes on as it is, null included.
            if (!permissionRequested) {
                AppState.imageUri = pickedUri;
                Intent ii = new Intent(MainAct.this, SquareActivity_new.class);
                ii.putExtra("image", pickedUri);
                startActivity(ii);
                finish();


            }

        }


    }

    /**
     * Gets the uri of the picked image, or of the camera output file in the external cache dir
     *
     * @param data - Intent containing the result when picking the image
     * @return the uri of the picked image, or null if there is no external cache dir
     */
    public Uri resolveImageUri(Intent data) {


        // A result counts as camera unless it carries a data URI; with a URI, only an action equal
        // to ACTION_IMAGE_CAPTURE keeps it camera. Example: a picker result with a content URI and
        // no action returns that URI, while a null intent returns the cache file URI.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        Uri selectedImage = null;

        if (isCamera) {
            // getExternalCacheDir returns null when external storage is unavailable, which leaves
            // selectedImage null.
            File outputUriFile = getExternalCacheDir();
            if (outputUriFile != null) {
                outputUriFile = new File(outputUriFile.getPath(), "pickImageResult.jpeg");
                selectedImage = Uri.fromFile(outputUriFile);
            }
        } else {
            selectedImage = data.getData();
        }

        return selectedImage;
    }

    /**
     * Check if we can read the file in the passed in uri.
     * Returns true if opening the uri failed with an ErrnoException cause
     * (and we need to prompt user for permission)
     *
     * @param uri the uri to open
     * @return true if the uri could not be read
     */
    @SuppressLint("NewApi")
    public boolean isUriUnreadable(Uri uri) {
        // The probe opens a stream and closes it at once. Only a FileNotFoundException caused by
        // ErrnoException counts as unreadable, and any other failure returns false, so the caller
        // goes on without asking for permission.
        try {
            this.getContentResolver().openInputStream(uri).close();
            return false;
        } catch (FileNotFoundException e) {
            if (e.getCause() instanceof ErrnoException) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A camera (1) or picker (200) result that asked for the read permission is handled
            // again once it is granted.
            case 1:
            case 200:
                // Only the first grant result is checked. A grant replays the saved pendingResult
                // with RESULT_OK, and a denial drops the result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onActivityResult(requestCode, RESULT_OK, pendingResult);
                }
                break;
            // Code 141 builds the camera-or-gallery dialog from the camgal layout, with a
            // transparent window so that only the layout's own background shows.
            case 141: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    builder = new AlertDialog.Builder(
                            MainAct.this);

                    dialogView = getLayoutInflater().inflate(R.layout.camgal, null);
                    builder.setView(dialogView);

                    imageDialog = builder.create();
                    imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout openCamera = (LinearLayout) dialogView.findViewById(R.id.OpenCamera);
                    LinearLayout openGallery = (LinearLayout) dialogView.findViewById(R.id.OpenGallery);
                    ImageView cancel = (ImageView) dialogView.findViewById(R.id.cancelimagegall);

                    // new Handler() binds to the current thread's looper, so the task runs on the
                    // main thread about one second later, while the dialog may already be showing.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedCameraDialogTask(this), 1000);


                    openCamera.setOnClickListener(new OpenCameraClickListener(this));
                    openGallery.setOnClickListener(new OpenGalleryClickListener(this));
                    cancel.setOnClickListener(new CancelDialogClickListener(this));

                    imageDialog.show();


                } else {
                    // A denial shows the toast and then closes the activity.
                    Toast.makeText(this, "Please give Permission", Toast.LENGTH_SHORT).show();
                    finish();
                }


            }
        }
    }

    /**
     * Static entry point that just calls launchCameraIntent on the given activity.
     */
    public static void openCamera(MainAct camera) {
        camera.launchCameraIntent();
    }


    /**
     * Launch the camera app
     */
    public final void launchCameraIntent() {
        // Request code 1 sends the result to the camera branch of onActivityResult; when no app
        // can handle the capture intent, nothing happens and the user gets no message.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_love, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_rateus) {

            // Tries the store app first through a market URI and falls back to the web page when
            // no activity can handle it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName()));
                startActivity(intent);
            }
        }
        if (id == R.id.action_privacy) {
            Intent in = new Intent(MainAct.this, Privay.class);
            startActivity(in);
        }


        return super.onOptionsItemSelected(item);
    }

}
