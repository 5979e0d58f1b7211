package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a team member list (by level, or the direct joins).
 */
public class LevelUserResponse {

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
     * One member; is_active is "1" for an active member.
     */
    public static class DataBean implements Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        /**
         * A string, not a boolean. Compare with "1" using "1".equals, since it can be null.
         */
        @SerializedName("is_active")
        private String isActive;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIsActive() {
            return isActive;
        }
    }
}
