package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the audio categories reply.
 */
public class AudioCategory {

    /**
     * status is the server's string. Gson leaves it null when the key is missing.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One audio category, passed to its track list as an argument.
     */
    public static class DataBean implements Serializable {

        /**
         * The id stays a string as sent and is not parsed.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
