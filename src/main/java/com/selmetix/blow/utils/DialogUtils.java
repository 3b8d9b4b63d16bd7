/*
 * Builds and shows an OK-only AlertDialog in one call, passing the caller's View.OnClickListener
 * through to the positive button.
 */
package com.selmetix.blow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * One-button alert. The button's view is handed to the listener when it is pressed.
 */
public class DialogUtils {

    /**
     * When cancelable is true the user can close the alert with Back, and the listener is then not
     * called; listener must not be null.
     */
    public static void showAlertDialog(Activity activity, String title, String message,
                                       final View.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getButton(which) turns the pressed button's id into its view, so the
                        // listener receives that Button rather than the dialog.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }
}
