/*
 * Holds descriptive data for one local media file: title, name, path, resolution text, pixel width
 * and height, size and duration. It is a plain mutable bean with no checks and no derived values.
 */
package com.ci.vidmani.modal;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole item be written as one object, because every field is a
 * String or a primitive.
 */
public class FileItem implements Serializable {
    /**
     * Every String starts as an empty string rather than null, so a new item gives empty text from
     * its getters until a setter stores another value, null included.
     */
    private String fileTitle = "", fileName = "", filePath = "", fileResolusion = "";
    /**
     * Width and height start at zero and are stored apart from the resolution string; nothing here
     * keeps the two in step.
     */
    private int fileWidth = 0, fileHeight = 0;
    private float fileSize = 0, fileDuration = 0;

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getFileSize() {
        return fileSize;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public float getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(float fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getFileResolusion() {
        return fileResolusion;
    }

    public void setFileResolusion(String fileResolusion) {
        this.fileResolusion = fileResolusion;
    }

    public int getFileWidth() {
        return fileWidth;
    }

    public void setFileWidth(int fileWidth) {
        this.fileWidth = fileWidth;
    }

    public int getFileHeight() {
        return fileHeight;
    }

    public void setFileHeight(int fileHeight) {
        this.fileHeight = fileHeight;
    }
}
