/*
 * Binds a list of drawable resource ids into card items, loading each with Glide. At eight fixed
 * positions it shows the addvalue overlay while the matching UnlockState flag is still locked.
 * Every bind sets a PermissionClickListener on the card with the adapter, position and holder, so
 * click handling lives there. Binding also starts one rewarded ad load per adapter and builds an
 * AdHelper. openCamera launches an image capture whose result goes to the activity, and
 * buildGalleryChooser returns a chooser intent for picking an image.
 */
package app.gallery;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.UnlockState;
import app.frames.core.AdHelper;

import com.bumptech.glide.Glide;
import com.callarex.loveframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
    /**
     * Set on the first bind, so only the RewardedAd made then is asked to load.
     */
    public boolean adRequested=false;
    public AlertDialog imageDialog;
    public AlertDialog.Builder builder;
    public RewardedAd rewardedAd;
    public RewardedAdCallback rewardedAdCallback;
    public RewardedAdLoadCallback rewardedAdLoadCallback;
    public AdHelper adHelper;
    public ImageAdapter(FragmentActivity activity, int[] imageFrames, int width, int height) {
        this.activity = activity;
        this.imageIds = imageFrames;
    }

    public int[] imageIds;
    public FragmentActivity activity;
    public View anchorView;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);

        ImageViewHolder imageViewHolder=new ImageViewHolder(v);

        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder imageViewHolder=(ImageViewHolder) holder;



        rewardedAd = new RewardedAd(activity,
                activity.getResources().getString(R.string.rewarded));

        if(adRequested==false)
        {
            rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
            adRequested=true;
        }

        adHelper = new AdHelper(activity);

        // Called on every bind, ahead of the unlock checks below.
        UnlockState.init(activity);
        // Integer.valueOf makes Glide treat the value as a resource id, and the placeholder shows
        // until it loads.
        Glide.with(activity)
                .load(Integer.valueOf(imageIds[position]))
                .placeholder(R.mipmap.loading_image)
                .into(imageViewHolder.image);

        // Only these eight positions can turn the overlay on, each behind its own unlock flag. A
        // reused holder starts hidden, so no other position keeps it.
        imageViewHolder.addValueView.setVisibility(View.GONE);
        // Positions 4, 7, 8, 11, 12, 15, 16 and 19 map in order to flags One to Eight; for
        // example, position 11 shows the overlay until isFourUnlocked is true.
        if(position==4 && !UnlockState.isOneUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        if(position==7 && !UnlockState.isTwoUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        if(position==8 && !UnlockState.isThreeUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        if(position==11 && !UnlockState.isFourUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        if(position==12 && !UnlockState.isFiveUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }

        if(position==15 && !UnlockState.isSixUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        if(position==16 && !UnlockState.isSevenUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }



        if(position==19 && !UnlockState.isEightUnlocked())
        {
            imageViewHolder.addValueView.setVisibility(View.VISIBLE);
        }
        // A new listener per bind captures this position and holder, so a recycled holder gets the
        // listener for its new position.
        imageViewHolder.card.setOnClickListener(new PermissionClickListener(this, position, imageViewHolder));


    }
    @Override
    public int getItemCount() {
        // One item per resource id.
        return imageIds.length;
    }

    /**
     * Keeps the image, the clickable card and the addvalue overlay, found once per inflated item.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public CardView card;
        public RelativeLayout addValueView;
        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            final TextView textView = view.findViewById(R.id.text);
            card = view.findViewById(R.id.loveframes);
            final RelativeLayout linearlayout = view.findViewById(R.id.linearlayout);
            addValueView=view.findViewById(R.id.addvalue);
        }
    }

    /**
     * Request code the activity sees in onActivityResult for the capture.
     */
    private static final int REQUEST_CAMERA = 1;

    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture nothing starts, rather than
        // startActivityForResult throwing ActivityNotFoundException.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    public final Intent buildGalleryChooser() {
        final List<Intent> galleryIntents = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Each app that can return an image gets its own explicit copy of the GET_CONTENT intent,
        // so the chooser can list it directly.
        for (ResolveInfo r : pm.queryIntentActivities(intent, 0)) {
            Intent galleryIntent = new Intent(intent);
            galleryIntent.setComponent(new ComponentName(
                    r.activityInfo.packageName, r.activityInfo.name));
            galleryIntent.setPackage(r.activityInfo.packageName);
            galleryIntents.add(galleryIntent);
        }

        // Defaults to the last match, but the DocumentsActivity entry wins when it is present. With
        // no match at all the plain intent goes to the chooser, which says that no app can do it.
        Intent mainIntent = galleryIntents.isEmpty() ? intent : galleryIntents.get(galleryIntents.size() - 1);
        for (Intent i : galleryIntents) {
            if (i.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = i;
                break;
            }
        }
        // Removes the very instance chosen as main so it is not listed twice; with an empty list
        // nothing is removed. For matches A and B, main is B and the extras are [A]; for matches
        // A, DocumentsActivity and B, main is DocumentsActivity and the extras are [A, B].
        galleryIntents.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

        // Initial intents are listed alongside the chooser's own targets for the main intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, galleryIntents.toArray(new Parcelable[galleryIntents.size()]));

        return chooserIntent;
    }


}
