package com.selmetix.blow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The part every hand-written binding shares: the app's layouts hold no variables or binding
 * expressions, so there is nothing to execute or observe.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(DataBindingComponent component, View root) {
        // 0 local fields: nothing observable is registered, which matches onFieldChange always
        // returning false.
        super(component, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never anything pending, since the layouts hold no expressions.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false, so no variable id is accepted.
        return false;
    }
}
