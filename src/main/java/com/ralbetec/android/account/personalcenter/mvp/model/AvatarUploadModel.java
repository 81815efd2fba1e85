/*
 * Uploads a local image file as a multipart POST, either as the user's avatar or as a baby's
 * avatar, and returns the server's AvatarInfo response as an RxJava Observable. The constructor
 * builds the Retrofit AvatarApi once. Each upload prefixes its endpoint path with getAppSecret(),
 * passes the joined address through @Url, sends one form part and names the AccountXXTeaHeader
 * dynamic header. Retrofit's Observable is cold, so nothing is sent until a caller subscribes.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 头像上传网络请求
 */
public class AvatarUploadModel extends NetworkConfig {
    /**
     * Retrofit proxy for the two upload endpoints, created once per model instance.
     */
    private AvatarApi api;

    public AvatarUploadModel() {
        // Uses the shared Retrofit from NetworkClientFactory, so the client configuration comes
        // from that factory.
        api = NetworkClientFactory.getRetrofit().create(AvatarApi.class);
    }

    /**
     * 上传宝宝头像
     */
    public Observable<DefaultApiResponse<AvatarInfo>> uploadBabyAvatar2(String localMediaUrl) {
        // The getAppSecret() string is prefixed to the endpoint path, and the joined value is
        // given to Retrofit as the request URL.
        String url = getAppSecret() + "BabyInfo/UploadBabyAvatarUrl";
        File file = new File(localMediaUrl);
        // OkHttp reads the file only when the body is written, so a missing or unreadable path
        // fails after subscription rather than here.
        RequestBody body = RequestBody.create(MultipartBody.FORM, file);
        // image 为表单字段名
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("image", file.getName(), body);
        // Returns the Observable unsubscribed; the caller must subscribe to start the upload.
        return api.uploadBabyAvatar(url, file1);
    }

    /**
     * 上传头像
     */
    public Observable<DefaultApiResponse<AvatarInfo>> uploadAvatar(String localMediaUrl) {
        String url = getAppSecret() + "OAuthApi/UpdateAvatarUrl";
        File file = new File(localMediaUrl);
        RequestBody body = RequestBody.create(MultipartBody.FORM, file);
        // image 为表单字段名
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("image", file.getName(), body);
        // Built the same way as the baby upload; only the endpoint path and the API method differ.
        return api.uploadAvatarFile(url, file1);
    }

    /**
     * 上传头像
     */
    public interface AvatarApi {
        //上传头像
        @Multipart
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<AvatarInfo>> uploadAvatarFile(@Url String url, @Part MultipartBody.Part file);

        //上传宝宝头像
        @Multipart
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<AvatarInfo>> uploadBabyAvatar(@Url String url, @Part MultipartBody.Part file);
    }
}
