package app.frames;

import com.callarex.loveframes.MainAct;
import com.google.android.material.tabs.TabLayout;

/**
 * MainAct's pager listener: keeps the tab strip in step with the pages.
 */
public class ShareItemClickListener extends TabLayout.TabLayoutOnPageChangeListener {

    public final MainAct main;

    public ShareItemClickListener(MainAct main) {
        super(main.tabLayout);
        this.main = main;
    }
}
