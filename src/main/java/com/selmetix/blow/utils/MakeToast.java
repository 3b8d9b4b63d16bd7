package com.selmetix.blow.utils;

import android.widget.Toast;

import com.selmetix.blow.NayanProject;

/**
 * Shows a short toast as soon as it is made.
 */
public class MakeToast {

    /**
     * message is a string resource id. The application context is used, so no activity is needed.
     */
    public MakeToast(int message) {
        Toast.makeText(NayanProject.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public MakeToast(String message) {
        Toast.makeText(NayanProject.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
