/*
 * Holds a Gson-parsed video feed response: status and message strings, following and follower
 * counts kept as strings, and a list of DataBean entries. Each entry combines an uploader's user
 * id, email, name and image with one video's id, title, thumbnail, media reference and counts. It
 * also carries int flags under the keys you_liked, your_vote and is_following. The classes only
 * carry data; displaying it and converting the string counts happen in callers.
 */
package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean implements Serializable, so single entries can be serialized on their
 * own but the whole response cannot.
 */
public class VideoItem {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Following and follower are strings, so a missing key yields null rather than 0, and any
     * arithmetic on them needs parsing first.
     */
    @SerializedName("following")
    private String following;
    @SerializedName("follower")
    private String follower;
    /**
     * Null when the response omits data; an empty JSON array produces an empty list instead.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable and static, so Gson can build it without an outer instance and a single entry
     * can be passed around on its own.
     */
    public static class DataBean implements Serializable {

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
        /**
         * Views, likes, up and down are strings, so no numeric parsing happens here and a missing
         * key gives null rather than 0.
         */
        @SerializedName("views")
        private String views;
        /**
         * Kept as the raw string the server sends; no date parsing or time-zone handling happens
         * in this class.
         */
        @SerializedName("created_date")
        private String createdDate;
        @SerializedName("likes")
        private String likes;
        /**
         * You_liked, your_vote and is_following are ints. Gson fills them from JSON numbers and
         * leaves 0 when the key is absent, so 0 cannot be told apart from a missing value.
         */
        @SerializedName("you_liked")
        private int youLiked;
        @SerializedName("up")
        private String up;
        @SerializedName("down")
        private String down;
        @SerializedName("your_vote")
        private int yourVote;
        @SerializedName("is_following")
        private int isFollowing;

        /**
         * These accessors are named is_following while the field is isFollowing. Gson reads and
         * writes the field through its annotation, so renaming these methods would not change
         * parsing.
         */
        public int getIs_following() {
            return isFollowing;
        }

        public void setIs_following(int is_following) {
            this.isFollowing = is_following;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public int getYouLiked() {
            return youLiked;
        }

        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public String getDown() {
            return down;
        }

        public void setDown(String down) {
            this.down = down;
        }

        public int getYourVote() {
            return yourVote;
        }

        public void setYourVote(int yourVote) {
            this.yourVote = yourVote;
        }
    }

}
