/*
 * Maps the server's code strings to display text and colours. getStatus covers defect status
 * codes; getType and getColor cover the same type codes, so a type's label and its colour stay
 * matched.
 */
package com.alvivik.jxyhsystem.util.common;

import android.content.Context;

public class StringUtil {

    /**
     * 病害状态码转文字：0 待下派，1 应急待下派，2 已下派待接受，3 已接收待维修，4 维修中，5 已维修，6 暂存
     */
    public static String getStatus(Context context, String status) {
        // A null code gives an empty label, the same as an unknown one.
        if (status == null) {
            return "";
        }
        // The match is exact: "01" or " 1" are not "1" and fall to the empty default.
        switch (status) {
            case "0":
                return "待下派";
            case "1":
                return "应急待下派";
            case "2":
                return "已下派待接受";
            case "3":
                return "已接收待维修";
            case "4":
                return "维修中";
            case "5":
                return "已维修";
            case "6":
                return "暂存";
            default:
                return "";
        }
    }

    /**
     * 首页地图统计的类型：1 日常巡查，2 应急巡查，3 桥梁巡查，4 隧道巡查，5 维修作业
     */
    public static String getType(Context context, String type) {
        // Null and unknown types both give an empty label.
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "日常巡查";
            case "2":
                return "应急巡查";
            case "3":
                return "桥梁巡查";
            case "4":
                return "隧道巡查";
            case "5":
                return "维修作业";
            default:
                return "";
        }
    }

    /**
     * 首页地图统计各类型数量的颜色（#RRGGBB）
     */
    public static String getColor(Context context, String type) {
        // Null and unknown types both fall back to the grey "#4A4A4A", so a colour is always
        // returned.
        if (type == null) {
            return "#4A4A4A";
        }
        // Keeps the same codes as getType: type "2" is labelled "应急巡查" and drawn in "#FF8000".
        switch (type) {
            case "1":
                return "#25A2FE";
            case "2":
                return "#FF8000";
            case "3":
                return "#48C305";
            case "4":
                return "#8A5CD1";
            case "5":
                return "#FF0E0E";
            default:
                return "#4A4A4A";
        }
    }
}
