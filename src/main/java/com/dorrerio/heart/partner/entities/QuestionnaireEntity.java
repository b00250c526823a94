/*
 * One page of risk assessments. content holds the entries of this page and totalPages the number
 * of pages in all, so a pager knows when to stop asking.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * One page of the user's risk assessments.
 */
public class QuestionnaireEntity {
    private List<ContentBean> content;
    /**
     * Counts pages, not entries.
     */
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {
        private long objectId;
        private long createTime;
        /**
         * riskLevel, tenRisk and thirtyRisk are kept as text. They are shown as sent and cannot be
         * compared as numbers.
         */
        private String riskLevel;
        private String tenRisk;
        private String thirtyRisk;

        public long getObjectId() {
            return objectId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getTenRisk() {
            return tenRisk;
        }

        public String getThirtyRisk() {
            return thirtyRisk;
        }
    }
}
