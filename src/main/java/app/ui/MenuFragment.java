/*
 * Shows a list menu of four icon and title entries and hands taps to MenuItemClickListener. The
 * constructor registers for an activity result while the fragment is still being set up. The menu
 * lists are filled once and reused each time the view is rebuilt.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.OnPreAttachedListener;

import com.belnonex.k.zachariah.barometerandroid.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import common.MenuAdapter;
import functions.FragmentFunction;
import listeners.ActivityListener;
import results.ResultCallback;

public class MenuFragment extends Fragment {
    public ActivityListener listener;   // Activity event handler
    public ListView menuList;   // Menu item holder
    /**
     * Parallel to menuTitles: entry i here is the icon for title i. That index is the position
     * MenuItemClickListener switches on.
     */
    public final ArrayList/*<Integer>*/ menuIcons = new ArrayList<>();
    /**
     * The order of the added titles fixes the actions: 0 remove ads, 1 about, 2 privacy policy, 3
     * store page.
     */
    public final ArrayList/*<String>*/ menuTitles = new ArrayList<>();

    /**
     * Registration runs in the constructor because, as the exception message states, it must
     * happen before the fragment is created. It throws when mState is above 1. When mState is 0 or more the
     * listener runs at once; otherwise it is added to mOnPreAttachedListeners.
     */
    public MenuFragment(){
        // Activity result registration, which must happen before the fragment is created
        ActivityResultContract contract = new ActivityResultContract(1);
        ResultCallback callback = new ResultCallback(12);
        FragmentFunction registryFunction = new FragmentFunction(17, this);
        if (mState > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        OnPreAttachedListener preAttachedListener = new OnPreAttachedListener(this, registryFunction, reference, contract, callback);
        if (mState >= 0) {
            preAttachedListener.onPreAttached();
            return;
        }
        mOnPreAttachedListeners.add(preAttachedListener);
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public final void F(View view){
        menuList = view.findViewById(R.id.menuList);

        if (menuList != null) {
            // The lists are only filled when both are empty, so a second run of F after a view
            // rebuild does not append duplicate entries.
            if (menuTitles.isEmpty() && menuIcons.isEmpty()) {
                menuIcons.add(R.drawable.ic_delete);
                menuTitles.add("\n Remove Ads \n");
                menuIcons.add(R.drawable.ic_help);
                menuTitles.add("\n About \n");
                menuIcons.add(R.drawable.ic_privacy_tip);
                menuTitles.add("\n Privacy Policy \n");
                menuIcons.add(R.drawable.ic_play_store_logo);
                menuTitles.add("\n Play Store \n");
            }

            menuList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            menuList.setAdapter(null);
            // The adapter reads the same list instances, so the icons and titles stay paired by
            // index.
            menuList.setAdapter(new MenuAdapter(requireActivity(), menuIcons, menuTitles));
            menuList.setOnItemClickListener(new MenuItemClickListener(this));
        }
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        
        // The result may be null if the fragment is detached. If the activity does not implement
        // ActivityListener, the cast throws ClassCastException.
        listener = (ActivityListener) getActivity();
    }
}
