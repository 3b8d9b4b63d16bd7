package com.selmetix.blow.models;

/**
 * Per-item state: visibility and enabled flags, an int diamond image and an int task.
 */
public class SmasherModel {

    public boolean isVisible,isEnable;
    public int diamondImage,task;
}
