package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_login, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityLoginBinding extends LayoutBinding {
    public final EditText edtPhoneNumber;
    public final EditText edtPassword;
    public final Button btnLogin;
    public final LinearLayout llLogin;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id that is not in the layout, so a final field can
        // still be null.
        edtPhoneNumber = root.findViewById(R.id.edtPhoneNumber);
        edtPassword = root.findViewById(R.id.edtPassword);
        btnLogin = root.findViewById(R.id.btnLogin);
        llLogin = root.findViewById(R.id.llLogin);
        // The root is tagged only after every field is set.
        setRootTag(root);
    }
}
