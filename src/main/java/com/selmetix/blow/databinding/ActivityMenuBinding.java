/*
 * Gives the menu activity typed references to its user name and referral labels, its wallet,
 * redeem and logout buttons, and its containers. Each is found by id in the root passed in, once,
 * at construction; a missing id leaves a null field.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_menu, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityMenuBinding extends LayoutBinding {
    public final TextView tvUserName;
    public final TextView tvReferral;
    public final Button btnWallet;
    public final Button btnRedeem;
    public final Button btnLogout;
    public final LinearLayout llContain1;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityMenuBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvReferral = root.findViewById(R.id.tvReferral);
        btnWallet = root.findViewById(R.id.btnWallet);
        btnRedeem = root.findViewById(R.id.btnRedeem);
        btnLogout = root.findViewById(R.id.btnLogout);
        llContain1 = root.findViewById(R.id.llContain1);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // Tagging comes last, so whoever reads the binding from the root finds every field already
        // set.
        setRootTag(root);
    }
}
