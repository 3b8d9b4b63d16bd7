/*
 * Looks up the activity_final_ads views by id once, in the constructor, and keeps them in final
 * fields, then calls setRootTag on the root. A view that is missing from the layout leaves its
 * field null.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_final_ads, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityFinalAdsBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivUpArrow;
    public final ImageView ivDownArrow;
    public final LinearLayout llReward;
    public final Button btnClickHere;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityFinalAdsBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivUpArrow = root.findViewById(R.id.ivUpArrow);
        ivDownArrow = root.findViewById(R.id.ivDownArrow);
        llReward = root.findViewById(R.id.llReward);
        btnClickHere = root.findViewById(R.id.btnClickHere);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // Runs after every lookup, once each field of the binding has its value.
        setRootTag(root);
    }
}
