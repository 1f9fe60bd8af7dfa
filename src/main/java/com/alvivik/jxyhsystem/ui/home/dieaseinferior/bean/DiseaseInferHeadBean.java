/*
 * Pairs two lists: roadDiseaseList holds DiseaseBean entries, each of which can carry its own
 * DiseaseListBean list, and distributeDiseaseList is a separate flat list of DiseaseListBean. Both
 * lists are private, reached only through their getters and setters, and are null until set.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class DiseaseInferHeadBean extends BaseBean {

    private List<DiseaseBean> roadDiseaseList;
    private List<DiseaseListBean> distributeDiseaseList;

    public List<DiseaseBean> getRoadDiseaseList() {
        return roadDiseaseList;
    }

    public void setRoadDiseaseList(List<DiseaseBean> roadDiseaseList) {
        this.roadDiseaseList = roadDiseaseList;
    }

    public List<DiseaseListBean> getDistributeDiseaseList() {
        return distributeDiseaseList;
    }

    public void setDistributeDiseaseList(List<DiseaseListBean> distributeDiseaseList) {
        this.distributeDiseaseList = distributeDiseaseList;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
