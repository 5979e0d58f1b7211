// Stand-in for the Kiip rewards SDK (me.kiip.sdk.Kiip): no network. A saved moment always has a
// reward ready and comes back as a Poptart; a static switch that only tests set makes it fail.
package me.kiip.sdk;

import android.app.Application;

public class Kiip {

    /** Set only by tests: saveMoment then reports onFailed. */
    public static boolean failMoments;

    private static Kiip instance;

    private final String appKey;
    private String userId;
    private OnContentListener onContentListener;

    private Kiip(String appKey) {
        this.appKey = appKey;
    }

    public static Kiip init(Application application, String appKey, String appSecret) {
        instance = new Kiip(appKey);
        return instance;
    }

    public static Kiip getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    public void saveMoment(String momentId, Callback callback) {
        if (failMoments) {
            callback.onFailed(this, new Exception("No reward for moment " + momentId));
        } else {
            callback.onFinished(this, new Poptart(this, momentId));
        }
    }

    /** Called when the user takes the reward of a shown Poptart. */
    void reward(Poptart poptart) {
        if (onContentListener != null) {
            String transactionId = appKey + ":" + userId + ":" + poptart.getMomentId() + ":" + System.currentTimeMillis();
            onContentListener.onContent(this, poptart.getMomentId(), 1, transactionId, Integer.toHexString(transactionId.hashCode()));
        }
    }

    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception exception);
    }

    public interface OnContentListener {
        void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature);
    }
}
