/*
 * Holds the full detail of one repair entry as public fields: ids, status strings, picture URLs,
 * repair times and notes, a nested RepairDiseaseBean, and three lists of spot-check, template and
 * man-machine beans from the repairwork packages. Ids are boxed Integers that stay null until set,
 * so reading one as an int needs a null check first or it throws. getObjectName returns null, as
 * in the other beans here.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class CheckDetailBean extends BaseBean {


    public Integer id;
    public Integer sgDeptId;
    /**
     * calculateTotal is kept as a String, so any arithmetic on it needs parsing first.
     */
    public String calculateTotal;
    public String reviewStatus;
    public Integer createBy;
    public String createTime;
    public Integer yhzDeptId;
    /**
     * x, y, xvalue, yvalue, gdx and gdy are all Strings, and none of them is parsed or checked in
     * this class.
     */
    public String xvalue;
    public String source;
    public String y;
    public String x;
    public String searchValue;
    public String beforePicUrl;
    public String onPicUrl;
    public String gdx;
    public String gdy;
    public String status;
    public String afterPicUrl;
    public String type;
    public String maintainCode;
    public Integer repairUserId;
    public String repairStartTime;
    public String repairEndTime;
    public String repairExplains;
    public String expireTime;
    public RepairDiseaseBean disease;
    public Integer diseaseId;
    public Integer patrolRecordId;
    public String remark;
    public String repairEquipment;
    public String qualityEvaluationKey;
    public String updateTime;
    public Integer updateBy;
    public String spotCheckStatus;
    public Integer projectSupplementId;
    public List<MaintainTaskSpotCheckBean> miantainTaskSpotCheckList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public List<ManMachineBean> manMachineList;
    public String intentType;
    public String weather;
    public String repairVoice;
    public String repairVoiceTime;
    public ParamsBean params;
    public Integer diseaseDistributeId;
    public Integer htId;
    public String safePicUrl;
    public String yvalue;


    @Override
    public String getObjectName() {
        return null;
    }


}
