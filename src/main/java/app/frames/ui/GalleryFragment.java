package app.frames.ui;

import a.k.a.k;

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

/**
 * Lists the files in the "Love Photo Frames;)" folder of external storage, sorted in reverse
 * string order.
 */
public class GalleryFragment extends Fragment {


    public String fileName;
    public ArrayList<String> fileNames = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    public int screenHeight, screenWidth, imageCount;
    public RecyclerView photoList;
    public GalleryAdapter adapter;

    public GalleryFragment() {
        new ArrayList<String>();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Reads param1 and param2 only when g_2 is non-null.
        if (this.g_2 != null) {
            this.g_2.getString("param1");
            this.g_2.getString("param2");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // keep this fragment instance across configuration changes
        B = true;
        // With a manager present this fragment is passed to it. Otherwise only the flag C is set.
        k manager = this.s;
        if (manager != null) {
            manager.a(this);
        } else {
            C = true;
        }

        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        photoList = view.findViewById(R.id.camera_viewr);

        DisplayMetrics dm = new DisplayMetrics();
        g().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // If this folder does not exist, no layout manager or adapter is set and the list stays
        // empty.
        String createpath = Environment.getExternalStorageDirectory() + "/Love Photo Frames;)";
        File file = new File(createpath);
        if (file.exists()) {
            filePaths.clear();
            fileNames.clear();
            File list[] = file.listFiles();
            if (list != null) {
                // imageCount stays 0 when listFiles returns null, so the loop is skipped.
                imageCount = file.listFiles().length;
            }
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
            // The two lists are sorted separately. Every path is the same folder prefix plus its
            // name, so both orders match and index i names the same file in each.
            Collections.sort(filePaths, Collections.reverseOrder());
            Collections.sort(fileNames, Collections.reverseOrder());

            photoList.setHasFixedSize(true);
            photoList.setItemViewCacheSize(20);
            photoList.setDrawingCacheEnabled(true);
            photoList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            g();
            photoList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));

            // The adapter gets the screen size in pixels from the host activity's default display,
            // plus imageCount.
            adapter = new GalleryAdapter(g(), filePaths, imageCount, fileNames, screenHeight, screenWidth);
            photoList.setAdapter(adapter);
            adapter.a_5.b();
        }
        return view;
    }


    @Override
    public void A() {
        super.A();

    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void C() {
        super.C();
    }
}
