/*
 * Declares the platform's HTTP calls for Retrofit. Each method maps to one endpoint and returns a
 * Call, which the caller executes or enqueues once to get the typed reply. GET methods send their
 * arguments as query parameters. POST methods send a ready-built RequestBody, so callers serialize
 * those bodies themselves. The leading slash on each path makes Retrofit resolve it against the
 * host of the base URL, replacing any path the base URL has.
 */
package com.dorvotro.iotms.protocol.request;

import com.dorvotro.iotms.protocol.response.RspAboutUs;
import com.dorvotro.iotms.protocol.response.RspAppDetail;
import com.dorvotro.iotms.protocol.response.RspArea1List;
import com.dorvotro.iotms.protocol.response.RspAreaList;
import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.protocol.response.RspErrorCodeList;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.protocol.response.RspHome;
import com.dorvotro.iotms.protocol.response.RspLogin;
import com.dorvotro.iotms.protocol.response.RspNotificationDetail;
import com.dorvotro.iotms.protocol.response.RspNotificationList;
import com.dorvotro.iotms.protocol.response.RspPlatformDetail;
import com.dorvotro.iotms.protocol.response.RspRecordCompareSite;
import com.dorvotro.iotms.protocol.response.RspRecordCompareTime;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteArtworkRecord;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspStatementCompareSite;
import com.dorvotro.iotms.protocol.response.RspStatementCompareTime;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.protocol.response.RspUserInfo;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The platform's endpoints other than the site parameter list (ReqSiteParamList). Times are
 * "yyyy-MM-dd HH:mm:ss"; POST bodies are JSON objects. Replies whose content is not read (SMS code,
 * read, delete) are kept as plain JSON objects.
 */
public interface ReqPlatform {

    /**
     * The caller builds the body; the reply is mapped to RspLogin.
     */
    @POST("/v1.0/user/login")
    Call<RspLogin> login(@Body RequestBody params);

    /**
     * Call<Object> leaves the reply unmapped to any response class.
     */
    @POST("/v1.0/user/sms_code")
    Call<Object> smsCode(@Body RequestBody mobile);

    @GET("/v1.0/user/info")
    Call<RspUserInfo> userInfo();

    /**
     * A null systemType drops the parameter from the query.
     */
    @GET("/v1.0/app/detail")
    Call<RspAppDetail> appDetail(@Query("system_type") String systemType);

    @GET("/v1.0/about_us")
    Call<RspAboutUs> aboutUs();

    @GET("/v1.0/statistic")
    Call<RspHome> statistic();

    @GET("/v1.0/platform/detail")
    Call<RspPlatformDetail> platformDetail(@Query("platform_id") int platformId);

    @GET("/v1.0/site/artwork/record")
    Call<RspSiteArtworkRecord> siteArtworkRecord(@Query("site_id") long siteId, @Query("time") String time);

    @GET("/v1.0/company/list")
    Call<RspCompanyList> companyList();

    /**
     * Primitive parameters are always sent, even when 0. A null areaCode or key is left out of the
     * query.
     */
    @GET("/v1.0/site/list")
    Call<RspSiteList> siteList(@Query("offset") int offset, @Query("limit") int limit, @Query("area_code") String areaCode,
                               @Query("status") int status, @Query("key") String key, @Query("statistic") int statistic);

    /**
     * Uses the same code parameter as the city and district lists, but its reply type,
     * RspArea1List, holds only names and codes, with no site counts.
     */
    @GET("/v1.0/area/list")
    Call<RspArea1List> areaList(@Query("code") String code);

    @GET("/v1.0/area/province/list")
    Call<RspAreaList> provinceList();

    /**
     * Takes the parent province code; districtList below takes a city code in the same way.
     */
    @GET("/v1.0/area/city/list")
    Call<RspAreaList> cityList(@Query("code") String provinceCode);

    @GET("/v1.0/area/district/list")
    Call<RspAreaList> districtList(@Query("code") String cityCode);

    @GET("/v1.0/exception/error_code/list")
    Call<RspErrorCodeList> errorCodeList();

    /**
     * Every int and long filter here is always sent, even when 0; only a null areaCode is dropped.
     */
    @GET("/v1.0/exception/record/list")
    Call<RspExceptionRecordList> exceptionRecordList(@Query("category") int category, @Query("offset") int offset,
                                                     @Query("limit") int limit, @Query("error_code") int errorCode,
                                                     @Query("site_id") long siteId, @Query("area_code") String areaCode);

    /**
     * The id goes in a caller-built body, not the query. The read and delete calls both return an
     * unmapped reply.
     */
    @POST("/v1.0/exception/record/read")
    Call<Object> exceptionRecordRead(@Body RequestBody id);

    @POST("/v1.0/exception/record/delete")
    Call<Object> exceptionRecordDelete(@Body RequestBody id);

    @GET("/v1.0/notification/list")
    Call<RspNotificationList> notificationList(@Query("time_stamp") long timeStamp, @Query("offset") int offset,
                                               @Query("limit") int limit);

    @POST("/v1.0/notification/read")
    Call<Object> notificationRead(@Body RequestBody id);

    /**
     * Unlike the notification read and delete calls, this detail call passes the id as a String
     * query parameter.
     */
    @GET("/v1.0/notification/detail")
    Call<RspNotificationDetail> notificationDetail(@Query("id") String id);

    @POST("/v1.0/notification/delete")
    Call<Object> notificationDelete(@Body RequestBody id);

    /**
     * A null start or end time is dropped from the query.
     */
    @GET("/v1.0/site/record/list")
    Call<RspRecordList> recordList(@Query("site_id") long siteId, @Query("alias") String alias,
                                   @Query("start_time") String start, @Query("end_time") String end);

    @GET("/v1.0/site/statement/list")
    Call<RspStatementList> statementList(@Query("site_id") long siteId, @Query("type") int type,
                                         @Query("alias") String alias, @Query("start_time") String start);

    /**
     * Takes two site ids to compare, while the time-compare calls below take one site and two
     * times.
     */
    @GET("/v1.0/site/record/compare/site")
    Call<RspRecordCompareSite> recordCompareSite(@Query("site1_id") long siteId1, @Query("site2_id") long siteId2,
                                                 @Query("alias") String alias, @Query("start_time") String start,
                                                 @Query("end_time") String end);

    @GET("/v1.0/site/statement/compare/site")
    Call<RspStatementCompareSite> statementCompareSite(@Query("site1_id") long siteId1, @Query("site2_id") long siteId2,
                                                       @Query("alias") String alias, @Query("type") int type,
                                                       @Query("start_time") String start);

    /**
     * Uses the same query names as recordCompareTime, which differs only in its path and reply
     * type.
     */
    @GET("/v1.0/site/statement/compare/time")
    Call<RspStatementCompareTime> statementCompareTime(@Query("site_id") long siteId, @Query("alias") String alias,
                                                       @Query("type") int type, @Query("start_time") String start,
                                                       @Query("end_time") String end);

    @GET("/v1.0/site/record/compare/time")
    Call<RspRecordCompareTime> recordCompareTime(@Query("site_id") long siteId, @Query("alias") String alias,
                                                 @Query("type") int type, @Query("start_time") String start,
                                                 @Query("end_time") String end);
}
