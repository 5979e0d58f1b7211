package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one page of video search results.
 */
public class SearchVideoPojo {

    @SerializedName("data")
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    /**
     * One video with its owner: VideoItem.DataBean, whose is_following it also reads as
     * getIsFollowing.
     */
    public static class DataMyNetworkGson extends VideoItem.DataBean {

        /**
         * Returns getIs_following() unchanged, under the name the user results use.
         */
        public int getIsFollowing() {
            return getIs_following();
        }
    }
}
