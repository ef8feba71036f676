package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.belnonex.k.zachariah.barometerandroid.R;

import app.barometer.BarometerDatabaseHelper;
import actions.ClickAction;
import listeners.ActivityListener;

/**
 * Shows the privacy policy and keeps the accept button disabled until the content is scrolled to
 * the end or consent was already stored.
 */
public final class ScrollAgreementFragment extends Fragment {
    public boolean acceptEnabled;   // If full privacy policy was read and consent given
    public BarometerDatabaseHelper consentHelper;   // Database helper instance
    public ProgressBar scrollProgress;  // Scroll progress bar
    public Button acceptButton;
    public LinearLayout contentLayout;
    public ScrollView scrollView;   // Scroll view to receive scroll event
    public ActivityListener listener; // Activity event handler
    public ViewTreeObserver.OnScrollChangedListener scrollListener;  // Interface inside ViewTreeObserver

    /**
     * The null checks make repeated teardown harmless. After the first removal scrollListener is
     * null, so later calls here or in E and w do nothing.
     */
    @Override
    public final void A() {
        mCalled = true;
        // Remove scroll event handler from ViewTree
        
        if (scrollView != null && scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(
                    scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public final void B() {
        // F registers the first listener. A fresh one is created only after the teardown methods
        // removed it and nulled the field.
        mCalled = true;
        if (scrollListener == null) {
            // Create listener first
            scrollListener = new ScrollChangeListener(this);
            // Use the reference later
            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public final void E() {
        mCalled = true;
        // Remove scroll event handler from ViewTree
        
        if (scrollView != null && scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(
                    scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_scroll_agreement, container, false);
    }

    @Override
    public final void F(View view){
        acceptButton = view.findViewById(R.id.acceptButton);
        scrollProgress = view.findViewById(R.id.scrollProgress); // Progress bar
        scrollView = view.findViewById(R.id.scrollView);
        contentLayout = view.findViewById(R.id.layoutContent);

        // Set enabled by criteria
        if (acceptEnabled) {
            // acceptEnabled comes from stored consent. Without it the button stays off until
            // ScrollChangeListener sees the end of the content.
            acceptButton.setEnabled(true);
            acceptButton.setClickable(true);
        } else {
            acceptButton.setEnabled(false);
            acceptButton.setClickable(false);
        }
        // Register ScrollChanged listener
        scrollListener = new ScrollChangeListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        // On Consent proceed
        acceptButton.setOnClickListener(new ClickAction(5, this));
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        // On first use the database helper below creates one default row with consent 0, leaving
        // acceptEnabled false. After that, acceptEnabled mirrors the stored consent.
        super.u(savedInstanceState);

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            String param1 = bundle.getString("param1");
        }

        if (savedInstanceState == null) {
            bundle = requireActivity().getIntent().getExtras();
            if (bundle != null) {
                bundle.getString("MAIN_REDIRECT");
            }
        } else {
            String redirectSave = (String) savedInstanceState.getSerializable("MAIN_REDIRECT");
        }

        // Database access initialization
        consentHelper = new BarometerDatabaseHelper(requireActivity());

        // If no values in DB table then insert default
        if (!consentHelper.hasRows()) {
            // Insert 1 row
            consentHelper.insertDefaultRow();
            // Set private policy privacy consent to false
            consentHelper.setPrivacyPolicy(0);
        } else {     // If values exist
            // Set the accept consent enabled criteria
            acceptEnabled = consentHelper.isPrivacyPolicyAccepted();
        }

        listener = (ActivityListener) getActivity();
    }

    @Override
    public final void w() {
        mCalled = true;
        // Remove scroll event handler from ViewTree
        
        if (scrollView != null && scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(
                    scrollListener);
            scrollListener = null;
        }
    }
}
