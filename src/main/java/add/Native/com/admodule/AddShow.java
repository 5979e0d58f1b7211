/*
 * Builds and sends the app's encrypted API requests and hands each outcome to an ErrorListner,
 * either as onLoaded with the response text or as onFailed with a message. handleCall turns a
 * key/value map into a payload and picks a transport: CallAudioApi for the two audio tags,
 * CallFinalApi over Retrofit for other plain requests, or the multipart CallFinalApi over
 * AsyncHttpClient when a file is attached. Every path encrypts the payload and the getDeviceInfo
 * string with the same value from AndroidUtils.getSsn and sends that value as the "session"
 * header. Each path also reads the stored "token" and resolves the endpoint from the tag through
 * getUrlForTag. Non-audio responses put a 16-character key in front of the ciphertext, which is
 * stripped off and used to decrypt the rest. A successful login or signup saves the returned token
 * in StoreUserData so later calls send it.
 */
package add.Native.com.admodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields, so one instance can serve any number of calls; every result comes back
 * asynchronously through the listener passed to each call.
 */
public class AddShow {

    public static final String SERIAL_SUFFIX = "asdf";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceInfo(Context context) {
        String androidId = "";
        // The Android ID read here becomes the udid field of the returned string.
        if (androidId.equals(""))
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String serial = Build.SERIAL;
        String imei = "";

        // getDeviceId can throw, for example without the phone-state permission, and a null
        // TelephonyManager also ends up in this catch; either way the fixed fallback below is
        // used.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.getMessage();
            imei = "3481156846581195";
        }

        // Get version name of the app, if not return default
        String versionName = "2.4.4";
        // If the package lookup throws, the "2.4.4" default stays; if it succeeds with a null or
        // empty name, the check below turns it into "unknown".
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }


        // Empty or missing build fields become "unknown", so no field of the result is ever blank
        // or "null" except imei and udid.
        if (manufacturer == null || manufacturer.equals(""))
            manufacturer = "unknown";
        if (model == null || model.equals(""))
            model = "unknown";

        if (versionName == null || versionName.equals(""))
            versionName = "unknown";

        if (serial != null && serial.equals(""))
            serial = serial + SERIAL_SUFFIX;


        // Produces a "||"-separated string such as
        // name=Acme||model=X1||imei=123||version=1.0||udid=abc; the serial is never part of it.
        return "name=" + manufacturer + "||model=" + model + "||imei=" + imei + "||version=" + versionName+"||udid="+androidId;
    }


    /**
     * Flattens the map as key=value pairs joined by "::", in the map's own iteration order: {a=1,
     * b=2} gives "a=1::b=2". A null or empty map gives "". Any exception is only printed, and the
     * listener is never called.
     */
    public void handleCall(final Context context, final int tag, Map<String, String> inputValues, final ErrorListner listner) {
        try {
            StringBuilder json = new StringBuilder();
            if (inputValues != null && inputValues.size() > 0) {
                for (String key : inputValues.keySet()) {
                    if (json.length() > 0) {
                        json.append("::");
                    }
                    String value = inputValues.get(key);
                    json.append(key + "=" + value);
                }
            }
            // The audio endpoints take the raw map rather than the joined string, because
            // CallAudioApi also sends cat_id and page as separate arguments.
            if (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) {
                CallAudioApi(context, listner, tag, inputValues);
            } else {
                CallFinalApi(context, listner, tag, json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flattening as the overload above, but it always uses the multipart upload, including
     * for audio tags.
     */
    public void handleCall(final Context context, final int tag, Map<String, String> inputValues, File file, final ErrorListner listner) {
        try {
            StringBuilder json = new StringBuilder();
            if (inputValues != null && inputValues.size() > 0) {
                for (String key : inputValues.keySet()) {
                    if (json.length() > 0) {
                        json.append("::");
                    }
                    String value = inputValues.get(key);
                    json.append(key + "=" + value);
                }
            }
            CallFinalApi(context, listner, tag, json.toString(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Retrofit path for plain requests; call handleCall instead when the payload should be built
     * from a map.
     */
    public void CallFinalApi(final Context context, final ErrorListner listner, final int tag, String json) {
        try {

            // One session value serves as the encryption key for both the payload and the device
            // info, and it is also the header the server receives, so both encryptions must use it
            // before the trim below.
            String ssn = AndroidUtils.getSsn();
            json = Security.encrypt(json, ssn);
            String datainfo = Security.encrypt(getDeviceInfo(context), ssn);

            Map<String, String> map = new HashMap<>();
            // Only the header value is trimmed; the encryption above used the untrimmed string.
            ssn = ssn.trim();
            map.put("session", ssn);
            String token = new StoreUserData(context).getString("token");
            // Login never sends a stored token, so a stale token cannot ride along with fresh
            // credentials; signup still sends one on this path.
            if (token != null && token.length() > 0 && tag != Constants.TAG_LOGIN) {
                map.put("token", token);
            }

            // The audio tags use BASE_URL_1 and every other tag uses BASE_URL; the endpoint bytes
            // from getUrlForTag go through the same ap3ply34It call and are appended to it.
            String baseUrl = (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) ? AndroidUtils.ap3ply34It(Constants.BASE_URL_1) : AndroidUtils.ap3ply34It(Constants.BASE_URL);
            AndroidUtils.callAPI().callData(map, baseUrl + AndroidUtils.ap3ply34It(getUrlForTag(tag)), json, datainfo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-2xx response reports response.message(), and an empty body reports
                        // "Error". Any exception thrown in here, a JSON parse error included, is
                        // caught below and also reported as "Error", so every path ends with
                        // exactly one listener call.
                        if (response.isSuccessful() && response.body() != null) {
                            String serverResponse = response.body().string();
                            if (serverResponse != null && serverResponse.length() > 0) {

                                if (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) {
                                    listner.onLoaded(serverResponse);
                                } else {
                                    // the first 16 characters carry the decryption key
                                    String key = serverResponse.substring(0, 16);
                                    serverResponse = serverResponse.substring(16);
                                    serverResponse = Security.decrypt(serverResponse, key);

                                    // login and signup keep the token; their failures reach onFailed
                                    if (tag == Constants.TAG_LOGIN || tag == Constants.TAG_SIGNUP) {
                                        JSONObject object = new JSONObject(serverResponse);
                                        // "status" must be the string "1", in any case; a missing
                                        // status, data or token key throws and ends in
                                        // onFailed("Error").
                                        if (object.getString("status").equalsIgnoreCase("1")) {
                                            JSONObject object1 = object.getJSONObject("data");
                                            new StoreUserData(context).setString("token", object1.getString("token"));
                                            listner.onLoaded(serverResponse);
                                        } else {
                                            listner.onFailed(object.getString("msg"));
                                        }
                                    } else {
                                        listner.onLoaded(serverResponse);
                                    }
                                }
                            } else {
                                listner.onFailed("Error");
                            }
                        } else {
                            listner.onFailed(response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listner.onFailed("Error");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network-level failures such as a timeout or no connection all collapse into
                    // this single fixed message.
                    listner.onFailed("Error While Rtriving ");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the map's toString form, for example "{cat_id=3, page=1}", as the encrypted payload,
     * and passes cat_id and page as separate arguments to callAudioData. A null map throws before
     * the request is made, and only a stack trace is printed.
     */
    public void CallAudioApi(final Context context, final ErrorListner listner, final int tag, Map<String, String> data) {
        try {

            String ssn = AndroidUtils.getSsn();
            String json = Security.encrypt(data.toString(), ssn);
            String datainfo = Security.encrypt(getDeviceInfo(context), ssn);

            Map<String, String> map = new HashMap<>();
            ssn = ssn.trim();
            map.put("session", ssn);
            String token = new StoreUserData(context).getString("token");
            if (token != null && token.length() > 0 && tag != Constants.TAG_LOGIN) {
                map.put("token", token);
            }

            String baseUrl = (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) ? AndroidUtils.ap3ply34It(Constants.BASE_URL_1) : AndroidUtils.ap3ply34It(Constants.BASE_URL);
            // data.get returns null for a missing cat_id or page, and that null goes on to
            // callAudioData unchanged.
            AndroidUtils.callAPI().callAudioData(map, baseUrl + AndroidUtils.ap3ply34It(getUrlForTag(tag)), json, datainfo, data.get("cat_id"), data.get("page")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String serverResponse = response.body().string();
                            if (serverResponse != null && serverResponse.length() > 0) {

                                // Reached only with an audio tag from handleCall, so the body is
                                // handed over as raw text and not decrypted.
                                if (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) {
                                    listner.onLoaded(serverResponse);
                                } else {
                                    String key = serverResponse.substring(0, 16);
                                    serverResponse = serverResponse.substring(16);
                                    serverResponse = Security.decrypt(serverResponse, key);

                                    // login and signup keep the token; their failures reach onFailed
                                    if (tag == Constants.TAG_LOGIN || tag == Constants.TAG_SIGNUP) {
                                        JSONObject object = new JSONObject(serverResponse);
                                        if (object.getString("status").equalsIgnoreCase("1")) {
                                            JSONObject object1 = object.getJSONObject("data");
                                            new StoreUserData(context).setString("token", object1.getString("token"));
                                            listner.onLoaded(serverResponse);
                                        } else {
                                            listner.onFailed(object.getString("msg"));
                                        }
                                    } else {
                                        listner.onLoaded(serverResponse);
                                    }
                                }
                            } else {
                                listner.onFailed("Error");
                            }
                        } else {
                            listner.onFailed(response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listner.onFailed("Error");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    listner.onFailed("Error While Rtriving ");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload over AsyncHttpClient; "data" and "d_info" carry the encrypted payload and
     * device info, and "file" carries the attachment.
     */
    public void CallFinalApi(final Context context, final ErrorListner listner, final int tag, String json, File attachment) {

        String ssn = AndroidUtils.getSsn();
        json = Security.encrypt(json, ssn);
        String datainfo = Security.encrypt(getDeviceInfo(context), ssn);

        RequestParams params = new RequestParams();
        params.put("data", json);
        params.put("d_info", datainfo);
        // If the file cannot be opened, only a stack trace is printed and the request is still
        // posted without the file part.
        try {
            params.put("file", attachment);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        ssn = ssn.trim();
        client.addHeader("session", ssn);

        String token = new StoreUserData(context).getString("token");

        // Unlike the Retrofit path, this one leaves the token out for both login and signup.
        if (token != null && token.length() > 0 && tag != Constants.TAG_LOGIN && tag != Constants.TAG_SIGNUP) {
            client.addHeader("token", token);
        }

        // 1000 * 60 * 10 = 600000 ms, a ten-minute timeout to leave room for large uploads.
        client.setTimeout(1000 * 60 * 10);

        String baseUrl = (tag == Constants.TAG_AUDIO_CATEGORY || tag == Constants.TAG_AUDIO_DATA) ? AndroidUtils.ap3ply34It(Constants.BASE_URL_1) : AndroidUtils.ap3ply34It(Constants.BASE_URL);
        // The callbacks below reach the listener through onLoaded, onFailed or onProgress; a
        // successful response is decrypted but never parsed for a token.
        client.post(baseUrl + AndroidUtils.ap3ply34It(getUrlForTag(tag)), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String newResponse = response == null ? "" : new String(response);
                // A body shorter than 16 characters cannot hold the key prefix, so it is reported
                // as a failure instead of throwing in substring.
                if (newResponse.length() < 16) {
                    listner.onFailed("Something went wrong. Please try again");
                    return;
                }
                // Same layout as the Retrofit path: the first 16 characters are the key for the
                // rest. A 40-character body gives a 16-character key and 24 characters of
                // ciphertext.
                String key = newResponse.substring(0, 16);
                newResponse = newResponse.substring(16);
                newResponse = Security.decrypt(newResponse, key);
                listner.onLoaded(newResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The status code and error body are dropped, so every HTTP or network failure
                // shows the same message.
                listner.onFailed("Something went wrong. Please try again");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Multiplying by 100L keeps the product in long arithmetic before dividing: 512 of
                // 2048 bytes gives 51200 / 2048 = 25, sent to the listener as "25".
                int progressPercentage = (int) ((bytesWritten * 100L) / totalSize);
                listner.onProgress(String.valueOf(progressPercentage));
            }
        });

    }

    /**
     * Maps a request tag to the constant byte array for its endpoint path; the result is always
     * passed through AndroidUtils.ap3ply34It before it is appended to the base URL.
     */
    private byte[] getUrlForTag(int tag) {
        switch (tag) {
            case 100024:
                return Constants.URL_CONTEST_PRICE;
            case 100025:
                return Constants.URL_GET_WINNER;
            case 100026:
                return Constants.URL_FORGOT_PASSWORD;
            case 100027:
                return Constants.URL_GET_CONTEST;
            case 100028:
                return Constants.URL_SUBMIT_CONTEST;
            case 100041:
                return Constants.URL_SEARCH_USER;
            case 100042:
                return Constants.URL_SEARCH_VIDEO;
            case 100023:
                return Constants.URL_MY_TOKEN;
            case 100022:
                return Constants.URL_PARTICIPATE;
            case 100021:
                return Constants.URL_GET_CURRENT_CONTEST;
            case 100020:
                return Constants.URL_APP_OFFER;
            case 100019:
                return Constants.URL_DELETE_POST;
            case 100029:
                return Constants.URL_PROFILE_VIDEO;
            case 100030:
                return Constants.URL_BALANCE_NEW;
            case 100018:
                return Constants.URL_ACTIVITY;
            case 100016:
                return Constants.URL_MY_NETWORK;
            case 100015:
                return Constants.URL_ADD_COIN;
            case 100014:
                return Constants.URL_LIKE_VIDEO;
            case 100013:
                return Constants.URL_REPORT_VIDEO;
            case 100012:
                return Constants.URL_VIEW_VIDEO;
            case 10001:
                return Constants.URL_LOGIN;
            case 10002:
                return Constants.URL_SIGNUP;
            case 10003:
                return Constants.URL_BALANCE;
            case 10004:
                return Constants.URL_TRANSACTION_HISTORY;
            case 10005:
                return Constants.URL_MAKE_REQUEST;
            case 10006:
                return Constants.URL_NOTIFICATIONS;
            case 10007:
                return Constants.URL_OFFER;
            case 10008:
                return Constants.URL_OFFER_DETAIL;
            case 10009:
                return Constants.URL_MY_TEAM;
            case 100010:
                return Constants.URL_POST_VIDEO;
            case 100011:
                return Constants.URL_GET_VIDEO;
            case 100032:
                return Constants.URL_GET_WINNER_VIDEO;
            case 100031:
                return Constants.URL_VOTE_VIDEO;
            case 1000313:
                return Constants.URL_CHANGE_PASSWORD;
            case 100034:
                return Constants.URL_CATEGORY;
            case 100035:
                return Constants.URL_GET_PRIZE;
            case 100036:
                return Constants.URL_FOLLOW;
            case 100037:
                return Constants.URL_GET_FOLLOWERS;
            case 100038:
                return Constants.URL_GET_FOLLOWING;
            case 100017:
                return Constants.URL_MY_TEAM_BY_LEVEL;
            case 100039:
                return Constants.URL_GET_PUBLIC_VIDEO;
            case 100040:
                return Constants.URL_EDIT_PROFILE;
            case 100044:
                return Constants.URL_AUDIO_DATA;
            case 100043:
                return Constants.URL_AUDIO_CATEGORY;
            case 100045:
                return Constants.URL_SEND_GIFT;
            case 100046:
                return Constants.URL_GET_GIFT;
            case 100047:
                return Constants.URL_REPORT_USER;
            case 100048 :
               return Constants.URL_DIRECT_JOINING;
            case 100049 :
                return Constants.URL_LEADERBOARD_PRICE;
            case 100050 :
                return Constants.URL_USER_LEADERBOARD;
        }
        // Any tag not listed falls through to an empty array, so the request goes to whatever
        // ap3ply34It makes of no bytes, added to the base URL.
        return new byte[0];
    }


}
