/*
 * Holds one ambulatory blood-pressure report as plain mutable fields: blood-pressure and
 * heart-rate figures, the times of the extremes, and reference-range texts. Callers fill it
 * through the setters, or directly from the same package because the fields have no access
 * modifier. putParmToMap then copies every field, through its getter, into a caller-supplied Map
 * under a string key. toString writes the same fields with Chinese labels for logging. There is no
 * validation and no derived value, so each figure reaches the map exactly as it was set.
 */
package com.draralor.utils.report.bean;

import java.util.Map;

/**
 * @Package: com.draralor.utils.report.bean
 * @ClassName: DynamicReportNetDataBean
 * @Description: 动态血压投射到报告的数据
 */

public class DynamicReportNetDataBean {
    /**
     * Kept as free text rather than a number, so its format is decided by whoever sets it and
     * passes unchanged into the map.
     */
    String measureDuration;
    /**
     * A primitive int, so it reads 0 until set; a report whose count was never filled looks the
     * same in the map as one with zero valid readings.
     */
    int validCount;
    /**
     * Msts and Mets are the only fields whose names start with a capital letter; their map keys
     * are the lowercase "msts" and "mets", so the key is not a plain copy of the field name here.
     */
    String Msts;
    String Mets;
    /**
     * The int averages default to 0 when unset, and putParmToMap boxes them to Integer, so
     * consumers never receive null for these keys.
     */
    int aveSys;
    int aveDia;
    int aveHr;
    /**
     * This and the other reference texts are filled in at construction, so they reach the map even
     * if no setter is called; a setter can replace them per instance, including with null.
     */
    String nibpReferenceValue = "<130/80 mmHg" ;
    /**
     * Each extreme value is paired with a separate time string, and nothing ties the two together,
     * so a caller must set both or the map will carry a value with a null time.
     */
    int sysHighest;
    String sysHighestTime;
    int diaHighest;
    String diaHighestTime;
    int sysLowest;
    String sysLowestTime;
    int diaLowest;
    String diaLowestTime;
    /**
     * The morning figures share one reference text with the daytime group (both default to
     * "<135/85 mmHg"), but each has its own field, so changing one does not change the other.
     */
    int sysMorning;
    int diaMorning;
    int hrMorning;
    String nibpMorningReferenceValue = "<135/85 mmHg";
    /**
     * Free text with no parsing; null until set, and then stored in the map as null.
     */
    String wakeupTime;
    int sysNight;
    int diaNight;
    int hrNight;
    String nibpNightReferenceValue = "<120/70 mmHg";
    /**
     * Load values for the night and day periods are Strings, so any percent sign or rounding must
     * already be applied by the caller.
     */
    String sysLoadNight;
    String diaLoadNight;
    /**
     * The day-night rates are text, and their reference fields default to the same "10%-20%" range
     * for both pressures; no comparison between rate and reference is made here.
     */
    String dayNightRateSys;
    String dayNightRateDia;
    String dayNightRateSysReference = "10%-20%";
    String dayNightRateDiaReference = "10%-20%";
    /**
     * Daytime systolic, diastolic and heart-rate ints default to 0, like the night and morning
     * groups.
     */
    int sysDayTime;
    int diaDayTime;
    int hrDayTime;
    String nibpDayTimeReferenceValue = "<135/85 mmHg";
    String sysLoadDayTime;
    String diaLoadDayTime;
    /**
     * Each Rate field has a matching Sd field for the 24-hour, daytime and night periods; all
     * twelve are Strings, so their decimal format is fixed by whoever sets them.
     */
    String sys24HoursRate;
    String sys24HoursSd;
    String dia24HoursRate;
    String dia24HoursSd;
    String sysDayTimeRate;
    String sysDayTimeSd;
    String diaDayTimeRate;
    String diaDayTimeSd;
    String sysNightRate;
    String sysNightSd;
    String diaNightRate;
    String diaNightSd;
    /**
     * Nine heart-rate statistics (average, maximum, minimum over all, daytime and night); nothing
     * checks that minimum is below average or average below maximum.
     */
    int aveHrAll;
    int maxHrAll;
    int minHrAll;
    int aveHrDayTime;
    int maxHrDayTime;
    int minHrDayTime;
    int aveHrNight;
    int maxHrNight;
    int minHrNight;

    /**
     * The getters return the field as stored; putParmToMap reads through them rather than the
     * fields, so a subclass that overrides a getter changes what is exported.
     */
    public int getAveDia() {
        return aveDia;
    }

    public int getAveHr() {
        return aveHr;
    }

    public int getAveHrAll() {
        return aveHrAll;
    }

    public int getAveHrDayTime() {
        return aveHrDayTime;
    }

    public int getAveHrNight() {
        return aveHrNight;
    }

    public int getAveSys() {
        return aveSys;
    }

    public String getDayNightRateDia() {
        return dayNightRateDia;
    }

    public String getDayNightRateDiaReference() {
        return dayNightRateDiaReference;
    }

    public String getDayNightRateSys() {
        return dayNightRateSys;
    }

    public String getDayNightRateSysReference() {
        return dayNightRateSysReference;
    }

    public String getDia24HoursRate() {
        return dia24HoursRate;
    }

    public String getDia24HoursSd() {
        return dia24HoursSd;
    }

    public int getDiaDayTime() {
        return diaDayTime;
    }

    public String getDiaDayTimeRate() {
        return diaDayTimeRate;
    }

    public String getDiaDayTimeSd() {
        return diaDayTimeSd;
    }

    public int getDiaHighest() {
        return diaHighest;
    }

    public String getDiaHighestTime() {
        return diaHighestTime;
    }

    public String getDiaLoadDayTime() {
        return diaLoadDayTime;
    }

    public String getDiaLoadNight() {
        return diaLoadNight;
    }

    public int getDiaLowest() {
        return diaLowest;
    }

    public String getDiaLowestTime() {
        return diaLowestTime;
    }

    public int getDiaMorning() {
        return diaMorning;
    }

    public int getDiaNight() {
        return diaNight;
    }

    public String getDiaNightRate() {
        return diaNightRate;
    }

    public String getDiaNightSd() {
        return diaNightSd;
    }

    public int getHrDayTime() {
        return hrDayTime;
    }

    public int getHrMorning() {
        return hrMorning;
    }

    public int getHrNight() {
        return hrNight;
    }

    public int getMaxHrAll() {
        return maxHrAll;
    }

    public int getMaxHrDayTime() {
        return maxHrDayTime;
    }

    public int getMaxHrNight() {
        return maxHrNight;
    }

    public String getMeasureDuration() {
        return measureDuration;
    }

    /**
     * Returns the capitalised field; its key in the map is "mets".
     */
    public String getMets() {
        return Mets;
    }

    public int getMinHrAll() {
        return minHrAll;
    }

    public int getMinHrDayTime() {
        return minHrDayTime;
    }

    public int getMinHrNight() {
        return minHrNight;
    }

    /**
     * Returns the capitalised field; its key in the map is "msts".
     */
    public String getMsts() {
        return Msts;
    }

    public String getNibpDayTimeReferenceValue() {
        return nibpDayTimeReferenceValue;
    }

    public String getNibpMorningReferenceValue() {
        return nibpMorningReferenceValue;
    }

    public String getNibpNightReferenceValue() {
        return nibpNightReferenceValue;
    }

    public String getNibpReferenceValue() {
        return nibpReferenceValue;
    }

    public String getSys24HoursRate() {
        return sys24HoursRate;
    }

    public String getSys24HoursSd() {
        return sys24HoursSd;
    }

    public int getSysDayTime() {
        return sysDayTime;
    }

    public String getSysDayTimeRate() {
        return sysDayTimeRate;
    }

    public String getSysDayTimeSd() {
        return sysDayTimeSd;
    }

    public int getSysHighest() {
        return sysHighest;
    }

    public String getSysHighestTime() {
        return sysHighestTime;
    }

    public String getSysLoadDayTime() {
        return sysLoadDayTime;
    }

    public String getSysLoadNight() {
        return sysLoadNight;
    }

    public int getSysLowest() {
        return sysLowest;
    }

    public String getSysLowestTime() {
        return sysLowestTime;
    }

    public int getSysMorning() {
        return sysMorning;
    }

    public int getSysNight() {
        return sysNight;
    }

    public String getSysNightRate() {
        return sysNightRate;
    }

    public String getSysNightSd() {
        return sysNightSd;
    }

    public int getValidCount() {
        return validCount;
    }

    public String getWakeupTime() {
        return wakeupTime;
    }

    /**
     * The raw Map type accepts any map, and values are a mix of Integer and String (or null), so
     * consumers must cast by key; existing entries with the same key are overwritten, and a null
     * map throws NullPointerException on the first put.
     */
    public void putParmToMap(Map map ){
        // Each key is a literal, so renaming a field does not change the map, but renaming a key
        // here changes what every consumer of the map must look up.
        map.put("measureDuration",getMeasureDuration());
        // Autoboxed to Integer; an unset count therefore appears as 0, not as a missing entry.
        map.put("validCount",getValidCount());
        // Lowercase key for the capitalised field; a consumer looking up "Msts" finds nothing.
        map.put("msts",getMsts());
        map.put("mets",getMets());
        map.put("aveSys",getAveSys());
        map.put("aveDia",getAveDia());
        map.put("aveHr",getAveHr());
        // Copies the reference text, the default unless a setter replaced it; null values are
        // stored as null, which a map type that rejects null values, such as Hashtable, would
        // refuse.
        map.put("nibpReferenceValue",getNibpReferenceValue());
        map.put("sysHighest",getSysHighest());
        map.put("sysHighestTime",getSysHighestTime());
        map.put("diaHighest",getDiaHighest());
        map.put("diaHighestTime",getDiaHighestTime());
        map.put("sysLowest",getSysLowest());
        map.put("sysLowestTime",getSysLowestTime());
        map.put("diaLowest",getDiaLowest());
        map.put("diaLowestTime",getDiaLowestTime());
        // The morning block also carries wakeupTime and its own reference text, placed between the
        // heart-rate and night entries.
        map.put("sysMorning",getSysMorning());
        map.put("diaMorning",getDiaMorning());
        map.put("hrMorning",getHrMorning());
        map.put("nibpMorningReferenceValue",getNibpMorningReferenceValue());
        map.put("wakeupTime",getWakeupTime());
        map.put("sysNight",getSysNight());
        map.put("diaNight",getDiaNight());
        map.put("hrNight",getHrNight());
        map.put("nibpNightReferenceValue",getNibpNightReferenceValue());
        map.put("sysLoadNight",getSysLoadNight());
        map.put("diaLoadNight",getDiaLoadNight());
        // Day-night rates and their reference texts go in side by side, so a consumer can show the
        // rate next to its expected range.
        map.put("dayNightRateSys",getDayNightRateSys());
        map.put("dayNightRateDia",getDayNightRateDia());
        map.put("dayNightRateSysReference",getDayNightRateSysReference());
        map.put("dayNightRateDiaReference",getDayNightRateDiaReference());
        map.put("sysDayTime",getSysDayTime());
        map.put("diaDayTime",getDiaDayTime());
        map.put("hrDayTime",getHrDayTime());
        map.put("nibpDayTimeReferenceValue",getNibpDayTimeReferenceValue());
        map.put("sysLoadDayTime",getSysLoadDayTime());
        map.put("diaLoadDayTime",getDiaLoadDayTime());
        // The twelve rate/deviation entries follow the same 24-hour, daytime, night order as the
        // fields.
        map.put("sys24HoursRate",getSys24HoursRate());
        map.put("sys24HoursSd",getSys24HoursSd());
        map.put("dia24HoursRate",getDia24HoursRate());
        map.put("dia24HoursSd",getDia24HoursSd());
        map.put("sysDayTimeRate",getSysDayTimeRate());
        map.put("sysDayTimeSd",getSysDayTimeSd());
        map.put("diaDayTimeRate",getDiaDayTimeRate());
        map.put("diaDayTimeSd",getDiaDayTimeSd());
        map.put("sysNightRate",getSysNightRate());
        map.put("sysNightSd",getSysNightSd());
        map.put("diaNightRate",getDiaNightRate());
        map.put("diaNightSd",getDiaNightSd());
        // Heart-rate statistics close the map; with all 58 fields copied, the map gains up to 58
        // keys per call.
        map.put("aveHrAll",getAveHrAll());
        map.put("maxHrAll",getMaxHrAll());
        map.put("minHrAll",getMinHrAll());
        map.put("aveHrDayTime",getAveHrDayTime());
        map.put("maxHrDayTime",getMaxHrDayTime());
        map.put("minHrDayTime",getMinHrDayTime());
        map.put("aveHrNight",getAveHrNight());
        map.put("maxHrNight",getMaxHrNight());
        map.put("minHrNight",getMinHrNight());




    }

    /**
     * Setters store the argument unchanged with no range check; a negative or implausible pressure
     * is accepted as is.
     */
    public void setAveDia(int aveDia) {
        this.aveDia = aveDia;
    }

    public void setAveHr(int aveHr) {
        this.aveHr = aveHr;
    }

    public void setAveHrAll(int aveHrAll) {
        this.aveHrAll = aveHrAll;
    }

    public void setAveHrDayTime(int aveHrDayTime) {
        this.aveHrDayTime = aveHrDayTime;
    }

    public void setAveHrNight(int aveHrNight) {
        this.aveHrNight = aveHrNight;
    }

    public void setAveSys(int aveSys) {
        this.aveSys = aveSys;
    }

    /**
     * The day-night rates are accepted as any String, including null or empty, and reach the map
     * unchanged.
     */
    public void setDayNightRateDia(String dayNightRateDia) {
        this.dayNightRateDia = dayNightRateDia;
    }

    public void setDayNightRateDiaReference(String dayNightRateDiaReference) {
        this.dayNightRateDiaReference = dayNightRateDiaReference;
    }

    public void setDayNightRateSys(String dayNightRateSys) {
        this.dayNightRateSys = dayNightRateSys;
    }

    public void setDayNightRateSysReference(String dayNightRateSysReference) {
        this.dayNightRateSysReference = dayNightRateSysReference;
    }

    public void setDia24HoursRate(String dia24HoursRate) {
        this.dia24HoursRate = dia24HoursRate;
    }

    public void setDia24HoursSd(String dia24HoursSd) {
        this.dia24HoursSd = dia24HoursSd;
    }

    public void setDiaDayTime(int diaDayTime) {
        this.diaDayTime = diaDayTime;
    }

    public void setDiaDayTimeRate(String diaDayTimeRate) {
        this.diaDayTimeRate = diaDayTimeRate;
    }

    public void setDiaDayTimeSd(String diaDayTimeSd) {
        this.diaDayTimeSd = diaDayTimeSd;
    }

    /**
     * Setting a diastolic extreme does not update its time; call setDiaHighestTime or
     * setDiaLowestTime alongside it.
     */
    public void setDiaHighest(int diaHighest) {
        this.diaHighest = diaHighest;
    }

    public void setDiaHighestTime(String diaHighestTime) {
        this.diaHighestTime = diaHighestTime;
    }

    public void setDiaLoadDayTime(String diaLoadDayTime) {
        this.diaLoadDayTime = diaLoadDayTime;
    }

    public void setDiaLoadNight(String diaLoadNight) {
        this.diaLoadNight = diaLoadNight;
    }

    public void setDiaLowest(int diaLowest) {
        this.diaLowest = diaLowest;
    }

    public void setDiaLowestTime(String diaLowestTime) {
        this.diaLowestTime = diaLowestTime;
    }

    public void setDiaMorning(int diaMorning) {
        this.diaMorning = diaMorning;
    }

    public void setDiaNight(int diaNight) {
        this.diaNight = diaNight;
    }

    public void setDiaNightRate(String diaNightRate) {
        this.diaNightRate = diaNightRate;
    }

    public void setDiaNightSd(String diaNightSd) {
        this.diaNightSd = diaNightSd;
    }

    public void setHrDayTime(int hrDayTime) {
        this.hrDayTime = hrDayTime;
    }

    public void setHrMorning(int hrMorning) {
        this.hrMorning = hrMorning;
    }

    public void setHrNight(int hrNight) {
        this.hrNight = hrNight;
    }

    public void setMaxHrAll(int maxHrAll) {
        this.maxHrAll = maxHrAll;
    }

    public void setMaxHrDayTime(int maxHrDayTime) {
        this.maxHrDayTime = maxHrDayTime;
    }

    public void setMaxHrNight(int maxHrNight) {
        this.maxHrNight = maxHrNight;
    }

    public void setMeasureDuration(String measureDuration) {
        this.measureDuration = measureDuration;
    }

    /**
     * The field name is capitalised while the parameter is not, so the plain assignment writes the
     * field without needing this.
     */
    public void setMets(String mets) {
        Mets = mets;
    }

    public void setMinHrAll(int minHrAll) {
        this.minHrAll = minHrAll;
    }

    public void setMinHrDayTime(int minHrDayTime) {
        this.minHrDayTime = minHrDayTime;
    }

    public void setMinHrNight(int minHrNight) {
        this.minHrNight = minHrNight;
    }

    /**
     * Same pattern as setMets: the lowercase parameter differs from the capitalised field, so no
     * shadowing occurs.
     */
    public void setMsts(String msts) {
        Msts = msts;
    }

    /**
     * Replaces the default reference text for this instance only; other instances keep their own
     * initial value.
     */
    public void setNibpDayTimeReferenceValue(String nibpDayTimeReferenceValue) {
        this.nibpDayTimeReferenceValue = nibpDayTimeReferenceValue;
    }

    public void setNibpMorningReferenceValue(String nibpMorningReferenceValue) {
        this.nibpMorningReferenceValue = nibpMorningReferenceValue;
    }

    public void setNibpNightReferenceValue(String nibpNightReferenceValue) {
        this.nibpNightReferenceValue = nibpNightReferenceValue;
    }

    public void setNibpReferenceValue(String nibpReferenceValue) {
        this.nibpReferenceValue = nibpReferenceValue;
    }

    public void setSys24HoursRate(String sys24HoursRate) {
        this.sys24HoursRate = sys24HoursRate;
    }

    public void setSys24HoursSd(String sys24HoursSd) {
        this.sys24HoursSd = sys24HoursSd;
    }

    public void setSysDayTime(int sysDayTime) {
        this.sysDayTime = sysDayTime;
    }

    public void setSysDayTimeRate(String sysDayTimeRate) {
        this.sysDayTimeRate = sysDayTimeRate;
    }

    public void setSysDayTimeSd(String sysDayTimeSd) {
        this.sysDayTimeSd = sysDayTimeSd;
    }

    /**
     * Setting a systolic extreme does not update its time; call setSysHighestTime or
     * setSysLowestTime alongside it.
     */
    public void setSysHighest(int sysHighest) {
        this.sysHighest = sysHighest;
    }

    public void setSysHighestTime(String sysHighestTime) {
        this.sysHighestTime = sysHighestTime;
    }

    public void setSysLoadDayTime(String sysLoadDayTime) {
        this.sysLoadDayTime = sysLoadDayTime;
    }

    public void setSysLoadNight(String sysLoadNight) {
        this.sysLoadNight = sysLoadNight;
    }

    public void setSysLowest(int sysLowest) {
        this.sysLowest = sysLowest;
    }

    public void setSysLowestTime(String sysLowestTime) {
        this.sysLowestTime = sysLowestTime;
    }

    public void setSysMorning(int sysMorning) {
        this.sysMorning = sysMorning;
    }

    public void setSysNight(int sysNight) {
        this.sysNight = sysNight;
    }

    public void setSysNightRate(String sysNightRate) {
        this.sysNightRate = sysNightRate;
    }

    public void setSysNightSd(String sysNightSd) {
        this.sysNightSd = sysNightSd;
    }

    /**
     * Any int is accepted, so a negative count passes through to both the map and toString.
     */
    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    /**
     * Stored as given; no time format is enforced.
     */
    public void setWakeupTime(String wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    /**
     * Builds one line from every field in declaration order, each prefixed with a Chinese label
     * followed by the field name; String fields are wrapped in single quotes, so an unset one
     * prints as 'null'.
     */
    @Override
    public String toString() {
        // Several labels repeat (for example the night and daytime load fields share one label),
        // so the field name after each label is what tells the entries apart when reading logs.
        return "DynamicReportNetDataBean{" +
                "  测量时长measureDuration='" + measureDuration + '\'' +
                ", 监控有效次数validCount=" + validCount +
                ", 测量开始时间Msts='" + Msts + '\'' +
                ", 测量结束时间Mets='" + Mets + '\'' +
                ", 平均收缩压aveSys=" + aveSys +
                ", 平均舒张压aveDia=" + aveDia +
                ", 平均心率aveHr=" + aveHr +
                ", 血压参考值nibpReferenceValue='" + nibpReferenceValue + '\'' +
                ", 最高收缩压sysHighest=" + sysHighest +
                ", 最高收缩压出现时间sysHighestTime='" + sysHighestTime + '\'' +
                ", 最高舒张压diaHighest=" + diaHighest +
                ", 最高舒张压出现时间diaHighestTime='" + diaHighestTime + '\'' +
                ", 最低收缩压sysLowest=" + sysLowest +
                ", 最低收缩压出现时间sysLowestTime='" + sysLowestTime + '\'' +
                ", 最低舒张压diaLowest=" + diaLowest +
                ", 最低舒张压出现时间diaLowestTime='" + diaLowestTime + '\'' +
                ", 清晨收缩压sysMorning=" + sysMorning +
                ", 清晨舒张压diaMorning=" + diaMorning +
                ", 清晨心率hrMorning=" + hrMorning +
                ", 清晨血压参考值nibpMorningReferenceValue='" + nibpMorningReferenceValue + '\'' +
                ", 觉醒时间wakeupTime='" + wakeupTime + '\'' +
                ", 夜间收缩压sysNight=" + sysNight +
                ", 夜间舒张压diaNight=" + diaNight +
                ", 夜间心率hrNight=" + hrNight +
                ", 夜间收缩压参考值nibpNightReferenceValue='" + nibpNightReferenceValue + '\'' +
                ", 收缩压负荷sysLoadNight='" + sysLoadNight + '\'' +
                ", 舒张压负荷diaLoadNight='" + diaLoadNight + '\'' +
                ", 昼夜节律收缩压dayNightRateSys='" + dayNightRateSys + '\'' +
                ", 昼夜节律舒张压dayNightRateDia='" + dayNightRateDia + '\'' +
                ", 昼夜节律收缩压正常参考值dayNightRateSysReference='" + dayNightRateSysReference + '\'' +
                ", 昼夜节律舒张压正常参考值昼血压dayNightRateDiaReference='" + dayNightRateDiaReference + '\'' +
                ", 白昼收缩压sysDayTime=" + sysDayTime +
                ", 白昼舒张压diaDayTime=" + diaDayTime +
                ", 白昼心率hrDayTime=" + hrDayTime +
                ", 白天正常参考值nibpDayTimeReferenceValue='" + nibpDayTimeReferenceValue + '\'' +
                ", 收缩压负荷sysLoadDayTime='" + sysLoadDayTime + '\'' +
                ", 舒张压负荷diaLoadDayTime='" + diaLoadDayTime + '\'' +
                ", 24小时收缩压变异系数sys24HoursRate='" + sys24HoursRate + '\'' +
                ", 24小时收缩压变异系数 标准差sys24HoursSd='" + sys24HoursSd + '\'' +
                ", 24小时舒张压变异系数dia24HoursRate='" + dia24HoursRate + '\'' +
                ", 24小时舒张压变异系数 标准差dia24HoursSd='" + dia24HoursSd + '\'' +
                ", 白昼收缩压变异系数sysDayTimeRate='" + sysDayTimeRate + '\'' +
                ", 白昼收缩压变异系数 标准差sysDayTimeSd='" + sysDayTimeSd + '\'' +
                ", 白昼舒张压变异系数diaDayTimeRate='" + diaDayTimeRate + '\'' +
                ", 白昼舒张压变异系数 标准差diaDayTimeSd='" + diaDayTimeSd + '\'' +
                ", 夜间收缩压变异系数sysNightRate='" + sysNightRate + '\'' +
                ", 夜间收缩压变异系数 标准差sysNightSd='" + sysNightSd + '\'' +
                ", 夜间舒张压变异系数diaNightRate='" + diaNightRate + '\'' +
                ", 夜间舒张压变异系数 标准差diaNightSd='" + diaNightSd + '\'' +
                ", 全部心率 平均值aveHrAll=" + aveHrAll +
                ", 全部心率 最大值maxHrAll=" + maxHrAll +
                ", 全部心率 最小值minHrAll=" + minHrAll +
                ", 白昼心率 平均值aveHrDayTime=" + aveHrDayTime +
                ", 白昼心率 最大值maxHrDayTime=" + maxHrDayTime +
                ", 白昼心率 最小值minHrDayTime=" + minHrDayTime +
                ", 夜间心率 平均值aveHrNight=" + aveHrNight +
                ", 夜间心率 最大值maxHrNight=" + maxHrNight +
                ", 夜间心率 最小值minHrNight=" + minHrNight +
                '}';
    }
}
