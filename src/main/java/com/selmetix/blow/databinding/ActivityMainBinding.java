/*
 * Keeps one final reference per view of the main screen so the activity can use those views
 * directly. The constructor looks up every view by id inside the given root, once, and stores it.
 * If an id is absent from that root, its field is left null, and nothing here checks for that.
 * Only after all fields are set does it tag the root with this binding.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_main, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityMainBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvScore;
    public final LinearLayout llMain;
    public final ImageView ivCoin;
    public final TextView tvMessage;
    public final RelativeLayout rlToss;
    public final ImageView ivHead;
    public final ImageView ivTail;
    public final LinearLayout llReward;
    public final LinearLayout llContain;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlContainer2;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvScore = root.findViewById(R.id.tvScore);
        llMain = root.findViewById(R.id.llMain);
        ivCoin = root.findViewById(R.id.ivCoin);
        tvMessage = root.findViewById(R.id.tvMessage);
        rlToss = root.findViewById(R.id.rlToss);
        ivHead = root.findViewById(R.id.ivHead);
        ivTail = root.findViewById(R.id.ivTail);
        llReward = root.findViewById(R.id.llReward);
        llContain = root.findViewById(R.id.llContain);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        // The tag lets the data binding library hand this same binding back for the root view
        // later.
        setRootTag(root);
    }
}
