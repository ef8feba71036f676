package app.ui;

import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

// Enables the accept button once the content is scrolled to the end or consent was already given
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollAgreementFragment fragment;

    public ScrollChangeListener(ScrollAgreementFragment fragment) {
        super();
        this.fragment = fragment;
    }



    /**
     * Content counts as read once its measured height fits within scrollY plus the viewport
     * height. For example, content 2000, viewport 800 and scrollY 1200 gives 2000 <= 2000. Consent
     * stored earlier keeps the button enabled at any scroll position.
     */
    @Override
    public final void onScrollChanged() {
        ScrollAgreementFragment owner = fragment;
        ProgressBar progressBar = owner.scrollProgress;
        if(owner.contentLayout.getMeasuredHeight() <= owner.scrollView.getScrollY() + owner.scrollView.getHeight()) {
            owner.acceptButton.setEnabled(true);
            owner.acceptButton.setClickable(true);
        }
        else if(owner.consentHelper.isPrivacyPolicyAccepted()) {
            owner.acceptButton.setEnabled(true);
            owner.acceptButton.setClickable(true);
        }
        else {
            owner.acceptButton.setEnabled(false);
            owner.acceptButton.setClickable(false);
        }

        // Percentage of the scrollable range: scrollY 600 out of 1200 scrollable pixels gives 50.
        // Content that fits in the viewport has no range and counts as fully read.
        progressBar.setProgress(owner.contentLayout.getMeasuredHeight() <= owner.scrollView.getHeight() ? 100 : ((int)(((((double)owner.scrollView.getScrollY())) / (((double)(owner.contentLayout.getMeasuredHeight() - owner.scrollView.getHeight()))) * 100))));
    }
}
