package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_home, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityHomeBinding extends LayoutBinding {
    public final RecyclerView rvHome;

    public ActivityHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If rvHome is not in the layout, this is null and HomeActivity's setLayoutManager throws.
        rvHome = root.findViewById(R.id.rvHome);
        setRootTag(root);
    }
}
