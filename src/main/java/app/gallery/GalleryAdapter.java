/*
 * RecyclerView adapter for image files given as paths: each row inflates cam_item, shows the file
 * name as its title, loads the file with Glide, and opens the viewer through ImageClickListener on
 * tap. The row count is the itemCount passed in, not the list size, and rows index imagePaths by
 * position. The crop style and the card layout depend on screen width.
 */
package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.loveframes.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {

    public ArrayList<String> imagePaths = new ArrayList<>();
    public int itemCount, screenWidth;
    public Activity activity;


    /**
     * Only activity, imagePaths, itemCount and screenWidth are kept. itemCount must not exceed
     * imagePaths.size(), or binding the last rows throws IndexOutOfBoundsException.
     */
    public GalleryAdapter(FragmentActivity activity, ArrayList<String> imagePaths, int itemCount, ArrayList<String> allPaths, int count, int screenWidth) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.itemCount = itemCount;

        this.screenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_item, parent, false);


        return new GalleryViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        Uri[] mUri = new Uri[1];
        mUri[0] = Uri.fromFile(new File(imagePaths.get(position)));

        final File imgFile = new File(imagePaths.get(position));

        // getName() keeps only the last path segment, e.g. "/sdcard/Pictures/a.jpg" gives "a.jpg".
        String name = imgFile.getName();

        holder.titleView.setText(name);


        // Threshold of 720 pixels: e.g. a screenWidth of 720 gets a centre crop, while 1080 gets a
        // circular crop.
        if (screenWidth <= 720) {
            Glide.with(activity)
                    .load("file://" + imagePaths.get(position)).apply(new RequestOptions().centerCrop())
                    .into(holder.imageView);
        } else {
            Glide.with(activity)
                    .load("file://" + imagePaths.get(position)).apply(new RequestOptions().circleCrop())
                    .into(holder.imageView);
        }

        // A new listener is set on every bind and captures this position, so a recycled view opens
        // the path of the row it currently shows.
        holder.itemView.setOnClickListener(new ImageClickListener(this, position));


    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Inner, non-static class, so it can read the adapter's activity to get display metrics.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public CardView cardView;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_full_1);
            cardView = itemView.findViewById(R.id.card_view_back);
            titleView = itemView.findViewById(R.id.text_full_1);


            // Reads the real display width here rather than the adapter's screenWidth; both width
            // branches give the card a parent-matching width and wrap-content height.
            DisplayMetrics d = new DisplayMetrics();
            Display displ = activity.getWindowManager().getDefaultDisplay();
            displ.getMetrics(d);
            int dh = d.heightPixels;
            int dw = d.widthPixels;

            if (dw <= 720) {
                cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {

                cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            }
        }
    }
}
