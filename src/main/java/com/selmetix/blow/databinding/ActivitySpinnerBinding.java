package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_spinner, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivitySpinnerBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvCount;
    public final ImageView ivWheel;
    public final Button btnSpin;

    /**
     * Unlike most screens, this one binds no llContain or rlContainer views, so activity_spinner
     * need not have them.
     */
    public ActivitySpinnerBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCount = root.findViewById(R.id.tvCount);
        ivWheel = root.findViewById(R.id.ivWheel);
        btnSpin = root.findViewById(R.id.btnSpin);
        // Lets the binding be found again from root.
        setRootTag(root);
    }
}
