/*
 * Stand-in for the app backend's risk-assessment endpoints (questionnaire/submit, questionnaire/info,
 * questionnaire/list, user/anewComplestData), which can't be had: part of the in-memory test server. Each
 * submitted questionnaire (and each reassessment) is kept per user with its answers; its result is computed from
 * those answers and the user's sex and birthday by this plain rule, the stand-in's own (no clinical model):
 *
 * - Units: heights and waists are kept in tenths of a cm, weights in grams (as the app reads them). TC, LDL-C and
 *   HDL-C sent as MG_DL are divided by 38.67 and TG by 88.57 to compare in mmol/L; a unit left empty is MMOL_L.
 * - Risk factors, one each: age (a man 55 or over, a woman 65 or over); smoking now; lipids (TC 6.2 or over, LDL-C
 *   4.1 or over, or HDL-C given and under 1.0); weight (BMI 28 or over, or waist 90 cm for a man / 85 cm for a
 *   woman or over); a first-degree relative with hypertension before 50; homocysteine 15 or over.
 * - Raised pressure: systolic 140 or over, diastolic 90 or over, or the hypertension answer.
 * - Diabetes: the diabetes answer, fasting glucose 7.0 or over, or HbA1c 6.5 or over.
 * - Organ damage, one each: LV hypertrophy, plaque, the pressure item, pulse-wave velocity, urine microalbumin 30 or
 *   over. Clinical disease, one each: angina, infarction, coronary revascularisation, cerebral ischaemia,
 *   revascularisation, stroke, heart failure.
 * - Level: any clinical disease EXTREMELY_HIGH_RISK; else diabetes, organ damage or 3 factors or more HIGH_RISK;
 *   else 1 or 2 factors MIDDLE_RISK; else raised pressure LOW_RISK; else NORMAL.
 * - Score: 100 - 10 a factor - 10 raised pressure - 15 diabetes - 15 an organ damage - 20 a disease, at least 0.
 * - 10-year risk %: 1 + 0.2 a year of age over 30 + 3 a factor + 2 raised pressure + 4 diabetes + 4 an organ
 *   damage + 10 a disease, at most 60, one decimal; 30-year risk %: twice that + 3, at most 90. The desired risks:
 *   the same with smoking, lipids, weight, homocysteine and pressure at target.
 * - Better than peers %: 100 - 50 x risk / peer risk (the same age with one factor), within 1..99.
 * - Vascular age: age + 5 a modifiable factor (smoking, lipids, weight, homocysteine, raised pressure) + 5 diabetes
 *   + 3 an organ damage.
 * - Targets: pressure 130/80 (140/90 from 65), LDL-C under 1.8 / 2.6 / 3.4 by level (extremely high, high, other),
 *   glucose and HbA1c looser with diabetes.
 * - An indicator's "% of peers": % of the other users with that value (their latest assessment's, else their
 *   profile's, and their last pressure) whose value meets this user's target; 0 when this user's was not given.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoublePredicate;

public final class QuestionnaireEndpoints implements StandInServer.Part {
    private static final String[] FLAGS = {"smoke", "snore", "hypertension", "smokeHistory", "diabetes", "isTread",
            "isStroke", "isHeartFailure", "isAtrialFibrillation", "isRetinalDiseases", "anginaPector",
            "myocardialInfarction", "coronaryRevascularization", "cerebralIschemia", "revascularization",
            "leftHypertrophy", "atheromatousPlaque", "bloodPressure", "pulseVelocity"};
    private static final String[] DECIMALS = {"tc", "ldlc", "tg", "hdlc", "emptyBlood", "glycatedHemoglobin",
            "postBlood", "hyperhomocysteine"};
    private static final String[] WHOLES = {"smokeNumPerDay", "bloodCreatinine", "urineMicroalbumin"};
    /** Answers the profile keeps too (the questionnaire is pre-filled from the profile). */
    private static final String[] PROFILE_FLAGS = {"smoke", "snore", "hypertension", "smokeHistory", "diabetes",
            "isTread", "isStroke", "isHeartFailure", "isAtrialFibrillation", "isRetinalDiseases"};

    private StandInServer server;
    /** The assessments of each user, oldest first; each holds the answers (testData) and the result. */
    private final Map<String, List<JsonObject>> assessments = new LinkedHashMap<>();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.app("questionnaire/submit", this::submit);
        server.app("questionnaire/info", this::info);
        server.app("questionnaire/list", this::list);
        server.app("user/anewComplestData", this::reassess);
    }

    /** The user's assessments, oldest first (copies). */
    public List<JsonObject> assessments(String userId) {
        synchronized (server) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject one : assessments.getOrDefault(userId, new ArrayList<>()))
                out.add(one.deepCopy());
            return out;
        }
    }

    /** The whole questionnaire: keeps the answers, updates the profile, computes and keeps the result. */
    private Object submit(StandInServer.Call call) {
        JsonObject answers = new JsonObject();
        answers.addProperty("height", Math.round(value(call, "height") * 10));
        answers.addProperty("weight", Math.round(value(call, "weight") * 1000));
        answers.addProperty("waistline", Math.round(value(call, "waistline") * 10));
        for (String key : FLAGS)
            answers.addProperty(key, Boolean.parseBoolean(call.field(key)));
        answers.addProperty("firstRelateHypertension50", Boolean.parseBoolean(call.field("FirstRelateHypertension50")));
        for (String key : DECIMALS)
            answers.addProperty(key, value(call, key));
        for (String key : WHOLES)
            answers.addProperty(key, Math.round(value(call, key)));
        answers.addProperty("tcunit", unit(call.field("tcunit")));
        answers.addProperty("ldlcunit", unit(call.field("ldlcunit")));
        answers.addProperty("tgunit", unit(call.field("tgunit")));
        answers.addProperty("hdlcunit", unit(call.field("hdlunit")));
        answers.addProperty("bloodCreatinineunit", unit(call.field("bloodCreatinineunit")));
        return keep(call, answers, (int) value(call, "systolicBlood"), (int) value(call, "diastolicBlood"));
    }

    /**
     * A reassessment of the lipids, pressure, smoking and diabetes: the other answers are the latest assessment's
     * (or the profile's before any); sex and birthday, when sent, change the profile.
     */
    private Object reassess(StandInServer.Call call) {
        JsonObject user = call.user();
        JsonObject answers = answers(call.userId);
        if (call.field("sex") != null)
            user.addProperty("sex", call.field("sex"));
        if (call.number("birthday") != null)
            user.addProperty("birthday", call.number("birthday").longValue());
        answers.addProperty("tc", value(call, "tc"));
        answers.addProperty("tcunit", unit(call.field("tcunit")));
        answers.addProperty("hdlc", value(call, "hdlc"));
        answers.addProperty("hdlcunit", unit(call.field("hdlcunit")));
        for (String key : new String[]{"diabetes", "smoke", "smokeHistory"})
            answers.addProperty(key, Boolean.parseBoolean(call.field(key)));
        answers.addProperty("smokeNumPerDay", Math.round(value(call, "smokeNumPerDay")));
        return keep(call, answers, (int) value(call, "systolicBlood"), (int) value(call, "diastolicBlood"));
    }

    /** questionnaire/info: the assessment objectId of the user, -1 the latest (before any: the profile's result). */
    private Object info(StandInServer.Call call) {
        Double id = call.number("objectId");
        List<JsonObject> mine = assessments.getOrDefault(call.userId, new ArrayList<>());
        if (id == null || id.longValue() == -1)
            return latest(call.userId);
        for (JsonObject one : mine) {
            if (one.get("objectId").getAsLong() == id.longValue())
                return one;
        }
        throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "该评估不存在");
    }

    /** The user's latest assessment; before any, the result of the profile's answers (not kept). */
    JsonObject latest(String userId) {
        List<JsonObject> mine = assessments.getOrDefault(userId, new ArrayList<>());
        if (!mine.isEmpty())
            return mine.get(mine.size() - 1);
        JsonObject user = server.users.get(userId);
        return result(user, answersOfProfile(user), intOf(user, "lastSystolicBlood"), intOf(user, "lastDiastolicBlood"),
                peers(userId));
    }

    /** questionnaire/list: the user's assessments, newest first, a page at a time. */
    private Object list(StandInServer.Call call) {
        List<JsonObject> mine = assessments.getOrDefault(call.userId, new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject one = mine.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"objectId", "createTime", "riskLevel", "tenRisk", "thirtyRisk"})
                row.add(key, one.get(key));
            rows.add(row);
        }
        return server.page(rows, call);
    }

    /** Computes and keeps the result of these answers; keeps the answers and the pressure sent in the profile. */
    private JsonObject keep(StandInServer.Call call, JsonObject answers, int systolic, int diastolic) {
        JsonObject user = call.user();
        if (systolic > 0 && diastolic > 0)
            MeasureEndpoints.lastPressure(user, System.currentTimeMillis(), systolic, diastolic);
        if (systolic <= 0)
            systolic = intOf(user, "lastSystolicBlood");
        if (diastolic <= 0)
            diastolic = intOf(user, "lastDiastolicBlood");
        JsonObject result = result(user, answers, systolic, diastolic, peers(call.userId));
        result.addProperty("objectId", server.newId());
        result.addProperty("createTime", System.currentTimeMillis());
        assessments.computeIfAbsent(call.userId, k -> new ArrayList<>()).add(result);

        for (String key : new String[]{"height", "weight", "waistline", "smokeNumPerDay", "tc", "tcunit", "hdlc",
                "hdlcunit"})
            user.add(key, answers.get(key));
        for (String key : PROFILE_FLAGS)
            user.add(key, answers.get(key));
        user.add("FirstRelateHypertension", answers.get("firstRelateHypertension50"));
        user.add("RiskLevel", result.get("riskLevel"));
        user.add("riskScore", result.get("riskScore"));
        user.addProperty("assessment", true);

        JsonObject id = new JsonObject();
        id.add("objectId", result.get("objectId"));
        return id;
    }

    /** A copy of the user's latest answers: the latest assessment's, else the profile's. */
    JsonObject answers(String userId) {
        List<JsonObject> mine = assessments.get(userId);
        return mine == null || mine.isEmpty() ? answersOfProfile(server.users.get(userId))
                : mine.get(mine.size() - 1).getAsJsonObject("testData").deepCopy();
    }

    /** The values of every other user, as values() gives them, from their latest answers and last pressure. */
    private List<JsonObject> peers(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> other : server.users.entrySet()) {
            if (!other.getKey().equals(userId))
                out.add(values(answers(other.getKey()), intOf(other.getValue(), "lastSystolicBlood"),
                        intOf(other.getValue(), "lastDiastolicBlood")));
        }
        return out;
    }

    /** The values an indicator's target is met by (mmol/L, cm, kg/m2, by the keys of the answers); 0 not given. */
    private static JsonObject values(JsonObject answers, int systolic, int diastolic) {
        double heightM = num(answers, "height") / 1000;
        JsonObject out = new JsonObject();
        out.addProperty("systolicBlood", systolic);
        out.addProperty("diastolicBlood", diastolic);
        for (String key : new String[]{"glycatedHemoglobin", "emptyBlood", "postBlood"})
            out.addProperty(key, num(answers, key));
        out.addProperty("tc", mmol(answers, "tc", "tcunit", 38.67));
        out.addProperty("ldlc", mmol(answers, "ldlc", "ldlcunit", 38.67));
        out.addProperty("hdlc", mmol(answers, "hdlc", "hdlcunit", 38.67));
        out.addProperty("tg", mmol(answers, "tg", "tgunit", 88.57));
        out.addProperty("waistline", num(answers, "waistline") / 10);
        out.addProperty("bmi", heightM > 0 ? num(answers, "weight") / 1000 / (heightM * heightM) : 0);
        return out;
    }

    /** The answers the profile holds (before the first questionnaire: what the basic information sent). */
    private static JsonObject answersOfProfile(JsonObject user) {
        JsonObject answers = new JsonObject();
        for (String key : new String[]{"height", "weight", "waistline", "smokeNumPerDay", "tc", "hdlc"})
            answers.addProperty(key, user.has(key) ? user.get(key).getAsDouble() : 0);
        for (String key : FLAGS)
            answers.addProperty(key, user.has(key) && user.get(key).getAsBoolean());
        answers.addProperty("firstRelateHypertension50",
                user.has("FirstRelateHypertension") && user.get("FirstRelateHypertension").getAsBoolean());
        answers.addProperty("tcunit", unit(user.has("tcunit") ? user.get("tcunit").getAsString() : null));
        answers.addProperty("hdlcunit", unit(user.has("hdlcunit") ? user.get("hdlcunit").getAsString() : null));
        return answers;
    }

    /** The result of these answers by the rule at the top of this file (QuestionnaireInfoEntity's keys). */
    private static JsonObject result(JsonObject user, JsonObject answers, int systolic, int diastolic,
            List<JsonObject> peers) {
        boolean man = "M".equals(user.has("sex") ? user.get("sex").getAsString() : null);
        int age = age(user);
        JsonObject values = values(answers, systolic, diastolic);
        double tc = num(values, "tc");
        double ldlc = num(values, "ldlc");
        double hdlc = num(values, "hdlc");
        double bmi = num(values, "bmi");
        double waist = num(values, "waistline");
        int waistTarget = man ? 90 : 85;

        boolean smoking = flag(answers, "smoke");
        boolean lipids = tc >= 6.2 || ldlc >= 4.1 || (hdlc > 0 && hdlc < 1.0);
        boolean weight = bmi >= 28 || waist >= waistTarget;
        boolean homocysteine = num(answers, "hyperhomocysteine") >= 15;
        boolean old = man ? age >= 55 : age >= 65;
        boolean pressure = systolic >= 140 || diastolic >= 90 || flag(answers, "hypertension");
        boolean diabetes = flag(answers, "diabetes") || num(answers, "emptyBlood") >= 7.0
                || num(answers, "glycatedHemoglobin") >= 6.5;
        int modifiable = count(smoking, lipids, weight, homocysteine);
        int fixed = count(old, flag(answers, "firstRelateHypertension50"));
        int factors = modifiable + fixed;
        int organ = count(flag(answers, "leftHypertrophy"), flag(answers, "atheromatousPlaque"),
                flag(answers, "bloodPressure"), flag(answers, "pulseVelocity"), num(answers, "urineMicroalbumin") >= 30);
        int disease = count(flag(answers, "anginaPector"), flag(answers, "myocardialInfarction"),
                flag(answers, "coronaryRevascularization"), flag(answers, "cerebralIschemia"),
                flag(answers, "revascularization"), flag(answers, "isStroke"), flag(answers, "isHeartFailure"));

        String level = disease > 0 ? "EXTREMELY_HIGH_RISK"
                : diabetes || organ > 0 || factors >= 3 ? "HIGH_RISK"
                : factors > 0 ? "MIDDLE_RISK"
                : pressure ? "LOW_RISK" : "NORMAL";
        int score = Math.max(0, 100 - 10 * factors - (pressure ? 10 : 0) - (diabetes ? 15 : 0) - 15 * organ - 20 * disease);
        double ten = tenYear(age, factors, pressure, diabetes, organ, disease);
        double tenDesired = tenYear(age, fixed, false, diabetes, organ, disease);
        double peer = tenYear(age, 1, false, false, 0, 0);

        boolean low = age >= 65;
        int goalSystolic = low ? 140 : 130;
        int goalDiastolic = low ? 90 : 80;
        double ldlcTarget = "EXTREMELY_HIGH_RISK".equals(level) ? 1.8 : "HIGH_RISK".equals(level) ? 2.6 : 3.4;
        double glucoseTarget = diabetes ? 7.0 : 6.1;
        double postTarget = diabetes ? 10.0 : 7.8;
        double hba1cTarget = diabetes ? 7.0 : 6.5;

        JsonObject out = new JsonObject();
        out.addProperty("riskLevel", level);
        out.addProperty("riskScore", score);
        out.addProperty("tenRisk", oneDecimal(ten));
        out.addProperty("thirtyRisk", oneDecimal(thirtyYear(ten)));
        out.addProperty("tenDesired", oneDecimal(tenDesired));
        out.addProperty("thirtyDesired", oneDecimal(thirtyYear(tenDesired)));
        out.addProperty("tenPercentValue", betterThan(ten, peer));
        out.addProperty("thirtyPercentValue", betterThan(thirtyYear(ten), thirtyYear(peer)));
        out.addProperty("vascularAge", age + 5 * (modifiable + (pressure ? 1 : 0)) + (diabetes ? 5 : 0) + 3 * organ);
        out.addProperty("hyperhomocysteine", num(answers, "hyperhomocysteine"));
        out.addProperty("goalSystolicBlood", goalSystolic);
        out.addProperty("goalDiastolicBlood", goalDiastolic);
        out.addProperty("goalBloodsugar", glucoseTarget);
        // targets as the doctor view reads them: "threshold,label", the fasting glucose one a "min-max" range
        out.addProperty("targetTc", "5.2,<5.2");
        out.addProperty("targetLdlc", ldlcTarget + ",<" + ldlcTarget);
        out.addProperty("targetHdlc", "1.0,>1.0");
        out.addProperty("targetTg", "1.7,<1.7");
        out.addProperty("targetEmptyBloodsugar", "3.9-" + glucoseTarget);
        out.addProperty("targetPostBlood", postTarget + ",<" + postTarget);
        out.addProperty("targetGlycatedHemoglobin", hba1cTarget + ",<" + hba1cTarget);
        out.addProperty("targetBmi", "24,18.5-24");
        out.addProperty("targetWaistline", waistTarget * 10);
        out.addProperty("systolicBloodPlatform", platform(values, peers, "systolicBlood", v -> v < goalSystolic));
        out.addProperty("siastolicBloodPlatform", platform(values, peers, "diastolicBlood", v -> v < goalDiastolic));
        out.addProperty("glycatedHemoglobinPlatform",
                platform(values, peers, "glycatedHemoglobin", v -> v < hba1cTarget));
        out.addProperty("emptyBloodsugarPlatform", platform(values, peers, "emptyBlood", v -> v < glucoseTarget));
        out.addProperty("postBloodPlatform", platform(values, peers, "postBlood", v -> v < postTarget));
        out.addProperty("tcPlatform", platform(values, peers, "tc", v -> v < 5.2));
        out.addProperty("ldlcPlatform", platform(values, peers, "ldlc", v -> v < ldlcTarget));
        out.addProperty("tgPlatform", platform(values, peers, "tg", v -> v < 1.7));
        out.addProperty("hdlcPlatform", platform(values, peers, "hdlc", v -> v > 1.0));
        out.addProperty("waistlinePlatform", platform(values, peers, "waistline", v -> v < waistTarget));
        out.addProperty("bmiPlatform", platform(values, peers, "bmi", v -> v >= 18.5 && v < 24));
        out.add("testData", answers);
        return out;
    }

    private static double tenYear(int age, int factors, boolean pressure, boolean diabetes, int organ, int disease) {
        double risk = 1 + 0.2 * Math.max(0, age - 30) + 3 * factors + (pressure ? 2 : 0) + (diabetes ? 4 : 0)
                + 4 * organ + 10 * disease;
        return Math.min(60, risk);
    }

    private static double thirtyYear(double ten) {
        return Math.min(90, 2 * ten + 3);
    }

    private static int betterThan(double risk, double peer) {
        return (int) Math.max(1, Math.min(99, Math.round(100 - 50 * risk / peer)));
    }

    /** % of the peers with this value given whose value meets the target; "0" when mine was not given. */
    private static String platform(JsonObject mine, List<JsonObject> peers, String key, DoublePredicate meets) {
        int given = 0, meeting = 0;
        for (JsonObject peer : peers) {
            if (num(peer, key) > 0) {
                given++;
                meeting += meets.test(num(peer, key)) ? 1 : 0;
            }
        }
        return num(mine, key) <= 0 || given == 0 ? "0" : String.valueOf(Math.round(100f * meeting / given));
    }

    private static String oneDecimal(double value) {
        return String.valueOf(Math.round(value * 10) / 10.0);
    }

    /** Whole years since the user's birthday; 0 when none is known. */
    static int age(JsonObject user) {
        if (!user.has("birthday"))
            return 0;
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(user.get("birthday").getAsLong());
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR))
            age--;
        return Math.max(0, age);
    }

    private static int count(boolean... flags) {
        int n = 0;
        for (boolean flag : flags)
            n += flag ? 1 : 0;
        return n;
    }

    static double mmol(JsonObject answers, String key, String unitKey, double perMmol) {
        double value = num(answers, key);
        boolean mg = answers.has(unitKey) && "MG_DL".equals(answers.get(unitKey).getAsString());
        return mg ? value / perMmol : value;
    }

    static double num(JsonObject answers, String key) {
        JsonElement value = answers.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static boolean flag(JsonObject answers, String key) {
        JsonElement value = answers.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int intOf(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsInt() : 0;
    }

    private static String unit(String sent) {
        return sent == null || sent.isEmpty() ? "MMOL_L" : sent;
    }

    private static double value(StandInServer.Call call, String key) {
        Double value = call.number(key);
        return value == null ? 0 : value;
    }
}
