// Stand-in for lolodev permissionswrapper (lolodev.permissionswrapper.wrapper.PermissionWrapper):
// grants through the callback when every permission is already held; otherwise it asks for the
// missing ones through a headless support fragment (whose request goes through ActivityCompat)
// and reports the answer: onGrant when all are granted, else onDenied with the first refused one.
package lolodev.permissionswrapper.wrapper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {

    private static final int REQUEST_CODE = 42;

    private final Context context;
    private final String[] permissions;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionWrapper(Builder builder) {
        context = builder.context;
        permissions = builder.permissions;
        callBack = builder.callBack;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onGrant();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callBack = callBack;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionWrapper").commitNow();
        fragment.requestPermissions(fragment.permissions, REQUEST_CODE);
    }

    /** Receives the answer to the request it makes, reports it and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnRequestPermissionsCallBack callBack;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < requested.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callBack.onDenied(requested[i]);
                    return;
                }
            }
            if (requested.length > 0) {
                callBack.onGrant();
            } else {
                callBack.onDenied(permissions[0]);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private OnRequestPermissionsCallBack callBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /** No rationale is shown before the request here. */
        public Builder addPermissionRationale(String rationale) {
            return this;
        }

        /** No settings screen is opened after a refusal here. */
        public Builder addPermissionsGoSettings(boolean goSettings) {
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionWrapper build() {
            return new PermissionWrapper(this);
        }
    }
}
