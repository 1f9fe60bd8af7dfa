/*
 * Wraps one page of nearby tunnels. rows has no setter and stays null until filled from data.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.bean;

import com.alvivik.baselib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的隧道，one page of rows, same shape as BridgeListBean.
 */
public class NearTunnelBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    @Override
    public String getObjectName() {
        return null;
    }

    /**
     * One nearby tunnel; sent to AddMarkActivity through an Intent.
     */
    public static class RowsBean implements Serializable {

        /**
         * Every field is a String or a primitive, which keeps the row Serializable for the Intent.
         */
        private String tunnelName;
        /**
         * 与当前位置的距离（米）
         */
        private String distance;
        private String yhzDeptName;
        /**
         * 经度
         */
        private double gdx;
        /**
         * 纬度
         */
        private double gdy;
        /**
         * lastCheckTime and tunnelPileNo are kept as the strings received.
         */
        private String lastCheckTime;
        private String tunnelPileNo;
        private String roadName;

        public String getTunnelName() {
            return tunnelName;
        }

        public String getDistance() {
            return distance;
        }

        public String getYhzDeptName() {
            return yhzDeptName;
        }

        /**
         * A missing coordinate reads as 0.0, not null.
         */
        public double getGdx() {
            return gdx;
        }

        public double getGdy() {
            return gdy;
        }

        public String getLastCheckTime() {
            return lastCheckTime;
        }

        public String getTunnelPileNo() {
            return tunnelPileNo;
        }

        public String getRoadName() {
            return roadName;
        }
    }
}
