// The platform's data, read from platform.json, and the rules computed from it: site status,
// areas, raw records and their statements. Exceptions and notifications change in memory.
package platform;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlatformData {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    List<Area> areas;
    List<Company> companies;
    Map<String, Param> parameters;
    Records records;
    List<Site> sites;
    List<ErrorCode> errorCodes;
    List<ExceptionRecord> exceptions;
    List<Notification> notifications;
    List<User> users;
    List<Platform> platforms;
    String aboutUs;
    Map<String, App> app;
    private transient Map<String, Area> byCode;
    private transient Map<String, String> parents;
    private transient LocalDateTime start;

    static class Area { String code, name; List<Area> children = List.of(); }
    static class Company { long id; String name; }
    static class Param { String name, symbol, group; boolean signed, instant, hidden; }
    static class Records { String start; int stepHours; }
    static class Site { long id, companyId; String name, areaCode, address, description; boolean online; Map<String, double[]> records; }
    static class ErrorCode { int errorCode, category; String errorName; }
    static class ExceptionRecord { long id, siteId; int errorCode; String description, updatedAt; boolean cleared; }
    static class Notification { long id; String title, content, createdAt, updatedAt; boolean read; }
    static class User { long id; int roleType, platformId; String username, password, mobile, realname, avatar, createdAt, roleName, permissionName; }
    static class Platform { long id; String name, artwork; }
    static class App { String currentVersion, minVersion, upgradeTitle, upgradeSummary, upgradeUrl; }

    /** One raw record, or one statement row (its period's start and value). */
    record Reading(LocalDateTime at, double value) {}

    static PlatformData load() {
        try (Reader in = new InputStreamReader(PlatformData.class.getResourceAsStream("platform.json"), StandardCharsets.UTF_8)) {
            PlatformData data = PlatformServer.GSON.fromJson(in, PlatformData.class);
            data.byCode = new HashMap<>();
            data.parents = new HashMap<>();
            data.link(data.areas, null);
            data.start = LocalDateTime.parse(data.records.start, TIME);
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void link(List<Area> list, String parent) {
        for (Area a : list) {
            byCode.put(a.code, a);
            parents.put(a.code, parent);
            link(a.children, a.code);
        }
    }

    /** The areas under a code; an unknown code has none. */
    List<Area> children(String code) {
        Area a = byCode.get(code);
        return a == null ? List.of() : a.children;
    }

    /** An empty code holds every site; a province, city or district code the sites under it. */
    boolean inArea(Site s, String code) {
        for (String c = s.areaCode; c != null; c = parents.get(c)) {
            if (c.equals(code)) {
                return true;
            }
        }
        return code.isEmpty();
    }

    List<Site> sitesIn(String code) {
        return sites.stream().filter(s -> inArea(s, code)).toList();
    }

    Site site(long id) {
        return sites.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    /** Bit 1: online; bit 2: alarm, while the site has an exception not cleared. */
    int status(Site s) {
        boolean alarm = exceptions.stream().anyMatch(e -> e.siteId == s.id && !e.cleared);
        return (s.online ? 1 : 0) | (alarm ? 2 : 0);
    }

    ErrorCode errorCode(int code) {
        return errorCodes.stream().filter(c -> c.errorCode == code).findFirst().orElse(null);
    }

    boolean instant(String alias) {
        Param p = parameters.get(alias);
        return p != null && p.instant;
    }

    private LocalDateTime at(int i) {
        return start.plusHours((long) i * records.stepHours);
    }

    /** The site's raw records of a parameter in [from, to), oldest first. */
    List<Reading> readings(Site s, String alias, LocalDateTime from, LocalDateTime to) {
        double[] values = s.records.getOrDefault(alias, new double[0]);
        List<Reading> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            LocalDateTime t = at(i);
            if (!t.isBefore(from) && t.isBefore(to)) {
                list.add(new Reading(t, values[i]));
            }
        }
        return list;
    }

    /** The site's last record of a parameter at or before a time, or null. */
    Reading latest(Site s, String alias, LocalDateTime time) {
        List<Reading> list = readings(s, alias, LocalDateTime.MIN, time.plusSeconds(1));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The time of the site's last record. */
    LocalDateTime end(Site s) {
        int n = s.records.values().stream().mapToInt(v -> v.length).max().orElse(0);
        return at(n - 1);
    }

    /** A sum, or an average for instant parameters; 0 without records. */
    double aggregate(String alias, List<Reading> list) {
        double sum = list.stream().mapToDouble(Reading::value).sum();
        return instant(alias) && !list.isEmpty() ? sum / list.size() : sum;
    }

    /** The day (type 1), month (2) or year (3) holding a time: its start and end. */
    static LocalDateTime[] period(int type, LocalDateTime time) {
        LocalDate d = time.toLocalDate();
        LocalDateTime start = (type == 1 ? d : type == 2 ? d.withDayOfMonth(1) : d.withDayOfYear(1)).atStartOfDay();
        return new LocalDateTime[] {start, start.plus(1, type == 1 ? ChronoUnit.DAYS : type == 2 ? ChronoUnit.MONTHS : ChronoUnit.YEARS)};
    }

    /** One row per hour, day or month of the period holding a time; none if the site lacks the parameter. */
    List<Reading> statement(Site s, String alias, int type, LocalDateTime time) {
        List<Reading> rows = new ArrayList<>();
        if (!s.records.containsKey(alias)) {
            return rows;
        }
        LocalDateTime[] p = period(type, time);
        ChronoUnit unit = type == 1 ? ChronoUnit.HOURS : type == 2 ? ChronoUnit.DAYS : ChronoUnit.MONTHS;
        for (LocalDateTime t = p[0]; t.isBefore(p[1]); t = t.plus(1, unit)) {
            rows.add(new Reading(t, aggregate(alias, readings(s, alias, t, t.plus(1, unit)))));
        }
        return rows;
    }
}
