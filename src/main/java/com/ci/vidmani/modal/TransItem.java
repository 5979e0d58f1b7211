package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one page of coin transactions (history type 1).
 */
public class TransItem {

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
     * One credit: what it was for, its amount and when it was made.
     */
    public static class DataBean implements Serializable {

        @SerializedName("title")
        private String title;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_date")
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
