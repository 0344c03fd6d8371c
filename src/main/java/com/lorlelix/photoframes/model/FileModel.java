/*
 * Holds the path of one saved image file, set at construction and never changed.
 */
package com.lorlelix.photoframes.model;

/**
 * One saved image file.
 */
public class FileModel {
    private final String filePath;

    public FileModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
