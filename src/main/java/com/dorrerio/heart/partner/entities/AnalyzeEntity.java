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

    /** One tag of the analysis: its title and how often it was given. */
    public static class TagCountBean {
        private String title;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    public static class HightEnvironmentBean extends TagCountBean {
    }

    public static class LowEnvironmentBean extends TagCountBean {
    }

    public static class HightSymptomBean extends TagCountBean {
    }

    public static class LowSymptomBean extends TagCountBean {
    }
}
