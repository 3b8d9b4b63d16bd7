/*
 * Chooses the binding class for an inflated layout by its layout resource id. Only single-root
 * layouts listed in the switch get a binding. The overload for several root views, the lookup by
 * tag and the id-to-name conversion all give an empty result, either null or 0.
 */
package android.databinding;

import android.view.View;

import com.selmetix.blow.R;
import com.selmetix.blow.databinding.*;

/**
 * Written by hand in place of the data binding compiler's output: maps each of the app's bound
 * layouts to its binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case builds the binding over the given root view. Any layout id outside the fourteen
     * listed cases gives null, so callers must be ready for a missing binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The case labels need the R.layout values to be compile-time constants, which they are in
        // an application module's R class.
        switch (layoutId) {
            case R.layout.activity_click:
                return new ActivityClickBinding(component, view);
            case R.layout.activity_final_ads:
                return new ActivityFinalAdsBinding(component, view);
            case R.layout.activity_home:
                return new ActivityHomeBinding(component, view);
            case R.layout.activity_login:
                return new ActivityLoginBinding(component, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.activity_menu:
                return new ActivityMenuBinding(component, view);
            case R.layout.activity_more_apps:
                return new ActivityMoreAppsBinding(component, view);
            case R.layout.activity_redeem_reward:
                return new ActivityRedeemRewardBinding(component, view);
            case R.layout.activity_registration:
                return new ActivityRegistrationBinding(component, view);
            case R.layout.activity_smasher:
                return new ActivitySmasherBinding(component, view);
            case R.layout.activity_spin_list:
                return new ActivitySpinListBinding(component, view);
            case R.layout.activity_spinner:
                return new ActivitySpinnerBinding(component, view);
            case R.layout.activity_terms_condition:
                return new ActivityTermsConditionBinding(component, view);
            case R.layout.activity_wallet:
                return new ActivityWalletBinding(component, view);
            default:
                return null;
        }
    }

    /**
     * Layouts with several root views are not mapped: this always returns null, whatever the views
     * or the id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for every tag, so no layout is ever found by its tag.
     */
    int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No BR id has a name here; every id gives null.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
