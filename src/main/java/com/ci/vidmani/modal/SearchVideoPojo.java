package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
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
     * One video with its owner, in the fields of VideoItem.DataBean.
     */
    public static class DataMyNetworkGson implements Serializable {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("email")
        private String email;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("thumb")
        private String thumb;
        @SerializedName("media")
        private String media;
        @SerializedName("views")
        private String views;
        @SerializedName("created_date")
        private String createdDate;
        @SerializedName("likes")
        private String likes;
        @SerializedName("you_liked")
        private int youLiked;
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

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMedia() {
            return media;
        }

        public String getViews() {
            return views;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getLikes() {
            return likes;
        }

        public int getYouLiked() {
            return youLiked;
        }

        public int getIsFollowing() {
            return isFollowing;
        }
    }
}
