/*
 * Callback passing the phone string picked from a dialog item.
 */
package com.selmetix.blow.interfaces;

public interface ItemPhoneDialog {
    void itemDialogClick(String phone);
}
