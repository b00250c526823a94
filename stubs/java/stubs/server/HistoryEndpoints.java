/*
 * Stand-in for the app backend's history and analysis endpoints (measure/analyze, measure/getTestStatistics,
 * measure/doctorLook, user/historyData, user/stratification), which can't be had: part of the in-memory test server.
 * Nothing is stored here: every answer is computed from the readings the measuring part holds (MeasureEndpoints,
 * single and typed-in readings), the user's record and the latest assessment of the questionnaire part, by this
 * plain rule, the stand-in's own:
 *
 * - A reading's status is the measuring part's (HIGHT, LOW, NORMAL); it is MORNING or NIGHT when its time of day
 *   lies in the user's morning or evening window (measure/getTestTime).
 * - Analysis of a week, month or year (the last 7, 30 or 365 days): counts of high, low and all readings; the
 *   abnormal share in %; the peer share: % of the other users with readings in that time whose abnormal share is
 *   lower. Environments and symptoms (the readings' tags) are counted over the high and over the low readings.
 * - Statistics of [startTime, endTime] (MORNING or NIGHT readings only, when that type is asked): one point a day
 *   (the day's mean pressure and rate, range = the day's highest minus lowest systolic, rangeRate the same of the
 *   rate; the target beside it), ARV = mean change of systolic from one reading to the next; ranking = % of the
 *   other users with readings in that time whose share of normal readings is lower (same ranking: only among those
 *   with the same hypertension and diabetes answers).
 * - Targets: pressure the user's (140/90 when none), heart rate 60 to 100 (65 the line drawn), BMI 24, waist 90 cm
 *   for a man and 85 cm for a woman, TC 5.2, LDL-C 3.4, TG 1.7, HDL-C 1.0 or over, fasting glucose 3.9 to 6.1,
 *   creatinine 44 to 133, HbA1c 6.5, glucose after a meal 7.8, urine microalbumin 30, homocysteine 15 (mmol/L,
 *   umol/L, mg as the questionnaire takes them); every yes/no risk answer's target is no.
 * - Risk layers: the answers (the latest assessment's, else the profile's) and the lab values against the limits
 *   of the questionnaire part (lipids TC 6.2, LDL-C 4.1, HDL-C under 1.0; BMI 28 or the waist target; impaired
 *   glucose 6.1 to 7.0 fasting or 7.8 to 11.1 after a meal; homocysteine 15; microalbumin 30); eGFR 30 to 59
 *   (as the layer is labelled), by CKD-EPI 2009 of the creatinine (umol/L, MG_DL ones times 88.4), age and sex.
 * - The medical history's pressure is the user's last (MeasureEndpoints.lastPressure).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HistoryEndpoints implements StandInServer.Part {
    private static final long DAY = 24L * 3600 * 1000;
    private static final int HEART_RATE_MIN = 60;
    private static final int HEART_RATE_MAX = 100;
    /** The heart rate drawn as the target line (also the measuring part's heart-rate target). */
    static final int HEART_RATE_LINE = 65;
    /** Flags the history data and the layers take from the answers as they are. */
    private static final String[] FLAGS = {"smoke", "snore", "hypertension", "smokeHistory", "diabetes", "isTread",
            "isStroke", "isHeartFailure", "isAtrialFibrillation", "isRetinalDiseases", "anginaPector",
            "myocardialInfarction", "coronaryRevascularization", "cerebralIschemia", "revascularization",
            "leftHypertrophy", "atheromatousPlaque", "bloodPressure", "pulseVelocity", "firstRelateHypertension50"};

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.app("measure/analyze", this::analyze);
        server.app("measure/getTestStatistics", this::statistics);
        server.app("measure/doctorLook", this::doctorLook);
        server.app("user/historyData", this::historyData);
        server.app("user/stratification", this::stratification);
    }

    // ---- readings ----

    /** The user's single and typed-in readings, oldest first. */
    private List<JsonObject> readings(String userId) {
        MeasureEndpoints measure = server.part(MeasureEndpoints.class);
        List<JsonObject> out = measure == null ? new ArrayList<>() : measure.readingsOf(userId);
        out.sort((a, b) -> Long.compare(time(a), time(b)));
        return out;
    }

    private List<JsonObject> between(String userId, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : readings(userId)) {
            if (time(r) >= start && time(r) <= end)
                out.add(r);
        }
        return out;
    }

    /** MORNING or NIGHT when the reading lies in the user's window of that name, else null. */
    private String timeType(String userId, JsonObject reading) {
        MeasureEndpoints measure = server.part(MeasureEndpoints.class);
        JsonObject window = measure.answer("measure/getTestTime", userId, new HashMap<>()).getAsJsonObject();
        long at = timeOfDay(time(reading));
        if (at >= timeOfDay(window.get("morningStart").getAsLong()) && at <= timeOfDay(window.get("morningEnd").getAsLong()))
            return "MORNING";
        if (at >= timeOfDay(window.get("nightStart").getAsLong()) && at <= timeOfDay(window.get("nightEnd").getAsLong()))
            return "NIGHT";
        return null;
    }

    private static long timeOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 3600_000L + c.get(Calendar.MINUTE) * 60_000L + c.get(Calendar.SECOND) * 1000L;
    }

    private static long time(JsonObject r) {
        return r.get("createTime").getAsLong();
    }

    private static int num(JsonObject r, String key) {
        return r.get(key).getAsInt();
    }

    private static String status(JsonObject r) {
        return text(r, "status");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** % of values below mine; 0 when there are none to compare with. */
    private static int lowerShare(double mine, List<Double> others) {
        if (others.isEmpty())
            return 0;
        int lower = 0;
        for (double other : others) {
            if (other < mine)
                lower++;
        }
        return Math.round(100f * lower / others.size());
    }

    private static double share(List<JsonObject> readings, String... statuses) {
        int n = 0;
        for (JsonObject r : readings) {
            for (String s : statuses) {
                if (s.equals(status(r)))
                    n++;
            }
        }
        return readings.isEmpty() ? 0 : (double) n / readings.size();
    }

    /** {title, count} rows of the environments (or the symptom tags) of the readings with this status. */
    private static JsonArray tally(List<JsonObject> readings, String status, String key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : readings) {
            if (!status.equals(status(r)))
                continue;
            for (String name : text(r, key).split(",")) {
                if (!name.trim().isEmpty())
                    counts.merge(name.trim(), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("title", e.getKey());
            row.addProperty("count", e.getValue());
            out.add(row);
        }
        return out;
    }

    private static void tallies(JsonObject out, List<JsonObject> readings) {
        out.add("hightEnvironment", tally(readings, "HIGHT", "environment"));
        out.add("lowEnvironment", tally(readings, "LOW", "environment"));
        out.add("hightSymptom", tally(readings, "HIGHT", "tag"));
        out.add("lowSymptom", tally(readings, "LOW", "tag"));
    }

    static int[] targets(JsonObject user) {
        int sys = user.has("targetSystolicBlood") ? user.get("targetSystolicBlood").getAsInt() : 0;
        int dia = user.has("targetDiastolicBlood") ? user.get("targetDiastolicBlood").getAsInt() : 0;
        return new int[]{sys > 0 ? sys : 140, dia > 0 ? dia : 90};
    }

    // ---- endpoints ----

    /** measure/analyze: type WEEK, MONTH or YEAR. */
    private Object analyze(StandInServer.Call call) {
        String type = call.need("type", "分析周期不正确");
        int days = "WEEK".equals(type) ? 7 : "MONTH".equals(type) ? 30 : "YEAR".equals(type) ? 365 : -1;
        if (days < 0)
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "分析周期不正确");
        long end = System.currentTimeMillis();
        long start = end - days * DAY;
        List<JsonObject> mine = between(call.userId, start, end);
        double abnormal = share(mine, "HIGHT", "LOW");
        List<Double> peers = new ArrayList<>();
        for (String other : server.users.keySet()) {
            List<JsonObject> theirs = between(other, start, end);
            if (!other.equals(call.userId) && !theirs.isEmpty())
                peers.add(share(theirs, "HIGHT", "LOW"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hightCount", Math.round(share(mine, "HIGHT") * mine.size()));
        out.addProperty("lowCount", Math.round(share(mine, "LOW") * mine.size()));
        out.addProperty("count", mine.size());
        out.addProperty("anomalyScale", String.valueOf(Math.round(abnormal * 100)));
        out.addProperty("peerScale", String.valueOf(mine.isEmpty() ? 0 : lowerShare(abnormal, peers)));
        tallies(out, mine);
        return out;
    }

    /** measure/getTestStatistics: startTime, endTime (ms) and type (MORNING, NIGHT, or anything else for all). */
    private Object statistics(StandInServer.Call call) {
        Double startField = call.number("startTime");
        Double endField = call.number("endTime");
        if (startField == null || endField == null)
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "请选择时间段");
        long start = startField.longValue();
        long end = endField.longValue();
        String type = call.field("type");
        List<JsonObject> mine = chosen(call.userId, start, end, type);
        JsonObject user = call.user();
        int[] target = targets(user);

        JsonArray points = new JsonArray();
        Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject r : mine)
            days.computeIfAbsent(TaskEndpoints.dayOf(time(r)), k -> new ArrayList<>()).add(r);
        for (Map.Entry<Long, List<JsonObject>> day : days.entrySet()) {
            List<JsonObject> rs = day.getValue();
            int sys = 0, dia = 0, hr = 0, sysMax = 0, sysMin = Integer.MAX_VALUE, hrMax = 0, hrMin = Integer.MAX_VALUE;
            for (JsonObject r : rs) {
                sys += num(r, "systolicBlood");
                dia += num(r, "diastolicBlood");
                hr += num(r, "heartRate");
                sysMax = Math.max(sysMax, num(r, "systolicBlood"));
                sysMin = Math.min(sysMin, num(r, "systolicBlood"));
                hrMax = Math.max(hrMax, num(r, "heartRate"));
                hrMin = Math.min(hrMin, num(r, "heartRate"));
            }
            JsonObject myData = new JsonObject();
            myData.addProperty("systolicBlood", Math.round((float) sys / rs.size()));
            myData.addProperty("diastolicBlood", Math.round((float) dia / rs.size()));
            myData.addProperty("heartRate", Math.round((float) hr / rs.size()));
            myData.addProperty("range", sysMax - sysMin);
            myData.addProperty("rangeRate", hrMax - hrMin);
            JsonObject perfect = new JsonObject();
            perfect.addProperty("systolicBlood", target[0]);
            perfect.addProperty("diastolicBlood", target[1]);
            perfect.addProperty("heartRate", HEART_RATE_LINE);
            JsonObject point = new JsonObject();
            point.addProperty("createTime", day.getKey());
            point.add("myData", myData);
            point.add("perfectData", perfect);
            points.add(point);
        }

        int arv = 0;
        for (int i = 1; i < mine.size(); i++)
            arv += Math.abs(num(mine.get(i), "systolicBlood") - num(mine.get(i - 1), "systolicBlood"));
        arv = mine.size() < 2 ? 0 : Math.round((float) arv / (mine.size() - 1));

        double normal = share(mine, "NORMAL");
        List<Double> all = new ArrayList<>();
        List<Double> same = new ArrayList<>();
        for (Map.Entry<String, JsonObject> other : server.users.entrySet()) {
            List<JsonObject> theirs = chosen(other.getKey(), start, end, type);
            if (other.getKey().equals(call.userId) || theirs.isEmpty())
                continue;
            all.add(share(theirs, "NORMAL"));
            if (flag(answers(other.getKey()), "hypertension") == flag(answers(call.userId), "hypertension")
                    && flag(answers(other.getKey()), "diabetes") == flag(answers(call.userId), "diabetes"))
                same.add(share(theirs, "NORMAL"));
        }

        JsonObject out = new JsonObject();
        out.addProperty("targetSystolicBlood", target[0]);
        out.addProperty("targetDiastolicBlood", target[1]);
        out.addProperty("targetHeartRateMax", HEART_RATE_MAX);
        out.addProperty("targetHeartRateMin", HEART_RATE_MIN);
        out.addProperty("arv", arv);
        out.addProperty("totalRanking", mine.isEmpty() ? 0 : lowerShare(normal, all));
        out.addProperty("sameRanking", mine.isEmpty() ? 0 : lowerShare(normal, same));
        out.add("analysisData", points);
        tallies(out, mine);
        return out;
    }

    private List<JsonObject> chosen(String userId, long start, long end, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : between(userId, start, end)) {
            if (!"MORNING".equals(type) && !"NIGHT".equals(type) || type.equals(timeType(userId, r)))
                out.add(r);
        }
        return out;
    }

    /** measure/doctorLook: the targets and every reading, oldest first. */
    private Object doctorLook(StandInServer.Call call) {
        int[] target = targets(call.user());
        JsonArray records = new JsonArray();
        for (JsonObject r : readings(call.userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("createTime", time(r));
            row.addProperty("systolicBlood", num(r, "systolicBlood"));
            row.addProperty("diastolicBlood", num(r, "diastolicBlood"));
            row.addProperty("heartRate", num(r, "heartRate"));
            records.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("systolicBloodTarget", target[0]);
        out.addProperty("diastolicBloodTarget", target[1]);
        out.addProperty("heartRateTarget", HEART_RATE_LINE);
        out.add("recodData", records);
        return out;
    }

    // ---- answers ----

    /** The user's answers (QuestionnaireEndpoints.answers: the latest assessment's, else the profile's). */
    private JsonObject answers(String userId) {
        return server.part(QuestionnaireEndpoints.class).answers(userId);
    }

    private static boolean flag(JsonObject answers, String key) {
        JsonElement e = answers.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A number of the answers, 0 when not given; lipids in mmol/L, creatinine in umol/L (MG_DL ones converted). */
    private static double value(JsonObject answers, String key) {
        JsonElement e = answers.get(key);
        double v = e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
        if ("MG_DL".equals(text(answers, key + "unit")))
            v = "bloodCreatinine".equals(key) ? v * 88.4 : v / ("tg".equals(key) ? 88.57 : 38.67);
        return v;
    }

    /** eGFR (ml/min/1.73 m2) by CKD-EPI 2009 of the creatinine, the user's age and sex; 0 without a creatinine. */
    private static double egfr(JsonObject user, JsonObject answers) {
        double ratio = value(answers, "bloodCreatinine") / 88.4 / (man(user) ? 0.9 : 0.7);
        if (ratio <= 0)
            return 0;
        return 141 * Math.pow(Math.min(ratio, 1), man(user) ? -0.411 : -0.329) * Math.pow(Math.max(ratio, 1), -1.209)
                * Math.pow(0.993, QuestionnaireEndpoints.age(user)) * (man(user) ? 1 : 1.018);
    }

    /** The number as the history screen shows it, "" when not given. */
    private static String shown(double v) {
        if (v <= 0)
            return "";
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    private static double bmi(JsonObject answers) {
        double h = value(answers, "height") / 1000;
        return h <= 0 || value(answers, "weight") <= 0 ? 0 : value(answers, "weight") / 1000 / (h * h);
    }

    private static boolean man(JsonObject user) {
        return "M".equals(text(user, "sex"));
    }

    /** user/historyData: the answers beside their targets. */
    private Object historyData(StandInServer.Call call) {
        JsonObject user = call.user();
        JsonObject answers = answers(call.userId);
        int[] target = targets(user);

        JsonObject shownUser = new JsonObject();
        for (String key : FLAGS)
            shownUser.addProperty(key, flag(answers, key));
        for (String key : new String[]{"smokeNumPerDay", "height", "weight", "waistline", "tc", "ldlc", "tg", "hdlc",
                "emptyBlood", "postBlood", "glycatedHemoglobin", "bloodCreatinine", "urineMicroalbumin",
                "hyperhomocysteine"})
            shownUser.addProperty(key, shown(value(answers, key)));
        shownUser.addProperty("bloodCreatinineunit", text(answers, "bloodCreatinineunit"));
        shownUser.addProperty("bmi", shown(Math.round(bmi(answers) * 10) / 10.0));
        // the user's last pressure (MeasureEndpoints.lastPressure): of a reading or of a questionnaire
        shownUser.addProperty("systolicBlood", shown(value(user, "lastSystolicBlood")));
        shownUser.addProperty("diastolicBlood", shown(value(user, "lastDiastolicBlood")));

        JsonObject goal = new JsonObject();
        for (String key : FLAGS)
            goal.addProperty(key, false);
        goal.addProperty("leftHypertrophyleftHypertrophy", false);
        double h = value(answers, "height") / 1000;
        goal.addProperty("weight", h <= 0 ? "" : String.valueOf(Math.round(24 * h * h * 1000)));
        goal.addProperty("waistline", man(user) ? "900" : "850");
        goal.addProperty("bmi", "24,<24");
        goal.addProperty("systolicBlood", String.valueOf(target[0]));
        goal.addProperty("diastolicBlood", String.valueOf(target[1]));
        goal.addProperty("tc", "5.2,<5.2");
        goal.addProperty("ldlc", "3.4,<3.4");
        goal.addProperty("tg", "1.7,<1.7");
        goal.addProperty("hdlc", "1.0,≥1.0");
        goal.addProperty("emptyBlood", "3.9-6.1,3.9~6.1");
        goal.addProperty("bloodCreatinine", "44-133,44~133");
        goal.addProperty("glycatedHemoglobin", "6.5,<6.5");
        goal.addProperty("postBlood", "7.8,<7.8");
        goal.addProperty("urineMicroalbumin", "30,<30");
        goal.addProperty("hyperhomocysteine", "15,<15");

        JsonObject out = new JsonObject();
        out.add("user", shownUser);
        out.add("target", goal);
        return out;
    }

    /** user/stratification: the risk layers of the answers; every target is no. */
    private Object stratification(StandInServer.Call call) {
        JsonObject user = call.user();
        JsonObject a = answers(call.userId);
        double waist = value(a, "waistline");
        double empty = value(a, "emptyBlood");
        double post = value(a, "postBlood");
        Map<String, Boolean> layers = new LinkedHashMap<>();
        layers.put("firstRelateHypertension50", flag(a, "firstRelateHypertension50"));
        layers.put("isRetinalDiseases", flag(a, "isRetinalDiseases"));
        layers.put("isAtrialFibrillation", flag(a, "isAtrialFibrillation"));
        layers.put("isHeartFailure", flag(a, "isHeartFailure"));
        layers.put("diabetes", flag(a, "diabetes"));
        layers.put("smoke", flag(a, "smoke"));
        layers.put("sugarDamaged", empty >= 6.1 && empty < 7.0 || post >= 7.8 && post < 11.1);
        layers.put("fat", bmi(a) >= 28 || waist >= (man(user) ? 900 : 850));
        layers.put("leftHypertrophyleftHypertrophy", flag(a, "leftHypertrophy"));
        layers.put("anginaPector", flag(a, "anginaPector"));
        layers.put("bloodFat", value(a, "tc") >= 6.2 || value(a, "ldlc") >= 4.1
                || value(a, "hdlc") > 0 && value(a, "hdlc") < 1.0);
        double egfr = egfr(user, a);
        layers.put("eGFR", egfr >= 30 && egfr < 60);
        layers.put("pulseVelocity", flag(a, "pulseVelocity"));
        layers.put("bloodPressure", flag(a, "bloodPressure"));
        layers.put("atherosclerosis", flag(a, "atheromatousPlaque"));
        layers.put("hyperhomocysteinemia", value(a, "hyperhomocysteine") >= 15);
        layers.put("hematencephalon", false);
        layers.put("infarction", flag(a, "isStroke"));
        layers.put("cerebralIschemia", flag(a, "cerebralIschemia"));
        layers.put("myocardialInfarction", flag(a, "myocardialInfarction"));
        layers.put("coronaryRevascularization", flag(a, "coronaryRevascularization"));
        layers.put("revascularization", flag(a, "revascularization"));
        layers.put("urineMicroalbumin", value(a, "urineMicroalbumin") >= 30);
        JsonObject mine = new JsonObject();
        JsonObject goal = new JsonObject();
        for (Map.Entry<String, Boolean> layer : layers.entrySet()) {
            mine.addProperty(layer.getKey(), layer.getValue());
            goal.addProperty(layer.getKey(), false);
        }
        JsonObject out = new JsonObject();
        out.add("user", mine);
        out.add("target", goal);
        return out;
    }
}
