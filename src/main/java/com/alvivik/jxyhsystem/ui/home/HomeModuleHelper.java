/*
 * Builds, once when the class loads, a fixed table of home-screen modules, each tying a permission
 * key to a display name, an icon resource and the activity class to open. HomeAppAdapter walks
 * this list to match each menu item by its permission key, attaches the matched entry to the item
 * and draws its icon. Java runs the static block before any access to the class completes, so
 * readers always see the full list.
 */
package com.alvivik.jxyhsystem.ui.home;

import android.os.Bundle;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bean.ModuleInfoRelationshipBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeListActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferListActivity;
import com.alvivik.jxyhsystem.ui.home.emergency.EmergencyActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.MyAgentActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProListActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckCyActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps home module permission keys to their name, icon and target screen.
 */
public class HomeModuleHelper {

    /**
     * The shared lookup table, filled by the static block below with twelve entries in insertion
     * order. HomeAppAdapter stops at the first entry whose perms equals an item's key, so if a key
     * were repeated, every later entry with that key would never be matched.
     */
    public static final List<ModuleInfoRelationshipBean> list;

    static {
        list = new ArrayList<>();
        // One variable is reused for all entries, but each block assigns a fresh bean before
        // filling it, so entries already added are not changed.
        ModuleInfoRelationshipBean bean;

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "我的待办";
        bean.perms = "myTodo";
        bean.resId = R.mipmap.ic_nav_home_01;
        bean.jumpClazz = MyAgentActivity.class;
        // Only this first entry is given a Bundle, holding a single "parent_id" string. No other
        // entry assigns bundle.
        bean.bundle = new Bundle();
        bean.bundle.putString("parent_id","");
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "日常巡查";
        bean.perms = "dailyPatrol";
        bean.resId = R.mipmap.ic_nav_home_02;
        bean.jumpClazz = PatrolListActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "桥梁巡查";
        bean.perms = "bridgePatrol";
        bean.resId = R.mipmap.ic_nav_home_03;
        bean.jumpClazz = BridgeListActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "隧道巡查";
        bean.perms = "tunnelPatrol";
        bean.resId = R.mipmap.ic_nav_home_04;
        bean.jumpClazz = TunnelListActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "应急管理";
        bean.perms = "emergency";
        bean.resId = R.mipmap.ic_nav_home_05;
        bean.jumpClazz = EmergencyActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "病害下派";
        bean.perms = "diseaseDistribute";
        bean.resId = R.mipmap.ic_nav_home_06;
        bean.jumpClazz = DiseaseInferListActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "维修作业";
        bean.perms = "repairTask";
        // This icon resource carries a _new suffix, unlike the plain numbered icons of the other
        // entries.
        bean.resId = R.mipmap.ic_nav_home_07_new;
        bean.jumpClazz = RepairActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "维修验收";
        bean.perms = "repairRecheck";
        bean.resId = R.mipmap.ic_nav_home_08;
        bean.jumpClazz = CheckYsActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "工程补录";
        bean.perms = "projectSupplement";
        bean.resId = R.mipmap.ic_nav_home_09;
        bean.jumpClazz = ProListActivity.class;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        // Icon numbers do not follow list order: this entry uses icon 11 and the next one uses
        // icon 10.
        bean.moduleName = "维修抽验";
        bean.perms = "spotCheck";
        bean.resId = R.mipmap.ic_nav_home_11;
        bean.jumpClazz = CheckCyActivity.class;
        list.add(bean);

        // This is the only entry with no jumpClazz assigned, so the field keeps its default value
        // for the data center module.
        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "数据中心";
        bean.perms = "datacenter";
        bean.resId = R.mipmap.ic_nav_home_10;
        list.add(bean);

        bean = new ModuleInfoRelationshipBean();
        bean.moduleName = "日常保养";
        bean.perms = "dailyMaintain";
        bean.resId = R.mipmap.ic_nav_home_12;
        // This entry targets ProListActivity, the same class as projectSupplement. The two tiles
        // open the same screen class and differ only in name, key and icon.
        bean.jumpClazz = ProListActivity.class;
        list.add(bean);
    }
}
