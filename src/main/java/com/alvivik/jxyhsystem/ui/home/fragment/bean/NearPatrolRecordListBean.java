/*
 * Wraps one page of nearby patrol records. rows has no setter and stays null until filled from
 * data.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.bean;

import com.alvivik.baselib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的巡查记录，one page of rows, same shape as BridgeListBean.
 */
public class NearPatrolRecordListBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    @Override
    public String getObjectName() {
        return null;
    }

    /**
     * One nearby patrol record; sent to AddMarkActivity through an Intent.
     */
    public static class RowsBean implements Serializable {

        /**
         * Every field is a String or a primitive, which keeps the row Serializable for the Intent.
         */
        private String roadName;
        /**
         * 与当前位置的距离（米）
         */
        private String distance;
        private String yhzDeptName;
        /**
         * 1 日常巡查，3 桥梁，4 隧道
         */
        private int type;
        /**
         * 经度
         */
        private double gdx;
        /**
         * 纬度
         */
        private double gdy;
        private String usersNames;
        private String startTime;
        /**
         * diseaseNum is 0 when absent.
         */
        private int diseaseNum;

        public String getRoadName() {
            return roadName;
        }

        public String getDistance() {
            return distance;
        }

        public String getYhzDeptName() {
            return yhzDeptName;
        }

        /**
         * The codes 1, 3 and 4 here differ from NearByBean's 0 to 2 and from QueryBean's "1" to
         * "3" for the same kinds, so don't pass one straight to the other.
         */
        public int getType() {
            return type;
        }

        /**
         * gdx and gdy are primitives, so a missing coordinate reads as 0.0, not null.
         */
        public double getGdx() {
            return gdx;
        }

        public double getGdy() {
            return gdy;
        }

        public String getUsersNames() {
            return usersNames;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getDiseaseNum() {
            return diseaseNum;
        }
    }
}
