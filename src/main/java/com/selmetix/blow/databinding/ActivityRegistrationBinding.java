/*
 * Exposes the sign-up form: the phone, password, confirmation and referral fields, the sign-up
 * button and llLogin. Each is found by id under root, once, when the binding is built; an id
 * missing from that layout yields a null field.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_registration, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityRegistrationBinding extends LayoutBinding {
    public final EditText edtPhoneNumber;
    public final EditText edtPassword;
    public final EditText edtConfirmPassword;
    public final EditText edtRefer;
    public final Button btnSignUp;
    public final LinearLayout llLogin;

    public ActivityRegistrationBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtPhoneNumber = root.findViewById(R.id.edtPhoneNumber);
        edtPassword = root.findViewById(R.id.edtPassword);
        edtConfirmPassword = root.findViewById(R.id.edtConfirmPassword);
        edtRefer = root.findViewById(R.id.edtRefer);
        btnSignUp = root.findViewById(R.id.btnSignUp);
        llLogin = root.findViewById(R.id.llLogin);
        // Marks root as belonging to this binding, so the library can return the binding for that
        // view.
        setRootTag(root);
    }
}
