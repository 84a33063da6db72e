/*
 * Declares the Retrofit endpoints. Every method takes a full or relative @Url, so the caller
 * chooses the path. Call<String> methods depend on the scalars converter of the main services,
 * Observable needs the RxJava2 adapter that only getRestServiceForRx has, and ResponseBody returns
 * work on either. The form, multipart and raw-body methods produce the three body kinds that
 * TokenInterceptor branches on for POST.
 */
package com.qualeza.latte.net;

import io.reactivex.Observable;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {

    @GET
    @Streaming
    Call<ResponseBody> downLoadFile(@Url String url);

    @GET
    Observable<ResponseBody> loadString(@Url String url);

    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody body);

    @POST
    Call<String> postRaw(@Url String url,@HeaderMap  WeakHashMap<String, Object> map, @Body RequestBody body);

    /**
     * PUT requests pass TokenInterceptor with headers only, so these fields go out without the
     * added parameters or a signature.
     */
    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody body);

    /**
     * Retrofit rejects a null key or value in these maps with IllegalArgumentException.
     */
    @DELETE
    Call<String> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<String> uploads(@Url String url, @PartMap Map<String, RequestBody> params);

    //restful  api
    @GET
    Call<String> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap WeakHashMap<String, Object> params);

}
