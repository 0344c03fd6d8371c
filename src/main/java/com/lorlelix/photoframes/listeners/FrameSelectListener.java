/*
 * Receives the position of the frame tapped in a FrameAdapter.
 */
package com.lorlelix.photoframes.listeners;

public interface FrameSelectListener {
    void onFrameSelected(int pos);
}
