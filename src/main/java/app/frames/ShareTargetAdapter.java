package app.frames;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarex.loveframes.R;

import java.util.ArrayList;

/**
 * ImageViewer's share grid: one tile per target package, plus "more". The tile's TextView t holds
 * the package name (or "more"), which the grid's click handler reads; ImageView i shows the app's
 * icon, or the generic share icon for "more" and for a package that is not found.
 */
public class ShareTargetAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> targets;

    public ShareTargetAdapter(Context context, ArrayList<String> targets) {
        this.context = context;
        this.targets = targets;
    }

    @Override
    public int getCount() {
        return targets.size();
    }

    @Override
    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
        }
        TextView label = view.findViewById(R.id.t);
        ImageView icon = view.findViewById(R.id.i);
        String target = targets.get(position);
        label.setText(target);
        if (target.equals("more")) {
            icon.setImageResource(android.R.drawable.ic_menu_share);
        } else {
            try {
                icon.setImageDrawable(context.getPackageManager().getApplicationIcon(target));
            } catch (PackageManager.NameNotFoundException e) {
                icon.setImageResource(android.R.drawable.ic_menu_share);
            }
        }
        return view;
    }
}
