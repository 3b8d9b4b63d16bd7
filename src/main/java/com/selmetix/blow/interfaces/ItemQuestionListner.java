/*
 * Callback reporting an item click by its integer position, pos.
 */
package com.selmetix.blow.interfaces;

public interface ItemQuestionListner {
    void itemClick(int pos);

}
