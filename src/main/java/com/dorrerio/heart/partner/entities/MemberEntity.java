/*
 * One kind of membership: whether the user holds it, lastTime, the plans on sale as VipInfoBean
 * items and the privileges as VipRightsBean items. Only a plan's selected flag can change after
 * mapping, so a picker marks the chosen plan on the bean itself.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * Membership of one kind: whether the user has it, until when, the plans on sale and the privileges.
 */
public class MemberEntity {
    private boolean beVip;
    private long lastTime;
    private List<VipInfoBean> vipInfo;
    private List<VipRightsBean> vipRights;

    public boolean isBeVip() {
        return beVip;
    }

    public long getLastTime() {
        return lastTime;
    }

    public List<VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public List<VipRightsBean> getVipRights() {
        return vipRights;
    }

    public static class VipInfoBean {
        private long mealId;
        private String name;
        /**
         * The price is text, so it can be shown as sent but not calculated with.
         */
        private String realPrice;
        private String remark;
        /**
         * Unlike the other fields, this one has a setter. Selecting one plan does not clear the
         * others, so the caller must keep the choice to a single plan.
         */
        private boolean selected;

        public long getMealId() {
            return mealId;
        }

        public String getName() {
            return name;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class VipRightsBean {
        private String name;
        /**
         * Kept as text and only passed on; nothing here loads it.
         */
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
