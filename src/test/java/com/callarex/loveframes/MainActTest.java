package com.callarex.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /** Starts the manifest's launcher activity as the app's host does. */
    static MainAct start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.callarex.loveframes");
        assertEquals(MainAct.class.getName(), launch.getComponent().getClassName());
        MainAct main = Robolectric.buildActivity(MainAct.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startShowsToolbarTabsAndTheFrameGrid() {
        MainAct main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Love Photo Frames", toolbar.getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Gallery", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = main.findViewById(R.id.recycler_view_home);
        assertEquals(22, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }
}
