package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one page of audio tracks; an empty data list ends the paging.
 */
public class AudioListItem {

    @SerializedName("status")
    private String status;
    /**
     * Null when the key is absent, so an end-of-paging check must treat null like an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One track; audio_file and image are full URLs.
     */
    public static class DataBean implements Serializable {

        @SerializedName("title")
        private String title;
        /**
         * Read from the JSON key audio_file.
         */
        @SerializedName("audio_file")
        private String audioFile;
        @SerializedName("image")
        private String image;

        public String getTitle() {
            return title;
        }

        public String getAudioFile() {
            return audioFile;
        }

        public String getImage() {
            return image;
        }
    }
}
