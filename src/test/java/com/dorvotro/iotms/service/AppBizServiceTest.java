/*
 * Calls AppBizService request methods directly, without screens: login and user info, the SMS
 * code, the statistic call, site, alert and notification lists, records, statements, and read and
 * delete calls. await hands each request a callback that stores the result, checks it runs on the
 * main looper, waits for it and matches its id with the expected request id, so every call also
 * checks its id constant. Calls depend on each other through the token AppBizService keeps and
 * through the server's data, which the read and delete calls change.
 */
package com.dorvotro.iotms.service;

import android.os.Looper;

import com.dorvotro.iotms.AppTest;
import com.dorvotro.iotms.login.LoginParams;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.protocol.response.RspHome;
import com.dorvotro.iotms.protocol.response.RspLogin;
import com.dorvotro.iotms.protocol.response.RspNotificationList;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspSiteParamList;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.protocol.response.RspUserInfo;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each request family through AppBizService against the server replacement. */
public class AppBizServiceTest extends AppTest {

    /** Sends a request and waits for its result, which must arrive on the main thread. */
    private BizResult await(int id, Consumer<BizCallback> request) throws InterruptedException {
        // A one-slot array lets the callback lambda store the result.
        BizResult[] result = new BizResult[1];
        request.accept(r -> {
            // Delivered off the main looper, this assertion throws before result[0] is set, so the
            // wait fails.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            result[0] = r;
        });
        waitFor(() -> result[0] != null);
        assertEquals(id, result[0].getId());
        return result[0];
    }

    private static LoginParams params(String username, String mobile, String password) {
        // Fields left null are not sent: password login passes no mobile, and SMS login passes no
        // username and the code as password.
        LoginParams params = new LoginParams();
        params.setUsername(username);
        params.setMobile(mobile);
        params.setPassword(password);
        return params;
    }

    private static List<String> aliases(BizResult result) {
        return ((RspSiteParamList) result.getData()).getData().stream().map(RspSiteParamList.DataBean::getAlias)
                .collect(Collectors.toList());
    }

    @Test
    public void loginByPasswordOrSmsKeepsTheTokenThatLaterCallsSend() throws Exception {
        AppBizService service = AppBizService.get();
        // Before any login, the user info request fails.
        assertFalse(await(204, service::requestUserInfo).getSucceed());

        // A wrong password still yields a login result, with err_code 200 and its message, and the
        // token stays "".
        RspLogin refused = (RspLogin) await(201, cb -> service.requestLogin(params("admin", null, "wrong"), cb)).getData();
        assertEquals(200, refused.getErr_code());
        assertEquals("用户名或密码错误", refused.getErr_msg());
        assertEquals("", service.getToken());

        RspLogin admin = (RspLogin) await(201, cb -> service.requestLogin(params("admin", null, "iot123456"), cb)).getData();
        assertEquals(admin.getData().getToken(), service.getToken());
        assertEquals("admin", ((RspUserInfo) await(204, service::requestUserInfo).getData()).getData().getUsername());

        // The server records the code it sent, so lastSmsCode supplies what the SMS login needs.
        assertTrue(await(202, cb -> service.requestSmsCode("13912345678", cb)).getSucceed());
        String code = server.lastSmsCode("13912345678");
        RspLogin mobile = (RspLogin) await(201, cb -> service.requestLogin(params(null, "13912345678", code), cb)).getData();
        assertEquals(0, mobile.getErr_code());
        // A successful login keeps its token under key_token in the preferences.
        assertEquals(mobile.getData().getToken(), prefs().getString("key_token", ""));
        assertEquals("liming", ((RspUserInfo) await(204, service::requestUserInfo).getData()).getData().getUsername());

        // The test server setting takes over when chosen.
        prefs().edit().putString("key_test_server_url", prefs().getString("key_server_url", ""))
                .putString("key_server_url", "http://127.0.0.1:1/").commit();
        assertFalse(await(208, service::requestStatistic).getSucceed());
        SharedPreferencesUtils.get().saveTestServer(true);
        assertTrue(await(208, service::requestStatistic).getSucceed());
    }

    @Test
    public void listsPageAndEchoTheirExtras() throws Exception {
        login();
        AppBizService service = AppBizService.get();
        BizResult sites = await(205, cb -> service.requestSiteList(false, 0, "", 0, 1, "", cb));
        // The is_refresh extra echoes the first argument: false here, true in the second call.
        assertFalse(sites.getExtras().getBoolean("is_refresh"));
        List<RspSiteList.DataBean> rows = ((RspSiteList) sites.getData()).getData();
        assertEquals(5, rows.size());
        assertNotNull(rows.get(0).getStatistic().getParameters().get(0).getValue());
        BizResult offline = await(205, cb -> service.requestSiteList(true, 0, "330000", 2, 1, "", cb));
        assertTrue(offline.getExtras().getBoolean("is_refresh"));
        assertEquals(3, ((RspSiteList) offline.getData()).getData().get(0).getId());

        BizResult alerts = await(401, cb -> service.requestExceptionRecordList(false, 2, 0, 0, 4, "", cb));
        assertFalse(alerts.getExtras().getBoolean("is_refresh"));
        assertEquals(2, ((RspExceptionRecordList) alerts.getData()).getData().size());

        long now = System.currentTimeMillis();
        BizResult page = await(301, cb -> service.requestNotificationList(now, 10, cb));
        // The time_stamp extra echoes the time passed in, so the caller can tell which page an
        // answer belongs to.
        assertEquals(now, page.getExtras().getLong("time_stamp"));
        assertEquals(1, ((RspNotificationList) page.getData()).getData().size());
    }

    @Test
    public void recordsAndStatementsCarryTheirRequestId() throws Exception {
        login();
        AppBizService service = AppBizService.get();
        assertTrue(aliases(await(206, cb -> service.requestSiteParamList(false, cb, 4))).contains("signal"));
        // The parameter list with extra arguments returns only flow and volume.
        assertEquals(Arrays.asList("flow", "volume"), aliases(await(206, cb -> service.requestSiteParamList(true, cb, 4, 3))));

        BizResult records = await(601, cb -> service.requestRecordList(2, 1, "flow", "2026-07-01 00:00:00", "2026-07-01 23:59:59", cb));
        // The request_id extra equals the first argument, 2.
        assertEquals(2, records.getExtras().getInt("request_id"));
        List<RspRecordList.DataBean> points = ((RspRecordList) records.getData()).getData();
        assertEquals(6, points.size());
        assertEquals("2026-07-01T00:00:00+0800", points.get(0).getReported_at());

        BizResult statements = await(701, cb -> service.requestStatementList(1, 1, 1, "volume", "2026-07-01 00:00:00", cb));
        assertEquals(1, statements.getExtras().getInt("request_id"));
        RspStatementList day = (RspStatementList) statements.getData();
        assertEquals(24, day.getData().size());
        double sum = day.getData().stream().mapToDouble(RspStatementList.DataBean::getValue).sum();
        // The day statement has 24 values, and its statistic interval equals their sum within
        // 0.01.
        assertEquals(sum, Double.parseDouble(day.getStatistic().get(0).getInterval()), 0.01);
    }

    @Test
    public void readAndDeleteChangeTheServersState() throws Exception {
        login();
        AppBizService service = AppBizService.get();
        // Reading 5 and deleting 6 leaves one record in the list, and it is cleared.
        assertTrue(await(402, cb -> service.requestExceptionRecordRead(5, cb)).getSucceed());
        assertTrue(await(404, cb -> service.requestExceptionRecordDelete(6, cb)).getSucceed());
        List<RspExceptionRecordList.DataBean> alerts = ((RspExceptionRecordList) await(401,
                cb -> service.requestExceptionRecordList(true, 2, 0, 0, 4, "", cb)).getData()).getData();
        assertEquals(1, alerts.size());
        assertTrue(alerts.get(0).isCleared());

        assertTrue(await(304, cb -> service.requestNotificationDelete(11, cb)).getSucceed());
        // Notification 11 is gone after its delete, so its detail fails with result code 404.
        BizResult gone = await(302, cb -> service.requestNotificationDetail("11", cb));
        assertFalse(gone.getSucceed());
        assertEquals(404, gone.getResultCode());
        // Reading -1 marks every notification read, so the statistic's unread count drops to 0.
        assertTrue(await(303, cb -> service.requestNotificationRead(-1, cb)).getSucceed());
        RspHome home = (RspHome) await(208, service::requestStatistic).getData();
        assertEquals(0, home.getData().getUnread_notification());
        assertEquals(3, home.getData().getAlarmed_exception());
    }
}
