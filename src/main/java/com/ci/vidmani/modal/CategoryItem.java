package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the video categories reply.
 */
public class CategoryItem {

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
     * One category: its id, its name and the file name of its icon under the thumb prefix.
     * "selected" is local to the picker and not part of the JSON.
     */
    public static class DataBean implements Serializable {

        @SerializedName("id")
        private String id;
        /**
         * Read from the JSON key cat_name.
         */
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("icon")
        private String icon;
        /**
         * transient makes Gson skip it when reading and writing, and Java serialization drops it.
         * A DataBean passed through an intent therefore arrives unselected.
         */
        private transient boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public String getCatName() {
            return catName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
