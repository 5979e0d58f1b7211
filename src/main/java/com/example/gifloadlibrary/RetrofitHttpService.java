/*
 * Retrofit endpoint that fetches a file from a full URL as a streamed raw response body.
 */
package com.example.gifloadlibrary;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitHttpService {

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
