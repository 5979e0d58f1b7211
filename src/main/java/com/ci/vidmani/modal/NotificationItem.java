/*
 * Holds the notifications reply as Gson reads it: a status string and a list of entries, each with
 * its text and created date as strings.
 */
package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the notifications reply.
 */
public class NotificationItem {

    /**
     * Filled from the JSON key status; Gson leaves it null when the reply lacks that key.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One notification: its text and when it was made.
     */
    public static class DataBean implements Serializable {

        @SerializedName("text")
        private String text;
        @SerializedName("created_date")
        private String createdDate;

        public String getText() {
            return text;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
