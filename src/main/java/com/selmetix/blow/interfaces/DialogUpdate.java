/*
 * Single-method callback passing the View involved in a dialog update.
 */
package com.selmetix.blow.interfaces;

import android.view.View;

public interface DialogUpdate {
    void dialogUpdate(View view);
}
