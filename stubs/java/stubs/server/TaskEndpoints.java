/*
 * Stand-in for the app backend's daily-task endpoints (task/*, user/healthGoals), which can't be had:
 * part of the in-memory test server. Each punch-in the app sends is kept per user; the day's tasks,
 * the schedule, the calendar's marks, the punch-in screens' summaries, the history pages and the
 * health goals are computed from those records and from the user's profile (the goals also from the
 * user's latest assessment, QuestionnaireEndpoints.latest). A goal's proportion is the target's share
 * of the value (at most 100, one decimal); the blood sugar's is HbA1c's, the value shown beside it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskEndpoints implements StandInServer.Part {

    /** One punch-in as the app sent it. */
    private static final class Punch {
        String user;
        String task;
        String type;
        String value;
        long day;
        long createTime;
    }

    private static final String MOTION = "MOTION";
    private static final String SMOKE = "SMOKE";
    private static final String WIGHT = "WIGHT";
    private static final String SUGAR = "SUGAR";
    private static final String WINE = "WINE";
    private static final String TESTBOOLD = "TESTBOOLD";

    /** The daily tasks, in the order the task list shows them, with their titles and daily counts. */
    private static final String[][] TASKS = {
            {TESTBOOLD, "测血压", "2"}, {MOTION, "运动", "1"}, {SMOKE, "戒烟", "1"},
            {WIGHT, "减肥", "1"}, {SUGAR, "限盐", "1"}, {WINE, "限酒", "1"}};
    private static final List<String> SPORTS = Arrays.asList("STEP", "FASTWALK", "SLOWRUN", "OTHER", "SWIM", "RIDE",
            "BODYBUILDING", "DANCE", "BALL");
    private static final List<String> DRINKS = Arrays.asList("BEER", "WHITEWINE", "REDWINE");
    private static final int STEP_AIM = 8000;
    private static final int WEEK_SPORT_AIM = 5;
    /** Weekly drink limits in ml; beer/20 + white/2 + red/10 reaching 100 is the app's over-limit line. */
    private static final int BEER_AIM = 2000;
    private static final int WHITE_WINE_AIM = 200;
    private static final int RED_WINE_AIM = 1000;
    /** Days in a row without a cigarette after which quitting counts as done. */
    private static final int QUIT_DAYS = 7;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StandInServer server;
    private final List<Punch> punches = new ArrayList<>();
    /** Per user, the tasks they ended (task/endPunchIn). */
    private final Map<String, Set<String>> ended = new LinkedHashMap<>();

    /** The paths under the app's base address that this part answers. */
    public static final String[] PATHS = {"task/taskSchedule", "task/getTaskList", "task/punchInDatas",
            "task/submitMotionData", "task/punchInSport", "task/getMotionList",
            "task/submitTaskData", "task/punchInSalt", "task/getSaltList",
            "task/submitSmokeData", "task/punchInSomke", "task/getSmokeList",
            "task/submitWineData", "task/punchInWine", "task/getWineList",
            "task/submitWeightData", "task/punchInWeight", "task/getWeightList",
            "task/endPunchIn", "user/healthGoals"};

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
            case "task/taskSchedule":
                return schedule(user, dayOf(number(form, "date")));
            case "task/getTaskList":
                return taskList(user, dayOf(number(form, "date")));
            case "task/punchInDatas":
                return punchInDatas(user, number(form, "startTime"), number(form, "endTime"));
            case "task/submitMotionData":
                return submit(user, MOTION, form.get("type"), SPORTS, text(form, "step"), number(form, "date"));
            case "task/submitTaskData":
                return submit(user, SUGAR, form.get("type"), Arrays.asList("SALTPAPER", "SALTFEEL"),
                        text(form, "level"), number(form, "time"));
            case "task/submitSmokeData":
                return smokeSubmit(user, form);
            case "task/submitWineData":
                return submit(user, WINE, form.get("type"), DRINKS, text(form, "data"), number(form, "date"));
            case "task/submitWeightData":
                return submit(user, WIGHT, form.get("type"), Arrays.asList("WEIGHT", "WAIST"), text(form, "data"),
                        number(form, "date"));
            case "task/punchInSport":
                return sport(user, dayOf(number(form, "time")));
            case "task/punchInSalt":
                return salt(user, dayOf(number(form, "time")));
            case "task/punchInSomke":
                return smoke(user, dayOf(number(form, "time")));
            case "task/punchInWine":
                return wine(user, dayOf(number(form, "time")));
            case "task/punchInWeight":
                return weight(user, dayOf(number(form, "time")));
            case "task/getMotionList":
                return motionList(user, form);
            case "task/getSaltList":
                return saltList(user, form);
            case "task/getSmokeList":
                return smokeList(user, form);
            case "task/getWineList":
                return wineList(user, form);
            case "task/getWeightList":
                return weightList(user, form);
            case "task/endPunchIn":
                return endPunchIn(user, form);
            case "user/healthGoals":
                return healthGoals(user);
            default:
                throw new StandInServer.Refused(404, "no such path");
        }
    }

    /** The punch-ins a user sent for a task, as the test code may check them. */
    public int punchCount(String user, String task) {
        synchronized (server) {
            int count = 0;
            for (Punch punch : punches) {
                if (punch.user.equals(user) && punch.task.equals(task)) {
                    count++;
                }
            }
            return count;
        }
    }

    // ---- what the tasks read of the user (the core's record) and of the readings (MeasureEndpoints) ----

    private long registeredTime(String user) {
        JsonElement value = server.users.get(user).get("registeredTime");
        return value == null ? 0 : value.getAsLong();
    }

    /** Height in cm (the record keeps tenths), 0 when unknown. */
    private int height(String user) {
        JsonElement value = server.users.get(user).get("height");
        return value == null ? 0 : (int) (value.getAsLong() / 10);
    }

    private String sex(String user) {
        JsonElement value = server.users.get(user).get("sex");
        return value == null ? "" : value.getAsString();
    }

    /** Cigarettes a day the user said they smoke, 0 when none. */
    private int smokeNumPerDay(String user) {
        JsonElement value = server.users.get(user).get("smokeNumPerDay");
        return value == null ? 0 : value.getAsInt();
    }

    private List<JsonObject> readings(String user) {
        MeasureEndpoints measure = server.part(MeasureEndpoints.class);
        return measure == null ? new ArrayList<>() : measure.readingsOf(user);
    }

    /** Readings the user took in [dayStart, dayEnd). */
    private int measurements(String user, long dayStart, long dayEnd) {
        int count = 0;
        for (JsonObject reading : readings(user)) {
            long time = reading.get("createTime").getAsLong();
            if (time >= dayStart && time < dayEnd) {
                count++;
            }
        }
        return count;
    }

    // ---- submits ----

    private JsonElement submit(String user, String task, String type, List<String> types, String value, long time) {
        if (type == null || !types.contains(type)) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "打卡类型错误");
        }
        if (!SUGAR.equals(task) || "SALTPAPER".equals(type)) {
            if (!value.matches("\\d+")) {
                throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "请选择正确的数值");
            }
        }
        long day = checkDay(user, time);
        Punch punch = new Punch();
        punch.user = user;
        punch.task = task;
        punch.type = type;
        punch.value = value;
        punch.day = day;
        punch.createTime = time;
        punches.add(punch);
        return new JsonPrimitive("打卡成功");
    }

    private JsonElement smokeSubmit(String user, Map<String, String> form) {
        long time = number(form, "date");
        submit(user, SMOKE, SMOKE, Arrays.asList(SMOKE), text(form, "data"), time);
        long day = dayOf(time);
        boolean verify = true;
        for (int i = 0; i < QUIT_DAYS && verify; i++) {
            List<Punch> list = of(user, SMOKE, null, day - i * DAY);
            verify = !list.isEmpty() && sum(list) == 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("verify", verify);
        return out;
    }

    /** A punch-in may be for a day from the user's registration up to today, not later. */
    private long checkDay(String user, long time) {
        long day = dayOf(time);
        if (day > dayOf(System.currentTimeMillis())) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "不能为今天以后的日期打卡");
        }
        long registered = registeredTime(user);
        if (registered > 0 && day < dayOf(registered)) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "不能为注册以前的日期打卡");
        }
        return day;
    }

    private JsonElement endPunchIn(String user, Map<String, String> form) {
        String type = form.get("type");
        if (!SMOKE.equals(type) && !WINE.equals(type)) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "任务类型错误");
        }
        if (Boolean.parseBoolean(form.get("finish"))) {
            ended.computeIfAbsent(user, k -> new HashSet<>()).add(type);
        }
        return new JsonPrimitive("已结束");
    }

    // ---- the day's tasks, schedule and calendar ----

    private List<String[]> tasks(String user) {
        Set<String> done = ended.getOrDefault(user, new HashSet<>());
        List<String[]> out = new ArrayList<>();
        for (String[] task : TASKS) {
            if (!done.contains(task[0])) {
                out.add(task);
            }
        }
        return out;
    }

    private int current(String user, String task, long day) {
        if (TESTBOOLD.equals(task)) {
            return measurements(user, day, day + DAY);
        }
        return of(user, task, null, day).size();
    }

    private JsonElement taskList(String user, long day) {
        JsonArray out = new JsonArray();
        for (String[] task : tasks(user)) {
            int current = current(user, task[0], day);
            JsonObject item = new JsonObject();
            item.addProperty("type", task[0]);
            item.addProperty("title", task[1]);
            item.addProperty("count", Integer.parseInt(task[2]));
            item.addProperty("current", current);
            item.addProperty("beSelected", current >= Integer.parseInt(task[2]));
            out.add(item);
        }
        return out;
    }

    /** Tasks of the day still to do. */
    private int remaining(String user, long day) {
        int remaining = 0;
        for (String[] task : tasks(user)) {
            if (current(user, task[0], day) < Integer.parseInt(task[2])) {
                remaining++;
            }
        }
        return remaining;
    }

    /** Share (0..100) of the days from registration to day on which every task was done. */
    private int adherence(String user, long day) {
        long registered = registeredTime(user);
        long first = registered > 0 ? dayOf(registered) : firstDay(user, day);
        int days = 0;
        int done = 0;
        for (long d = first; d <= day; d += DAY) {
            days++;
            if (remaining(user, d) == 0) {
                done++;
            }
        }
        return days == 0 ? 0 : done * 100 / days;
    }

    private long firstDay(String user, long day) {
        long first = day;
        for (Punch punch : punches) {
            if (punch.user.equals(user)) {
                first = Math.min(first, punch.day);
            }
        }
        return first;
    }

    private JsonElement schedule(String user, long day) {
        int adherence = adherence(user, day);
        Set<String> others = new HashSet<>();
        for (Punch punch : punches) {
            if (!punch.user.equals(user)) {
                others.add(punch.user);
            }
        }
        int below = 0;
        for (String other : others) {
            if (adherence(other, day) < adherence) {
                below++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("todayNumber", tasks(user).size());
        out.addProperty("remaining", remaining(user, day));
        out.addProperty("adherence", adherence);
        out.addProperty("exceedPeer", others.isEmpty() ? 0 : below * 100 / others.size());
        return out;
    }

    /** One entry for each day in the period with a punch-in: FINISH when all its tasks are done. */
    private JsonElement punchInDatas(String user, long startTime, long endTime) {
        long start = dayOf(startTime);
        long end = dayOf(endTime);
        Set<Long> days = new java.util.TreeSet<>();
        for (Punch punch : punches) {
            if (punch.user.equals(user) && punch.day >= start && punch.day <= end) {
                days.add(punch.day);
            }
        }
        JsonArray out = new JsonArray();
        for (long day : days) {
            JsonObject item = new JsonObject();
            item.addProperty("time", day);
            item.addProperty("type", remaining(user, day) == 0 ? "FINISH" : "NOTFINISH");
            out.add(item);
        }
        return out;
    }

    // ---- the punch-in screens ----

    private JsonElement sport(String user, long day) {
        JsonObject out = new JsonObject();
        out.addProperty("todayStepNum", sum(of(user, MOTION, "STEP", day)));
        out.addProperty("todayStepAim", STEP_AIM);
        out.addProperty("weekSportTimes", weekSportDays(user, day));
        out.addProperty("weekSportAim", WEEK_SPORT_AIM);
        out.addProperty("fastWalkTime", sum(of(user, MOTION, "FASTWALK", day)));
        out.addProperty("slowRunTime", sum(of(user, MOTION, "SLOWRUN", day)));
        out.addProperty("swimTime", sum(of(user, MOTION, "SWIM", day)));
        out.addProperty("rideTime", sum(of(user, MOTION, "RIDE", day)));
        out.addProperty("bodyBuildingTime", sum(of(user, MOTION, "BODYBUILDING", day)));
        out.addProperty("danceTime", sum(of(user, MOTION, "DANCE", day)));
        out.addProperty("ballTime", sum(of(user, MOTION, "BALL", day)));
        return out;
    }

    /** Days of the week (Monday first) holding day with a timed sport. */
    private int weekSportDays(String user, long day) {
        int count = 0;
        for (long d = weekStart(day); d < weekStart(day) + 7 * DAY; d += DAY) {
            for (Punch punch : of(user, MOTION, null, d)) {
                if (!"STEP".equals(punch.type) && Integer.parseInt(punch.value) > 0) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    private JsonElement salt(String user, long day) {
        Punch paper = latest(of(user, SUGAR, "SALTPAPER", day));
        Punch feel = latest(of(user, SUGAR, "SALTFEEL", day));
        JsonObject out = new JsonObject();
        out.addProperty("sum", paper == null ? "" : paper.value);
        out.addProperty("saltFeel", feel == null ? "" : feel.value);
        return out;
    }

    private int smokeTarget(String user) {
        return smokeNumPerDay(user);
    }

    private JsonElement smoke(String user, long day) {
        int current = sum(of(user, SMOKE, null, day));
        int target = smokeTarget(user);
        JsonObject out = new JsonObject();
        out.addProperty("currentNum", current);
        out.addProperty("targetNum", target);
        out.addProperty("reduceNum", Math.max(0, target - current));
        return out;
    }

    private int weekSum(String user, String type, long day) {
        int total = 0;
        for (long d = weekStart(day); d < weekStart(day) + 7 * DAY; d += DAY) {
            total += sum(of(user, WINE, type, d));
        }
        return total;
    }

    private JsonElement wine(String user, long day) {
        JsonObject out = new JsonObject();
        out.addProperty("beer", weekSum(user, "BEER", day));
        out.addProperty("beerAim", BEER_AIM);
        out.addProperty("whiteWine", weekSum(user, "WHITEWINE", day));
        out.addProperty("whiteWineAim", WHITE_WINE_AIM);
        out.addProperty("redWine", weekSum(user, "REDWINE", day));
        out.addProperty("redWineAim", RED_WINE_AIM);
        return out;
    }

    /** The latest weight (kg) and waist (cm) up to day, or 0. */
    private int latestUpTo(String user, String type, long day) {
        Punch found = null;
        for (Punch punch : punches) {
            if (punch.user.equals(user) && punch.task.equals(WIGHT) && punch.type.equals(type) && punch.day <= day
                    && (found == null || punch.day >= found.day)) {
                found = punch;
            }
        }
        return found == null ? 0 : Integer.parseInt(found.value);
    }

    /** The weight (kg) at the top of the healthy BMI range for the user's height, or 0 without a height. */
    private int weightAim(String user) {
        int height = height(user);
        return (int) (23.9 * height * height / 10000);
    }

    private int waistAim(String user) {
        return "M".equals(sex(user)) ? 90 : 85;
    }

    /** Weight in grams and waist in tenths of a cm, as the app divides them. */
    private JsonElement weight(String user, long day) {
        JsonObject out = new JsonObject();
        out.addProperty("weight", latestUpTo(user, "WEIGHT", day) * 1000);
        out.addProperty("weightAim", weightAim(user) * 1000);
        out.addProperty("waist", latestUpTo(user, "WAIST", day) * 10);
        out.addProperty("waistAim", waistAim(user) * 10);
        return out;
    }

    // ---- histories: one row a day, newest first ----

    private List<Long> days(String user, String task, String type) {
        Set<Long> days = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
        for (Punch punch : punches) {
            if (punch.user.equals(user) && punch.task.equals(task) && (type == null || punch.type.equals(type))) {
                days.add(punch.day);
            }
        }
        return new ArrayList<>(days);
    }

    private JsonObject stepRow(long day, int data, int tagart) {
        JsonObject row = new JsonObject();
        row.addProperty("createTime", day);
        row.addProperty("data", data);
        row.addProperty("tagart", tagart);
        return row;
    }

    private JsonElement motionList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (long day : days(user, MOTION, "STEP")) {
            rows.add(stepRow(day, sum(of(user, MOTION, "STEP", day)), STEP_AIM));
        }
        return page(rows, form);
    }

    private JsonElement smokeList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (long day : days(user, SMOKE, null)) {
            rows.add(stepRow(day, sum(of(user, SMOKE, null, day)), smokeTarget(user)));
        }
        return page(rows, form);
    }

    /** A day's drinks weighted as the app weighs them (beer/20 + white/2 + red/10) against a seventh of the week's 100. */
    private JsonElement wineList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (long day : days(user, WINE, null)) {
            int units = sum(of(user, WINE, "BEER", day)) / 20 + sum(of(user, WINE, "WHITEWINE", day)) / 2
                    + sum(of(user, WINE, "REDWINE", day)) / 10;
            rows.add(stepRow(day, units, 100 / 7));
        }
        return page(rows, form);
    }

    private JsonElement weightList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (long day : days(user, WIGHT, "WEIGHT")) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day);
            row.addProperty("weight", String.valueOf(latest(of(user, WIGHT, "WEIGHT", day)).value));
            rows.add(row);
        }
        return page(rows, form);
    }

    private JsonElement saltList(String user, Map<String, String> form) {
        List<JsonObject> rows = new ArrayList<>();
        for (long day : days(user, SUGAR, "SALTPAPER")) {
            Punch feel = latest(of(user, SUGAR, "SALTFEEL", day));
            JsonObject row = new JsonObject();
            row.addProperty("createTime", day);
            row.addProperty("testPaper", latest(of(user, SUGAR, "SALTPAPER", day)).value);
            row.addProperty("level", feel == null ? "" : feel.value);
            rows.add(row);
        }
        return page(rows, form);
    }

    // ---- health goals ----

    private JsonElement healthGoals(String user) {
        long today = dayOf(System.currentTimeMillis());
        JsonObject profile = server.users.get(user);
        JsonObject out = new JsonObject();
        int systolic = profile.has("lastSystolicBlood") ? profile.get("lastSystolicBlood").getAsInt() : 0;
        int diastolic = profile.has("lastDiastolicBlood") ? profile.get("lastDiastolicBlood").getAsInt() : 0;
        int[] target = HistoryEndpoints.targets(profile);
        out.addProperty("systolicBlood", systolic);
        out.addProperty("diastolicBlood", diastolic);
        out.addProperty("targetSystolicBlood", target[0]);
        out.addProperty("targetDiastolicBlood", target[1]);
        out.addProperty("proportionBloodPressure", proportion(target[0], systolic));
        int waist = latestUpTo(user, "WAIST", today);
        out.addProperty("waist", waist * 10f);
        out.addProperty("targetWaist", waistAim(user) * 10f);
        out.addProperty("proportionObesity", proportion(waistAim(user), waist));
        JsonObject assessment = server.part(QuestionnaireEndpoints.class).latest(user);
        JsonObject answers = assessment.getAsJsonObject("testData");
        float ldlc = Math.round(QuestionnaireEndpoints.mmol(answers, "ldlc", "ldlcunit", 38.67) * 100) / 100f;
        float targetLdlc = threshold(assessment, "targetLdlc");
        out.addProperty("ldlc", ldlc);
        out.addProperty("targetLdlc", targetLdlc);
        out.addProperty("proportionLdlc", proportion(targetLdlc, ldlc));
        float hemoglobin = (float) QuestionnaireEndpoints.num(answers, "glycatedHemoglobin");
        float targetHemoglobin = threshold(assessment, "targetGlycatedHemoglobin");
        out.addProperty("hemoglobin", hemoglobin);
        out.addProperty("targetHemoglobin", targetHemoglobin);
        out.addProperty("proportionBloodSugar", proportion(targetHemoglobin, hemoglobin));
        out.addProperty("emptyBloodSugar", (float) QuestionnaireEndpoints.num(answers, "emptyBlood"));
        out.addProperty("targetEmptyBloodSugar", assessment.get("goalBloodsugar").getAsFloat());
        out.addProperty("postprandialBloodGlucose", (float) QuestionnaireEndpoints.num(answers, "postBlood"));
        out.addProperty("targetPostprandialBloodGlucose", threshold(assessment, "targetPostBlood"));
        int weight = latestUpTo(user, "WEIGHT", today);
        int height = height(user);
        out.addProperty("bmi", weight == 0 || height == 0 ? "" : String.format(java.util.Locale.US, "%.1f",
                weight * 10000f / (height * height)));
        out.addProperty("targetBmi", "18.5-23.9");
        int smoked = sum(of(user, SMOKE, null, today));
        out.addProperty("smokingNumber", smoked);
        out.addProperty("targetSmokingNumber", smokeTarget(user));
        out.addProperty("proportionSmoking", smoked == 0 ? 100f : proportion(smokeTarget(user), smoked));
        int beer = weekSum(user, "BEER", today);
        int white = weekSum(user, "WHITEWINE", today);
        int red = weekSum(user, "REDWINE", today);
        out.addProperty("beer", beer);
        out.addProperty("targetBeer", BEER_AIM);
        out.addProperty("whiteWine", white);
        out.addProperty("targetWhiteWine", WHITE_WINE_AIM);
        out.addProperty("redWine", (float) red);
        out.addProperty("targetRedWine", RED_WINE_AIM);
        int units = beer / 20 + white / 2 + red / 10;
        out.addProperty("proportionWine", Math.max(0f, 100f - units));
        return out;
    }

    /** The target's share of the value in %, at most 100, to one decimal as the goals show it; 0 without a value. */
    private static float proportion(float target, float value) {
        return value <= 0 ? 0f : Math.round(Math.min(100f, 100f * target / value) * 10) / 10f;
    }

    /** The threshold of an assessment's target "threshold,label" (e.g. "3.4,<3.4"). */
    private static float threshold(JsonObject assessment, String key) {
        return Float.parseFloat(assessment.get(key).getAsString().split(",")[0]);
    }

    // ---- helpers ----

    private List<Punch> of(String user, String task, String type, long day) {
        List<Punch> out = new ArrayList<>();
        for (Punch punch : punches) {
            if (punch.user.equals(user) && punch.task.equals(task) && punch.day == day
                    && (type == null || punch.type.equals(type))) {
                out.add(punch);
            }
        }
        return out;
    }

    private static int sum(List<Punch> list) {
        int total = 0;
        for (Punch punch : list) {
            total += Integer.parseInt(punch.value);
        }
        return total;
    }

    private static Punch latest(List<Punch> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Local midnight at the start of the day holding time. */
    static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long weekStart(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return dayOf(c.getTimeInMillis());
    }

    private static String text(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "缺少参数 " + key);
        }
        return value.trim();
    }

    private static long number(Map<String, String> form, String key) {
        try {
            return Long.parseLong(text(form, key));
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "参数错误 " + key);
        }
    }

    private static JsonElement page(List<JsonObject> rows, Map<String, String> form) {
        int page = (int) Math.max(1, number(form, "page"));
        int size = (int) Math.max(1, number(form, "size"));
        return StandInServer.page(rows, page, size);
    }
}
