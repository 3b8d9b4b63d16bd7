/*
 * References the views of the smasher screen: the back arrow, a ProgressBar held in rvTask, the
 * rvSmasher list, and the reward and container layouts. The constructor finds each by id inside
 * root once, so the fields reflect only the views present at that moment; absent ids give null.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_smasher, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivitySmasherBinding extends LayoutBinding {
    public final ImageView ivBack;
    /**
     * Declared as a ProgressBar, so callers get progress methods on it, not list methods.
     */
    public final ProgressBar rvTask;
    public final RecyclerView rvSmasher;
    public final LinearLayout llReward;
    public final LinearLayout llContain;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivitySmasherBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        rvTask = root.findViewById(R.id.rvTask);
        rvSmasher = root.findViewById(R.id.rvSmasher);
        llReward = root.findViewById(R.id.llReward);
        llContain = root.findViewById(R.id.llContain);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        setRootTag(root);
    }
}
