/*
 * Runs a PlatformServer on a port the system picks and calls it over real HTTP. The tests cover
 * login rules, site list filters and paging, statements checked against the raw records they
 * aggregate, and how reads and deletes change lists and home counts. setUp logs in as admin before
 * each test and keeps the token. call sends that token as a header on every request and stores the
 * HTTP status in a field, so status assertions always refer to the most recent call.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server replacement's rules, called over HTTP. */
public class PlatformServerTest {
    private PlatformServer server;
    /**
     * Emptied in one test to check what happens without a token.
     */
    private String token = "";
    /**
     * HTTP status of the latest call, checked by get and by the tests.
     */
    private int status;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, read back through server.port().
        server = PlatformServer.start(0);
        token = call("POST", "/v1.0/user/login", "{\"username\":\"admin\",\"password\":\"iot123456\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginChecksPasswordOrSmsCodeAndCallsNeedItsToken() throws IOException {
        JsonObject refused = call("POST", "/v1.0/user/login", "{\"username\":\"admin\",\"password\":\"wrong\"}");
        assertEquals(200, status);
        // A refused login still comes back as HTTP 200; the refusal lies in err_code, which is
        // also 200 here, and in err_msg.
        assertEquals(200, refused.get("err_code").getAsInt());
        assertEquals("用户名或密码错误", refused.get("err_msg").getAsString());

        call("POST", "/v1.0/user/sms_code", "{\"mobile\":\"13912345678\"}");
        String code = server.lastSmsCode("13912345678");
        assertTrue(code.matches("\\d{6}"));
        // Any six digits other than the real code make a wrong one; 000000 serves unless it is the
        // code itself.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(104, call("POST", "/v1.0/user/login", "{\"mobile\":\"13912345678\",\"password\":\"" + wrong + "\"}")
                .get("err_code").getAsInt());
        JsonObject login = call("POST", "/v1.0/user/login", "{\"mobile\":\"13912345678\",\"password\":\"" + code + "\"}");
        assertEquals(0, login.get("err_code").getAsInt());
        // A successful login uses up the code.
        assertNull(server.lastSmsCode("13912345678"));

        token = login.getAsJsonObject("data").get("token").getAsString();
        assertEquals("liming", get("/v1.0/user/info").getAsJsonObject("data").get("username").getAsString());
        token = "";
        // Without a token the server answers 401, both in err_code and as the HTTP status, and
        // call reads the body from the error stream.
        assertEquals(401, call("GET", "/v1.0/user/info", null).get("err_code").getAsInt());
        assertEquals(401, status);
        // The token also works as a query parameter while the header is empty.
        String query = "/v1.0/user/info?token=" + login.getAsJsonObject("data").get("token").getAsString();
        assertTrue(call("GET", query, null).has("data"));
        assertEquals(200, status);
    }

    @Test
    public void siteListFiltersByAreaStatusAndNameAndPages() throws IOException {
        // Of five sites, four lie in 330000 and two in 330110. Status 1 and 2 split them four and
        // one, so the three from status 3 overlap those.
        assertEquals(5, get("/v1.0/site/list").getAsJsonArray("data").size());
        assertEquals(4, get("/v1.0/site/list?area_code=330000").getAsJsonArray("data").size());
        assertEquals(2, get("/v1.0/site/list?area_code=330110").getAsJsonArray("data").size());
        assertEquals(1, get("/v1.0/site/list?status=2").getAsJsonArray("data").size());
        assertEquals(4, get("/v1.0/site/list?status=1").getAsJsonArray("data").size());
        assertEquals(3, get("/v1.0/site/list?status=3").getAsJsonArray("data").size());
        assertEquals("龙井泵站", get("/v1.0/site/list?key=" + URLEncoder.encode("龙井", "UTF-8"))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        // Offset 4 with limit 2 leaves only the fifth site, id 5. statistic=1 adds a statistic
        // object whose time ends in +0800.
        JsonArray page = get("/v1.0/site/list?offset=4&limit=2&statistic=1").getAsJsonArray("data");
        assertEquals(1, page.size());
        assertEquals(5, page.get(0).getAsJsonObject().get("id").getAsLong());
        assertTrue(page.get(0).getAsJsonObject().getAsJsonObject("statistic").get("updated_at").getAsString().endsWith("+0800"));
        JsonObject province = get("/v1.0/area/province/list").getAsJsonArray("data").get(0).getAsJsonObject();
        // Compared as exact JSON text, so key order counts as well as values.
        assertEquals("{\"total\":4,\"online\":3,\"offline\":1,\"alarmed\":3}", province.get("statistic").toString());
    }

    @Test
    public void statementsSumOrAverageTheRecordsPerHourDayAndMonth() throws IOException {
        // range covers June and July, 61 days. day anchors every statement query on 2 July.
        String range = "&start_time=2026-06-01%2000:00:00&end_time=2026-07-31%2023:59:59", day = "&start_time=2026-07-02%2000:00:00";
        JsonArray volumes = get("/v1.0/site/record/list?site_id=1&alias=volume" + range).getAsJsonArray("data");
        JsonArray flows = get("/v1.0/site/record/list?site_id=1&alias=flow" + range).getAsJsonArray("data");
        // Six records a day over 61 days.
        assertEquals(61 * 6, volumes.size());

        JsonArray hours = get("/v1.0/site/statement/list?site_id=1&alias=volume&type=1" + day).getAsJsonArray("data");
        assertEquals(24, hours.size());
        // The hourly bucket for 04 equals the sum of the records stamped 04 on 2 July. Hour 5 has
        // no record and gives 0.
        assertEquals(sum(values(volumes, "2026-07-02T04")), value(hours.get(4)), 0.001);
        assertEquals(0, value(hours.get(5)), 0.001);

        JsonObject month = get("/v1.0/site/statement/list?site_id=1&alias=volume&type=2" + day);
        // type=2 gives the 31 days of July, with 2 July at index 1.
        assertEquals(31, month.getAsJsonArray("data").size());
        assertEquals(sum(values(volumes, "2026-07-02")), value(month.getAsJsonArray("data").get(1)), 0.001);
        JsonObject footer = month.getAsJsonArray("statistic").get(0).getAsJsonObject();
        assertEquals(sum(values(volumes, "2026-07")), footer.get("interval").getAsDouble(), 0.001);
        // The footer's interval is July's sum, and its total is the sum of every fetched 2026
        // record.
        assertEquals(sum(values(volumes, "2026")), footer.get("total").getAsDouble(), 0.001);

        // type=3 gives the twelve months of 2026. Flow is averaged, not summed: January has no
        // records and gives 0, and July's value is the mean of July's records.
        JsonObject year = get("/v1.0/site/statement/list?site_id=1&alias=flow&type=3" + day);
        JsonArray months = year.getAsJsonArray("data");
        assertEquals(12, months.size());
        assertEquals(0, value(months.get(0)), 0.001);
        assertEquals("2026-07-01T00:00:00+0800", months.get(6).getAsJsonObject().get("statement_period").getAsString());
        List<Double> july = values(flows, "2026-07");
        assertEquals(sum(july) / july.size(), value(months.get(6)), 0.01);
        footer = year.getAsJsonArray("statistic").get(0).getAsJsonObject();
        // Every fetched flow record lies in 2026, so the year footer's interval is their overall
        // mean.
        assertEquals(sum(values(flows, "2026")) / flows.size(), footer.get("interval").getAsDouble(), 0.01);
    }

    @Test
    public void readAndDeleteChangeTheListsAndHomeCounts() throws IOException {
        JsonObject home = get("/v1.0/statistic").getAsJsonObject("data");
        assertEquals(8, home.get("unread_notification").getAsInt());
        assertEquals(5, home.get("alarmed_exception").getAsInt());
        // Starting counts: 8 unread notifications, 5 alarmed exceptions and 3 alarmed sites.
        assertEquals(3, home.getAsJsonObject("site").get("alarmed").getAsInt());

        call("POST", "/v1.0/notification/read", "{\"id\":11}");
        call("POST", "/v1.0/exception/record/read", "{\"id\":2}");
        home = get("/v1.0/statistic").getAsJsonObject("data");
        assertEquals(7, home.get("unread_notification").getAsInt());
        assertEquals(4, home.get("alarmed_exception").getAsInt());
        // Reading one notification and one exception record lowers each count by one, and one site
        // stops counting as alarmed.
        assertEquals(2, home.getAsJsonObject("site").get("alarmed").getAsInt());

        call("POST", "/v1.0/exception/record/delete", "{\"id\":5}");
        call("POST", "/v1.0/notification/delete", "{\"id\":1}");
        call("POST", "/v1.0/notification/read", "{\"id\":-1}");
        // After notification 1 is deleted, reading id -1 brings the unread count to 0.
        assertEquals(0, get("/v1.0/statistic").getAsJsonObject("data").get("unread_notification").getAsInt());
        assertEquals(7, get("/v1.0/exception/record/list").getAsJsonArray("data").size());
        JsonArray notes = get("/v1.0/notification/list?limit=20&offset=9").getAsJsonArray("data");
        assertEquals(1, notes.size());
        // Only one notification lies past offset 9, and it is id 2.
        assertEquals(2, notes.get(0).getAsJsonObject().get("id").getAsLong());
        // Deleting the same notification again is refused with err_code 404.
        assertEquals(404, call("POST", "/v1.0/notification/delete", "{\"id\":1}").get("err_code").getAsInt());
    }

    /**
     * For calls that must succeed: the test fails unless the HTTP status is 200.
     */
    private JsonObject get(String path) throws IOException {
        JsonObject body = call("GET", path, null);
        assertEquals(200, status);
        return body;
    }

    /**
     * Opens a new connection for each call. A JSON content type and output are set only when there
     * is a body.
     */
    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        // getInputStream throws for statuses of 400 and above, so those bodies are read from the
        // error stream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static double value(JsonElement row) {
        return row.getAsJsonObject().get("value").getAsDouble();
    }

    /** The values of the records whose time starts with a prefix. */
    private static List<Double> values(JsonArray records, String prefix) {
        List<Double> list = new ArrayList<>();
        for (JsonElement row : records) {
            if (row.getAsJsonObject().get("reported_at").getAsString().startsWith(prefix)) {
                list.add(value(row));
            }
        }
        return list;
    }

    private static double sum(List<Double> values) {
        return values.stream().mapToDouble(Double::doubleValue).sum();
    }
}
