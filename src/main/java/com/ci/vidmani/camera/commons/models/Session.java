package com.ci.vidmani.camera.commons.models;

import java.io.File;

/**
 * What the recording screens hand on, shared by the whole process: the file to upload, the
 * decoded music chosen for it, and whether that music is already muxed into the file.
 */
public class Session {

    /**
     * One instance lives for the whole process; values stay from one recording to the next until
     * overwritten.
     */
    private static Session instance;

    private File fileToUpload;
    private File audioFile;
    private boolean muxed;

    /**
     * Synchronized so that concurrent first calls create a single instance; the getters and
     * setters are not synchronized.
     */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public File getFileToUpload() {
        return fileToUpload;
    }

    public void setFileToUpload(File fileToUpload) {
        this.fileToUpload = fileToUpload;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public void setMuxed(boolean muxed) {
        this.muxed = muxed;
    }
}
