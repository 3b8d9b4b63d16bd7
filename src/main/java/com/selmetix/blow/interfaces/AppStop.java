/*
 * Single-method callback that hands an implementer the View behind appStop.
 */
package com.selmetix.blow.interfaces;

import android.view.View;

public interface AppStop {
    void appStop(View view);
}
