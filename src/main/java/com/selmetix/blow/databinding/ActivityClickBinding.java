/*
 * Looks up the activity_click views by id once, in the constructor, and keeps them in final
 * fields, then calls setRootTag on the root. A view that is missing from the layout leaves its
 * field null.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_click, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityClickBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvClick;
    public final LinearLayout llReward;
    public final Button btnNext;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityClickBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        rvClick = root.findViewById(R.id.rvClick);
        llReward = root.findViewById(R.id.llReward);
        btnNext = root.findViewById(R.id.btnNext);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // Runs after every lookup, once each field of the binding has its value.
        setRootTag(root);
    }
}
