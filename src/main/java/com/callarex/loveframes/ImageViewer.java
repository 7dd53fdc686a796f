/*
 * Shows one saved image passed in by path, with a banner ad, a two-column grid built from three
 * parallel arrays, and a grid of share targets. onCreate reads the paths from the intent extras
 * saved and crea. It fills shareTargets with the package names of installed social apps, then a
 * final more entry, and wires the share grid. Tapping a target sends the saved image as JPEG,
 * using a FileProvider URI on Android N and later. The delete menu item removes the image's
 * MediaStore entry, then returns to MainAct or closes depending on whether crea was set.
 */
package com.callarex.loveframes;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.GalleryAdapter;
import app.frames.ShareTargetAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends AppCompatActivity {

    public RecyclerView recyclerView;
    public GalleryAdapter galleryAdapter;


    /**
     * Parallel arrays passed together to GalleryAdapter: the entries at one index in
     * galleryPackages, galleryTitles and galleryIcons describe the same item, so all three must
     * keep the same length and order (eight each).
     */
    public String[] galleryPackages = {"com.callarex.birthdayphotoframes", "com.callarex.bgeraser", "com.callarex.statusdownloader", "com.callarex.ringtonemaker", "com.callarex.textonphoto", "com.callarex.diwaliphotoframeseditor","com.callarex.cutelovephotoeditor","com.callarex.businessmanphotosuit"};
    public String[] galleryTitles = {"Birthday Photo Frames", "Background Eraser", "Status Downloader", "Ringtone Maker", "Text on Photo", "Diwali Photo Frames Editor","Cute Love Photo Editor","Photo Suit Business Man Suits"};
    public int[] galleryIcons = {R.mipmap.icon1, R.mipmap.icon2, R.mipmap.icon4, R.mipmap.icon3, R.mipmap.icon5, R.mipmap.icon6,R.mipmap.icon7, R.mipmap.icon8};
    public AdView adView;
    public Toolbar toolbar;
    public ImageView savedImageView;
    /**
     * savedImagePath comes from the extra saved and is the file that is both shared and deleted;
     * createdImagePath comes from crea and is only tested for null, to decide where delete goes
     * next.
     */
    public String savedImagePath, createdImagePath;


    public GridView shareGrid;
    /**
     * Package names of installed share apps in a fixed order, with the literal more always last;
     * the share grid shows them in this order.
     */
    public ArrayList<String> shareTargets = new ArrayList<>();
    public ShareTargetAdapter shareAdapter;


    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer);
        toolbar = (Toolbar) findViewById(R.id.mToolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycleadd);
        galleryAdapter = new GalleryAdapter(ImageViewer.this, galleryIcons, galleryTitles, galleryPackages);
        recyclerView.setAdapter(galleryAdapter);
        // Fixed size means adapter changes cannot resize the RecyclerView itself; up to four
        // off-screen item views are kept in the cache.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(4);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Either extra may be missing. Only the image load below checks savedImagePath for null,
        // while sharing and deleting need it to be set.
        savedImagePath = getIntent().getStringExtra("saved");
        createdImagePath = getIntent().getStringExtra("crea");

        shareGrid = (GridView) findViewById(R.id.share_grid);
        Button share_whatsapp = (Button) findViewById(R.id.savedfiles);
        // Each isAppInstalled call fetches and scans the whole installed-application list, so
        // these seven checks make seven scans.
        boolean whatsapp = isAppInstalled("com.whatsapp");
        boolean facebook = isAppInstalled("com.facebook.katana");
        boolean instagram = isAppInstalled("com.instagram.android");
        boolean twitter = isAppInstalled("com.twitter.android");
        boolean sharechat= isAppInstalled("in.mohalla.sharechat");
        boolean buzz= isAppInstalled("app.buzz.share");
        boolean hike= isAppInstalled("com.bsb.hike");
        if(whatsapp)
        {
            shareTargets.add("com.whatsapp");
        }
        if(facebook)
        {
            shareTargets.add("com.facebook.katana");
        }
        if(instagram)
        {
            shareTargets.add("com.instagram.android");
        }
        if(twitter)
        {
            shareTargets.add("com.twitter.android");
        }
        if(sharechat)
        {
            shareTargets.add("in.mohalla.sharechat");
        }
        if(buzz)
        {
            shareTargets.add("app.buzz.share");
        }
        if(hike)
        {
            shareTargets.add("com.bsb.hike");
        }
        // more is added whether or not any app was found; the click handler recognises it by this
        // exact text.
        shareTargets.add("more");

        shareAdapter = new ShareTargetAdapter(this, shareTargets);
        shareGrid.setAdapter(shareAdapter);


        savedImageView = (ImageView) findViewById(R.id.savedimage);

        if (savedImagePath != null) {
            Glide.with(this).load("file://" + savedImagePath).into(savedImageView);
        }


        // Returning true for ACTION_MOVE consumes drags so the share grid does not scroll, while
        // down and up events return false and still reach the item click listener.
        shareGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;

                }
                return false;
            }
        });

        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // This is this app's own package name, used only in the store link text.
                final String packageName = getPackageName();
                // The item's text view t holds either a package name or more; the handler works
                // only from that text, so the adapter must show the package name itself.
                TextView tex = (TextView) view.findViewById(R.id.t);
                ImageView img = (ImageView) view.findViewById(R.id.i);
                Intent share = null;
                if (tex.getText().toString().equals("more")) {
                    final String appPackageName = getPackageName();
                    String shareBody = getResources().getString(R.string.shareustext) + ' '
                            + "https://play.google.com/store/apps/details?id=" + appPackageName;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    // The file URI put in the stream extra here is replaced below: by the content
                    // URI on N and later, and by an equal file URI before that.
                    Uri saveuri = Uri.fromFile(new File(savedImagePath));
                    share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, saveuri);
                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // On N and later, a FileProvider content URI replaces the file URI as the data
                    // and the stream, since a file URI may not leave the app there. setFlags
                    // replaces the flags added above with the read grant alone. The authority must
                    // match the provider declared for this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        File file = new File(savedImagePath);
                        Uri contentUri = FileProvider.getUriForFile(ImageViewer.this, "com.callarex.loveframes.fileProvider", file);
                        share.setDataAndType(contentUri, "image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, contentUri);


                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
                    }


                    try {
                        // The chooser opens even when only one app can handle the intent; a
                        // failure to start it is only printed.
                        startActivity(Intent.createChooser(share, "Select"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    // Named targets use the same URI logic but pin the intent to the tapped
                    // package with setPackage, so the chooser offers only that app's activities.
                    String packagename = tex.getText().toString();

                    Log.i("hello", "" + packagename);

                    // This action string is the value of Intent.ACTION_SEND, written out.
                    share = new Intent("android.intent.action.SEND");
                    share.setType("image/jpeg");

                    String shareBody = getResources().getString(R.string.shareustext) + ' '
                            + "https://play.google.com/store/apps/details?id=" + packageName;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    Uri saveuri = Uri.fromFile(new File(savedImagePath));
                    share.setPackage(tex.getText().toString());
                    share.putExtra(Intent.EXTRA_STREAM, saveuri);
                    // Same switch as in the more branch: on N and later setFlags leaves only the
                    // read grant, and the content URI from the same provider authority replaces
                    // the file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        File file = new File(savedImagePath);
                        Uri contentUri = FileProvider.getUriForFile(ImageViewer.this, "com.callarex.loveframes.fileProvider", file);
                        share.setDataAndType(contentUri, "image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, contentUri);


                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
                    }


                    try {
                        // Errors are only printed, so a failed share shows the user no message.
                        startActivity(Intent.createChooser(share, "Select"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

        });


    }


    /**
     * Deletes the MediaStore rows on the external volume whose DATA column equals the file's path.
     * It tries the canonical path first and uses the absolute path if resolving the canonical one
     * throws. When that delete matches no rows and the absolute path differs from the canonical
     * one, as with a symlinked directory, it retries with the absolute path. Row counts are
     * otherwise ignored, so a path unknown to MediaStore deletes nothing and gives no signal.
     */
    public void deleteMediaFile(ContentResolver resolver, File file) {

        String absPath;
        try {
            absPath = file.getCanonicalPath();
        } catch (IOException e) {
            absPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(absPath)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }

    }

    /**
     * Fetches every installed application, with flags 0, on each call and compares each package
     * name exactly with the argument.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : list) {
            if (packageInfo.packageName.equals(uri)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete) {
            // With crea set, MainAct is started with the extra noadd and this activity is not
            // finished; otherwise delete just closes this screen. Both branches delete
            // savedImagePath, not the created path.
            if (createdImagePath != null) {
                deleteMediaFile(getContentResolver(), new File(savedImagePath));
                Toast.makeText(ImageViewer.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(ImageViewer.this, MainAct.class);
                it.putExtra("noadd", "noadd");
                startActivity(it);
            } else {
                deleteMediaFile(getContentResolver(), new File(savedImagePath));
                Toast.makeText(ImageViewer.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (id == android.R.id.home) {
            finish();
        }

        // Every item, handled here or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
