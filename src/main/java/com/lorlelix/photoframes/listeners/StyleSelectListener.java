package com.lorlelix.photoframes.listeners;

/**
 * Receives the drawable chosen in the sticker style dialog.
 */
public interface StyleSelectListener {
    void onStyleSelected(int resId);
}
