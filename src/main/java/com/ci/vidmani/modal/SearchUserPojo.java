package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one page of user search results.
 */
public class SearchUserPojo {

    /**
     * This reply has no status field, unlike the other replies. An absent data key leaves null.
     */
    @SerializedName("data")
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    /**
     * One user; image is a file name under the profile prefix, is_following is 1 when the
     * caller follows the user.
     */
    public static class DataMyNetworkGson implements Serializable {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("email")
        private String email;
        @SerializedName("name")
        private String name;
        /**
         * A file name only. Prepend the profile prefix to load it.
         */
        @SerializedName("image")
        private String image;
        /**
         * An int, so an absent key reads as 0, not following.
         */
        @SerializedName("is_following")
        private int isFollowing;

        public String getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        /**
         * Changes only this local copy, for example after a follow toggle. Nothing is sent.
         */
        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }
    }
}
