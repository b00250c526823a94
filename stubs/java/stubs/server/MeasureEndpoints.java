/*
 * Stand-in for the app backend's measuring endpoints (measure/*, hardware/*) and the SDK server's calibration
 * endpoints (three/cali, three/uploadCali), which can't be had: part of the in-memory test server. Readings,
 * measuring windows, dynamic tests, the bound bracelet and the uploaded calibrations are kept per user, and every
 * answer (assessments, week lists, averages, reports) is computed from what the app and the SDK sent before.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.Refused;

public final class MeasureEndpoints implements StandInServer.Part {

    /** One reading: typed in, measured once, or part of a dynamic test. */
    private static final class Reading {
        long objectId;
        String user;
        long createTime;
        int sys, dia, hr;
        String device;
        String environment;
        String tag;
        String timeType;
        boolean ruleTime;
        String status;
        long dynamicTest;
    }

    private static final class DynamicTest {
        long objectId;
        String user;
        String measureNumber;
        long createTime;
        long endTime;
        boolean ended;
        String pdfUrl;
        final List<Reading> readings = new ArrayList<>();
    }

    /** The SDK's upload of one calibration, built from its three parts. */
    private static final class Calibration {
        final Map<String, String> fields = new HashMap<>();
        int parts;
    }

    /** Tags a reading outside the window or out of range is labelled with: type and name. */
    private static final String[][] TAGS = {
            {"ENVIRONMENT", "刚运动后"}, {"ENVIRONMENT", "饮酒后"}, {"ENVIRONMENT", "吸烟后"}, {"ENVIRONMENT", "情绪激动"},
            {"ENVIRONMENT", "睡眠不足"}, {"SYMPTOM", "头晕"}, {"SYMPTOM", "头痛"}, {"SYMPTOM", "心悸"}, {"SYMPTOM", "乏力"}};

    /** The paths under the app's base address that this part answers. */
    public static final String[] PATHS = {"measure/submitTest", "measure/getTestInfo", "measure/getTestTags",
            "measure/getTestTime", "measure/modifyTestTime", "measure/getSingleByWeek", "measure/getSingleList",
            "measure/getTestList", "measure/measureLatest", "measure/today", "measure/getMonthList",
            "measure/getDynamicStatus", "measure/submitDynamicTest", "measure/endTest", "measure/getDynamicTestList",
            "measure/getDynamicTestInfo", "measure/getDynamicData", "measure/validate", "measure/report",
            "hardware/bind", "hardware/unBind", "hardware/info", "hardware/calibration"};

    /** The paths under the SDK server's base address that this part answers. */
    public static final String[] SDK_PATHS = {"/three/cali", "/three/uploadCali"};

    private StandInServer server;
    private final List<Reading> readings = new ArrayList<>();
    private final List<DynamicTest> dynamicTests = new ArrayList<>();
    private final Map<String, long[]> windows = new HashMap<>();
    private final Map<String, JsonObject> hardware = new HashMap<>();
    private final Map<String, Calibration> calibrations = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (String path : PATHS) {
            server.app(path, call -> answer(path, call.userId, call.form));
        }
        for (String path : SDK_PATHS) {
            server.sdk(path, call -> {
                if (call.userId == null) {
                    throw new Refused(3424, "请登录后再使用");
                }
                return answerSdk(path, call.userId, call.form);
            });
        }
    }

    /** Readings the user (id) has stored, newest first, as the app reads them (for checks from outside). */
    public List<JsonObject> readingsOf(String user) {
        synchronized (server) {
            List<JsonObject> out = new ArrayList<>();
            for (Reading r : mine(user)) {
                out.add(item(r));
            }
            return out;
        }
    }

    /**
     * The SDK of this login name uploaded a calibration earlier (what three/uploadCali would have kept): the
     * reference reading and the bracelet's coefficients, for a bracelet of data source 412 (rver 3), with the age,
     * height and weight of the profile of the user whose phone is the login name (as the app signs in to the SDK).
     */
    public void calibrated(String loginName, int sys, int dia, float[] pm) {
        synchronized (server) {
            JsonObject profile = server.users.get(server.userIdOfPhone(loginName));
            StringBuilder joined = new StringBuilder();
            for (float f : pm) {
                joined.append(joined.length() == 0 ? "" : ",").append(f);
            }
            Map<String, String> fields = new HashMap<>();
            fields.put("rver", "3");
            fields.put("datasource", "412");
            fields.put("bptag", String.valueOf(System.currentTimeMillis()) + "0000000000000000");
            fields.put("sts", String.valueOf(System.currentTimeMillis() - 60_000));
            fields.put("ets", String.valueOf(System.currentTimeMillis()));
            fields.put("age", String.valueOf(QuestionnaireEndpoints.age(profile)));
            fields.put("agent", "107");
            // the profile keeps tenths of a cm and grams
            fields.put("height", String.valueOf(profile.has("height") ? profile.get("height").getAsLong() / 10 : 0));
            fields.put("weight", String.valueOf(profile.has("weight") ? profile.get("weight").getAsLong() / 1000.0 : 0.0));
            fields.put("drug", "0");
            fields.put("posture", "0");
            fields.put("sys", String.valueOf(sys));
            fields.put("dia", String.valueOf(dia));
            fields.put("size", String.valueOf(pm.length));
            fields.put("pm", joined.toString());
            for (int sequence = 1; sequence <= 3; sequence++) {
                fields.put("sequence", String.valueOf(sequence));
                answerSdk("/three/uploadCali", loginName, fields);
            }
        }
    }

    /**
     * Answers one request of the signed-in user (id): path without the base address, the form fields; returns the
     * envelope's data or throws {@link Refused}.
     */
    JsonElement answer(String path, String user, Map<String, String> form) {
        switch (path) {
            case "measure/submitTest":
                return submitTest(user, form);
            case "measure/getTestInfo":
                return item(reading(user, num(form, "objectId")));
            case "measure/getTestTags":
                JsonArray tags = new JsonArray();
                for (String[] t : TAGS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", t[0]);
                    o.addProperty("name", t[1]);
                    o.addProperty("beSelected", false);
                    tags.add(o);
                }
                return tags;
            case "measure/getTestTime":
                return window(user);
            case "measure/modifyTestTime":
                windows.put(user, new long[]{num(form, "morningStart"), num(form, "morningEnd"), num(form, "nightStart"),
                        num(form, "nightEnd")});
                return JsonNull.INSTANCE;
            case "measure/getSingleByWeek":
                return singleByWeek(user);
            case "measure/getSingleList":
                return singleList(user, form.get("type"));
            case "measure/getTestList":
                return form.containsKey("date") ? monthReadings(user, num(form, "date")) : testList(user, form);
            case "measure/measureLatest":
                List<Reading> all = mine(user);
                return all.isEmpty() ? new JsonObject() : item(all.get(0));
            case "measure/today":
                return today(user);
            case "measure/getMonthList":
                return monthList(user);
            case "measure/getDynamicStatus":
                return dynamicStatus(user);
            case "measure/submitDynamicTest":
                return submitDynamic(user, form.get("data"));
            case "measure/endTest":
                DynamicTest ended = dynamicTest(user, num(form, "objectId"));
                if (!ended.ended) {
                    ended.ended = true;
                    ended.endTime = ended.readings.isEmpty() ? System.currentTimeMillis() : last(ended).createTime;
                }
                return JsonNull.INSTANCE;
            case "measure/getDynamicTestList":
                return dynamicList(user, form);
            case "measure/getDynamicTestInfo":
                return dynamicInfo(dynamicTest(user, num(form, "objectId")));
            case "measure/getDynamicData":
                JsonObject data = new JsonObject();
                JsonArray points = new JsonArray();
                for (Reading r : dynamicTest(user, num(form, "objectId")).readings) {
                    JsonObject p = new JsonObject();
                    p.addProperty("createTime", r.createTime);
                    p.addProperty("systolicBlood", r.sys);
                    p.addProperty("diastolicBlood", r.dia);
                    p.addProperty("heartRate", r.hr);
                    points.add(p);
                }
                data.add("data", points);
                return data;
            case "measure/validate":
                return validate(dynamicTest(user, num(form, "objectId")));
            case "measure/report":
                return report(dynamicTest(user, num(form, "objectId")));
            case "hardware/bind":
                JsonObject device = new JsonObject();
                device.addProperty("alias", form.get("alias"));
                device.addProperty("deviceName", form.get("deviceName"));
                device.addProperty("deviceMAC", form.get("deviceMAC"));
                hardware.put(user, device);
                return device;
            case "hardware/unBind":
                hardware.remove(user);
                return JsonNull.INSTANCE;
            case "hardware/info":
                JsonObject bound = hardware.get(user);
                return bound == null ? new JsonObject() : bound;
            case "hardware/calibration":
                server.users.get(user).addProperty("calibration", true);
                return JsonNull.INSTANCE;
            default:
                throw new Refused(Refused.BAD_REQUEST, "no such path: " + path);
        }
    }

    /**
     * Answers one request of the SDK for the SDK user: path below the SDK base address (no query), the query or
     * form fields; returns the envelope's data or throws {@link Refused}.
     */
    JsonElement answerSdk(String path, String sdkUser, Map<String, String> fields) {
        switch (path) {
            case "/three/uploadCali": {
                String key = sdkUser + "|" + fields.get("rver") + "|" + fields.get("datasource") + "|" + fields.get("bptag");
                Calibration c = calibrations.remove(key);
                if (c == null) {
                    c = new Calibration();
                }
                c.fields.putAll(fields);
                c.parts = Math.max(c.parts, (int) num(fields, "sequence"));
                // kept last-in, so the newest calibration is found first
                calibrations.put(key, c);
                JsonObject ok = new JsonObject();
                ok.addProperty("sequence", c.parts);
                return ok;
            }
            case "/three/cali": {
                String prefix = sdkUser + "|" + fields.get("rver") + "|" + fields.get("datasource") + "|";
                Calibration found = null;
                for (Map.Entry<String, Calibration> e : calibrations.entrySet()) {
                    if (e.getKey().startsWith(prefix) && e.getValue().parts >= 3) {
                        found = e.getValue();
                    }
                }
                JsonObject bean = new JsonObject();
                if (found == null) {
                    bean.addProperty("status", 0);
                    return bean;
                }
                bean.addProperty("status", 1);
                for (String k : new String[]{"bptag", "pm", "sts", "ets", "agent", "drug", "posture", "rver",
                        "datasource"}) {
                    bean.addProperty(k, found.fields.get(k));
                }
                for (String k : new String[]{"size", "age", "height", "sys", "dia"}) {
                    bean.addProperty(k, num(found.fields, k));
                }
                bean.addProperty("weight", Double.parseDouble(found.fields.get("weight")));
                bean.addProperty("bptagNumber", found.parts);
                return bean;
            }
            default:
                throw new Refused(Refused.BAD_REQUEST, "no such path: " + path);
        }
    }

    private JsonElement submitTest(String user, Map<String, String> form) {
        Reading r = new Reading();
        r.user = user;
        r.sys = (int) num(form, "systolicBlood");
        r.dia = (int) num(form, "diastolicBlood");
        r.hr = (int) num(form, "heartRate");
        if (r.sys <= 0 || r.dia <= 0 || r.hr <= 0 || r.sys < r.dia) {
            throw new Refused(Refused.BAD_REQUEST, "血压数值不合法");
        }
        r.device = form.get("device");
        r.environment = form.get("environment");
        r.tag = form.get("tag");
        r.timeType = form.get("timeType");
        r.ruleTime = Boolean.parseBoolean(form.get("isRuleTime"));
        r.createTime = form.containsKey("date") ? num(form, "date") : System.currentTimeMillis();
        r.status = status(user, r.sys, r.dia);
        r.objectId = nextId++;
        readings.add(r);
        lastPressure(server.users.get(user), r.createTime, r.sys, r.dia);
        JsonObject out = new JsonObject();
        out.addProperty("id", r.objectId);
        out.addProperty("status", r.status);
        return out;
    }

    /**
     * Keeps this pressure as the user's last (lastSystolicBlood, lastDiastolicBlood, the profile's, which the
     * history data reads too) when it was taken at or after the last one: a reading measured or typed in, or the
     * pressure a questionnaire sent (taken when sent).
     */
    static void lastPressure(JsonObject user, long time, int sys, int dia) {
        if (user.has("lastMeasureTime") && user.get("lastMeasureTime").getAsLong() > time) {
            return;
        }
        user.addProperty("lastSystolicBlood", sys);
        user.addProperty("lastDiastolicBlood", dia);
        user.addProperty("lastMeasureTime", time);
    }

    /** The user's target pressure {systolic, diastolic}; 0 where none is set. */
    private int[] targets(String user) {
        JsonObject u = server.users.get(user);
        return new int[]{u.has("targetSystolicBlood") ? u.get("targetSystolicBlood").getAsInt() : 0,
                u.has("targetDiastolicBlood") ? u.get("targetDiastolicBlood").getAsInt() : 0};
    }

    /** HIGHT above the user's target (140/90 without one), LOW below 90/60, NORMAL between. */
    private String status(String user, int sys, int dia) {
        int[] target = targets(user);
        int targetSys = target[0] > 0 ? target[0] : 140;
        int targetDia = target[1] > 0 ? target[1] : 90;
        if (sys > targetSys || dia > targetDia) {
            return "HIGHT";
        }
        if (sys < 90 || dia < 60) {
            return "LOW";
        }
        return "NORMAL";
    }

    /** The user's measuring windows: today's 06:00-10:00 and 18:00-22:00 until the user changes them. */
    private JsonObject window(String user) {
        long[] w = windows.get(user);
        if (w == null) {
            w = new long[]{todayAt(6), todayAt(10), todayAt(18), todayAt(22)};
        }
        JsonObject o = new JsonObject();
        o.addProperty("morningStart", w[0]);
        o.addProperty("morningEnd", w[1]);
        o.addProperty("nightStart", w[2]);
        o.addProperty("nightEnd", w[3]);
        return o;
    }

    private static long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private JsonObject item(Reading r) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId", r.objectId);
        o.addProperty("createTime", r.createTime);
        o.addProperty("systolicBlood", r.sys);
        o.addProperty("diastolicBlood", r.dia);
        o.addProperty("heartRate", r.hr);
        o.addProperty("status", r.status);
        o.addProperty("environment", r.environment);
        o.addProperty("tag", r.tag);
        return o;
    }

    /** Single and typed-in readings of the user, newest first (dynamic readings stay with their test). */
    private List<Reading> mine(String user) {
        List<Reading> out = new ArrayList<>();
        for (Reading r : readings) {
            if (r.user.equals(user) && r.dynamicTest == 0) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return out;
    }

    private Reading reading(String user, long id) {
        for (Reading r : readings) {
            if (r.user.equals(user) && r.objectId == id) {
                return r;
            }
        }
        throw new Refused(Refused.BAD_REQUEST, "记录不存在");
    }

    /** Readings since Monday 00:00 of this week. */
    private JsonArray singleByWeek(String user) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() > System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, -7);
        }
        JsonArray out = new JsonArray();
        for (Reading r : mine(user)) {
            if (r.createTime >= c.getTimeInMillis()) {
                JsonObject o = new JsonObject();
                o.addProperty("createTime", r.createTime);
                o.addProperty("systolic", r.sys);
                o.addProperty("diastolic", r.dia);
                o.addProperty("heart", r.hr);
                o.addProperty("result", r.status);
                o.addProperty("environment", r.environment);
                o.addProperty("symptom", r.tag);
                out.add(o);
            }
        }
        return out;
    }

    /** "ONE": this month's readings, anything else: all; with their averages against the targets. */
    private JsonObject singleList(String user, String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long from = "ONE".equals(type) ? c.getTimeInMillis() : 0;
        JsonArray single = new JsonArray();
        int n = 0, sys = 0, dia = 0, hr = 0;
        for (Reading r : mine(user)) {
            if (r.createTime >= from) {
                JsonObject o = new JsonObject();
                o.addProperty("systolicBlood", r.sys);
                o.addProperty("diastolicBlood", r.dia);
                o.addProperty("heartRate", r.hr);
                o.addProperty("measurementTime", r.createTime);
                single.add(o);
                n++;
                sys += r.sys;
                dia += r.dia;
                hr += r.hr;
            }
        }
        int[] target = targets(user);
        JsonObject out = new JsonObject();
        out.addProperty("systolicBloodAvg", n == 0 ? 0 : sys / n);
        out.addProperty("diastolicBloodAvg", n == 0 ? 0 : dia / n);
        out.addProperty("heartRateAvg", n == 0 ? 0 : hr / n);
        out.addProperty("systolicBloodTarget", target[0]);
        out.addProperty("diastolicBloodTarget", target[1]);
        out.addProperty("heartRateTarget", HistoryEndpoints.HEART_RATE_LINE);
        out.addProperty("standards", n > 0 && sys / n <= target[0] && dia / n <= target[1]);
        out.add("single", single);
        return out;
    }

    /** type ALL / NORMAL / ABNORMAL, page from 1. */
    private JsonObject testList(String user, Map<String, String> form) {
        String type = form.getOrDefault("type", "ALL");
        List<Reading> chosen = new ArrayList<>();
        for (Reading r : mine(user)) {
            boolean normal = "NORMAL".equals(r.status);
            if ("ALL".equals(type) || ("NORMAL".equals(type) == normal)) {
                chosen.add(r);
            }
        }
        int page = Math.max(1, (int) num(form, "page"));
        int size = Math.max(1, (int) num(form, "size"));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            content.add(item(chosen.get(i)));
        }
        return page(content, chosen.size(), size);
    }

    private static JsonObject page(JsonArray content, int total, int size) {
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", total);
        out.addProperty("totalPages", (total + size - 1) / size);
        return out;
    }

    private JsonArray monthReadings(String user, long monthStart) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthStart);
        c.add(Calendar.MONTH, 1);
        JsonArray out = new JsonArray();
        for (Reading r : mine(user)) {
            if (r.createTime >= monthStart && r.createTime < c.getTimeInMillis()) {
                out.add(item(r));
            }
        }
        return out;
    }

    /** Months with readings, newest first, as "yyyy年MM月". */
    private JsonArray monthList(String user) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Reading r : mine(user)) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(r.createTime);
            String month = String.format("%d年%02d月", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
            if (!seen.contains(month)) {
                seen.add(month);
                JsonObject o = new JsonObject();
                o.addProperty("effectiveMonth", month);
                o.addProperty("hasopen", false);
                o.add("monthList", new JsonArray());
                out.add(o);
            }
        }
        return out;
    }

    /** Whether today's morning and night windows hold a reading. */
    private JsonObject today(String user) {
        JsonObject w = window(user);
        boolean morning = false, night = false;
        long dayStart = todayAt(0);
        for (Reading r : mine(user)) {
            if (r.createTime >= dayStart) {
                int m = minutes(r.createTime);
                morning |= m >= minutes(w.get("morningStart").getAsLong()) && m <= minutes(w.get("morningEnd").getAsLong());
                night |= m >= minutes(w.get("nightStart").getAsLong()) && m <= minutes(w.get("nightEnd").getAsLong());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("morningTest", morning);
        out.addProperty("nightTest", night);
        return out;
    }

    private static int minutes(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** The user's open dynamic test, with its readings newest first; an empty one when none is open. */
    private JsonObject dynamicStatus(String user) {
        JsonObject out = new JsonObject();
        JsonArray datas = new JsonArray();
        DynamicTest open = open(user);
        if (open != null) {
            out.addProperty("objectId", open.objectId);
            out.addProperty("createTime", open.createTime);
            out.addProperty("measureNumber", open.measureNumber);
            List<Reading> rs = new ArrayList<>(open.readings);
            rs.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            for (Reading r : rs) {
                datas.add(item(r));
            }
            out.addProperty("lastMeasureTime", rs.isEmpty() ? 0 : rs.get(0).createTime);
            out.addProperty("effective", !rs.isEmpty());
        }
        out.add("datas", datas);
        return out;
    }

    private DynamicTest open(String user) {
        for (DynamicTest t : dynamicTests) {
            if (t.user.equals(user) && !t.ended) {
                return t;
            }
        }
        return null;
    }

    /**
     * Readings of a dynamic session, as a JSON array of {systolicBlood, diastolicBlood, heartRate, createTime,
     * measureNumber}: they join the user's open test of that measure number (a new one starts the test). Readings
     * already stored (same time) are not stored twice. An empty body only opens a test.
     */
    private JsonElement submitDynamic(String user, String data) {
        JsonArray items = data == null || data.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(data).getAsJsonArray();
        DynamicTest test = open(user);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String number = o.has("measureNumber") && !o.get("measureNumber").isJsonNull() ? o.get("measureNumber").getAsString() : "";
            if (test != null && !number.isEmpty() && test.measureNumber != null && !test.measureNumber.isEmpty()
                    && !number.equals(test.measureNumber)) {
                test.ended = true;
                test.endTime = test.readings.isEmpty() ? System.currentTimeMillis() : last(test).createTime;
                test = null;
            }
            if (test == null) {
                test = newTest(user, number);
            }
            long time = o.get("createTime").getAsLong();
            boolean known = false;
            for (Reading r : test.readings) {
                known |= r.createTime == time;
            }
            if (known) {
                continue;
            }
            Reading r = new Reading();
            r.objectId = nextId++;
            r.user = user;
            r.createTime = time;
            r.sys = o.get("systolicBlood").getAsInt();
            r.dia = o.get("diastolicBlood").getAsInt();
            r.hr = o.get("heartRate").getAsInt();
            r.device = "VITAH1";
            r.status = status(user, r.sys, r.dia);
            r.dynamicTest = test.objectId;
            readings.add(r);
            test.readings.add(r);
            test.readings.sort((a, b) -> Long.compare(a.createTime, b.createTime));
        }
        if (test == null) {
            test = newTest(user, "");
        }
        JsonObject out = new JsonObject();
        out.addProperty("objectId", test.objectId);
        out.addProperty("number", test.readings.size());
        return out;
    }

    private DynamicTest newTest(String user, String number) {
        DynamicTest t = new DynamicTest();
        t.objectId = nextId++;
        t.user = user;
        t.measureNumber = number;
        t.createTime = System.currentTimeMillis();
        dynamicTests.add(t);
        return t;
    }

    private static Reading last(DynamicTest t) {
        return t.readings.get(t.readings.size() - 1);
    }

    private DynamicTest dynamicTest(String user, long id) {
        for (DynamicTest t : dynamicTests) {
            if (t.user.equals(user) && t.objectId == id) {
                return t;
            }
        }
        throw new Refused(Refused.BAD_REQUEST, "动态测试不存在");
    }

    private JsonObject dynamicList(String user, Map<String, String> form) {
        List<DynamicTest> mineTests = new ArrayList<>();
        for (DynamicTest t : dynamicTests) {
            if (t.user.equals(user) && !t.readings.isEmpty()) {
                mineTests.add(t);
            }
        }
        mineTests.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        int page = Math.max(1, (int) num(form, "page"));
        int size = Math.max(1, (int) num(form, "size"));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mineTests.size(), page * size); i++) {
            DynamicTest t = mineTests.get(i);
            int[] avg = averages(t.readings);
            JsonObject o = new JsonObject();
            o.addProperty("objectId", t.objectId);
            o.addProperty("startTime", t.readings.get(0).createTime);
            o.addProperty("endTime", last(t).createTime);
            o.addProperty("systolicBlood", String.valueOf(avg[0]));
            o.addProperty("diastolicBlood", String.valueOf(avg[1]));
            o.addProperty("heartRate", String.valueOf(avg[2]));
            o.addProperty("number", t.readings.size());
            o.add("pdfUrl", report(t).get("pdfUrl"));
            o.addProperty("intervalTime", t.readings.size() > 1
                    ? (int) ((last(t).createTime - t.readings.get(0).createTime) / 60000 / (t.readings.size() - 1)) : 0);
            content.add(o);
        }
        return page(content, mineTests.size(), size);
    }

    private static int[] averages(List<Reading> rs) {
        if (rs.isEmpty()) {
            return new int[3];
        }
        int sys = 0, dia = 0, hr = 0;
        for (Reading r : rs) {
            sys += r.sys;
            dia += r.dia;
            hr += r.hr;
        }
        return new int[]{sys / rs.size(), dia / rs.size(), hr / rs.size()};
    }

    /** The report of one dynamic test: averages, extremes, day (06-22 h) and night parts, and its readings. */
    private JsonObject dynamicInfo(DynamicTest t) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId", t.objectId);
        List<Reading> rs = t.readings;
        o.addProperty("startTime", rs.isEmpty() ? t.createTime : rs.get(0).createTime);
        o.addProperty("endTime", rs.isEmpty() ? t.createTime : last(t).createTime);
        int[] avg = averages(rs);
        o.addProperty("averageSystolicBlood", avg[0]);
        o.addProperty("averageDiastolicBlood", avg[1]);
        o.addProperty("averageHeartRate", avg[2]);
        List<Reading> day = new ArrayList<>(), night = new ArrayList<>();
        for (Reading r : rs) {
            int m = minutes(r.createTime);
            (m >= 6 * 60 && m < 22 * 60 ? day : night).add(r);
        }
        int[] dayAvg = averages(day), nightAvg = averages(night);
        o.addProperty("countDataMorning", day.size());
        o.addProperty("countDataNight", night.size());
        o.addProperty("avgMorningSystolicBlood", dayAvg[0]);
        o.addProperty("avgMorningDiastolicBlood", dayAvg[1]);
        o.addProperty("avgMorningHeartRate", dayAvg[2]);
        o.addProperty("avgNightSystolicBlood", nightAvg[0]);
        o.addProperty("avgNightDiastolicBlood", nightAvg[1]);
        o.addProperty("avgNightHeartRate", nightAvg[2]);
        Reading maxS = null, minS = null, maxD = null, minD = null, maxH = null, minH = null;
        int arv = 0;
        for (int i = 0; i < rs.size(); i++) {
            Reading r = rs.get(i);
            if (maxS == null || r.sys > maxS.sys) maxS = r;
            if (minS == null || r.sys < minS.sys) minS = r;
            if (maxD == null || r.dia > maxD.dia) maxD = r;
            if (minD == null || r.dia < minD.dia) minD = r;
            if (maxH == null || r.hr > maxH.hr) maxH = r;
            if (minH == null || r.hr < minH.hr) minH = r;
            if (i > 0) {
                arv += Math.abs(r.sys - rs.get(i - 1).sys);
            }
        }
        o.addProperty("arv", rs.size() > 1 ? arv / (rs.size() - 1) : 0);
        if (maxS != null) {
            o.addProperty("maxSystolicBlood", maxS.sys);
            o.addProperty("maxSystolicTime", maxS.createTime);
            o.addProperty("minSystolicBlood", minS.sys);
            o.addProperty("minSystolicTime", minS.createTime);
            o.addProperty("maxDiastolicBlood", maxD.dia);
            o.addProperty("maxDiastolicTime", maxD.createTime);
            o.addProperty("minDiastolicBlood", minD.dia);
            o.addProperty("minDiastolicTime", minD.createTime);
            o.addProperty("maxHeartRate", maxH.hr);
            o.addProperty("maxHeartRateTime", maxH.createTime);
            o.addProperty("minHeartRate", minH.hr);
            o.addProperty("minHeartRateTime", minH.createTime);
        }
        // night dip of the systolic average decides the curve: dipper (10-20 %), non-dipper, extreme or reverse
        String curve = "";
        if (!day.isEmpty() && !night.isEmpty()) {
            double dip = (dayAvg[0] - nightAvg[0]) * 100.0 / dayAvg[0];
            curve = dip < 0 ? "REVERSE_DIPPER" : dip < 10 ? "NON_DIPPER" : dip <= 20 ? "DIPPER" : "EXTREME_DIPPER";
        }
        o.addProperty("curveType", curve);
        o.addProperty("pdfUrl", t.pdfUrl);
        JsonArray recod = new JsonArray();
        for (Reading r : rs) {
            recod.add(item(r));
        }
        o.add("recodData", recod);
        return o;
    }

    /** A test counts when it holds at least one reading per hour of its span (and one at least). */
    private JsonObject validate(DynamicTest t) {
        JsonObject o = new JsonObject();
        long hours = t.readings.size() < 2 ? 0 : (last(t).createTime - t.readings.get(0).createTime) / 3_600_000L;
        boolean ok = !t.readings.isEmpty() && t.readings.size() >= hours;
        o.addProperty("status", ok ? "EFFECTIVE" : "INVALID");
        o.addProperty("desc", ok ? "有效测量" + t.readings.size() + "次" : "测量次数不足");
        return o;
    }

    /** Writes the test's report as a small PDF, stored and served by the server, and hands out its address. */
    private JsonObject report(DynamicTest t) {
        t.pdfUrl = server.putFile("dynamic-" + t.objectId + ".pdf", pdf(dynamicInfo(t)), "application/pdf");
        JsonObject o = new JsonObject();
        o.addProperty("pdfUrl", t.pdfUrl);
        return o;
    }

    /** A one-page PDF listing the report's averages and readings as text lines. */
    private static byte[] pdf(JsonObject info) {
        List<String> lines = new ArrayList<>();
        lines.add("Dynamic blood pressure report " + info.get("objectId").getAsLong());
        lines.add("Average " + info.get("averageSystolicBlood").getAsInt() + "/" + info.get("averageDiastolicBlood").getAsInt()
                + " mmHg, heart rate " + info.get("averageHeartRate").getAsInt());
        for (JsonElement e : info.getAsJsonArray("recodData")) {
            JsonObject r = e.getAsJsonObject();
            lines.add(r.get("createTime").getAsLong() + "  " + r.get("systolicBlood").getAsInt() + "/"
                    + r.get("diastolicBlood").getAsInt() + "  " + r.get("heartRate").getAsInt());
        }
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            out.append(String.format("%010d 00000 n \n", off));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static long num(Map<String, String> form, String key) {
        String v = form.get(key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refused(Refused.BAD_REQUEST, key + " 不是数字");
        }
    }
}
