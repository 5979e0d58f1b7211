package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the app offers reply.
 */
public class AppItem {

    /**
     * status is kept as the server's string. Absent keys leave fields null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no data key, not an empty list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One app offer; package is an Android package name and image a full URL. The DataBean
     * goes into intents, so it is Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Mapped from the JSON key "package", which cannot be a Java field name.
         */
        @SerializedName("package")
        private String packageX;
        @SerializedName("name")
        private String name;
        @SerializedName("detail")
        private String detail;
        @SerializedName("image")
        private String image;

        public String getPackageX() {
            return packageX;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }
    }
}
