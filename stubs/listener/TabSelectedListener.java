// Stand-in for Material's tab-selected listener (not served by Maven Central): what TabLayout
// calls when the selected tab changes.
package listener;

public interface TabSelectedListener {
    void onTabSelected(int position);
}
