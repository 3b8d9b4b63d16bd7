/*
 * Gives the spin-list screen its three task images and its container layouts. The constructor
 * finds each one by id within root, once; an id not in that layout leaves a null field.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_spin_list, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivitySpinListBinding extends LayoutBinding {
    public final ImageView ivSpinTask1;
    public final ImageView ivSpinTask2;
    public final ImageView ivSpinTask3;
    public final LinearLayout llContain;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivitySpinListBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivSpinTask1 = root.findViewById(R.id.ivSpinTask1);
        ivSpinTask2 = root.findViewById(R.id.ivSpinTask2);
        ivSpinTask3 = root.findViewById(R.id.ivSpinTask3);
        llContain = root.findViewById(R.id.llContain);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // Stores this binding as the root's tag, after all lookups, so the library can map the
        // view back to it.
        setRootTag(root);
    }
}
