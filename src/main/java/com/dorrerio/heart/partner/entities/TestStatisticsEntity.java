/*
 * Holds a set of statistics as a mutable bean: seven int values, one list of dated readings and
 * four lists of title-and-count entries. It has only the implicit no-argument constructor, so
 * every int starts at 0 and every list starts at null until its setter runs. Each getter returns
 * the stored value or list reference as is, with no copy and no check, so changes made through a
 * returned list show up in this object. The nested classes are the element types, and each
 * AnalysisDataBean pairs one MyDataBean with one PerfectDataBean under a createTime.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class TestStatisticsEntity {

    /**
     * Like every int here, these targets are plain stored values that no setter validates, so a
     * reader cannot tell an unset 0 from a real 0.
     */
    private int targetSystolicBlood;
    private int targetDiastolicBlood;
    /**
     * targetHeartRateMax and targetHeartRateMin are set independently, and nothing in this class
     * keeps the max at or above the min.
     */
    private int targetHeartRateMax;
    private int arv;
    private int targetHeartRateMin;
    private int totalRanking;
    private int sameRanking;
    /**
     * Null until setAnalysisData is called; after that, getAnalysisData hands back the very list
     * that was passed in, so callers should check for null before iterating.
     */
    private List<AnalysisDataBean> analysisData;
    /**
     * The four lists below have elements of the same shape, a title plus a count, but each uses
     * its own nested type, so one field's list cannot be assigned to another field.
     */
    private List<HightEnvironmentBean> hightEnvironment;
    private List<HightSymptomBean> hightSymptom;
    private List<LowEnvironmentBean> lowEnvironment;
    private List<LowSymptomBean> lowSymptom;

    public int getTargetSystolicBlood() {
        return targetSystolicBlood;
    }

    public void setTargetSystolicBlood(int targetSystolicBlood) {
        this.targetSystolicBlood = targetSystolicBlood;
    }

    public int getTargetDiastolicBlood() {
        return targetDiastolicBlood;
    }

    public void setTargetDiastolicBlood(int targetDiastolicBlood) {
        this.targetDiastolicBlood = targetDiastolicBlood;
    }

    public int getTargetHeartRateMax() {
        return targetHeartRateMax;
    }

    public void setTargetHeartRateMax(int targetHeartRateMax) {
        this.targetHeartRateMax = targetHeartRateMax;
    }

    public int getArv() {
        return arv;
    }

    public void setArv(int arv) {
        this.arv = arv;
    }

    public int getTargetHeartRateMin() {
        return targetHeartRateMin;
    }

    public void setTargetHeartRateMin(int targetHeartRateMin) {
        this.targetHeartRateMin = targetHeartRateMin;
    }

    public int getTotalRanking() {
        return totalRanking;
    }

    public void setTotalRanking(int totalRanking) {
        this.totalRanking = totalRanking;
    }

    public int getSameRanking() {
        return sameRanking;
    }

    public void setSameRanking(int sameRanking) {
        this.sameRanking = sameRanking;
    }

    public List<AnalysisDataBean> getAnalysisData() {
        return analysisData;
    }

    public void setAnalysisData(List<AnalysisDataBean> analysisData) {
        this.analysisData = analysisData;
    }

    public List<HightEnvironmentBean> getHightEnvironment() {
        return hightEnvironment;
    }

    public void setHightEnvironment(List<HightEnvironmentBean> hightEnvironment) {
        this.hightEnvironment = hightEnvironment;
    }

    public List<HightSymptomBean> getHightSymptom() {
        return hightSymptom;
    }

    public void setHightSymptom(List<HightSymptomBean> hightSymptom) {
        this.hightSymptom = hightSymptom;
    }

    public List<LowEnvironmentBean> getLowEnvironment() {
        return lowEnvironment;
    }

    public void setLowEnvironment(List<LowEnvironmentBean> lowEnvironment) {
        this.lowEnvironment = lowEnvironment;
    }

    public List<LowSymptomBean> getLowSymptom() {
        return lowSymptom;
    }

    public void setLowSymptom(List<LowSymptomBean> lowSymptom) {
        this.lowSymptom = lowSymptom;
    }

    /**
     * One dated entry: createTime is a long, and myData and perfectData each stay null until their
     * setters run, so either can be missing on its own.
     */
    public static class AnalysisDataBean {

        private long createTime;
        private MyDataBean myData;
        private PerfectDataBean perfectData;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public MyDataBean getMyData() {
            return myData;
        }

        public void setMyData(MyDataBean myData) {
            this.myData = myData;
        }

        public PerfectDataBean getPerfectData() {
            return perfectData;
        }

        public void setPerfectData(PerfectDataBean perfectData) {
            this.perfectData = perfectData;
        }

        /**
         * Carries the same three readings as PerfectDataBean plus range and rangeRate; the two
         * classes share no supertype, so moving values between them means copying field by field.
         */
        public static class MyDataBean {

            private int systolicBlood;
            private int diastolicBlood;
            private int heartRate;
            private int range;
            private int rangeRate;

            public int getSystolicBlood() {
                return systolicBlood;
            }

            public void setSystolicBlood(int systolicBlood) {
                this.systolicBlood = systolicBlood;
            }

            public int getDiastolicBlood() {
                return diastolicBlood;
            }

            public void setDiastolicBlood(int diastolicBlood) {
                this.diastolicBlood = diastolicBlood;
            }

            public int getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(int heartRate) {
                this.heartRate = heartRate;
            }

            public int getRange() {
                return range;
            }

            public void setRange(int range) {
                this.range = range;
            }

            public int getRangeRate() {
                return rangeRate;
            }

            public void setRangeRate(int rangeRate) {
                this.rangeRate = rangeRate;
            }
        }

        /**
         * Holds only systolicBlood, diastolicBlood and heartRate, each 0 until set.
         */
        public static class PerfectDataBean {

            private int systolicBlood;
            private int diastolicBlood;
            private int heartRate;

            public int getSystolicBlood() {
                return systolicBlood;
            }

            public void setSystolicBlood(int systolicBlood) {
                this.systolicBlood = systolicBlood;
            }

            public int getDiastolicBlood() {
                return diastolicBlood;
            }

            public void setDiastolicBlood(int diastolicBlood) {
                this.diastolicBlood = diastolicBlood;
            }

            public int getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(int heartRate) {
                this.heartRate = heartRate;
            }
        }
    }

    /**
     * Title-and-count pair; title is null and count is 0 until set, and no setter checks either
     * value.
     */
    public static class HightEnvironmentBean {

        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Same shape as HightEnvironmentBean but a separate type, used only as the element of the
     * hightSymptom list.
     */
    public static class HightSymptomBean {

        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Same title-and-count shape, used as the element type of the lowEnvironment list.
     */
    public static class LowEnvironmentBean {

        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Same title-and-count shape, used as the element type of the lowSymptom list.
     */
    public static class LowSymptomBean {

        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
