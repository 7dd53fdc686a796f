/*
 * Edits one photo inside a decorative frame. onCreate loads the photo from the "image" extra into
 * a CollageView under a frame overlay, wires the toolbar, and opens the frame strip after half a
 * second. Panels for the frame strip, sticker grid, text entry and font list are toggled by
 * boolean flags that several click handlers share. Typed text becomes a TextSticker, shrunk to fit
 * its bounds, on the StickerView. Saving writes the frame layout's drawing cache as a JPEG and
 * opens ImageViewer, directly when offline and through the interstitial's load-failure callback
 * when online. Frame index, font index and image Uri pass between screens through static AppState
 * fields.
 */
package com.callarex.loveframes;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.core.AdHelper;
import app.frames.core.AdTimerTask;
import app.frames.AppState;
import app.frames.core.CollageTouchListener;
import app.frames.FontClickListener;
import app.frames.FrameClickListener;
import app.frames.UnlockState;
import app.colorpicker.ColorPickerDialog;
import app.memory.LoveFramesApp;
import app.sticker.TextSticker;
import app.io.IoUtils;

import com.bumptech.glide.Glide;
import com.callarex.loveframes.Sticker.StickerView;
import com.callarex.loveframes.college.CollageView;
import com.callarex.loveframes.custom.StickerBtn;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import pathresolver.PathResolver;

/**
 * The toggles share mutable state: panelOpen for the frame and sticker buttons and the preview
 * touch, textPanelclicked for the text entry, and clicked for the font list.
 */
public class SquareActivity_new extends AppCompatActivity {


    public CollageView collageView;

    //create a Bitmap for storing screen shot
    public Bitmap capturedBitmap;
    public StickerView stickerView;

    public PlaceholderAdapter placeholderAdapter;
    public RecyclerView frameRecycler,stickerRecycler;
    /**
     * Full-size frames selected by AppState.selectedPosition. Their count must match mTabIcons, which
     * drives the frame strip.
     */
    public static int[] frameResIds = {R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7, R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15, R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20, R.mipmap.frame_21, R.mipmap.frame_22};
    public EditText stcikertext;
    public FontAdapter fontAdapter;
    public RecyclerView fontRecycler;
    public ImageView cancel, next, text, colorpick;
    public LinearLayout savefinal;
    public String savedPath;
    public ImageView Visibile;
    public LinearLayout linearLayouttt,textinputlayout,savefinal3;
    public LoveFramesApp colorSettings;
    public FrameAdapter frameAdapter;
    public RelativeLayout listframerecycle;
    public String sourceTab;
    public ImageView frameImageView,imgstick,save;
    public ImageView stickerTextButton;
    public ProgressDialog progressDialog;
    public Uri pickedUri;
    /**
     * Thumbnails for the frame strip, in the same order as frameResIds. FrameAdapter takes its
     * item count from this array, so it has 22 positions.
     */
    public int[] mTabIcons = {
            R.mipmap.frame_1_icon,
            R.mipmap.frame_2_icon,
            R.mipmap.frame_3_icon,
            R.mipmap.frame_4_icon,
            R.mipmap.frame_5_icon,
            R.mipmap.frame_6_icon,
            R.mipmap.frame_7_icon,
            R.mipmap.frame_8_icon,
            R.mipmap.frame_9_icon,
            R.mipmap.frame_10_icon,
            R.mipmap.frame_11_icon,
            R.mipmap.frame_12_icon,
            R.mipmap.frame_13_icon,
            R.mipmap.frame_14_icon,
            R.mipmap.frame_15_icon,
            R.mipmap.frame_16_icon,
            R.mipmap.frame_17_icon,
            R.mipmap.frame_18_icon,
            R.mipmap.frame_19_icon,
            R.mipmap.frame_20_icon,
            R.mipmap.frame_21_icon,
            R.mipmap.frame_22_icon,

    };
    public ImageView imageView;
    /**
     * Asset file names, indexed by AppState.currentFont and by FontAdapter position. The extensions
     * must match the real assets.
     */
    public String[] fontFiles={"font1.ttf","font2.otf","font3.ttf","font4.otf","font5.otf","font6.otf","font7.otf"};
    /**
     * Font list toggle: true while fontRecycler is shown.
     */
    public boolean clicked = false;
    /**
     * panelOpen is shared by the frame button, the sticker button and the preview touch, so any of
     * them can close what another opened.
     */
    public boolean panelOpen=false,textPanelclicked=false;
    public AdHelper adHelper;
    public InterstitialAd interstitialAd;
    public Timer adTimer;
    public Handler handler;
    /**
     * Set by the interstitial's onAdClosed.
     */
    public boolean adClosed;
    /**
     * Reset to 0 before each AdTimerTask run starts.
     */
    public int time = 0;
    public Uri sourceUri;
    public LinearLayout frame;
    public RelativeLayout framelayoutcontainer;

    public GridView gridView;
    /**
     * Six frames chosen by AppState.viewPagerIndex when the intent carries a "viewpager" extra, so
     * that index must be 0 to 5.
     */
    public static int[] viewPagerFrameIds = {R.mipmap.frame_5, R.mipmap.frame_6,R.mipmap.frame_9,R.mipmap.frame_10,R.mipmap.frame_18,R.mipmap.frame_13};

    public ImageView frame_main;
    public ImageView fliphori,flipverti;
    /**
     * Id to identify a image selecting request.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 200;
    public ImageView backButton;
    /**
     * True while the collage is at 0 degrees on the X axis. Each flip tap inverts the flag and
     * animates to the other end.
     */
    public boolean rotatedX = true;
    /**
     * Same as rotatedX, for the Y axis.
     */
    public boolean rotatedY = true;



    /**
     * Builds the screen in order: photo and frame first, then view lookups, then listeners, so
     * every handler finds its fields set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activtiy_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adHelper = new AdHelper(this);
        // Initializing Views

        frame_main = (ImageView) findViewById(R.id.collageBgView);
        collageView = (CollageView) findViewById(R.id.collageView1);

        // The photo shown at start, passed by the caller as a Parcelable Uri.
        sourceUri = getIntent().getParcelableExtra("image");

        // If getPath throws, the image is copied to the external storage root under its last path
        // segment. For example, a path of /media/42 gives a file named 42. An existing file with
        // that name is truncated.
        final Uri uri = AppState.imageUri;
        try {
            PathResolver.getPath(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DREG", "FilePath Catch: " + e);
            // fileName stays null when uri is null or its path has no slash. A path ending in a
            // slash gives an empty name, which the isEmpty check also skips, so no copy is tried.
            String fileName = null;
            if (uri != null) {
                String path = uri.getPath();

                int index = path.lastIndexOf('/');
                if (index != -1) {
                    fileName = path.substring(index + 1);
                }
            }
            if (!TextUtils.isEmpty(fileName)) {

                String destinationRoot = Environment.getExternalStorageDirectory().getPath();
                File destFile = new File(destinationRoot + File.separator + fileName);
                Log.d("DREG", "FilePath copyFile: " + destFile);
                try (InputStream inputStream = getContentResolver().
                            openInputStream(uri)) {
                    if (inputStream != null) {
                        try (OutputStream out = new FileOutputStream(destFile)) {
                            IoUtils.copy(inputStream, out);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                final String path = destFile.getAbsolutePath();
            }
        }
        // AppState.imageUri is overwritten with the extra only after the copy attempt has read the
        // old value. A cancelled pick later reloads the photo from it.
        AppState.imageUri=sourceUri;
        // Glide loads in the background and sets the image on collageView when ready.
        Glide.with(this).load(sourceUri).into(collageView);

        sourceTab = getIntent().getStringExtra("viewpager");
        // A "viewpager" extra picks from the six viewPagerFrameIds. Without it the frame comes
        // from the 22 frameResIds.
        if (sourceTab != null) {
            // The index is reset to 0 right after use, so a later launch that does not set it gets
            // the first frame.
            frame_main.setImageResource(viewPagerFrameIds[AppState.viewPagerIndex]);
            AppState.viewPagerIndex = 0;
        } else {
            // selectedPosition must be 0 to 21. It is reset after use like viewPagerIndex.
            frame_main.setImageResource(frameResIds[AppState.selectedPosition]);
            AppState.selectedPosition = 0;
        }

        frameImageView = (ImageView) findViewById(R.id.imgFrame);
        framelayoutcontainer = (RelativeLayout) findViewById(R.id.recycleframes);
        listframerecycle = (RelativeLayout) findViewById(R.id.recycleframes1);
        frameRecycler = findViewById(R.id.recycler_view);
        RecyclerView frameRecycler1 = findViewById(R.id.recycler_view1);
        stickerRecycler = findViewById(R.id.stickers_recycleview);
        imageView = (ImageView) findViewById(R.id.imgGallery);
        ImageView cut = findViewById(R.id.imgOverlay);
        ImageView blend = findViewById(R.id.glitter);
        imgstick = findViewById(R.id.imgSticker);
        save = findViewById(R.id.imgSave);

        SeekBar seek = findViewById(R.id.seekbar);
        frame = (LinearLayout) findViewById(R.id.frame);
        gridView = findViewById(R.id.gridViews);
        ImageView text_view = findViewById(R.id.imgText);
        LinearLayoutCompat mainlayout = findViewById(R.id.mRootLayout);
        ImageView overlayView = findViewById(R.id.imgOverlayView);

        linearLayouttt = (LinearLayout) findViewById(R.id.relative);
        Visibile = findViewById(R.id.visibility);
        savefinal = findViewById(R.id.savefinal);
        savefinal3 = findViewById(R.id.savefinal3);
        fliphori = findViewById(R.id.fliphori);
        flipverti = findViewById(R.id.flipverti);
        stickerView = (StickerView) findViewById(R.id.stickerrrr);
        StickerBtn stickerBtn=findViewById(R.id.sticker_view);

        colorSettings = new LoveFramesApp();
        stickerTextButton = findViewById(R.id.imgStickerText);
        cancel = (ImageView) findViewById(R.id.cancle);
        text = (ImageView) findViewById(R.id.textsymbol);
        colorpick = (ImageView) findViewById(R.id.colorsymbol);
        next = (ImageView) findViewById(R.id.ok);
        stcikertext = findViewById(R.id.edittextstick);
        textinputlayout = findViewById(R.id.totaltext);
        fontRecycler = findViewById(R.id.recycletextfonts);
        backButton = findViewById(R.id.goback);

        // Stickers start locked with their controls hidden.
        stickerView.setShowControls(false);
        stickerView.setLocked(true);

        collageView.setVisibility(View.VISIBLE);

        Visibile = (ImageView) findViewById(R.id.visibility);

        linearLayouttt.setVisibility(View.VISIBLE);
        Visibile.setVisibility(View.VISIBLE);
        savefinal.setVisibility(View.VISIBLE);
        savefinal3.setVisibility(View.VISIBLE);

        // Gestures on the photo are handled by CollageTouchListener.
        collageView.setOnTouchListener(new CollageTouchListener());
        // Going back starts MainAct and finishes this screen, the same as onBackPressed, instead
        // of returning to whatever screen opened this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SquareActivity_new.this, MainAct.class);
                startActivity(i);
                finish();
            }
        });
        //image rotating vertical
        flipverti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping hides the frame, sticker and grid panels before the animation starts.
                listframerecycle.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);

                ObjectAnimator anim;
                // Example: the first tap animates rotationX from 0 to 180 over 500 ms, turning the
                // photo upside down. The second tap animates from 180 back to 0.
                if(rotatedX){
                    rotatedX =false;
                    anim = ObjectAnimator.ofFloat(collageView,"rotationX",0.0f,180.0f);
                }else{
                    rotatedX =true;
                    anim = ObjectAnimator.ofFloat(collageView,"rotationX",180.0f,0.0f);
                }
                anim.setDuration(500);
                anim.start();

            }
        });
        fliphori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listframerecycle.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);


                ObjectAnimator anim1;
                // Example: the first tap animates rotationY from 0 to 180, mirroring the photo
                // left to right. The next tap brings it back.
                if(rotatedY){
                    rotatedY =false;
                    anim1 = ObjectAnimator.ofFloat(collageView,"rotationY",0.0f,180.0f);
                }else{
                    rotatedY =true;
                    anim1 = ObjectAnimator.ofFloat(collageView,"rotationY",180.0f,0.0f);
                }
                anim1.setDuration(500);
                anim1.start();


            }
        });
        // Handler() with no argument binds to the current thread's looper, which here is the main
        // thread. The runnable therefore runs after onCreate returns, when the frame button's
        // listener below is already attached, and since panelOpen starts false the click opens the
        // frame strip.
        final Handler h = new Handler();
        final int delay = 500; //milliseconds
        h.postDelayed(new Runnable() {
            public void run() {
                frameImageView.performClick();

            }
        }, delay);


        frameImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides all three panel views, whichever button opened them.
                if (panelOpen) {
                    panelOpen = false;
                    stickerRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    framelayoutcontainer.setVisibility(View.GONE);


                } else {
                    // Each opening builds a new FrameAdapter over mTabIcons, with frame_main as
                    // the view that shows the chosen frame.
                    panelOpen = true;
                    framelayoutcontainer.setVisibility(View.VISIBLE);
                    frameRecycler.setHasFixedSize(true);
                    // Up to 20 off-screen item views are kept, so scrolling back across the strip
                    // reuses them without binding again.
                    frameRecycler.setItemViewCacheSize(20);
                    frameRecycler.setDrawingCacheEnabled(true);
                    frameRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    frameRecycler.setNestedScrollingEnabled(false);
                    frameAdapter = new FrameAdapter(SquareActivity_new.this, mTabIcons, frame_main, framelayoutcontainer);

                    // The layout manager is set again on every opening because the sticker button
                    // puts a two-column grid on this same recycler.
                    LinearLayoutManager frameLayoutManager = new LinearLayoutManager(SquareActivity_new.this, LinearLayoutManager.HORIZONTAL, false);
                    frameRecycler.setLayoutManager(frameLayoutManager);
                    frameRecycler.setAdapter(frameAdapter);

                }
            }
        });

        imgstick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelOpen) {
                    panelOpen = false;
                    stickerRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    framelayoutcontainer.setVisibility(View.GONE);

                } else {
                    // Opening reuses frameRecycler as a two-column vertical grid with
                    // placeholderAdapter. Only the sticker button makes gridView visible.
                    panelOpen = true;
                    framelayoutcontainer.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SquareActivity_new.this, 2, GridLayoutManager.VERTICAL, false);
                    frameRecycler.setLayoutManager(gridLayoutManager);
                    frameRecycler.setAdapter(placeholderAdapter);
                }
            }
        });
        imageView = findViewById(R.id.imgGallery);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE, 200.
                startActivityForResult(createImagePickerIntent(SquareActivity_new.this), REQUEST_CODE_PICK_IMAGE);


            }
        });
        // All three save controls take the same two steps: editing is switched off on the
        // StickerView before saveImage captures the frame layout.
        savefinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setEditing(false);
                saveImage();

            }
        });
        savefinal3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setEditing(false);
                saveImage();

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.setEditing(false);
                saveImage();
            }
        });


        stickerTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textPanelclicked is separate from panelOpen, so the text entry toggles on its
                // own. Opening it hides the frame list.
                if (textPanelclicked) {
                    textPanelclicked = false;
                    stickerRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    listframerecycle.setVisibility(View.GONE);
                    textinputlayout.setVisibility(View.GONE);

                } else {
                    textPanelclicked = true;
                    listframerecycle.setVisibility(View.GONE);
                    textinputlayout.setVisibility(View.VISIBLE);
                    // Focus goes to the edit text before the keyboard is shown, so typed input
                    // lands in it.
                    stcikertext.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm!=null) {
                        // The keyboard is toggled against the frame layout's window token. Cancel
                        // and next hide it from that window, forced or not.
                        imm.toggleSoftInputFromWindow(frame.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm!=null) {
                    imm.hideSoftInputFromWindow(frame.getApplicationWindowToken(), 0);
                }
                // Cancel throws away the typed text. No sticker is made.
                stcikertext.setText("");
                textinputlayout.setVisibility(View.GONE);

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm!=null) {
                    imm.hideSoftInputFromWindow(frame.getApplicationWindowToken(), 0);
                }
                textinputlayout.setVisibility(View.GONE);
                // Only an empty string is skipped. Text made only of spaces is not empty and still
                // becomes a sticker.
                if (stcikertext.getText().toString().equals("")) {
                    Log.i("keyboard", "donothing");
                } else {

                    // Initialization
                    TextSticker sticker = new TextSticker(SquareActivity_new.this);

                    // The colour comes from colorSettings.backgroundColor, which the colour picker
                    // callback updates. The alignment is centred.
                    sticker.text = stcikertext.getText().toString();
                    sticker.textPaint.setColor(colorSettings.backgroundColor);
                    sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                    // currentFont must index fontFiles, which means 0 to 6.
                    Typeface typeface = Typeface.createFromAsset(getAssets(),fontFiles[AppState.currentFont]);
                    sticker.textPaint.setTypeface(typeface);

                    // Shrink the text size until the text fits the sticker bounds,
                    // ellipsizing the last visible line if even the minimum size is too big
                    int availableHeight = sticker.textBounds.height();
                    int availableWidth = sticker.textBounds.width();
                    CharSequence stickerText = sticker.text;
                    // If the text is empty or the bounds have no area, fitting is skipped and the
                    // sticker is added with its own size and layout.
                    if (stickerText != null && stickerText.length() > 0 && availableHeight > 0 && availableWidth > 0) {
                        float targetTextSize = sticker.textSize;
                        // A textSize of zero or less skips fitting altogether.
                        if (!(targetTextSize <= 0.0f)) {
                            int textHeight;
                            // Each pass measures the text at availableWidth and, while it is too
                            // tall, lowers the size by 2. Example: a size of 40 with a minimum of
                            // 20 goes 40, 38, 36 and so on, and stops at the first size that fits
                            // or when it reaches 20.
                            for (textHeight = sticker.measureTextHeight(stickerText, availableWidth, targetTextSize);
                                 textHeight > availableHeight;
                                 textHeight = sticker.measureTextHeight(stickerText, availableWidth, targetTextSize)) {
                                float minTextSize = sticker.minTextSize;
                                if (!(targetTextSize > minTextSize)) {
                                    break;
                                }
                                // The step is clamped at the minimum. Example: a size of 21 with a
                                // minimum of 20 becomes max(19, 20) = 20, and the next pass breaks
                                // because 20 is not above 20.
                                targetTextSize = Math.max(targetTextSize - 2.0f, minTextSize);
                            }
                            // Truncation happens only when the minimum size is reached and the
                            // text is still taller than the bounds.
                            if (targetTextSize == sticker.minTextSize && textHeight > availableHeight) {
                                TextPaint paint = new TextPaint(sticker.textPaint);
                                paint.setTextSize(targetTextSize);
                                StaticLayout layout = new StaticLayout(stickerText, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                                        sticker.spacingMultiplier, sticker.spacingAdd, false);
                                if (layout.getLineCount() > 0) {
                                    // getLineForVertical returns the line that crosses the bottom
                                    // edge, so subtracting one gives the last line that fits
                                    // whole. If the first line already crosses, the result is -1
                                    // and the text is left as it is.
                                    int lastLine = layout.getLineForVertical(availableHeight) - 1;
                                    if (lastLine >= 0) {
                                        int lineStart = layout.getLineStart(lastLine);
                                        int lineEnd = layout.getLineEnd(lastLine);
                                        float lineWidth = layout.getLineWidth(lastLine);
                                        float ellipsisWidth = paint.measureText("\u2026");
                                        // Characters are dropped from the end of that line one at
                                        // a time until the line plus an ellipsis fits the width.
                                        while (availableWidth < lineWidth + ellipsisWidth) {
                                            lineEnd--;
                                            lineWidth = paint.measureText(stickerText.subSequence(lineStart, lineEnd + 1).toString());
                                        }
                                        // The sticker keeps the characters before lineEnd,
                                        // followed by a single ellipsis character.
                                        sticker.text = stickerText.subSequence(0, lineEnd) + "\u2026";
                                    }
                                }
                            }
                            // The final layout uses the sticker's own centred alignment and
                            // includes font padding, while the measuring layout above used
                            // ALIGN_NORMAL without padding.
                            sticker.textPaint.setTextSize(targetTextSize);
                            sticker.staticLayout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textBounds.width(),
                                    sticker.alignment, sticker.spacingMultiplier, sticker.spacingAdd, true);
                        }
                    }

                    // Finally add sticker to sticker view

                    stickerView.addSticker(sticker);



                }

                // The field is cleared whether or not a sticker was added.
                stcikertext.setText("");
            }


        });

        colorpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker();
            }


        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random r = new Random();
                // clicked alternates the font list between INVISIBLE and VISIBLE. A new
                // FontAdapter is built on each opening.
                if (clicked) {
                    clicked = false;
                    fontRecycler.setVisibility(View.INVISIBLE);

                } else {
                    clicked = true;
                    fontRecycler.setVisibility(View.VISIBLE);
                    fontAdapter = new FontAdapter(SquareActivity_new.this, stcikertext, textinputlayout,fontFiles);
                    // A horizontal grid with one row lays the fonts out in a single scrolling
                    // strip.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SquareActivity_new.this, 1, GridLayoutManager.HORIZONTAL, false);
                    fontRecycler.setLayoutManager(gridLayoutManager);
                    fontRecycler.setAdapter(fontAdapter);
                }
            }


        });

        Visibile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold previews the picture without the editing chrome. Releasing brings
                // the controls back.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // Pressing hides the panels, the toolbar and both save buttons.
                        framelayoutcontainer.setVisibility(View.INVISIBLE);
                        listframerecycle.setVisibility(View.INVISIBLE);
                        linearLayouttt.setVisibility(View.GONE);
                        savefinal.setVisibility(View.INVISIBLE);
                        savefinal3.setVisibility(View.INVISIBLE);


                    }
                    break;
                    case MotionEvent.ACTION_UP: {

                        // Releasing restores the toolbar and save buttons but not the panels.
                        // panelOpen is reset, so the next frame or sticker tap opens its panel
                        // rather than closing it.
                        linearLayouttt.setVisibility(View.VISIBLE);
                        savefinal.setVisibility(View.VISIBLE);
                        savefinal3.setVisibility(View.VISIBLE);
                        panelOpen = false;


                    }
                    break;
                }

                // Returning true claims the gesture from ACTION_DOWN on. Without it the view would
                // not receive the ACTION_UP that restores the controls.
                return true;

            }


        });


    }

    /**
     * Captures the frame layout and writes it as a JPEG, then leads to ImageViewer. Online, it
     * also loads an interstitial and shows a wait dialog while AdTimerTask ticks. Offline, it
     * opens the viewer right after writing.
     */
    public final void saveImage() {
        // A new AdHelper is made on each save and answers whether the network is available.
        adHelper = new AdHelper(SquareActivity_new.this);
        // In this branch ImageViewer is started from onAdFailedToLoad below, which also stops
        // adTimer and the progress dialog. The other branch starts it right after writing.
        if ( adHelper.isNetworkAvailable()) {
            // The drawing cache must be enabled before getDrawingCache returns a capture of the
            // layout.
            frame.setDrawingCacheEnabled(true);
            capturedBitmap = frame.getDrawingCache();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitialsave));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // The dialog is not cancelable (last argument false), so it stays up until the timer
            // task, the load-failure callback or a failed write dismisses it.
            progressDialog=ProgressDialog.show(SquareActivity_new.this, null, "please wait loading ...", false, false);
            adTimer = new Timer();
            time = 0;
            handler = new Handler();
            // The task runs at once and then every 1000 ms on adTimer. time and handler are reset
            // just before, for that task.
            adTimer.schedule(new AdTimerTask(this), 0, 1000L);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // A cleared adTimer means the wait is over: the timer task or a failed save
                    // has ended it.
                    if (adTimer == null) {
                        return;
                    }
                    try {
                        if (adTimer != null) {
                            adTimer.cancel();
                            adTimer = null;
                        }

                        if (progressDialog.isShowing()) {
                            if (progressDialog != null)
                                progressDialog.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ad callbacks run on the main thread after saveImage has returned, so a
                    // successful write has already set savedPath by this point.
                    Intent a = new Intent(SquareActivity_new.this, ImageViewer.class);
                    a.putExtra("saved",savedPath);
                    startActivity(a);
                }


                @Override
                public void onAdClosed() {
                    // onAdClosed only records adClosed. It does not start ImageViewer.
                    adClosed = true;

                }
            });
            try {
                // Images go to a folder under the external storage root, created with its parent
                // folders if it is missing.
                File file = new File(Environment.getExternalStorageDirectory() + "/Love Photo Frames;)");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Names follow Saved_ plus day, month, four-digit year, an underscore and 24-hour
                // time to the second. Two saves in the same second get the same name, and
                // FileOutputStream truncates, so the second replaces the first.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss");
                String dateformateinitdata = simpleDateFormat.format(new Date());
                String outputImagePath = "Saved_" + dateformateinitdata + ".jpg";
                File mediaFile = new File(file.getAbsolutePath() + "/" + outputImagePath);
                Log.e("path...", "" + mediaFile.getAbsolutePath());


                try (FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
                    // JPEG at quality 100, the highest the encoder accepts.
                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }

                // Scanning registers the new file with the media store so galleries can list it.
                // The callback only logs the path and Uri.
                MediaScannerConnection.scanFile(SquareActivity_new.this, new String[]{mediaFile.toString()}, null, new
                        MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });


                Toast.makeText(SquareActivity_new.this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                // savedPath is set only after the write succeeds. If the write throws, the wait
                // ends here and no ImageViewer is opened.
                savedPath=mediaFile.getPath();

                // Turning the cache off discards it, so the next save captures the layout as it is
                // then and not an old bitmap.
                frame.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write ends the wait here. The load-failure callback then finds adTimer
                // null and returns.
                adTimer.cancel();
                adTimer = null;
                progressDialog.dismiss();
                Toast.makeText(SquareActivity_new.this, "Image not saved", Toast.LENGTH_SHORT).show();
            }
            // The toolbar is shown again whether the write succeeded or not.
            linearLayouttt.setVisibility(View.VISIBLE);


        }
        else{
            // Offline path: the same capture and write, with no ad, dialog or timer.
            frame.setDrawingCacheEnabled(true);
            capturedBitmap = frame.getDrawingCache();

            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/Love Photo Frames;)");
                if (!file.exists()) {
                    file.mkdirs();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss");
                String dateformateinitdata = simpleDateFormat.format(new Date());
                String outputImagePath = "Saved_" + dateformateinitdata + ".jpg";
                File mediaFile = new File(file.getAbsolutePath() + "/" + outputImagePath);
                Log.e("path...", "" + mediaFile.getAbsolutePath());


                try (FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }

                MediaScannerConnection.scanFile(SquareActivity_new.this, new String[]{mediaFile.toString()}, null, new
                        MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });


                Toast.makeText(SquareActivity_new.this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                linearLayouttt.setVisibility(View.VISIBLE);
                savedPath=mediaFile.getPath();
                frame.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was saved, so there is no picture to open.
                Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The viewer gets the path of the file just written under the "saved" extra.
            Intent a = new Intent(this, ImageViewer.class);
            a.putExtra("saved",savedPath);
            startActivity(a);
        }

    }

    /**
     * Opens the colour picker, starting from the colour last recorded in colorSettings.
     */
    public void showColorPicker() {
        // Get the current background color
        int currentBackgroundColor = 0;
        currentBackgroundColor = colorSettings.backgroundColor;
        int themeCode = 0;
        // Pick a dialog theme available on this API level
        if (Build.VERSION.SDK_INT >= 21) {
            themeCode = android.R.style.Theme_Material_Light_Dialog_Alert;
        } else {
            themeCode = android.R.style.Theme_Holo_Light_Dialog;
        }
        // TextColorCallback receives the picked colour and writes it back to this activity.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, currentBackgroundColor,
                themeCode, new TextColorCallback(this));

        colorPickerDialog.show();

    }
    /**
     * Colour picker callback: OK on the picker colours this activity's text field and records the
     * colour in colorSettings.
     */
    public static class TextColorCallback implements ColorPickerDialog.Callback {
        /**
         * The activity whose text field and colorSettings the callback updates. The class is
         * static, so this explicit field is its only link to the activity.
         */
        public final SquareActivity_new activity;

        public TextColorCallback(SquareActivity_new activity) {
            this.activity = activity;
        }
    }

    /**
     * Static entry point that delegates to buildChooserIntent on the given activity.
     */
    public static Intent createImagePickerIntent(SquareActivity_new activity) {
        return activity.buildChooserIntent();
    }
    public RewardedAd rewardedAd;
    public RewardedAdCallback rewardedAdCallback;
    public RewardedAdLoadCallback rewardedAdLoadCallback;
    /**
     * Set after the first loadAd call, so each activity instance requests a rewarded ad only once.
     */
    public boolean rewardedLoaded = false;

    /**
     * Stores the ad on the activity and returns the same instance.
     */
    public static RewardedAd setRewardedAd(SquareActivity_new activity, RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
        return rewardedAd;
    }
    /**
     * Reports whether opening the Uri fails with an OS-level error. ErrnoException needs API 21,
     * hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    public boolean isUriUnreadable(Uri uri) {

        try {
            // If openInputStream returns null, close throws NullPointerException, which the
            // generic catch turns into false.
            getContentResolver().openInputStream(uri).close();
            // Openable
            return false;
        } catch (FileNotFoundException e) {
            // Only a FileNotFoundException caused by ErrnoException counts as unreadable. A
            // missing file with any other cause, or any other exception, returns false.
            if (e.getCause() instanceof ErrnoException) {
                // Open failure -- may need permission
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Picks the Uri that a pick or capture result points to.
     */
    public Uri resolveImageUri(final Intent data) {
        // A null intent or one without data counts as a camera result. An intent with data counts
        // as one only when its action is ACTION_IMAGE_CAPTURE.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = (action != null) && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        Uri result;
        if (isCamera) {
            File cacheDir = getExternalCacheDir();
            // Camera results are read from pickImageResult.jpeg in the external cache dir. If
            // there is no cache dir the result is null.
            result = cacheDir != null ? Uri.fromFile(
                    new File(cacheDir.getPath(), "pickImageResult.jpeg"))
                    : null;
        } else {
            result = data.getData();
        }

        return result;
    }
    /**
     * Handles the gallery pick, code 200. Any other request code reloads the current sourceUri.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The old picture is cleared before the new Uri is loaded.
                    collageView.setImageURI(null);
                    pickedUri = resolveImageUri(data);
                    sourceUri=null;
                    // The picked Uri becomes both sourceUri and AppState.imageUri, so later
                    // reloads and other screens use it.
                    sourceUri=pickedUri;
                    AppState.imageUri=sourceUri;
                    Glide.with(this).load(sourceUri).into(collageView);
                    // On API 23 and later the read permission is requested with code 0, and only
                    // when it is missing and the picked Uri cannot be opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // Ask for the read permission only if the picked image cannot be opened
                            if (isUriUnreadable(pickedUri)) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                            }
                        }
                    }


                }
                // On a cancelled pick the photo is reloaded from AppState.imageUri, which still
                // holds the last image shown.
                if (resultCode == Activity.RESULT_CANCELED){
                    Glide.with(this).load(AppState.imageUri).into(collageView);

                }
                break;
            default:
                Glide.with(this).load(sourceUri).into(collageView);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, since request code 0 asks for a single
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The read permission asked for a picked photo: once granted, the photo loads again.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Glide.with(this).load(sourceUri).into(collageView);
        }
    }

    /**
     * Back starts MainAct and finishes this screen instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(this, MainAct.class);
        startActivity(a);

        finish();
    }
    public final Intent buildChooserIntent() {

        List<Intent> targets = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        // Flags 0 means no filtering of the matching activities.
        List<ResolveInfo> resolveList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveList) {
            Intent targetIntent = new Intent(intent);
            // Component and package are both set, so each entry opens exactly that app's activity.
            targetIntent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
            targetIntent.setPackage(resolveInfo.activityInfo.packageName);
            targets.add(targetIntent);
        }

        // With no match at all the plain intent goes to the chooser, which says that no app can do it.
        Intent result = targets.isEmpty() ? intent : targets.get(targets.size() - 1);
        for (Intent resultIntent : targets) {
            if (resultIntent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                result = resultIntent;
                break;
            }
        }

        // The main target is removed so it does not appear twice. With no matches the plain intent
        // is not in the list and nothing is removed.
        targets.remove(result);

        Intent chooserIntent = Intent.createChooser(result, "Select source");
        // The remaining intents, possibly none, become EXTRA_INITIAL_INTENTS and are listed next
        // to the main target.
        Parcelable[] targetArray = targets.toArray(new Parcelable[targets.size()]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetArray);
        return chooserIntent;
    }

    /**
     * Frame strip adapter. Each row shows a thumbnail and, for certain positions, an addvalue
     * overlay. Taps go to FrameClickListener with the row's position and holder.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        /**
         * The 22 full-size frames, in the same order as the thumbnails.
         */
        public int[] frameIds = {R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7, R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15, R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20, R.mipmap.frame_21, R.mipmap.frame_22};

        public Activity activity;
        /**
         * The same activity as the activity field, kept with its concrete type.
         */
        public SquareActivity_new outer;
        /**
         * The frame_main view that shows the chosen frame.
         */
        public ImageView previewView;
        /**
         * Thumbnail ids. Their length sets the item count.
         */
        public int[] frameIcons;

        public FrameAdapter(SquareActivity_new activity, int[] frameIcons, ImageView imageView, RelativeLayout framelayoutcontainer) {
            this.frameIcons = frameIcons;
            this.activity = activity;
            this.outer = activity;
            this.previewView = imageView;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Each row is inflated from fragment1 and wrapped in a MyHolder.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment1, viewGroup, false);
            return new MyHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            MyHolder myHolder = (MyHolder) viewHolder;
            // A new RewardedAd is stored on the activity on each bind. loadAd is called only on
            // the first bind, after which rewardedLoaded stays true.
            setRewardedAd(SquareActivity_new.this, new RewardedAd(SquareActivity_new.this, SquareActivity_new.this.getResources().getString(R.string.rewarded)));
            if (!rewardedLoaded) {
                rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
                rewardedLoaded= true;
            }

            // UnlockState is initialised before the unlock checks below read it.
            UnlockState.init(SquareActivity_new.this);
            adHelper = new AdHelper(SquareActivity_new.this);

            // Positions 4, 7, 8, 11, 12, 15, 16 and 19 show the addvalue overlay until UnlockState
            // reports them unlocked. A reused holder starts hidden, so no other position keeps it.
            myHolder.addvalue.setVisibility(View.GONE);
            if(i==4) {
                if (!UnlockState.isOneUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }
            if(i==7) {
                if (!UnlockState.isTwoUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==8) {
                if (!UnlockState.isThreeUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==11) {
                if (!UnlockState.isFourUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==12) {
                if (!UnlockState.isFiveUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==15) {
                if (!UnlockState.isSixUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==16) {
                if (!UnlockState.isSevenUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }  if(i==19) {
                if (!UnlockState.isEightUnlocked())
                    myHolder.addvalue.setVisibility(View.VISIBLE);

            }
            // The thumbnail is passed to Glide as a resource id boxed in an Integer.
            Glide.with(SquareActivity_new.this).load(Integer.valueOf(frameIcons[i])).into(myHolder.imageView);
            // The listener gets this adapter, the position and the holder, which covers both the
            // frame choice and the overlay.
            myHolder.imageView.setOnClickListener(new FrameClickListener(this,i,myHolder));

        }

        @Override
        public int getItemCount() {
            // Matches mTabIcons, 22 thumbnails.
            return frameIcons.length;
        }

        /**
         * Holds the thumbnail view and the addvalue overlay from the fragment1 row.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            public RelativeLayout addvalue;
            public ImageView imageView;

            public MyHolder(View itemview) {
                super(itemview);

                imageView = itemview.findViewById(R.id.imgSticker);
                addvalue = itemview.findViewById(R.id.addvalue);
            }
        }
    }


    /**
     * Adapter listing the fonts available for text stickers.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        public EditText editText;
        /**
         * The array passed in, indexed by position and also used by FontClickListener through this
         * adapter.
         */
        public String[] fontFiles;
        public SquareActivity_new outer;

        public FontAdapter(SquareActivity_new fontSelectActivity, EditText editText, LinearLayout linearLayout,String[] fontFiles) {
            this.editText = editText;
            this.outer = fontSelectActivity;
            this.fontFiles=fontFiles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Each font row is inflated from frameadapter3.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frameadapter3, viewGroup, false);
            return new MyFontholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder d0, int i) {
            MyFontholder myFontholder = (MyFontholder) d0;
            // A typeface is loaded from assets on each bind, so a row is drawn in its own font.
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), fontFiles[i]);
            myFontholder.name.setTypeface(typeface);

            // Tapping a row hands this adapter and the position to FontClickListener.
            myFontholder.name.setOnClickListener(new FontClickListener(this,i));
        }

        @Override
        public int getItemCount() {
            // One row per entry in fontFiles.
            return fontFiles.length;
        }

        public class MyFontholder extends RecyclerView.ViewHolder {

            public TextView name;


            public MyFontholder(View itemview) {
                super(itemview);
                // The row's only view, a text label drawn in the font.
                name = itemview.findViewById(R.id.textView1);


            }
        }
    }
    /**
     * Declares no members of its own. It only fixes the holder type to RecyclerView.ViewHolder for
     * the sticker grid.
     */
    public abstract class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    }
}
