/*
 * References the redeem screen's views: the back arrow, the total points label, a Spinner for the
 * choice, the phone number field, the submit button and the containers. All are looked up once by
 * id under root in the constructor. Every field is final, so none is ever reassigned; a view
 * swapped into the hierarchy later is not reflected here.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_redeem_reward, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityRedeemRewardBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final LinearLayout llMain;
    public final TextView tvTotalPoints;
    public final Spinner spinner;
    public final EditText edtPhoneNumber;
    public final Button btnSubmit;
    public final LinearLayout llContain;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityRedeemRewardBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        llMain = root.findViewById(R.id.llMain);
        tvTotalPoints = root.findViewById(R.id.tvTotalPoints);
        spinner = root.findViewById(R.id.spinner);
        edtPhoneNumber = root.findViewById(R.id.edtPhoneNumber);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        llContain = root.findViewById(R.id.llContain);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // Done after the lookups, so the binding is complete when it is tagged.
        setRootTag(root);
    }
}
