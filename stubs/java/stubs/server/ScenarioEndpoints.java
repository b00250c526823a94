/*
 * Stand-in for the app backend's scenario endpoints (scenes/*), which can't be had: part of the in-memory test
 * server. Records, their readings and the children are kept per user, and every answer (lists, a record, its
 * assessment) is computed from what the app sent before.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.Refused;

public final class ScenarioEndpoints implements StandInServer.Part {

    /** One scenario test: its readings and who it is for. */
    private static final class Record {
        long objectId;
        String user;
        String type;
        long createTime;
        String childName;
        String childAge;
        String sex;
        Boolean beSymptoms;
        boolean ended;
        final List<Reading> data = new ArrayList<>();
    }

    private static final class Reading {
        long id;
        long date;
        String alias;
        int systolicBlood;
        int diastolicBlood;
        int heartRate;
    }

    private static final class Child {
        long objectId;
        String user;
        String childName;
        long childBornDateTime;
        String sex;
    }

    private final List<Record> records = new ArrayList<>();
    private final List<Child> children = new ArrayList<>();
    private StandInServer server;

    /** The paths under the app's base address that this part answers. */
    public static final String[] PATHS = {"scenes/getTestList", "scenes/getTestInfo", "scenes/submitTestInfo",
            "scenes/updateScenesData", "scenes/endTest", "scenes/addChild", "scenes/childList"};

    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (String path : PATHS) {
            server.app(path, call -> answer(path, call.userId, call.form));
        }
    }

    /**
     * Answers one request of the signed-in user: path without the base address, the form fields; returns the
     * envelope's data or throws {@link Refused}.
     */
    JsonElement answer(String path, String user, Map<String, String> form) {
        switch (path) {
            case "scenes/addChild":
                return addChild(user, form);
            case "scenes/childList":
                return childList(user, form);
            case "scenes/getTestList":
                return testList(user, form);
            case "scenes/getTestInfo":
                return testInfo(user, form);
            case "scenes/submitTestInfo":
                return submit(user, form);
            case "scenes/updateScenesData":
                return update(user, form);
            case "scenes/endTest":
                return endTest(user, form);
            default:
                throw new Refused(404, "no such path");
        }
    }

    /** The records of a user and type that count (not ended), as the test code may check them. */
    public int recordCount(String user, String type) {
        synchronized (server) {
            int count = 0;
            for (Record record : records) {
                if (record.user.equals(user) && record.type.equals(type) && !record.ended) {
                    count++;
                }
            }
            return count;
        }
    }

    private JsonElement addChild(String user, Map<String, String> form) {
        String name = form.get("childName");
        if (name == null || name.trim().isEmpty()) {
            throw new Refused(Refused.BAD_REQUEST, "请输入姓名");
        }
        for (Child child : children) {
            if (child.user.equals(user) && child.childName.equals(name)) {
                throw new Refused(Refused.BAD_REQUEST, "该儿童已添加");
            }
        }
        Child child = new Child();
        child.objectId = server.newId();
        child.user = user;
        child.childName = name;
        child.childBornDateTime = number(form, "bornDateTime");
        child.sex = form.get("sex");
        children.add(child);
        JsonObject out = new JsonObject();
        out.addProperty("objectId", child.objectId);
        return out;
    }

    private JsonElement childList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = children.size() - 1; i >= 0; i--) {
            Child child = children.get(i);
            if (child.user.equals(user)) {
                JsonObject row = new JsonObject();
                row.addProperty("objectId", child.objectId);
                row.addProperty("childName", child.childName);
                row.addProperty("childBornDateTime", child.childBornDateTime);
                rows.add(row);
            }
        }
        return page(rows, form);
    }

    private JsonElement testList(String user, Map<String, String> form) {
        String type = form.get("type");
        String childName = form.get("childName");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            if (record.user.equals(user) && record.type.equals(type) && !record.ended
                    && (childName == null || childName.equals(record.childName))) {
                rows.add(describe(record, false));
            }
        }
        return page(rows, form);
    }

    private JsonElement testInfo(String user, Map<String, String> form) {
        Record record = find(user, number(form, "objectId"));
        if (!record.type.equals(form.get("type"))) {
            throw new Refused(1004, "记录不存在");
        }
        return describe(record, true);
    }

    private JsonElement submit(String user, Map<String, String> form) {
        String type = form.get("type");
        if (type == null || !isType(type)) {
            throw new Refused(Refused.BAD_REQUEST, "测量类型错误");
        }
        List<Reading> readings = readings(form.get("data"));
        Record record;
        if (form.containsKey("objectId")) {
            record = find(user, number(form, "objectId"));
            if (!record.type.equals(type) || record.ended) {
                throw new Refused(1004, "记录不存在");
            }
        } else {
            record = new Record();
            record.objectId = server.newId();
            record.user = user;
            record.type = type;
            record.createTime = form.containsKey("createTime") ? number(form, "createTime") : System.currentTimeMillis();
            records.add(record);
        }
        if ("CHILD".equals(type)) {
            if (form.containsKey("childId")) {
                Child child = child(user, number(form, "childId"));
                record.childName = child.childName;
                record.sex = child.sex;
                record.childAge = String.valueOf(years(child.childBornDateTime, System.currentTimeMillis()));
            }
            if (form.get("childName") != null && record.childName == null) {
                record.childName = form.get("childName");
            }
            if (form.get("childAge") != null) {
                record.childAge = form.get("childAge");
            }
            if (form.get("sex") != null) {
                record.sex = form.get("sex");
            }
            if (record.childName == null) {
                throw new Refused(Refused.BAD_REQUEST, "请选择儿童");
            }
        }
        if (form.containsKey("beSymptoms")) {
            record.beSymptoms = Boolean.parseBoolean(form.get("beSymptoms"));
        }
        record.data.addAll(readings);
        JsonObject out = new JsonObject();
        out.addProperty("objectId", record.objectId);
        return out;
    }

    private JsonElement update(String user, Map<String, String> form) {
        Record record = find(user, number(form, "id"));
        long readingId = number(form, "objectId");
        Reading changed = new Reading();
        changed.systolicBlood = (int) number(form, "systolicBlood");
        changed.diastolicBlood = (int) number(form, "diastolicBlood");
        changed.heartRate = (int) number(form, "heartRate");
        check(changed);
        for (Reading reading : record.data) {
            if (reading.id == readingId) {
                reading.systolicBlood = changed.systolicBlood;
                reading.diastolicBlood = changed.diastolicBlood;
                reading.heartRate = changed.heartRate;
                return new JsonObject();
            }
        }
        throw new Refused(1004, "数据不存在");
    }

    /** Ending a test makes it void: it no longer counts or shows. Nothing recorded yet is nothing to end. */
    private JsonElement endTest(String user, Map<String, String> form) {
        long objectId = number(form, "objectId");
        if (objectId != 0) {
            find(user, objectId).ended = true;
        }
        return new JsonObject();
    }

    private List<Reading> readings(String json) {
        List<Reading> out = new ArrayList<>();
        JsonArray array;
        try {
            array = JsonParser.parseString(json == null ? "" : json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused(Refused.BAD_REQUEST, "请录入血压数据");
        }
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            Reading reading = new Reading();
            reading.id = server.newId();
            reading.systolicBlood = item.has("systolicBlood") ? item.get("systolicBlood").getAsInt() : 0;
            reading.diastolicBlood = item.has("diastolicBlood") ? item.get("diastolicBlood").getAsInt() : 0;
            reading.heartRate = item.has("heartRate") ? item.get("heartRate").getAsInt() : 0;
            reading.alias = item.has("alias") ? item.get("alias").getAsString() : null;
            reading.date = item.has("date") ? item.get("date").getAsLong() : System.currentTimeMillis();
            check(reading);
            out.add(reading);
        }
        if (out.isEmpty()) {
            throw new Refused(Refused.BAD_REQUEST, "请录入血压数据");
        }
        return out;
    }

    /** A reading must be a possible one: diastolic below systolic, both within what a cuff measures. */
    private static void check(Reading reading) {
        if (reading.systolicBlood < 40 || reading.systolicBlood > 300 || reading.diastolicBlood < 20
                || reading.diastolicBlood >= reading.systolicBlood || reading.heartRate < 0 || reading.heartRate > 250) {
            throw new Refused(Refused.BAD_REQUEST, "血压数据异常，请重新测量");
        }
    }

    private JsonObject describe(Record record, boolean withDates) {
        Assessment assessment = assess(record);
        JsonObject out = new JsonObject();
        if (!withDates) {
            out.addProperty("objectId", record.objectId);
        }
        out.addProperty("createTime", record.createTime);
        if ("CONSULTINGROOM".equals(record.type)) {
            // White-coat hypertension: 140/90 or more in the clinic while the readings at home average below 135/85.
            int[] home = homeAverage(record.user);
            out.addProperty("userBlood", home == null ? "- -" : home[0] + "/" + home[1]);
            assessment.sick = assessment.sick && home != null && home[0] < 135 && home[1] < 85;
        }
        out.addProperty("isSick", assessment.sick);
        if (assessment.result != null) {
            out.addProperty("result", assessment.result);
            out.addProperty("advice", assessment.advice);
        }
        JsonArray data = new JsonArray();
        for (Reading reading : record.data) {
            JsonObject item = new JsonObject();
            item.addProperty("id", reading.id);
            item.addProperty("systolicBlood", reading.systolicBlood);
            item.addProperty("diastolicBlood", reading.diastolicBlood);
            item.addProperty("heartRate", reading.heartRate);
            if (withDates) {
                item.addProperty("date", reading.date);
                item.addProperty("pressurestate", state(reading));
            }
            data.add(item);
        }
        out.add("data", data);
        return out;
    }

    /** The mean of the readings the user took at home (measure/submitTest), or null when there are none. */
    private int[] homeAverage(String user) {
        MeasureEndpoints measure = server.part(MeasureEndpoints.class);
        List<JsonObject> readings = measure == null ? new ArrayList<>() : measure.readingsOf(user);
        if (readings.isEmpty()) {
            return null;
        }
        int sys = 0;
        int dia = 0;
        for (JsonObject reading : readings) {
            sys += reading.get("systolicBlood").getAsInt();
            dia += reading.get("diastolicBlood").getAsInt();
        }
        return new int[]{sys / readings.size(), dia / readings.size()};
    }

    private static String state(Reading reading) {
        if (reading.systolicBlood >= 140 || reading.diastolicBlood >= 90) {
            return "HIGHT";
        }
        if (reading.systolicBlood < 90 || reading.diastolicBlood < 60) {
            return "LOW";
        }
        return "NORMAL";
    }

    private static final class Assessment {
        boolean sick;
        String result;
        String advice;
    }

    /**
     * The verdict of a record from its readings: a fall of the systolic pressure by 20 mmHg or more after a meal;
     * on standing, a systolic fall of 20 or a diastolic fall of 10 mmHg; lying down, 140/90 or more; for a child,
     * a mean of the days at or above the limit of its age; in the clinic, 140/90 or more (and see describe).
     */
    private static Assessment assess(Record record) {
        Assessment out = new Assessment();
        List<Reading> data = record.data;
        if (data.isEmpty()) {
            return out;
        }
        Reading first = data.get(0);
        switch (record.type) {
            case "POSTHYPOTENSION":
            case "POSTURALHYPOTENSION": {
                if (data.size() < 2) {
                    return out;
                }
                int sysFall = 0;
                int diaFall = 0;
                for (Reading reading : data.subList(1, data.size())) {
                    sysFall = Math.max(sysFall, first.systolicBlood - reading.systolicBlood);
                    diaFall = Math.max(diaFall, first.diastolicBlood - reading.diastolicBlood);
                }
                boolean meal = "POSTHYPOTENSION".equals(record.type);
                out.sick = meal ? sysFall >= 20 : sysFall >= 20 || diaFall >= 10;
                out.result = String.format("%s收缩压最多下降%dmmHg，舒张压最多下降%dmmHg%s", meal ? "餐后" : "站立后",
                        Math.max(0, sysFall), Math.max(0, diaFall),
                        Boolean.TRUE.equals(record.beSymptoms) ? "，伴有不适症状" : "");
                out.advice = out.sick
                        ? (meal ? "餐后血压下降明显，建议少食多餐、餐后平卧休息，并咨询医生" : "起立时血压下降明显，建议起身放慢动作，并咨询医生")
                        : "本次测量未见血压明显下降，请继续保持规律监测";
                return out;
            }
            case "SUPINEHYPERTENSION":
            case "CONSULTINGROOM": {
                out.sick = first.systolicBlood >= 140 || first.diastolicBlood >= 90;
                out.result = String.format("血压%d/%dmmHg，%s", first.systolicBlood, first.diastolicBlood,
                        out.sick ? "高于140/90mmHg" : "低于140/90mmHg");
                out.advice = out.sick ? "血压偏高，建议复测并咨询医生" : "血压在正常范围，请继续保持规律监测";
                return out;
            }
            case "CHILD": {
                if (data.size() < 2) {
                    return out;
                }
                int sys = 0;
                int dia = 0;
                for (Reading reading : data) {
                    sys += reading.systolicBlood;
                    dia += reading.diastolicBlood;
                }
                sys /= data.size();
                dia /= data.size();
                int age = parseAge(record.childAge);
                int sysLimit = age >= 13 ? 130 : 120;
                out.sick = sys >= sysLimit || dia >= 80;
                out.result = String.format("%d天平均血压%d/%dmmHg，%s%d/80mmHg", data.size(), sys, dia,
                        out.sick ? "达到" : "低于", sysLimit);
                out.advice = out.sick ? "血压偏高，建议到儿科就诊复查" : "血压在正常范围，请继续保持健康的生活方式";
                return out;
            }
            default:
                return out;
        }
    }

    private static int parseAge(String age) {
        if (age == null) {
            return 0;
        }
        String digits = age.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static int years(long born, long now) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(born);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(now);
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (to.get(Calendar.DAY_OF_YEAR) < from.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return Math.max(0, years);
    }

    private Record find(String user, long objectId) {
        for (Record record : records) {
            if (record.objectId == objectId && record.user.equals(user)) {
                return record;
            }
        }
        throw new Refused(1004, "记录不存在");
    }

    private Child child(String user, long objectId) {
        for (Child child : children) {
            if (child.objectId == objectId && child.user.equals(user)) {
                return child;
            }
        }
        throw new Refused(1004, "儿童不存在");
    }

    private static boolean isType(String type) {
        switch (type) {
            case "CHILD":
            case "POSTURALHYPOTENSION":
            case "POSTHYPOTENSION":
            case "SUPINEHYPERTENSION":
            case "CONSULTINGROOM":
                return true;
            default:
                return false;
        }
    }

    private static long number(Map<String, String> form, String key) {
        try {
            return Long.parseLong(form.get(key));
        } catch (RuntimeException e) {
            throw new Refused(Refused.BAD_REQUEST, "参数错误：" + key);
        }
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> form) {
        int page = form.containsKey("page") ? (int) number(form, "page") : 1;
        int size = form.containsKey("size") ? (int) number(form, "size") : 30;
        if (page < 1 || size < 1) {
            throw new Refused(Refused.BAD_REQUEST, "分页参数错误");
        }
        return StandInServer.page(rows, page, size);
    }
}
