/*
 * Sends every platform request through one lazily created instance. Each request method asks api()
 * for a Retrofit proxy, which reads the server address from preferences and rebuilds Retrofit only
 * when that address changes. call() then wraps the call in a BizResult with the numeric id and any
 * extras and hands it to BizService.performCall. The shared OkHttpClient adds the saved token as a
 * header, reading it anew for each request. onGetResult saves the token and platform id from a
 * successful login before posting the result, so the callback and later requests already see them.
 */
package com.dorvotro.iotms.service;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.login.LoginParams;
import com.dorvotro.iotms.protocol.request.ReqPlatform;
import com.dorvotro.iotms.protocol.request.ReqSiteParamList;
import com.dorvotro.iotms.protocol.response.RspLogin;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.template.apptemplate.AppContext;
import com.template.apptemplate.component.utils.ThreadUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.template.apptemplate.service.BizService;

import java.util.Collections;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests to the platform. Each result reaches its callback on the main thread with the
 * id the callers switch on; list results carry "is_refresh" or "time_stamp", and the record and
 * statement lists "request_id", as given to the request.
 */
public class AppBizService extends BizService {

    /** Preferences holding the server's base address; the test one is used when isTestServer(). */
    private static final String KEY_SERVER_URL = "key_server_url";
    /**
     * Both keys are read in api(); when the chosen one is not saved, the address comes from
     * R.string.server_url or R.string.test_server_url.
     */
    private static final String KEY_TEST_SERVER_URL = "key_test_server_url";

    /**
     * Created on the first get() and kept after that; get() is synchronized so two threads cannot
     * each create one.
     */
    private static AppBizService mInstance;

    /** Sends the kept token with every call. */
    private final OkHttpClient mClient = new OkHttpClient.Builder().addInterceptor(chain ->
            chain.proceed(chain.request().newBuilder().header(Constants.Account.TOKEN, getToken()).build())).build();
    /**
     * mRetrofit is always the one built for mBaseUrl; both change together only inside the
     * synchronized api(), and every rebuild reuses the same mClient.
     */
    private Retrofit mRetrofit;
    private String mBaseUrl;

    public static synchronized AppBizService get() {
        if (mInstance == null) {
            mInstance = new AppBizService();
        }
        return mInstance;
    }

    /** Empty when logged out. */
    public String getToken() {
        // Read from preferences on each call, so the interceptor picks up a token saved after
        // login without rebuilding the client.
        return SharedPreferencesUtils.get().getToken();
    }

    /**
     * onGetResult calls this after a successful login; the next request's header carries the new
     * value.
     */
    public void setToken(String token) {
        SharedPreferencesUtils.get().saveToken(token);
    }

    /** Built again when the server setting has changed since the last call. */
    private synchronized <T> T api(Class<T> type) {
        // Looked up on every request, so a change of server setting applies from the next call on.
        SharedPreferences prefs = AppContext.get().getPreferenceManager().getGlobalDefaultSharedPreference();
        boolean test = SharedPreferencesUtils.get().isTestServer();
        // The key and the default follow isTestServer(); for example, with the test server on and
        // no saved test address, the R.string.test_server_url text is used.
        String url = prefs.getString(test ? KEY_TEST_SERVER_URL : KEY_SERVER_URL,
                AppContext.get().getResources().getString(test ? R.string.test_server_url : R.string.server_url));
        // mBaseUrl starts null, so the first call always builds. Flipping the test flag or saving
        // a new address changes url and triggers a rebuild, while an unchanged address reuses the
        // existing Retrofit.
        if (!url.equals(mBaseUrl)) {
            mBaseUrl = url;
            mRetrofit = new Retrofit.Builder().baseUrl(url).client(mClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        // The proxy is made from whichever Retrofit is current now; a call created earlier keeps
        // the one it came from.
        return mRetrofit.create(type);
    }

    /**
     * Most requests use ReqPlatform; only requestSiteParamList builds a ReqSiteParamList proxy.
     */
    private ReqPlatform api() {
        return api(ReqPlatform.class);
    }

    /**
     * id is the number callers switch on; the extras travel in the same BizResult, so a handler
     * reads them from the result it receives.
     */
    private void call(Call call, int id, Bundle extras, BizCallback callback) {
        BizResult result = new BizResult(id);
        result.putExtras(extras);
        performCall(call, result, callback);
    }

    /**
     * For requests with nothing to carry back besides the reply.
     */
    private void call(Call call, int id, BizCallback callback) {
        call(call, id, null, callback);
    }

    /** A successful login of either kind keeps the session's token and platform id. */
    @Override
    protected void onGetResult(@NonNull BizResult bizResult, BizCallback callback) {
        // instanceof is false for null data, so only login replies reach the cast; any other error
        // code leaves the saved token as it was.
        if (bizResult.getData() instanceof RspLogin && ((RspLogin) bizResult.getData()).getErr_code() == ErrorCode.SUCCEED) {
            RspLogin.DataBean data = ((RspLogin) bizResult.getData()).getData();
            // Saved before the post below, so the callback and any request it sends already carry
            // the new token.
            setToken(data.getToken());
            SharedPreferencesUtils.get().savePlatformId(data.getPlatform_id());
        }
        // Posts to the main handler whatever thread delivered the result, so the callback runs
        // later, not inside this method.
        ThreadUtils.getMainHandler().post(() -> callback.onBizResult(bizResult));
    }

    public void requestLogin(LoginParams params, BizCallback callback) {
        // LoginParams becomes the request body through BizService.getRequestBody.
        call(api().login(getRequestBody(params)), 201, callback);
    }

    public void requestSmsCode(String mobile, BizCallback callback) {
        call(api().smsCode(getRequestBody(Collections.singletonMap("mobile", mobile))), 202, callback);
    }

    public void requestUserInfo(BizCallback callback) {
        call(api().userInfo(), 204, callback);
    }

    public void requestAppDetail(BizCallback callback) {
        call(api().appDetail(Constants.SYSTEM_TYPE), 501, callback);
    }

    public void requestAboutUs(BizCallback callback) {
        call(api().aboutUs(), 1101, callback);
    }

    public void requestStatistic(BizCallback callback) {
        call(api().statistic(), 208, callback);
    }

    public void requestPlatformDetail(BizCallback callback) {
        // Sends the platform id that onGetResult saved at login, so this belongs after a
        // successful login.
        call(api().platformDetail(SharedPreferencesUtils.get().getPlatformId()), 1001, callback);
    }

    public void requestSiteArtworkStatistic(long siteId, String time, BizCallback callback) {
        // time goes to the server as given; this method neither checks nor formats it.
        call(api().siteArtworkRecord(siteId, time), 801, callback);
    }

    public void requestCompanyList(BizCallback callback) {
        call(api().companyList(), 207, callback);
    }

    /** Pages of 30 sites; statisticFlag 1 adds each site's latest values. */
    public void requestSiteList(boolean isRefresh, int offset, String areaCode, int status, int statisticFlag, String key,
                                BizCallback callback) {
        Bundle extras = new Bundle();
        extras.putBoolean("is_refresh", isRefresh);
        // Page size is fixed at 30 and offset is passed unchanged, so callers advance it
        // themselves; the interface call takes key before statisticFlag, the reverse of this
        // method's parameters.
        call(api().siteList(offset, 30, areaCode, status, key, statisticFlag), 205, extras, callback);
    }

    public void requestSiteList(boolean isRefresh, int offset, String areaCode, int status, String key, BizCallback callback) {
        // Passes statisticFlag 0, so the sites come without latest values.
        requestSiteList(isRefresh, offset, areaCode, status, 0, key, callback);
    }

    public void requestAreaList(String areaCode, BizCallback callback) {
        call(api().areaList(areaCode), 901, callback);
    }

    public void requestProvince(BizCallback callback) {
        call(api().provinceList(), 902, callback);
    }

    public void requestCity(String provinceCode, BizCallback callback) {
        call(api().cityList(provinceCode), 903, callback);
    }

    public void requestDistrict(String cityCode, BizCallback callback) {
        call(api().districtList(cityCode), 904, callback);
    }

    /** The parameters common to the sites; isHidden leaves out those hidden from statements. */
    public void requestSiteParamList(boolean isHidden, BizCallback callback, long... siteIds) {
        // is_hidden goes in a query map and siteIds as a varargs array, which callers may leave
        // empty.
        call(api(ReqSiteParamList.class).siteParamList(Collections.<String, Object>singletonMap("is_hidden", isHidden), siteIds), 206, callback);
    }

    public void requestErrorCodeList(BizCallback callback) {
        call(api().errorCodeList(), 403, callback);
    }

    /** Pages of 20; errorCode 0 is any, siteId 0 takes the area instead. */
    public void requestExceptionRecordList(boolean isRefresh, int category, int offset, int errorCode, long siteId,
                                           String areaCode, BizCallback callback) {
        Bundle extras = new Bundle();
        extras.putBoolean("is_refresh", isRefresh);
        // Page size is fixed at 20, while sites use 30, so an offset from one list does not fit
        // the other.
        call(api().exceptionRecordList(category, offset, 20, errorCode, siteId, areaCode), 401, extras, callback);
    }

    public void requestExceptionRecordRead(long id, BizCallback callback) {
        // Body is the single-entry map id to id; delete and the notification read and delete
        // requests send the same shape.
        call(api().exceptionRecordRead(getRequestBody(Collections.singletonMap("id", id))), 402, callback);
    }

    public void requestExceptionRecordDelete(long id, BizCallback callback) {
        call(api().exceptionRecordDelete(getRequestBody(Collections.singletonMap("id", id))), 404, callback);
    }

    /** Pages of 20 made up to timeStamp, which comes back as "time_stamp". */
    public void requestNotificationList(long timeStamp, int offset, BizCallback callback) {
        Bundle extras = new Bundle();
        extras.putLong("time_stamp", timeStamp);
        call(api().notificationList(timeStamp, offset, 20), 301, extras, callback);
    }

    /** id -1 marks all read. */
    public void requestNotificationRead(long id, BizCallback callback) {
        // With -1 the same single-entry body is sent; only the server tells the two cases apart.
        call(api().notificationRead(getRequestBody(Collections.singletonMap("id", id))), 303, callback);
    }

    public void requestNotificationDetail(String id, BizCallback callback) {
        // This one takes the id as a String, while read and delete take a long.
        call(api().notificationDetail(id), 302, callback);
    }

    public void requestNotificationDelete(long id, BizCallback callback) {
        call(api().notificationDelete(getRequestBody(Collections.singletonMap("id", id))), 304, callback);
    }

    public void requestRecordList(long siteId, String alias, String start, String end, BizCallback callback) {
        // Uses requestId 0, for callers that never have two record requests pending at once.
        requestRecordList(0, siteId, alias, start, end, callback);
    }

    public void requestRecordList(int requestId, long siteId, String alias, String start, String end, BizCallback callback) {
        Bundle extras = new Bundle();
        // All record lists share result id 601, so request_id is what tells apart the replies to
        // several requests sent together.
        extras.putInt("request_id", requestId);
        call(api().recordList(siteId, alias, start, end), 601, extras, callback);
    }

    public void requestStatementList(long siteId, int type, String alias, String start, BizCallback callback) {
        // Same scheme as the record list: requestId 0 here, request_id in the extras, result id
        // 701.
        requestStatementList(0, siteId, type, alias, start, callback);
    }

    public void requestStatementList(int requestId, long siteId, int type, String alias, String start, BizCallback callback) {
        Bundle extras = new Bundle();
        extras.putInt("request_id", requestId);
        call(api().statementList(siteId, type, alias, start), 701, extras, callback);
    }

    public void requestCompareSite(long siteId1, long siteId2, String alias, String start, String end, BizCallback callback) {
        // The comparison requests carry no extras, so their replies can be told apart only by
        // result id.
        call(api().recordCompareSite(siteId1, siteId2, alias, start, end), 602, callback);
    }

    public void requestStatementCompareSite(long siteId1, long siteId2, String alias, int type, String start,
                                            BizCallback callback) {
        // Unlike requestStatementList, alias comes before type in this argument list.
        call(api().statementCompareSite(siteId1, siteId2, alias, type, start), 703, callback);
    }

    public void requestStatementCompareTime(long siteId, String alias, int type, String start, String end,
                                            BizCallback callback) {
        call(api().statementCompareTime(siteId, alias, type, start, end), 702, callback);
    }

    public void requestRecordCompareTime(long siteId, String alias, int type, String start, String end,
                                         BizCallback callback) {
        call(api().recordCompareTime(siteId, alias, type, start, end), 603, callback);
    }
}
