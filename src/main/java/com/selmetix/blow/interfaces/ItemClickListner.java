/*
 * Callback reporting a clicked item by its integer position.
 */
package com.selmetix.blow.interfaces;

public interface ItemClickListner {
    void click(int position);
}
