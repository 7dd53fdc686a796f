/*
 * Shows the frameIcons drawables as a two-column grid. onCreateView first initializes UnlockState
 * from the hosting activity, then sets up the RecyclerView and passes the icons and the screen
 * pixel size to ImageAdapter.
 */
package app.frames.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.loveframes.R;

import app.frames.UnlockState;
import app.gallery.ImageAdapter;

public class HomeFragment extends Fragment {

    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    public int screenWidth, screenHeight;

    /**
     * Twenty-two icon drawables, handed whole to ImageAdapter in this order.
     */
    public static int[] frameIcons = new int[]{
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
            R.mipmap.frame_22_icon
    };

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);

        // Runs on every view creation, before the adapter exists and is attached.
        UnlockState.init(getActivity());

        recyclerView = view.findViewById(R.id.recycler_view_home);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Nested scrolling is off so flings in the grid are not shared with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns, so the 22 icons fill 11 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Full display size in pixels, read before building the adapter that receives it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        adapter = new ImageAdapter(getActivity(), frameIcons, screenWidth, screenHeight);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
