package actions;

import android.app.Activity;
import android.view.View;

import app.ui.ScrollAgreementFragment;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;

/**
 * The app's click actions: kind 4 closes the activity (FileContent's back button); kind 5 stores
 * the privacy consent and shows the tab container (ScrollAgreementFragment's accept button).
 */
public class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
                ((Activity) target).finish();
                break;
            case 5: {
                ScrollAgreementFragment f = (ScrollAgreementFragment) target;
                f.consentHelper.setPrivacyPolicy(1);
                ((MainActivity) f.listener).showFragment("APP_CONTAINER_FRAGMENT");
                break;
            }
        }
    }
}
