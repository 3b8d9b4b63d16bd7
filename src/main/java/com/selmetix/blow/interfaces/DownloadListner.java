/*
 * Callback that receives download progress as an integer percentage.
 */
package com.selmetix.blow.interfaces;

public interface DownloadListner {
    void download(int progressPercentage);
}
