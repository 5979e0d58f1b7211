/*
 * Maps a gift-summary JSON response for Gson. The outer object carries a status string and a
 * nested data object, and the data object's three counters are kept as strings under the JSON keys
 * named in the annotations.
 */
package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

public class GiftPojo {

    /**
     * The annotation value, not the Java field name, must match the server key; a key that is
     * absent leaves the field null after parsing.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private DataMyNetworkGson data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataMyNetworkGson getData() {
        return data;
    }

    public void setData(DataMyNetworkGson data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it without an outer instance. Every value stays a String,
     * so callers parse numbers themselves.
     */
    public static class DataMyNetworkGson {
        @SerializedName("total_gift")
        private String totalGift;
        @SerializedName("you_sent")
        private String youSent;
        @SerializedName("ur_today_gifts")
        private String urTodayGifts;

        public String getTotalGift() {
            return totalGift;
        }

        public void setTotalGift(String totalGift) {
            this.totalGift = totalGift;
        }

        public String getYouSent() {
            return youSent;
        }

        public void setYouSent(String youSent) {
            this.youSent = youSent;
        }

        public String getUrTodayGifts() {
            return urTodayGifts;
        }

        public void setUrTodayGifts(String urTodayGifts) {
            this.urTodayGifts = urTodayGifts;
        }

    }
}
