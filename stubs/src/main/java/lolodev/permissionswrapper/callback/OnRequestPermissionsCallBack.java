// Stand-in for lolodev permissionswrapper's callback
// (lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack).
package lolodev.permissionswrapper.callback;

public interface OnRequestPermissionsCallBack {
    void onGrant();

    void onDenied(String permission);
}
