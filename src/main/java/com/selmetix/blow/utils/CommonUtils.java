package com.selmetix.blow.utils;

/**
 * What a task screen hands back to HomeActivity: isClick is set when a click task's ad was
 * clicked, isMoreApps with moreAppPackageName when an app from More Apps is waiting to be
 * installed.
 */
public class CommonUtils {
    /**
     * These are static, so a value stays set across screens until something overwrites it.
     */
    public static boolean isClick;
    public static boolean isMoreApps;
    public static String moreAppPackageName = "";
}
