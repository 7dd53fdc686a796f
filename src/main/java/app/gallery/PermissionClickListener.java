/*
 * Handles a click on an image item: it records the position in AppState.selectedPosition, then
 * runs a rewarded-ad unlock flow for eight gated positions or continues to choosing a photo
 * source. From Android M on, that second path only requests storage permissions with code 141. On
 * earlier versions it builds and shows the camera/gallery dialog in the adapter's builder,
 * anchorView and imageDialog fields, which the option listeners cancel. Every click ends by
 * replacing the adapter's shared rewardedAdCallback. Its reward handler writes the matching unlock
 * flag to UnlockState prefs and hides this holder's marker. host.adRequested is shared between
 * clicks and that callback.
 */
package app.gallery;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.frames.AppState;
import app.frames.UnlockState;

import com.callarex.loveframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class PermissionClickListener implements View.OnClickListener {

    /**
     * Holder whose addValueView is hidden once the reward for this item arrives.
     */
    public final ImageAdapter.ImageViewHolder holder;
    public final ImageAdapter host;
    /**
     * Adapter position captured when the listener was created.
     */
    public final int position;

    public PermissionClickListener(ImageAdapter host, int position, ImageAdapter.ImageViewHolder holder) {
        this.holder = holder;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Written to static state first, because both the gate below and the reward callback read
        // AppState.selectedPosition rather than this field; e.g. position 7 with isTwoUnlocked()
        // false takes the ad branch, while position 5 is never gated.
        AppState.selectedPosition = position;
        // a locked item has to be unlocked by watching a rewarded ad.
        if (AppState.selectedPosition == 4 && !UnlockState.isOneUnlocked()
                || (AppState.selectedPosition == 7 && !UnlockState.isTwoUnlocked())
                || (AppState.selectedPosition == 8 && !UnlockState.isThreeUnlocked())
                || (AppState.selectedPosition == 11 && !UnlockState.isFourUnlocked())
                || (AppState.selectedPosition == 12 && !UnlockState.isFiveUnlocked())
                || (AppState.selectedPosition == 15 && !UnlockState.isSixUnlocked())
                || (AppState.selectedPosition == 16 && !UnlockState.isSevenUnlocked())
                || (AppState.selectedPosition == 19 && !UnlockState.isEightUnlocked())) {

            // This call passes host.rewardedAdCallback before it is reassigned at the end of this
            // method, so it receives the callback from an earlier click.
            if (host.rewardedAd.isLoaded()) {
                host.rewardedAd.show(host.activity, host.rewardedAdCallback);
                // With adRequested false, the callback's onRewardedAdOpened starts loading another
                // ad into host.rewardedAd.
                host.adRequested = false;
            } else {
                // No ad is ready. With a network, a fresh RewardedAd is loaded and RewardedAdRetry
                // shows it as soon as loading completes, so the user needs no second click; a
                // failed load ends after the toast.
                if (host.adHelper.isNetworkAvailable()) {
                    // The ad unit id comes from the R.string.rewarded resource.
                    RewardedAd rewardedAd = new RewardedAd(host.activity, host.activity.getResources().getString(R.string.rewarded));
                    RewardedAdLoadCallback adLoadListener = new RewardedAdRetry(host, rewardedAd);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    rewardedAd.loadAd(adRequest, adLoadListener);
                    // Stored on the adapter so that a later click finds isLoaded() true once this
                    // load has finished.
                    host.rewardedAd = rewardedAd;
                    Toast.makeText(host.activity, "Please wait loading. . .", Toast.LENGTH_SHORT).show();

                } else {
                    // Without a network, only this toast appears. selectedPosition and the
                    // callback replacement below still apply.
                    Toast.makeText(host.activity, "No Network please try again later. . .", Toast.LENGTH_SHORT).show();
                }
            }
        } else {

            // else begin permission check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later no dialog is built here; the activity receives the outcome in
                // onRequestPermissionsResult with request code 141.
                host.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 141);
                AppState.selectedPosition = position;
            } else {
                AppState.selectedPosition = position;
                // Builds the picker dialog into the adapter's fields so that the option listeners
                // can reach host.imageDialog to cancel it.
                host.builder = new AlertDialog.Builder(host.activity);
                host.anchorView = host.activity.getLayoutInflater().inflate(R.layout.camgal, null);
                host.builder.setView(host.anchorView);
                host.imageDialog = host.builder.create();
                // The transparent window background leaves only the camgal layout's own drawing
                // visible.
                host.imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Looked up in the inflated camgal view, not in the activity, since they belong to
                // the dialog content.
                LinearLayout opencamera = (LinearLayout) host.anchorView.findViewById(R.id.OpenCamera);
                LinearLayout opengallery = (LinearLayout) host.anchorView.findViewById(R.id.OpenGallery);

                ImageView btns = (ImageView) host.anchorView.findViewById(R.id.cancelimagegall);


                // Each option acts first, then cancels the dialog held in host.imageDialog.
                opencamera.setOnClickListener(new CameraOptionListener(host));

                opengallery.setOnClickListener(new GalleryOptionListener(host));
                btns.setOnClickListener(new DismissDialogListener(host));
                // Shown only on the pre-M path; on M and later this dialog is not created by this
                // method.
                host.imageDialog.show();
            }
        }


        // Replaced on every click. RewardedAdRetry reads host.rewardedAdCallback at load time, so it
        // gets this instance.
        host.rewardedAdCallback = new RewardedAdCallback() {
            // Preloads the next ad into the same host.rewardedAd with host.rewardedAdLoadCallback,
            // unless adRequested is set.
            @Override
            public void onRewardedAdOpened() {
                if (!host.adRequested) {
                    host.rewardedAd.loadAd(new AdRequest.Builder().build(), host.rewardedAdLoadCallback);
                }
            }

            @Override
            public void onRewardedAdFailedToShow(int error) {

            }

            @Override
            public void onRewardedAdClosed() {

            }

            // The key depends on AppState.selectedPosition when the reward arrives, which is the
            // most recently clicked position: 4 maps to "one", 7 to "two", 8 to "three", 11 to
            // "four", 12 to "five", 15 to "six", 16 to "seven" and 19 to "eight".
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // unlock image on reward earned.
                if (AppState.selectedPosition == 4) {
                    // A fresh editor is taken from prefs each time; commit() writes synchronously
                    // before the marker is hidden.
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("one", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 7) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("two", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 8) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("three", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 11) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("four", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 12) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("five", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 15) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("six", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 16) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("seven", true);
                    UnlockState.editor.commit();
                } else if (AppState.selectedPosition == 19) {
                    UnlockState.editor = UnlockState.prefs.edit();
                    UnlockState.editor.putBoolean("eight", true);
                    UnlockState.editor.commit();
                } else {
                    // Any other position writes no key and keeps the marker; only the request flag
                    // is reset.
                    host.adRequested = false;
                    return;
                }
                // the item is unlocked now, so hide its marker view.
                holder.addValueView.setVisibility(View.GONE);
                // Cleared so that the next opened ad may preload another one.
                host.adRequested = false;
            }
        };
    }
}
