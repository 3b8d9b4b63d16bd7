package com.selmetix.blow.models;

/**
 * Pairs an int image value with a visibility flag for one item.
 */
public class ClickModel {
    public int image;
    public boolean isVisible;
}
