// Stand-in for AndroidX's FragmentStateAdapter (not served by Maven Central): the adapter base that
// ViewPager2 accepts; it holds the host activity whose fragment manager takes the pages.
package androidx.viewpager2.adapter;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

public abstract class FragmentStateAdapter {
    public final FragmentActivity host;

    protected FragmentStateAdapter(FragmentActivity host) {
        this.host = host;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();
}
