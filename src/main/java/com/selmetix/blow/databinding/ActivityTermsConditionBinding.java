/*
 * Holds typed references for the terms screen: the back arrow, the rvFaq list, a no-data label and
 * the containers. The lookups happen once in the constructor, scoped to root, and the final fields
 * are never reassigned.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_terms_condition, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityTermsConditionBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final RecyclerView rvFaq;
    public final TextView tvNoData;
    public final LinearLayout llContain;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityTermsConditionBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        rvFaq = root.findViewById(R.id.rvFaq);
        tvNoData = root.findViewById(R.id.tvNoData);
        llContain = root.findViewById(R.id.llContain);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // The root tag ties this view to its binding; it is set last so the binding is fully built
        // when tagged.
        setRootTag(root);
    }
}
