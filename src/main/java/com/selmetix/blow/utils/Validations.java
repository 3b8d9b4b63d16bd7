package com.selmetix.blow.utils;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Form checks on the text of an EditText.
 */
public class Validations {

    public boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * A phone number of at least 10 characters in a form Patterns.PHONE accepts.
     */
    public boolean isValidPhoneNumber(EditText editText) {
        String phone = editText.getText().toString().trim();
        // The 10-character minimum counts the trimmed text, including any spaces or dashes that
        // PHONE accepts.
        return phone.length() >= 10 && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * More than 5 characters.
     */
    public boolean isValidPassword(EditText editText) {
        // Not trimmed, so spaces count. 6 characters is the shortest accepted.
        return editText.getText().toString().length() > 5;
    }

    public boolean isSamePassword(EditText password, EditText confirmPassword) {
        return password.getText().toString().equals(confirmPassword.getText().toString());
    }
}
