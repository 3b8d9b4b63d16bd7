package com.selmetix.blow.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/**
 * A spinning wheel shown while a call is under way. It cannot be dismissed by the user.
 */
public class CustomProgressDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        // Set on the fragment, not the dialog. DialogFragment later copies its own flag onto the
        // dialog, which would undo a call made on the dialog.
        setCancelable(false);
        return dialog;
    }

    /**
     * Shows the dialog, even when the screen has already saved its state: a game's claim starts
     * 3 s after an ad is shown, when the ad may have stopped the screen.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Dismisses the dialog, even when the screen has already saved its state.
     */
    public void cancel() {
        // Null once the fragment is detached, and then there is nothing to dismiss.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
