/*
 * Retrofit service definition in which each method builds a form-encoded POST to a full URL given
 * per call, with headers taken from the map, and returns an unsent Call whose raw response body
 * the caller must execute or enqueue and parse.
 */
package add.Native.com.admodule;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface API {

    /**
     * Sends only the data and d_info form fields.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> callData(@HeaderMap Map<String,String> headers,
                                @Url String url,
                                @Field("data") String data,
                                @Field("d_info") String d_info);
    /**
     * Same request as callData plus cat_id and page fields, with page passed as a string.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> callAudioData(@HeaderMap Map<String,String> headers,
                                @Url String url,
                                @Field("data") String data,
                                @Field("d_info") String d_info,
                                @Field("cat_id") String cat_id,
                                @Field("page") String page);
}
