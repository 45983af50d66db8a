// A small stand-in for the IoT platform's HTTP API that the app calls (the endpoints of AppBizService).
// It answers from platform.json and keeps its changes (login tokens, SMS codes, read and deleted
// exceptions and notifications) in memory. Runs in-process, or alone:
//   java -cp <classes>:<gson jar> platform.PlatformServer 8080
package platform;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import platform.PlatformData.Area;
import platform.PlatformData.ExceptionRecord;
import platform.PlatformData.Notification;
import platform.PlatformData.Param;
import platform.PlatformData.Reading;
import platform.PlatformData.Site;
import platform.PlatformData.User;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

public class PlatformServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+0800'");
    private static final Set<String> OPEN = Set.of("POST /v1.0/user/login", "POST /v1.0/user/sms_code");

    private final PlatformData data = PlatformData.load();
    private final Map<String, Function<Request, Map<String, Object>>> routes = new HashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /** Each request's method, path and query as it came, oldest first (tests read what was asked). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private PlatformServer(int port) throws IOException {
        routes();
        // Binds only to the loopback address, so only processes on the same machine can call it,
        // unlike the platform that the app reaches over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static PlatformServer start(int port) {
        try {
            return new PlatformServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        PlatformServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[platform] listening on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code made for a mobile number and not used yet, or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Sets the version offered to the Android app (tests use it for the "latest version" case). */
    public void setAppVersion(String version) {
        data.app.get("android").currentVersion = version;
    }

    /** Adds copies of the first site under the next ids and numbered names (tests fill more than a page with them). */
    public void addSites(int count) {
        for (int i = 0; i < count; i++) {
            Site copy = GSON.fromJson(GSON.toJson(data.sites.get(0)), Site.class);
            copy.id = data.sites.get(data.sites.size() - 1).id + 1;
            copy.name += copy.id;
            data.sites.add(copy);
        }
    }

    private void routes() {
        routes.put("POST /v1.0/user/login", this::login);
        routes.put("POST /v1.0/user/sms_code", this::smsCode);
        routes.put("GET /v1.0/user/info", r -> ok(userInfo(r.user)));
        routes.put("GET /v1.0/app/detail", r -> ok(data.app.get(r.str("system_type", "android"))));
        routes.put("GET /v1.0/about_us", r -> ok(data.aboutUs));
        routes.put("GET /v1.0/statistic", r -> ok(home()));
        routes.put("GET /v1.0/platform/detail", this::platform);
        routes.put("GET /v1.0/site/artwork/record", this::artwork);
        routes.put("GET /v1.0/company/list", r -> ok(data.companies));
        routes.put("GET /v1.0/site/list", this::sites);
        routes.put("GET /v1.0/area/list", r -> ok(areas(r.str("code", "").isEmpty() ? data.areas : data.children(r.str("code", "")), false)));
        routes.put("GET /v1.0/area/province/list", r -> ok(areas(data.areas, true)));
        routes.put("GET /v1.0/area/city/list", r -> ok(areas(data.children(r.str("code", "")), true)));
        routes.put("GET /v1.0/area/district/list", r -> ok(areas(data.children(r.str("code", "")), true)));
        routes.put("GET /v1.0/site/parameter/list", this::parameters);
        routes.put("GET /v1.0/exception/error_code/list", r -> ok(data.errorCodes.stream()
                .map(c -> map("error_code", c.errorCode, "error_name", c.errorName)).toList()));
        routes.put("GET /v1.0/exception/record/list", this::exceptions);
        routes.put("POST /v1.0/exception/record/read", r -> {
            exception(r).cleared = true;
            return ok(null);
        });
        routes.put("POST /v1.0/exception/record/delete", r -> remove(data.exceptions, exception(r)));
        routes.put("GET /v1.0/notification/list", this::notifications);
        routes.put("POST /v1.0/notification/read", r -> {
            long id = r.num("id", 0);
            (id == -1 ? data.notifications : List.of(notification(r))).forEach(n -> n.read = true);
            return ok(null);
        });
        routes.put("GET /v1.0/notification/detail", r -> ok(row(notification(r))));
        routes.put("POST /v1.0/notification/delete", r -> remove(data.notifications, notification(r)));
        routes.put("GET /v1.0/site/record/list", r -> ok(records(r.site("site_id"), r)));
        routes.put("GET /v1.0/site/statement/list", this::statement);
        routes.put("GET /v1.0/site/record/compare/site", r -> ok(map(
                "site1", records(r.site("site1_id"), r), "site2", records(r.site("site2_id"), r))));
        routes.put("GET /v1.0/site/statement/compare/site", r -> ok(map(
                "site1", statementRows(r.site("site1_id"), r, r.time("start_time")),
                "site2", statementRows(r.site("site2_id"), r, r.time("start_time")))));
        routes.put("GET /v1.0/site/record/compare/time", r -> {
            LocalDateTime[] day1 = PlatformData.period(r.type(), r.time("start_time"));
            LocalDateTime[] day2 = PlatformData.period(r.type(), r.time("end_time"));
            Site s = r.site("site_id");
            return ok(map("day1", records(s, r, day1[0], day1[1]), "day2", records(s, r, day2[0], day2[1])));
        });
        routes.put("GET /v1.0/site/statement/compare/time", r -> ok(map(
                "day1", statementRows(r.site("site_id"), r, r.time("start_time")),
                "day2", statementRows(r.site("site_id"), r, r.time("end_time")))));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> body;
        try {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Request r = new Request(exchange);
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            if (!routes.containsKey(route)) {
                throw new Refusal(404, "接口不存在");
            }
            r.user = tokens.get(r.token);
            if (r.user == null && !OPEN.contains(route)) {
                throw new Refusal(401, "请先登录");
            }
            body = routes.get(route).apply(r);
        } catch (Refusal e) {
            status = e.status;
            body = envelope(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = envelope(500, "服务器错误");
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- users

    private Map<String, Object> login(Request r) {
        String mobile = r.str("mobile", ""), password = r.str("password", "");
        User user;
        if (!mobile.isEmpty()) {
            user = find(data.users, u -> mobile.equals(u.mobile), null);
            if (user == null) {
                return envelope(108, "该用户不存在");
            }
            if (!smsCodes.remove(mobile, password)) {
                return envelope(104, "验证码不正确");
            }
        } else {
            user = find(data.users, u -> u.username.equals(r.str("username", "")), null);
            if (user == null || user.password == null || !user.password.equals(password)) {
                return envelope(200, "用户名或密码错误");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return ok(map("id", user.id, "token", token, "platform_id", user.platformId));
    }

    private Map<String, Object> smsCode(Request r) {
        String mobile = r.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return envelope(106, "手机号码格式有误");
        }
        if (find(data.users, u -> mobile.equals(u.mobile), null) == null) {
            return envelope(108, "该用户不存在");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        // No SMS is sent. The code is only printed to standard output and kept in smsCodes for a
        // later login, unlike the platform's sms_code call, which texts the code to the phone.
        System.out.println("[platform] SMS to " + mobile + ": 验证码 " + code);
        return ok(null);
    }

    private Map<String, Object> userInfo(User u) {
        return map("id", u.id, "username", u.username, "realname", u.realname, "mobile", u.mobile, "avatar", u.avatar,
                "created_at", rfc(u.createdAt), "role_name", u.roleName, "permission_name", u.permissionName,
                "site_count", data.sites.size(), "role_type", u.roleType);
    }

    private Map<String, Object> platform(Request r) {
        long id = r.num("platform_id", r.user.platformId);
        return ok(map("artwork", map("url", find(data.platforms, p -> p.id == id).artwork)));
    }

    // ---- sites and areas

    /** Site counts: total, online, offline and alarmed. */
    private Map<String, Object> counts(List<Site> sites) {
        long online = sites.stream().filter(s -> (data.status(s) & 1) != 0).count();
        long alarmed = sites.stream().filter(s -> (data.status(s) & 2) != 0).count();
        return map("total", sites.size(), "online", online, "offline", sites.size() - online, "alarmed", alarmed);
    }

    private List<Map<String, Object>> areas(List<Area> areas, boolean withCounts) {
        return areas.stream().map(a -> {
            Map<String, Object> row = map("name", a.name, "code", a.code);
            if (withCounts) {
                row.put("statistic", counts(data.sitesIn(a.code)));
            }
            return row;
        }).toList();
    }

    /** Home: site counts, the latest day's figures per parameter group, unread and alarmed counts. */
    private Map<String, Object> home() {
        LocalDateTime day = data.sites.stream().map(data::end).max(Comparator.naturalOrder()).orElseThrow()
                .toLocalDate().atStartOfDay();
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        data.parameters.forEach((alias, p) -> {
            List<Reading> all = new ArrayList<>();
            data.sites.forEach(s -> all.addAll(data.readings(s, alias, day, day.plusDays(1))));
            List<Map<String, Object>> group = groups.computeIfAbsent(p.group, g -> new ArrayList<>());
            if (!all.isEmpty() && group.size() < 4) {
                group.add(item(p, data.aggregate(alias, all)));
            }
        });
        return map("site", counts(data.sites), "statistic", groups(groups),
                "unread_notification", data.notifications.stream().filter(n -> !n.read).count(),
                "alarmed_exception", data.exceptions.stream().filter(e -> !e.cleared).count());
    }

    private Map<String, Object> sites(Request r) {
        String area = r.str("area_code", ""), key = r.str("key", "");
        long status = r.num("status", 0);
        if (status < 0 || status > 3) {
            throw new Refusal(400, "参数错误: status");
        }
        List<Site> found = data.sites.stream().filter(s -> data.inArea(s, area) && s.name.contains(key) && hasStatus(s, status)).toList();
        boolean withStatistic = r.num("statistic", 0) == 1;
        return ok(r.page(found, 30).stream().map(s -> {
            Map<String, Object> row = map("id", s.id, "name", s.name, "area_code", s.areaCode, "address", s.address,
                    "description", s.description, "status", data.status(s));
            if (withStatistic) {
                row.put("statistic", map("updated_at", rfc(data.end(s)), "parameters", s.records.keySet().stream()
                        .map(a -> item(data.parameters.get(a), data.latest(s, a, data.end(s)).value())).toList()));
            }
            return row;
        }).toList());
    }

    /** Status 0 all, 1 online, 2 offline, 3 alarm. */
    private boolean hasStatus(Site s, long status) {
        int bits = data.status(s);
        return status == 0 || status == 1 && (bits & 1) != 0 || status == 2 && (bits & 1) == 0 || status == 3 && (bits & 2) != 0;
    }

    private static Map<String, Object> item(Param p, double value) {
        return map("key", p.name, "value", text(value), "symbol", p.symbol);
    }

    private static List<Map<String, Object>> groups(Map<String, List<Map<String, Object>>> groups) {
        return groups.entrySet().stream().map(g -> map("group", g.getKey(), "parameters", g.getValue())).toList();
    }

    /** The site's last value of each parameter at or before a time, per group; updated_at is the last record's time. */
    private Map<String, Object> artwork(Request r) {
        Site s = r.site("site_id");
        LocalDateTime time = r.time("time"), updated = null;
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (String alias : s.records.keySet()) {
            Reading last = data.latest(s, alias, time);
            if (last != null) {
                Param p = data.parameters.get(alias);
                groups.computeIfAbsent(p.group, g -> new ArrayList<>()).add(item(p, last.value()));
                updated = updated == null || last.at().isAfter(updated) ? last.at() : updated;
            }
        }
        Map<String, Object> body = ok(groups(groups));
        body.put("updated_at", rfc(updated == null ? time : updated));
        return body;
    }

    /** Parameters the given sites all have; is_hidden=true leaves out those hidden from statements. */
    private Map<String, Object> parameters(Request r) {
        List<Site> sites = r.all("site_id").stream().map(id -> r.site(r.toLong("site_id", id))).toList();
        boolean hide = Set.of("true", "1").contains(r.str("is_hidden", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        if (!sites.isEmpty()) {
            for (String alias : sites.get(0).records.keySet()) {
                Param p = data.parameters.get(alias);
                if (sites.stream().allMatch(s -> s.records.containsKey(alias)) && !(hide && p.hidden)) {
                    list.add(map("name", p.name, "symbol", p.symbol, "alias", alias, "signed", p.signed, "instant", p.instant));
                }
            }
        }
        return ok(list);
    }

    // ---- exceptions and notifications

    private Map<String, Object> exceptions(Request r) {
        long category = r.num("category", 0), code = r.num("error_code", 0), siteId = r.num("site_id", 0);
        String area = r.str("area_code", "");
        List<ExceptionRecord> found = data.exceptions.stream()
                .filter(e -> category == 0 || data.errorCode(e.errorCode).category == category)
                .filter(e -> code == 0 || e.errorCode == code)
                .filter(e -> siteId != 0 ? e.siteId == siteId : data.inArea(data.site(e.siteId), area))
                .sorted(Comparator.comparing((ExceptionRecord e) -> e.updatedAt).reversed()).toList();
        return ok(r.page(found, 20).stream().map(e -> map("id", e.id, "site_name", data.site(e.siteId).name,
                "name", data.errorCode(e.errorCode).errorName, "description", e.description,
                "updated_at", rfc(e.updatedAt), "cleared", e.cleared)).toList());
    }

    /** Notifications made up to time_stamp (ms; 0 = any time), newest first. */
    private Map<String, Object> notifications(Request r) {
        long stamp = r.num("time_stamp", 0);
        LocalDateTime until = stamp == 0 ? LocalDateTime.MAX : LocalDateTime.ofInstant(Instant.ofEpochMilli(stamp), ZONE);
        List<Notification> found = data.notifications.stream().filter(n -> !time(n.createdAt).isAfter(until))
                .sorted(Comparator.comparing((Notification n) -> n.createdAt).reversed()).toList();
        return ok(r.page(found, 20).stream().map(this::row).toList());
    }

    private ExceptionRecord exception(Request r) {
        return find(data.exceptions, e -> e.id == r.num("id", 0));
    }

    private Notification notification(Request r) {
        return find(data.notifications, n -> n.id == r.num("id", 0));
    }

    private Map<String, Object> row(Notification n) {
        return map("id", n.id, "title", n.title, "content", n.content, "created_at", rfc(n.createdAt),
                "updated_at", rfc(n.updatedAt), "read", n.read);
    }

    // ---- records and statements

    /** The records from start_time to end_time, both included. */
    private List<Map<String, Object>> records(Site s, Request r) {
        return records(s, r, r.time("start_time"), r.time("end_time").plusSeconds(1));
    }

    private List<Map<String, Object>> records(Site s, Request r, LocalDateTime from, LocalDateTime to) {
        return data.readings(s, r.str("alias", ""), from, to).stream()
                .map(x -> map("reported_at", rfc(x.at()), "value", number(x.value()))).toList();
    }

    private List<Map<String, Object>> statementRows(Site s, Request r, LocalDateTime time) {
        int type = r.type();
        return data.statement(s, r.str("alias", ""), type, time).stream().map(x -> map("type", type,
                "statement_period", rfc(x.at()), "updated_at", rfc(x.at()), "value", number(x.value()))).toList();
    }

    /** Rows of the period, and the footer: interval = the period's sum or average, total = the same from the first record on. */
    private Map<String, Object> statement(Request r) {
        Site s = r.site("site_id");
        String alias = r.str("alias", "");
        LocalDateTime[] p = PlatformData.period(r.type(), r.time("start_time"));
        List<Map<String, Object>> rows = statementRows(s, r, p[0]);
        Map<String, Object> body = ok(rows);
        body.put("statistic", rows.isEmpty() ? List.of() : List.of(map(
                "interval", text(data.aggregate(alias, data.readings(s, alias, p[0], p[1]))),
                "total", text(data.aggregate(alias, data.readings(s, alias, LocalDateTime.MIN, p[1]))))));
        return body;
    }

    // ---- helpers

    private static Map<String, Object> envelope(int code, String message) {
        return map("err_code", code, "err_msg", message);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = envelope(0, "");
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        T found = find(list, test, null);
        if (found == null) {
            throw new Refusal(404, "记录不存在");
        }
        return found;
    }

    private static <T> T find(List<T> list, Predicate<T> test, T otherwise) {
        return list.stream().filter(test).findFirst().orElse(otherwise);
    }

    private static <T> Map<String, Object> remove(List<T> list, T item) {
        list.remove(item);
        return ok(null);
    }

    private static String rfc(LocalDateTime time) {
        return time.format(RFC);
    }

    private static String rfc(String time) {
        return rfc(time(time));
    }

    private static LocalDateTime time(String time) {
        return LocalDateTime.parse(time, PlatformData.TIME);
    }

    private static double number(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String text(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A refused call: HTTP status and err_code are the same number. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Query and JSON body parameters of one call, and the caller's token. */
    private final class Request {
        private final Map<String, List<String>> params = new HashMap<>();
        final String token;
        User user;

        Request(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonElement json = body.isBlank() ? null : new JsonParser().parse(body);
                if (json != null && json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                            .forEach(e -> add(e.getKey(), e.getValue().getAsString()));
                }
            } catch (JsonParseException e) {
                throw new Refusal(400, "参数错误: body");
            }
            String header = exchange.getRequestHeaders().getFirst("token");
            token = header != null && !header.isEmpty() ? header : str("token", "");
        }

        private String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, List.of());
        }

        String str(String name, String otherwise) {
            return all(name).isEmpty() ? otherwise : all(name).get(0);
        }

        long num(String name, long otherwise) {
            String value = str(name, "");
            return value.isEmpty() ? otherwise : toLong(name, value);
        }

        long toLong(String name, String value) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Refusal(400, "参数错误: " + name);
            }
        }

        LocalDateTime time(String name) {
            try {
                return LocalDateTime.parse(str(name, ""), PlatformData.TIME);
            } catch (DateTimeParseException e) {
                throw new Refusal(400, "参数错误: " + name);
            }
        }

        /** 1 day, 2 month, 3 year. */
        int type() {
            long type = num("type", 0);
            if (type < 1 || type > 3) {
                throw new Refusal(400, "参数错误: type");
            }
            return (int) type;
        }

        Site site(String name) {
            return site(num(name, 0));
        }

        Site site(long id) {
            Site s = data.site(id);
            if (s == null) {
                throw new Refusal(404, "站点不存在");
            }
            return s;
        }

        <T> List<T> page(List<T> list, int limit) {
            long offset = num("offset", 0), size = num("limit", limit);
            if (offset < 0 || size < 0) {
                throw new Refusal(400, "参数错误: offset/limit");
            }
            return list.subList((int) Math.min(offset, list.size()), (int) Math.min(offset + size, list.size()));
        }
    }
}
