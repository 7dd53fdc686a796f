/*
 * Builds a vertical photo list from the files in a fixed folder under external storage.
 * onCreateView reads the folder, collects each file's absolute path and name into two lists, sorts
 * both in descending string order, and passes them with the file count and screen size to
 * GalleryAdapter. If the folder does not exist, the list gets no adapter.
 */
package app.frames.ui;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.loveframes.R;

import app.gallery.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryFragment extends Fragment {


    public String fileName;
    public ArrayList<String> fileNames = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    public int screenHeight, screenWidth, imageCount;
    public RecyclerView photoList;
    public GalleryAdapter adapter;

    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // keep this fragment instance across configuration changes
        setRetainInstance(true);

        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        photoList = view.findViewById(R.id.camera_viewr);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        String createpath = Environment.getExternalStorageDirectory() + "/Love Photo Frames;)";
        File file = new File(createpath);
        if (file.exists()) {
            // Cleared first because the retained instance keeps its lists between views, so a
            // recreated view would otherwise append duplicates.
            filePaths.clear();
            fileNames.clear();
            File list[] = file.listFiles();
            if (list != null) {
                imageCount = file.listFiles().length;
            }
            // An empty folder gives a count of 0, so the loop is skipped and the adapter gets
            // empty lists.
            if (imageCount != 0) {
                for (int i = 0; i < imageCount; i++) {
                    String path = file.listFiles()[i].getAbsolutePath();
                    fileName = list[i].getName();
                    filePaths.add(path);
                    try {
                        fileNames.add(fileName);
                    } catch (Exception exception) {
                    }

                }
            }
            // The two lists are sorted separately, yet they stay aligned by index because every
            // path shares the same folder prefix. For example, /x/b.jpg sorts before /x/a.jpg just
            // as b.jpg sorts before a.jpg.
            Collections.sort(filePaths, Collections.reverseOrder());
            Collections.sort(fileNames, Collections.reverseOrder());

            photoList.setHasFixedSize(true);
            photoList.setItemViewCacheSize(20);
            photoList.setDrawingCacheEnabled(true);
            photoList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            photoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            // The count is taken before sorting, and it still equals both list sizes because each
            // file adds exactly one entry to each list.
            adapter = new GalleryAdapter(getActivity(), filePaths, imageCount, fileNames, screenHeight, screenWidth);
            photoList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
