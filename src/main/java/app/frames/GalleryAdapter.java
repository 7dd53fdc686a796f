package app.frames;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.loveframes.R;

/**
 * ImageViewer's "more apps" grid: an icon and a title per app; a tap opens that app's store page
 * (the market: link, else the web page). The three arrays are read by the same index.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MoreAppHolder> {

    public Context context;
    public int[] icons;
    public String[] titles;
    public String[] packages;

    public GalleryAdapter(Context context, int[] icons, String[] titles, String[] packages) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        this.packages = packages;
    }

    @Override
    public MoreAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_item, parent, false);
        return new MoreAppHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        final String pkg = packages[position];
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(pkg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Opens the store page of pkg in the store app, or in the browser when no app takes market:.
     */
    public void openStorePage(String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public class MoreAppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MoreAppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more_icon);
            title = itemView.findViewById(R.id.more_title);
        }
    }
}
