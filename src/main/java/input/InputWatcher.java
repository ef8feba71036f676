/*
 * Mirrors an edit box into screen state. Android calls afterTextChanged after every edit, and kind
 * 1 copies the whole current text into the BarometerFragment view model's fileName. The before and
 * on-change callbacks do nothing.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.BarometerFragment;

/**
 * Text watcher chosen by which. 1: keeps the barometer screen's file name in its view model.
 */
public final class InputWatcher implements TextWatcher {
    public final int which;
    public final Object target;

    public InputWatcher(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (which) {
            case 1:
                BarometerFragment f = (BarometerFragment) target;
                // An edit made while the fragment has no view model is dropped, not kept for
                // later.
                if (f.viewModel != null) {
                    f.viewModel.fileName = s.toString();
                }
                break;
        }
    }
}
