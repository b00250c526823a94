package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * Abnormal-reading analysis of one period (week, month or year). The two scales are percentages
 * and are only shown, so they are kept as the text the server sends.
 */
public class AnalyzeEntity {
    private int hightCount;
    private int lowCount;
    private int count;
    private String anomalyScale;
    private String peerScale;
    private List<HightEnvironmentBean> hightEnvironment;
    private List<LowEnvironmentBean> lowEnvironment;
    private List<HightSymptomBean> hightSymptom;
    private List<LowSymptomBean> lowSymptom;

    public int getHightCount() {
        return hightCount;
    }

    public int getLowCount() {
        return lowCount;
    }

    public int getCount() {
        return count;
    }

    public String getAnomalyScale() {
        return anomalyScale;
    }

    public String getPeerScale() {
        return peerScale;
    }

    public List<HightEnvironmentBean> getHightEnvironment() {
        return hightEnvironment;
    }

    public List<LowEnvironmentBean> getLowEnvironment() {
        return lowEnvironment;
    }

    public List<HightSymptomBean> getHightSymptom() {
        return hightSymptom;
    }

    public List<LowSymptomBean> getLowSymptom() {
        return lowSymptom;
    }

    public static class HightEnvironmentBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    public static class LowEnvironmentBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    public static class HightSymptomBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    public static class LowSymptomBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
