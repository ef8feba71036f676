/*
 * Links a TabLayout to a ViewPager2 in both directions. F sizes the pager adapter to the number of
 * tabs, adds a ListenerHolder to the tab layout so selecting a tab moves the pager, and adds a
 * PageSelectedCallback to the pager's page-change callbacks. v inflates the layout holding both
 * views.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.FragmentActivity;

import adapter.PageSelectedCallback;
import adapter.TabsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.util.ArrayList;

public class TabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabsPagerAdapter pagerAdapter;


    @Override
    public void F(View view) {

        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewPager);
        FragmentActivity fa = requireActivity();
        // The page count is taken from the tabs present after inflation, so a new page needs a
        // matching tab in the layout.
        int itemsCount = tabLayout.getTabCount();
        pagerAdapter = new TabsPagerAdapter(fa);
        pagerAdapter.pageCount = itemsCount;
        viewPager.setAdapter(pagerAdapter);

        ListenerHolder tabListener = new ListenerHolder(this);
        ArrayList tabListeners = tabLayout.selectedListeners;
        // The contains check keeps this instance from being added twice to the tab layout's
        // listener list.
        if (!tabListeners.contains(tabListener)) {
            tabListeners.add(tabListener);
        }
        // The callback is added directly to the pager's callback list rather than through a
        // registration method.
        viewPager.mExternalPageChangeCallbacks.mCallbacks.add(new PageSelectedCallback(1, this));
    }

    @Override
    public View v(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_tabs, parent, false);
    }
}
