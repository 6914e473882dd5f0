/*
 * Retrofit services on RxJava 2 and fastjson, one per base address and cached:
 * 0 = Config.BASE_URL3 (emergency, chat), 1 = Config.UPLODEFILEURL2 (upload), 2 = Config.BASE_URL.
 */
package com.dravevel.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.police.bean.ChatListEnty;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.activity.police.bean.UpImgEntity;
import com.dravevel.android.Config;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.entity.MySign;
import com.dravevel.entity.ResourceBean;
import com.dravevel.entity.SignNum;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Final, with only static members; each Service is built on the first request for its base and
 * then kept for the life of the process.
 */
public final class Api {
    /**
     * The index into BASES is the type passed to getInstance; anything outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] BASES = {Config.BASE_URL3, Config.UPLODEFILEURL2, Config.BASE_URL};
    /**
     * One cache slot per base address, null until that type is first requested.
     */
    private static final Service[] SERVICES = new Service[BASES.length];

    /**
     * synchronized, so concurrent first calls for a type build a single service; later calls
     * return the cached instance.
     */
    public static synchronized Service getInstance(int type) {
        if (SERVICES[type] == null) {
            // The RxJava 2 adapter lets methods return Observable, and the fastjson converter
            // turns response bodies into the entity classes. The paths have no leading slash, so
            // they resolve under each base address's path, and Retrofit rejects a base whose path
            // does not end in /.
            SERVICES[type] = new Retrofit.Builder().baseUrl(BASES[type])
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build().create(Service.class);
        }
        return SERVICES[type];
    }

    /**
     * Every instance exposes every method; which server a call reaches depends only on the type
     * given to getInstance.
     */
    public interface Service {
        /**
         * Retrofit leaves a null query argument out of the URL rather than sending it empty.
         */
        @GET("rest/signInfo/getSignNum")
        Observable<SignNum> getSignNum(@Query("vcode") String vcode, @Query("personId") String personId);

        /**
         * Each map entry becomes one form field of the POST body.
         */
        @FormUrlEncoded
        @POST("rest/signInfo/locationSign")
        Observable<MySign> locationSign(@FieldMap Map<String, String> map);

        @GET("rest/appcommon/getResource")
        Observable<ResourceBean> getResource(@Query("vcode") String vcode);

        @GET("rest/appEleInspection/getMeRouteData")
        Observable<EleTaskMeBean> getMeRouteData(@Query("vcode") String vcode, @Query("personId") String personId,
                                                 @Query("date") String date);

        @GET("rest/appEleInspection/getPlanTrajectory")
        Observable<ElePlanEty> getPlanTrajectory(@Query("vcode") String vcode, @Query("personId") String personId,
                                                 @Query("date") String date);

        @GET("rest/appEleInspection/getTaskFuture")
        Observable<EleTaskFuture> getTaskFuture(@Query("vcode") String vcode, @Query("personId") String personId,
                                                @Query("type") String type, @Query("date") String date);

        @Multipart
        @POST("upload")
        Observable<UpImgEntity> upImg(@Part List<MultipartBody.Part> parts);

        /**
         * The userid query parameter is filled from the personId argument.
         */
        @GET("rest/chat/getChatList")
        Observable<BaseResponse<ChatListEnty>> getChatList(@Query("userid") String personId,
                                                          @Query("eventid") String eventId);

        @FormUrlEncoded
        @POST("rest/chat/sendChatMsg")
        Observable<SaveReponse> sendChatMsg(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("rest/emergency/upOnePolice")
        Observable<SaveReponse> upOnePolice(@FieldMap Map<String, String> map);
    }
}
