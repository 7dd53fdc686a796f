/*
 * Handles a tap on a frame tile. The tap records the index in AppState.currentFrame, then either
 * previews the frame or, for the eight locked indices whose UnlockState check is false, shows the
 * loaded rewarded ad or starts loading a new one. Every tap installs a new rewardedAdCallback on
 * adapter.outer. When the user earns the reward, that callback writes the frame's unlock flag to
 * prefs, hides the row's lock overlay and clicks frameImageView. State is shared through AppState,
 * UnlockState and fields of adapter.outer, not through this listener.
 */
package app.frames;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.callarex.loveframes.R;
import com.callarex.loveframes.SquareActivity_new;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class FrameClickListener implements View.OnClickListener {

    public final SquareActivity_new.FrameAdapter adapter;
    public final int frameIndex;
    public final SquareActivity_new.FrameAdapter.MyHolder holder;


    @Override
    public void onClick(View v) {

        // Set before the lock check because the check and the later reward switch both read
        // AppState.currentFrame, not frameIndex.
        AppState.currentFrame = this.frameIndex;
        // Eight fixed indices stay locked until their matching UnlockState flag is set. For
        // example, a tap on index 7 while isTwoUnlocked is false takes the ad path, and a tap on
        // index 5 goes straight to the preview.
        if (AppState.currentFrame == 4 && !UnlockState.isOneUnlocked() ||
                AppState.currentFrame == 7 && !UnlockState.isTwoUnlocked() ||
                AppState.currentFrame == 8 && !UnlockState.isThreeUnlocked() ||
                AppState.currentFrame == 11 && !UnlockState.isFourUnlocked() ||
                AppState.currentFrame == 12 && !UnlockState.isFiveUnlocked() ||
                AppState.currentFrame == 15 && !UnlockState.isSixUnlocked() ||
                AppState.currentFrame == 16 && !UnlockState.isSevenUnlocked() ||
                AppState.currentFrame == 19 && !UnlockState.isEightUnlocked()) {

            // Locked frame: when this check on the current rewarded ad passes, that ad is called
            // with rewardedAdCallback and rewardedLoaded is cleared.
            if (adapter.outer.rewardedAd.isLoaded()) {

                adapter.outer.rewardedAd.show(adapter.activity, adapter.outer.rewardedAdCallback);
                adapter.outer.rewardedLoaded = false;
            } else {

                // No ad is ready here. With network, a fresh RewardedAd is built from the rewarded
                // string resource and starts loading with an AdLoadCallback given the activity and
                // that ad. Without network nothing loads. Either way a short toast shows on
                // adapter.activity.
                String text;
                Activity activity_toast;
                if (adapter.outer.adHelper.isNetworkAvailable()) {
                    text = "Please wait loading. . .";
                    activity_toast = adapter.activity;
                    RewardedAd ad = new RewardedAd(adapter.outer, adapter.outer.getResources().getString(R.string.rewarded));
                    AdLoadCallback loadCallback = new AdLoadCallback(adapter.outer, ad);
                    AdRequest request = new AdRequest.Builder().build();
                    ad.loadAd(request, loadCallback);
                    // Replaces outer.rewardedAd at once, so the next tap tests isLoaded on this
                    // new ad. Until it finishes loading, a tap lands in this branch again and
                    // starts yet another load.
                    adapter.outer.rewardedAd = ad;
                } else {
                    text = "No Network please try again later. . .";
                    activity_toast = adapter.activity;
                }
                Toast.makeText(activity_toast, text, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Unlocked path: the preview shows the drawable from frameIds at this index, and
            // panelOpen is cleared.
            AppState.currentFrame = frameIndex;
            adapter.previewView.setVisibility(View.VISIBLE);
            adapter.previewView.setImageResource(adapter.frameIds[frameIndex]);
            adapter.outer.panelOpen = false;
        }

        // Replaced on every click, locked or not, so rewardedAdCallback always belongs to the
        // latest tapped tile and its row.
        adapter.outer.rewardedAdCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Because the show path clears rewardedLoaded right after show, this check
                // normally passes when the ad opens. The next ad then loads with
                // rewardedAdLoadCallback, not the AdLoadCallback built in the tap path.
                if (!adapter.outer.rewardedLoaded) {

                    adapter.outer.rewardedAd.loadAd(new AdRequest.Builder().build(), adapter.outer.rewardedAdLoadCallback);
                }


            }

            // Failing to show and closing are both ignored, so rewardedLoaded and the lock flags
            // stay as they were.
            @Override
            public void onRewardedAdFailedToShow(int i) {

            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {

                // Each locked index maps to one prefs key, "one" to "eight", in the same order as
                // the isOneUnlocked to isEightUnlocked checks. commit writes before the row's lock
                // overlay is hidden. Any other index changes nothing.
                switch (AppState.currentFrame) {
                    case 4:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("one", true);
                        UnlockState.editor.commit();
                        // holder is the row captured when this listener was built, so the overlay
                        // hidden belongs to the tile whose tap installed this callback.
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 7:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("two", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 8:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("three", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 11:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("four", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 12:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("five", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 15:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("six", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 16:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("seven", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                    case 19:
                        UnlockState.editor = UnlockState.prefs.edit();
                        UnlockState.editor.putBoolean("eight", true);
                        UnlockState.editor.commit();
                        holder.addvalue.setVisibility(View.GONE);
                        break;
                }


                // Clears rewardedLoaded so the next rewardedAdCallback starts a fresh load, then
                // enables frameImageView and clicks it in code with no user tap.
                adapter.outer.rewardedLoaded = false;
                adapter.outer.frameImageView.setClickable(true);
                adapter.outer.frameImageView.performClick();
            }

            @Override
            public void onRewardedAdClosed() {

            }
        };
    }

    /**
     * holder is kept so the reward callback can hide this row's addvalue overlay.
     */
    public FrameClickListener(SquareActivity_new.FrameAdapter adapter, int frameIndex, SquareActivity_new.FrameAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.frameIndex = frameIndex;
        this.holder = holder;
    }
}
