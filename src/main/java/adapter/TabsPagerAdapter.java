/*
 * Supplies the tab pages to a ViewPager2. The pager asks getItemCount how many pages exist and
 * calls createFragment for each index it needs, which builds a new fragment every time.
 */
package adapter;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.BarometerFragment;
import app.ui.FileListFragment;
import app.ui.MenuFragment;
import app.ui.SensorInfoFragment;

/**
 * The tab pages: 0 live barometer, 1 saved files (kept for UPDATE_FILES_LIST), 2 sensor info,
 * 3 and above the menu.
 */
public class TabsPagerAdapter extends FragmentStateAdapter {
    /**
     * Defaults to 0, so the pager shows no pages until the owner sets a count.
     */
    public int pageCount;
    public FileListFragment fileListFragment;

    public TabsPagerAdapter(FragmentActivity host) {
        super(host);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new BarometerFragment();
            case 1:
                // Each time page 1 is created again, this reference moves to the newest files
                // fragment.
                fileListFragment = new FileListFragment();
                return fileListFragment;
            case 2:
                return new SensorInfoFragment();
            // Any index from 3 up, and any negative index, gives a MenuFragment.
            default:
                return new MenuFragment();
        }
    }
}
