package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one page of redeem requests (history type 2).
 */
public class RedeemItem {

    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no data key.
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
     * One redeem request: the payment detail, when it was made, its amount and its status.
     */
    public static class DataBean implements Serializable {

        @SerializedName("detail")
        private String detail;
        @SerializedName("created_date")
        private String createdDate;
        /**
         * A string as sent. Parse it before any arithmetic.
         */
        @SerializedName("amount")
        private String amount;
        /**
         * The status of one request, separate from the reply-level status.
         */
        @SerializedName("status")
        private String status;

        public String getDetail() {
            return detail;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
