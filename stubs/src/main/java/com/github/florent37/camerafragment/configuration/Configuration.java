// Stand-in for florent37 CameraFragment's Configuration
// (com.github.florent37.camerafragment.configuration.Configuration): the camera face and media
// action a CameraFragment starts with.
package com.github.florent37.camerafragment.configuration;

public class Configuration {

    public static final int CAMERA_FACE_REAR = 7;
    public static final int MEDIA_ACTION_VIDEO = 100;

    private int camera = CAMERA_FACE_REAR;
    private int mediaAction = MEDIA_ACTION_VIDEO;

    public int getCamera() {
        return camera;
    }

    public int getMediaAction() {
        return mediaAction;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Builder setMediaAction(int mediaAction) {
            configuration.mediaAction = mediaAction;
            return this;
        }

        /**
         * Media quality and video duration are dropped here, unlike the library's builder, which
         * keeps them in the configuration.
         */
        public Builder setMediaQuality(int mediaQuality) {
            return this;
        }

        public Builder setVideoDuration(int videoDuration) {
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
