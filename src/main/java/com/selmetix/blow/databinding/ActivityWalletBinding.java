/*
 * Holds the wallet screen's back arrow and its five points labels: join, task, referral, more apps
 * and entertainment. Each is found by id inside root once, when the binding is built; an id absent
 * from that layout leaves its field null.
 */
package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.selmetix.blow.R;

/**
 * Written by hand for layout activity_wallet, as the data binding compiler would: one field per view that
 * the activity uses.
 */
public class ActivityWalletBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvJoinPoints;
    public final TextView tvTaskPoints;
    public final TextView tvReferralPoints;
    public final TextView tvMoreAppsPoints;
    public final TextView tvEntertainmentPoints;

    public ActivityWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvJoinPoints = root.findViewById(R.id.tvJoinPoints);
        tvTaskPoints = root.findViewById(R.id.tvTaskPoints);
        tvReferralPoints = root.findViewById(R.id.tvReferralPoints);
        tvMoreAppsPoints = root.findViewById(R.id.tvMoreAppsPoints);
        tvEntertainmentPoints = root.findViewById(R.id.tvEntertainmentPoints);
        // Tags root with this binding after every lookup is done.
        setRootTag(root);
    }
}
