/*
 * Wraps each backend endpoint in one method that turns plain arguments into a parameter map or
 * request bean, asks the inherited jxyhApi for the matching call, and hands that call and a
 * caller-chosen taskCode to the inherited sendRequest. The version, SMS, password-reset and login
 * methods send without a token. Every other method first reads the saved TokenBean through
 * getSPToken and sends only when its token check passes; otherwise it returns without calling
 * sendRequest. The class keeps no state between calls: each method builds a fresh map or passes on
 * the caller's map or bean, and taskCode is never read here, only forwarded. Every method that
 * sets pageNum also fixes pageSize at 10.
 */
package com.alvivik.jxyhsystem.api;

import android.content.Context;

import com.alvivik.jxyhsystem.api.base.BaseLogic;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeSubmitBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolSubmitBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleDetailBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDetailBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelSubmitBean;
import com.alvivik.jxyhsystem.util.file.FileUtil;
import com.alvivik.jxyhsystem.util.file.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; jxyhApi, sendRequest and getSPToken are all inherited from
 * BaseLogic, so every method below depends on what BaseLogic provides for them.
 */
public class ApiRequest extends BaseLogic {

    public ApiRequest(Object loadDataInterface, Context context) {
        // Both arguments go to BaseLogic untouched. loadDataInterface is typed as Object here, so
        // this class puts no type requirement on it; whatever BaseLogic does with it decides what
        // the caller must supply.
        super(loadDataInterface, context);
    }

    /**
     * 获取APP是否有新版本及更新相关内容
     */
    public void getVersion(String key, int taskCode) {
        // The key is the only input and no token is read, so this call can be made before anyone
        // has logged in.
        sendRequest(jxyhApi.getVersion(key), taskCode);
    }

    /**
     * 发送短信验证码
     *
     * @param taskCode 任务码
     */
    public void getSmsCode(String mobile, int taskCode) {

        // No token is read, because sending an SMS code has to work for a user who is not signed
        // in yet. HashMap accepts null values, so a null mobile still goes out as the key mobile
        // with a null value.
        Map<String, Object> map = new HashMap<>();

        map.put("mobile", mobile);

        sendRequest(jxyhApi.getSmsCode(map), taskCode);
    }

    /**
     * 校验短信验证码
     *
     * @param taskCode 任务码
     */
    public void verifySmsCode(String mobile, String smsCode, int taskCode) {

        Map<String, Object> map = new HashMap<>();

        map.put("mobile", mobile);
        map.put("smsCode", smsCode);

        // Uses the same mobile key as getSmsCode plus smsCode, and also sends no token, so
        // verifying a code does not depend on any saved login.
        sendRequest(jxyhApi.verifySmsCode(map), taskCode);
    }

    /**
     * 手机号登录
     *
     * @param taskCode 任务码
     */
    public void loginByPhone(String mobile, String smsCode, int taskCode) {


        Map<String, Object> map = new HashMap<>();

        map.put("mobile", mobile);
        map.put("smsCode", smsCode);

        // Builds exactly the same two-key map as verifySmsCode; only the jxyhApi endpoint differs,
        // so the two requests carry the same parameters.
        sendRequest(jxyhApi.loginByPhone(map), taskCode);
    }

    /**
     * 登录密码登陆
     *
     * @param taskCode 任务码
     */
    public void loginByNamePwd(String mobileOrUsername, String password, int taskCode) {

        Map<String, Object> map = new HashMap<>();
        // One field may hold either a mobile number or a user name, sent under the single key
        // mobileOrUsername. The password goes into the map as given, with no transformation in
        // this method.
        map.put("mobileOrUsername", mobileOrUsername);
        map.put("password", password);

        sendRequest(jxyhApi.loginByNamePwd(map), taskCode);
    }

    /**
     * 忘记密码
     *
     * @param taskCode 任务码
     */
    public void forgetPwd(String confirmPassword, String mobile, String newPassword, int taskCode) {

        // All three values are sent as given. This method does not compare confirmPassword with
        // newPassword, so any check that they match has to happen in the caller or on the server.
        Map<String, Object> map = new HashMap<>();
        map.put("confirmPassword", confirmPassword);
        map.put("mobile", mobile);
        map.put("newPassword", newPassword);

        sendRequest(jxyhApi.forgetPwd(map), taskCode);
    }

    /**
     * 获取用户信息
     *
     * @param taskCode 任务码
     */
    public void getUserInfo(int taskCode) {

        // Token-guarded pattern used by most of the methods below: read the saved TokenBean and,
        // only if it exists, send the request with its token as a separate argument. When the bean
        // is null the empty branch ends the method, sendRequest is never called, and nothing is
        // sent for this taskCode.
        TokenBean tokenBean = getSPToken();
        if (tokenBean == null) {

        } else {
            sendRequest(jxyhApi.getUserInfo(tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 设置友盟token
     *
     * @param taskCode 任务码
     */
    public void updateUmToken(String token, int taskCode) {

        TokenBean tokenBean = getSPToken();
        if (tokenBean == null) {

        } else {
            // Two tokens travel together: the caller's token argument goes first and the saved
            // login token second. Both are Strings, so swapping them would compile but fill each
            // slot of jxyhApi.updateUmToken with the wrong value.
            sendRequest(jxyhApi.updateUmToken(token, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 更新用户头像照片
     *
     * @param taskCode 任务码
     */
    public void updateHeadImage(List<String> list, int taskCode) {

        TokenBean tokenBean = getSPToken();
        if (tokenBean == null) {

        } else {
            // The file paths in list are turned into a multipart body by
            // FileUtils.setMultipartBody, a different helper from the FileUtil.setMultipartBody
            // used by the upload methods further down. The body is built only after the token
            // check passes.
            sendRequest(jxyhApi.updateHeadImage(FileUtils.setMultipartBody(list), tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 更改密码
     *
     * @param password        旧密码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     * @param taskCode        任务码
     */
    public void updatePwd(String password, String newPassword, String confirmPassword, int taskCode) {

        TokenBean tokenBean = getSPToken();

        // The map is created before the token check but filled only inside the else branch, so
        // with no saved token it is simply dropped.
        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // The old password, new password and confirmation go under three separate keys. Their
            // order does not matter, because HashMap keeps no insertion order.
            map.put("password", password);
            map.put("newPassword", newPassword);
            map.put("confirmPassword", confirmPassword);
            sendRequest(jxyhApi.updatePwd(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 修改手机号
     */

    public void updatePhone(String mobile, String smsCode, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Uses the same mobile and smsCode keys as the SMS login calls, but unlike them it
            // sends only when a saved token exists.
            map.put("mobile", mobile);
            map.put("smsCode", smsCode);

            sendRequest(jxyhApi.updatePhone(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 微信绑定
     */

    public void wxBind(String code, int taskCode) {

        TokenBean tokenBean = getSPToken();


        if (tokenBean == null) {

        } else {

            Map<String, Object> map = new HashMap<>();
            // The code value goes under the key code, the same key wxLogin uses; here it is sent
            // together with the saved token, while wxLogin sends it with no token.
            map.put("code", code);

            sendRequest(jxyhApi.wxBind(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 微信解绑
     *
     * @param taskCode
     */
    public void wxUnbind(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // Only the saved token is passed to jxyhApi.wxUnBind, with no parameter map or id.
            sendRequest(jxyhApi.wxUnBind(tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 微信登录
     */
    public void wxLogin(String code, int taskCode) {

        Map<String, Object> map = new HashMap<>();
        // No token check, since this is a login path; code is the only parameter.
        map.put("code", code);

        sendRequest(jxyhApi.wxLogin(map), taskCode);


    }

    /**
     * 获取首页路段列表
     *
     * @param taskCode 任务码
     */
    public void getHomeRoadList(int taskCode) {

        TokenBean tokenBean = getSPToken();

        // From here on many methods test tokenBean.getToken() rather than tokenBean itself, so the
        // request is skipped when the stored token string is null. Because getToken is called on
        // the bean before any check, these methods need getSPToken to return a non-null bean.
        if (tokenBean.getToken() == null) {

        } else {

            // An empty map is passed because the jxyhApi method takes one, so the request carries
            // no filter parameters at all.
            HashMap<String, Object> map = new HashMap<>();

            sendRequest(jxyhApi.getHomeRoadList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 首页获取菜单
     *
     * @param taskCode 任务码
     */
    public void getHomeMenu(String parentId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // parentId is the only parameter; a null parentId still goes out as the key parentId
            // with a null value.
            map.put("parentId", parentId);

            sendRequest(jxyhApi.getHomeMenu(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 巡查列表（公共）
     *
     * @param taskCode 任务码
     */
    public void getHomePatrolList(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The caller builds the whole filter map. This method adds no keys of its own and
            // passes that same map object on, so paging and filters are entirely the caller's
            // choice.
            sendRequest(jxyhApi.getHomePatrolList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取用户部门信息
     *
     * @param taskCode 任务码
     */
    public void getCurrentUserALLDeptsByType(String type, String deptId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // type and deptId are both sent even when null; neither has a default here.
            map.put("type", type);
            map.put("deptId", deptId);

            sendRequest(jxyhApi.getCurrentUserALLDeptsByType(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 根据patrolRecordId查询巡查轨迹
     *
     * @param patrolRecordId 巡检记录ID
     * @param taskCode       任务码
     */
    public void getTrajectoryByPatrolRecordId(String patrolRecordId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The record id is passed as its own argument rather than in a map, unlike
            // getDiseaseByPatrolRecordId below, which wraps the same kind of id under the key
            // patrolRecordId.
            sendRequest(jxyhApi.getTrajectoryByPatrolRecordId(patrolRecordId, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 根据patrolRecordId查询派发结果
     *
     * @param patrolRecordId 巡检记录ID
     */
    public void getDiseaseByPatrolRecordId(String patrolRecordId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // Here the id is sent inside a map under patrolRecordId, whereas
            // getTrajectoryByPatrolRecordId passes it as a bare argument; the jxyhApi signatures
            // decide which shape each endpoint gets.
            map.put("patrolRecordId", patrolRecordId);

            sendRequest(jxyhApi.getDiseaseByPatrolRecordId(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取病害分析详情
     */
    public void getHomeDiseaseAnalysisDetail(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // id goes straight to jxyhApi as its own argument, with no map.
            sendRequest(jxyhApi.getHomeDiseaseAnalysisDetail(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取所有类型巡查列表
     *
     * @param type 类型
     */
    public void getPatrolAllList(String NO, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // NO is the page number as a string and goes under pageNum, with pageSize fixed at 10.
            // For example, NO "2" and type "3" send pageNum 2, pageSize 10, type 3.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("type", type);

            sendRequest(jxyhApi.getPatrolAllList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 公共巡查记录详情
     */
    public void getPatrolDetail(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // Same shape as getHomeDiseaseAnalysisDetail: only the id and the token are passed.
            sendRequest(jxyhApi.getPatrolDetail(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 删除巡查
     *
     * @param id 巡检ID
     */
    public void deletePatrolById(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The delete request goes out as soon as a token is present; this method has no
            // confirmation step of its own.
            sendRequest(jxyhApi.deletePatrolById(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 查看正常或无需维修的病害点
     *
     * @param patrolId
     */

    public void getPatrolDiseaseMidListByPatrolId(String patrolId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // patrolId is passed as a bare argument, not in a map.
            sendRequest(jxyhApi.getPatrolDiseaseMidListByPatrolId(patrolId, tokenBean.getToken()), taskCode);
        }


    }

    /**
     * 提交巡查任务
     *
     * @param bean     请求bean
     * @param taskCode 任务码
     */
    public void findDiseaseList(PatrolSubmitBean bean, int taskCode) {


        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The whole PatrolSubmitBean goes to jxyhApi.findDiseaseList unchanged; none of its
            // contents are checked or filled in here.
            sendRequest(jxyhApi.findDiseaseList(bean, tokenBean.getToken()), taskCode);
        }


    }

    /**
     * 养护作业 - 根据用户获取路段列表
     *
     * @param taskCode 任务码
     */
    public void getRoadByYhzList(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            HashMap<String, Object> map = new HashMap<>();

            // As in getHomeRoadList, an empty map is passed, so no filter is sent.
            sendRequest(jxyhApi.getRoadByYhzList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 根据类型获取巡查列表
     *
     * @param type     类型
     * @param taskCode 任务码
     */
    public void getPatrolList(String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // type is the single key in the map; null is sent as a null value.
            map.put("type", type);

            sendRequest(jxyhApi.getPatrolList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 养护作业 - 专业组预关联-根据当前用户所在专业组获取其所有人员
     *
     * @param deptId   部门ID
     * @param taskCode 任务码
     */
    public void queryUserListByDeptId(String deptId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // deptId is passed as its own argument rather than in a map.
            sendRequest(jxyhApi.queryUserListByDeptId(deptId, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 查询车辆记录
     *
     * @param taskCode 任务码
     */
    public void selectCarRecord(String yhzDeptId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            // yhzDeptId is the only filter and is sent under a key of the same name.
            map.put("yhzDeptId", yhzDeptId);

            sendRequest(jxyhApi.selectCarRecord(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前施工主体是否有巡检记录
     *
     * @param roadId   标段路段id
     * @param taskCode 任务码
     */
    public void getCurrentTenderRoadPatrol(String roadId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            map.put("roadId", roadId);

            // roadId is the only filter, sent under the key roadId.
            sendRequest(jxyhApi.getCurrentTenderRoadPatrol(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 开始巡检
     */
    public void addXc(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // addXc forwards the caller's map unchanged, so the keys this endpoint needs are
            // decided entirely by the caller.
            sendRequest(jxyhApi.addXc(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 开始或结束巡检上传轨迹
     */
    public void startOrEndXc(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The only inputs are the caller's map and the token, so whatever tells a start apart
            // from an end must already be inside that map.
            sendRequest(jxyhApi.startOrEndXc(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前巡查任务
     */
    public void getCurrentPatrolRecord(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The request carries only the token; no id or filter is sent.
            sendRequest(jxyhApi.getCurrentPatrolRecord(tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 上传巡查轨迹（提交时上传）
     */
    public void uploadPatrolReocrdTrajectory(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // Trajectory data travels in the caller's map, which is passed on unchanged.
            sendRequest(jxyhApi.uploadPatrolReocrdTrajectory(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取字典数据列表
     */
    public void getDictDataList(String dictType, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // dictType is the single parameter that selects which dictionary list is fetched.
            map.put("dictType", dictType);

            sendRequest(jxyhApi.getDictDataList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 病害巡查--获取病害部位
     *
     * @param type 0--正常    1--异常
     */
    public void getDiseasePartList(String type, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            map.put("type", type);

            // type is passed as a String, not an int, so callers send the text form of the value.
            sendRequest(jxyhApi.getDiseasePartList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 病害巡查--获取病害类别
     *
     * @param diseasePartId 病害部位
     */
    public void getDiseaseTypeList(String diseasePartId, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            map.put("diseasePartId", diseasePartId);

            // diseasePartId is the only filter for this lookup.
            sendRequest(jxyhApi.getDiseaseTypeList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 病害巡查--获取病害名称
     *
     * @param diseaseCategoryId 病害类别
     */
    public void getDiseaseNameList(String diseaseCategoryId, String attribute, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            map.put("attribute", attribute);
            map.put("diseaseCategoryId", diseaseCategoryId);

            // The signature order is (diseaseCategoryId, attribute), but both are Strings keyed by
            // name, so swapping the two arguments at a call site would compile and send each value
            // under the other key.
            sendRequest(jxyhApi.getDiseaseNameList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 病害巡查--获取桥涵名称
     *
     * @param roadId
     */
    public void getBridgeNameList(String roadId, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();
            // The key here is lowercase roadid, unlike the roadId key the other road filters in
            // this class use; the parameter name does not carry over to the key.
            map.put("roadid", roadId);

            sendRequest(jxyhApi.getBridgeNameList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 病害巡查--判断录入信息与已派发是否有重复
     */
    public void getDiseaseSameList(Map<String, Object> map, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The caller's map with the entered details is sent as built; any duplicate judgement
            // comes back in the response, not from this method.
            sendRequest(jxyhApi.getDiseaseSameList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 获取病害AI分析结果
     */
    public void findDisease(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The caller's map is forwarded unchanged to jxyhApi.findDisease.
            sendRequest(jxyhApi.findDisease(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取病害对应施工图
     */
    public void getDiseaseWorkUrl(String gdx, String gdy, String lxbm, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            Map<String, Object> map = new HashMap<>();

            // gdx, gdy and lxbm are all Strings sent under keys of the same names; with three
            // String parameters in a row, only the argument order at the call site keeps x and y
            // apart.
            map.put("gdx", gdx);
            map.put("gdy", gdy);
            map.put("lxbm", lxbm);

            sendRequest(jxyhApi.getDiseaseWorkUrl(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 养护 - 上传图片
     */
    public void uploadTypeFiles(List<String> list, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // File paths become a multipart body through FileUtil.setMultipartBody, and type is
            // passed alongside as its own argument. When there is no token, setMultipartBody is
            // never called.
            sendRequest(jxyhApi.uploadTypeFiles(FileUtil.setMultipartBody(list), type, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 上传语音
     * @param list
     * @param type
     * @param taskCode
     */
    public void uploadVoiceTypeFiles(List<String> list, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // Calls the same jxyhApi.uploadTypeFiles endpoint with the same FileUtil body builder
            // as uploadTypeFiles, so any difference between the two uploads comes only from the
            // list and type passed in.
            sendRequest(jxyhApi.uploadTypeFiles(FileUtil.setMultipartBody(list), type, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 养护 - 根据sysFileNames 删除文件
     */
    public void removeFileListBySysFileNames(String pics, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // pics is a single string passed straight through; this method neither splits nor
            // joins names, so the caller must hand it over in the form the endpoint expects.
            sendRequest(jxyhApi.removeFileListBySysFileNames(pics, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 查询巡检事件关联病害照片列表
     *
     * @param patrolRecordId
     */
    public void queryDiseaseMidListByPatrolId(String patrolRecordId, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            // Wraps the record id in a map under patrolRecordId, the same key
            // getDiseaseByPatrolRecordId uses.
            map.put("patrolRecordId", patrolRecordId);

            sendRequest(jxyhApi.queryDiseaseMidListByPatrolId(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 删除巡检点位信息
     *
     * @param map
     * @param taskCode
     */
    public void deletePDiseaseMidById(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The caller's map identifies what is deleted and is forwarded unchanged.
            sendRequest(jxyhApi.deletePDiseaseMidById(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 紧急作业 - 提交保存
     *
     * @param map
     * @param taskCode
     */
    public void emergencySubmit(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The caller's map is the full submission; nothing is added or checked here.
            sendRequest(jxyhApi.emergencySubmit(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 养护作业首页获取已处理数量
     *
     * @param taskCode
     */
    public void getDealtCnt(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // Only the token is sent; no filter or map.
            sendRequest(jxyhApi.getDealtCnt(tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 首页模块显示
     *
     * @param taskCode
     */
    public void getHomeMenuCnt(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            HashMap<String, Object> map = new HashMap<>();

            // An empty map is passed, so no filter parameters go out.
            sendRequest(jxyhApi.getHomeMenuCnt(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取待处理派发任务列表 - 根据状态查询
     */
    public void getDiseaseDistributeList(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // Status and any paging must already be in the caller's map; this method adds none.
            sendRequest(jxyhApi.getDiseaseDistributeList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取待处理派发任务中的所有信息
     */
    public void getDiseaseByDistributeIdList(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The caller's map is forwarded unchanged to jxyhApi.getDiseaseByDistributeIdList.
            sendRequest(jxyhApi.getDiseaseByDistributeIdList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 接收或拒绝
     */
    public void receiveDiseaseDistribute(String id, String status, String reason, List<Integer> list, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            // id, status and reason go out as strings, while the disease ids are stored as a
            // List<Integer> under diseaseIdList, so this map, unlike most in this class, mixes
            // strings with a list.
            map.put("id", id);
            map.put("status", status);
            map.put("reason", reason);
            map.put("diseaseIdList", list);

            sendRequest(jxyhApi.receiveDiseaseDistribute(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 生成派发任务
     */
    public void diseaseDistribute(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The caller's map is forwarded unchanged to jxyhApi.diseaseDistribute.
            sendRequest(jxyhApi.diseaseDistribute(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 养护作业首页  获取已处理中已派发 派发任务中的养护组
     */
    public void getDiseaseDistributeYhzList(String NO, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            // status is fixed at the string 0 and pageSize at 10, so only the page number varies;
            // NO "1" sends pageNum 1, pageSize 10, status 0.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("status", "0");

            sendRequest(jxyhApi.getDiseaseDistributeYhzList(map, tokenBean.getToken()), taskCode);

        }

    }

    /**
     * 根据养护组获取 标段路段分组列表
     */
    public void getRoadDiseaseList(String yhzDeptId, String diseaseDistributeId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            // The yhzDeptId argument is sent under the key sgDeptId, so the parameter name and the
            // key differ; a change on either side has to keep this mapping.
            map.put("sgDeptId", yhzDeptId);
            map.put("diseaseDistributeId", diseaseDistributeId);

            sendRequest(jxyhApi.getRoadDiseaseList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取已接收标段下的养护组
     *
     * @param taskCode
     */
    public void getSGDWDeptListByYhz(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            HashMap<String, Object> map = new HashMap<>();

            // An empty map is passed, so no filter parameters go out.
            sendRequest(jxyhApi.getSGDWDeptListByYhz(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取生成编号
     *
     * @param prefix   前缀
     * @param taskCode
     */
    public void getCodeByPre(String prefix, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // prefix is passed as its own argument, not in a map.
            sendRequest(jxyhApi.getCodeByPre(prefix, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 桥涵巡查列表
     *
     * @param NO
     * @param gdx
     * @param gdy
     * @param roadId
     * @param brigeName
     * @param taskCode
     */
    public void getBridgeList(String NO, String gdx, String gdy, String roadId, String brigeName, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        // This method checks the bean itself for null rather than its token string, and fills the
        // map only inside the else branch.
        if (tokenBean == null) {

        } else {
            // brigeName is sent under the key bridgeName. For example, NO "1", gdx "a", gdy "b",
            // roadId "r" send pageNum 1, pageSize 10, gdx a, gdy b, roadId r, plus bridgeName.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("gdx", gdx);
            map.put("gdy", gdy);
            map.put("roadId", roadId);
            map.put("bridgeName", brigeName);

            sendRequest(jxyhApi.getBridgeList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 开始桥涵巡查
     */
    public void bridgeStartXc(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The caller's map is forwarded unchanged to start the bridge run.
            sendRequest(jxyhApi.bridgeStartXc(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 保存桥涵终点位置
     */
    public void addDiseaseMidList(BridgeDiseaseBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The BridgeDiseaseBean goes to jxyhApi.addDiseaseMidList unchanged.
            sendRequest(jxyhApi.addDiseaseMidList(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 保存检查记录
     */
    public void addDiseaseMidCollectionList(BridgeSubmitBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The BridgeSubmitBean is forwarded unchanged; nothing in it is checked here.
            sendRequest(jxyhApi.addDiseaseMidCollectionList(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取桥涵的评定类别
     *
     * @param attribute 类型
     */
    public void getBridgeCategoryType(String attribute, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // attribute is passed as its own argument, not in a map.
            sendRequest(jxyhApi.getBridgeCategoryType(attribute, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * AI识别获取病害信息(桥涵)
     *
     * @param bean
     */
    public void findBridgeDisease(BridgeDiseaseMidBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The BridgeDiseaseMidBean is forwarded unchanged to jxyhApi.findBridgeDisease.
            sendRequest(jxyhApi.findBridgeDisease(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 桥涵路段请求
     *
     * @param taskCode
     */
    public void getBridgeRoad(int taskCode) {

        TokenBean tokenBean = getSPToken();

        HashMap<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // An empty map is passed, so no filter parameters go out.
            sendRequest(jxyhApi.getBridgeRoad(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 隧道巡查列表
     *
     * @param NO
     * @param gdx
     * @param gdy
     * @param roadId
     * @param tunnelName
     * @param taskCode
     */
    public void getTunnelList(String NO, String gdx, String gdy, String roadId, String tunnelName, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // Same paging and location keys as getBridgeList, except that the name goes under
            // tunnelName, which here matches the parameter name.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("gdx", gdx);
            map.put("gdy", gdy);
            map.put("roadId", roadId);
            map.put("tunnelName", tunnelName);

            sendRequest(jxyhApi.getTunnelList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取隧道的评定类别
     *
     * @param attribute 类型
     */
    public void getTunnelCategoryType(String attribute, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // attribute is passed as its own argument, as in getBridgeCategoryType.
            sendRequest(jxyhApi.getTunnelCategoryType(attribute, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 开始隧道巡查
     */
    public void tunnelStartXc(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // The caller's map is forwarded unchanged to start the tunnel run.
            sendRequest(jxyhApi.tunnelStartXc(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 保存隧道病害信息
     */
    public void addTunnelDiseaseMidList(TunnelDiseaseBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The TunnelDiseaseBean goes to jxyhApi.addTunnelDiseaseMidList unchanged.
            sendRequest(jxyhApi.addTunnelDiseaseMidList(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 保存隧道检测
     */
    public void addTunnelDiseaseMidCollectionList(TunnelSubmitBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // The TunnelSubmitBean is forwarded unchanged.
            sendRequest(jxyhApi.addTunnelDiseaseMidCollectionList(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取维修任务列表
     *
     * @param NO
     * @param roadid
     * @param diseasePartName
     * @param diseaseKindId
     * @param diseaseType
     * @param status
     * @param startTime
     * @param endTime
     * @param taskCode
     */
    public void getRepairList(String NO, String roadid, String diseasePartName, String diseaseKindId, String diseaseType, String status, String startTime, String endTime, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // Several parameters are sent under different keys: diseasePartName becomes
            // diseasePartId, diseaseKindId becomes diseaseCategoryId and diseaseType becomes
            // diseaseTypeId. A caller therefore has to pass ids in those positions, not display
            // names.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("roadId", roadid);
            map.put("diseasePartId", diseasePartName);
            map.put("diseaseCategoryId", diseaseKindId);
            map.put("diseaseTypeId", diseaseType);
            map.put("status", status);
            map.put("startTime", startTime);
            map.put("endTime", endTime);

            sendRequest(jxyhApi.getRepairList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取任务栏的统计数量
     *
     * @param status 任务状态  0-待开工   1-维修中   2-完成
     *               标段路段   道路部位     病害种类     病害名称    开始时间    结束时间
     * @param taskCode
     */
    public void getRepairTaskCount(String status, String roadId, String diseasePartId, String diseaseCategoryId, String diseaseTypeId, String startTime, String endTime, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // Sends the same filter keys as getRepairList (roadId, diseasePartId,
            // diseaseCategoryId, diseaseTypeId, status, startTime, endTime) without paging, so a
            // count and a list requested with the same values apply the same filters.
            map.put("status", status);
            map.put("roadId", roadId);
            map.put("diseasePartId", diseasePartId);
            map.put("diseaseCategoryId", diseaseCategoryId);
            map.put("diseaseTypeId", diseaseTypeId);
            map.put("startTime", startTime);
            map.put("endTime", endTime);

            sendRequest(jxyhApi.getRepairTaskCount(map, tokenBean.getToken()), taskCode);

        }

    }

    /**
     * 获取任务详情
     *
     * @param diseaseDistributeId
     * @param taskCode
     */
    public void getRepairTaskInfo(String diseaseDistributeId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {
            // diseaseDistributeId is passed as its own argument, not in a map.
            sendRequest(jxyhApi.getRepairTaskInfo(diseaseDistributeId, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 开工
     *
     * @param id            派发任务主键
     * @param gdx           x
     * @param gdy           y
     * @param diseaseId     病害ID
     * @param mediumPicUrls 照片
     */
    public void startRepairTask(String id, String gdx, String gdy, String diseaseId, String mediumPicUrls, String safePicUrls, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // mediumPicUrls is sent under beforePicUrl and safePicUrls under safePicUrl; gdx and
            // gdy go out as strings under their own names.
            map.put("id", id);
            map.put("gdx", gdx);
            map.put("gdy", gdy);
            map.put("diseaseId", diseaseId);
            map.put("beforePicUrl", mediumPicUrls);
            map.put("safePicUrl", safePicUrls);
            sendRequest(jxyhApi.startRepairTask(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 病害招标工作量获取套表
     *
     * @param yhzDeptId
     * @param diseaseId
     * @param qdPayXmmc
     * @param taskCode
     */
    public void getRepairTemplate(String yhzDeptId, String diseaseId, String qdPayXmmc, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // diseaseId is sent under diseaseTypeId and qdPayXmmc under qdpayXmmc with a lowercase
            // p, so the keys do not follow the parameter names.
            map.put("yhzDeptId", yhzDeptId);
            map.put("diseaseTypeId", diseaseId);
            map.put("qdpayXmmc", qdPayXmmc);

            sendRequest(jxyhApi.getRepairTemplate(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取四个有计量状态的报表
     *
     * @param roadId
     * @param rcbyType
     * @param type
     * @param taskCode
     */
    public void getRepairMetering(String roadId, String rcbyType, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // rcbyType goes under diseaseTypeId and type under type. Compare getRepairMeteringRcby
            // below, which calls the same endpoint but puts its third argument under rcbyType
            // instead.
            map.put("roadId", roadId);
            map.put("diseaseTypeId", rcbyType);
            map.put("type", type);
            sendRequest(jxyhApi.getRepairMetering(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 地点的破损路面面积
     *
     * @param roadId
     * @param rcbyType
     * @param type
     * @param taskCode
     */
    public void getRepairMeteringRcby(String roadId, String rcbyType, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // Calls the same jxyhApi.getRepairMetering endpoint as getRepairMetering; only the key
            // of the third argument differs. With arguments r, a, b this sends roadId r,
            // diseaseTypeId a, rcbyType b, where getRepairMetering would send type b.
            map.put("roadId", roadId);
            map.put("diseaseTypeId", rcbyType);
            map.put("rcbyType", type);
            sendRequest(jxyhApi.getRepairMetering(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 返回机械列表
     */
    public void getRepairMachineList(String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // type is the single key in the map.
            map.put("type", type);
            sendRequest(jxyhApi.getRepairMachineList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 结束维修任务
     */
    public void endRepairTask(RepairDetailBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {
            // The RepairDetailBean goes to jxyhApi.endRepairTask unchanged.
            sendRequest(jxyhApi.endRepairTask(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 招标标段路段请求
     *
     * @param taskCode
     */
    public void getRepairRoad(int taskCode) {

        TokenBean tokenBean = getSPToken();

        HashMap<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // An empty map is passed, so no filter parameters go out.
            sendRequest(jxyhApi.getRepairRoad(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取抽检任务
     *
     * @param NO
     * @param taskCode
     */
    public void getCheckList(String NO, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Only paging is sent: page NO with pageSize 10.
            map.put("pageNum", NO);
            map.put("pageSize", "10");

            sendRequest(jxyhApi.getCheckList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 待验收任务
     *
     * @param NO
     * @param taskCode
     */
    public void getCheckYsList(String NO, String roadId, String diseasePartId, String diseaseCategoryId, String diseaseTypeIds, String startTime, String endTime, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // diseaseTypeIds is sent under the singular key diseaseTypeId; the other filters keep
            // their own names.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("roadId", roadId);
            map.put("diseasePartId", diseasePartId);
            map.put("diseaseCategoryId", diseaseCategoryId);
            map.put("diseaseTypeId", diseaseTypeIds);
            map.put("startTime", startTime);
            map.put("endTime", endTime);

            sendRequest(jxyhApi.getCheckYsList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 已验收任务
     *
     * @param NO
     * @param taskCode
     */
    public void getCheckCyList(String NO, String roadId, String diseasePartId, String diseaseCategoryId, String diseaseTypeIds, String startTime, String endTime, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Builds exactly the same map as getCheckYsList; only the jxyhApi endpoint differs.
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("roadId", roadId);
            map.put("diseasePartId", diseasePartId);
            map.put("diseaseCategoryId", diseaseCategoryId);
            map.put("diseaseTypeId", diseaseTypeIds);
            map.put("startTime", startTime);
            map.put("endTime", endTime);

            sendRequest(jxyhApi.getCheckCyList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取抽检信息
     *
     * @param id
     * @param taskCode
     */
    public void getCheckInfo(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // id is passed as its own argument, not in a map.
            sendRequest(jxyhApi.getCheckInfo(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 对应病害id对应的套表
     *
     * @param diseaseId
     * @param taskCode
     */
    public void getCheckTemplate(String diseaseId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // diseaseId is passed as its own argument.
            sendRequest(jxyhApi.getCheckTemplate(diseaseId, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取施工负责人列表
     *
     * @param deptId
     * @param taskCode
     */
    public void getCheckPersonList(String deptId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // deptId is passed as its own argument.
            sendRequest(jxyhApi.getCheckPersonList(deptId, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 提交抽检任务
     *
     * @param bean
     * @param taskCode
     */
    public void commitCheckTask(MaintainTaskSpotCheckBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // The MaintainTaskSpotCheckBean is forwarded unchanged.
            sendRequest(jxyhApi.commitCheckTask(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 养护已处理或验收处理
     *
     * @param NO
     * @param status
     * @param taskCode
     */
    public void getConfirmYsList(String NO, String status, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            // status is not put in the map; it is passed to jxyhApi.getConfirmYsList as its own
            // argument next to the paging map.
            sendRequest(jxyhApi.getConfirmYsList(map, status, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 是否验收
     *
     * @param map
     * @param taskCode
     */
    public void editConfirmYs(Map<String, Object> map, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {
            // The caller's map carries the decision and is forwarded unchanged.
            sendRequest(jxyhApi.editConfirmYs(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取项目信息补充列表
     *
     * @param NO
     * @param approvalStatus 0：待审批，1：已审批
     * @param type           是否包含病害，1：包含，2：不包含
     * @param sgType         施工单位类型,1：上级施工单位，不传：下级施工单位
     * @param taskCode
     */
    public void getProSuppleList(String NO, String approvalStatus, String type, String sgType, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            map.put("approvalStatus", approvalStatus);
            map.put("type", type);
            // sgType is sent under the key kind, not sgType.
            map.put("kind", sgType);

            sendRequest(jxyhApi.getProSuppleList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 获取项目信息补充里的病害
     *
     * @param type
     * @param taskCode
     */
    public void getProsuppleDiseasePartList(String type, int taskCode) {
        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            Map<String, Object> map = new HashMap<>();

            map.put("type", type);
            // A fixed nodisease value of 3 is added on top of the caller's type, and the caller
            // cannot change it.
            map.put("nodisease", "3");

            sendRequest(jxyhApi.getProsuppleDiseasePartList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 删除项目补充（根据id）
     *
     * @param id
     */
    public void deleteProSuppleListById(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // id is passed as its own argument, not in a map.
            sendRequest(jxyhApi.deleteProSuppleListById(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前用户所在的施工单位列表
     *
     * @param taskCode
     */
    public void getCurrentUserSGDWList(int taskCode) {

        TokenBean tokenBean = getSPToken();

        HashMap<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            // An empty map is passed, so no filter parameters go out.
            sendRequest(jxyhApi.getCurrentUserSGDWList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 获取标段
     *
     * @param sgDeptId
     * @param taskCode
     */
    public void getProSuppleSectionList(String sgDeptId, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // sgDeptId is the only filter.
            map.put("sgDeptId", sgDeptId);

            sendRequest(jxyhApi.getProSuppleSectionList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 补充详情
     *
     * @param id
     * @param taskCode
     */
    public void getProjectSupplementInfo(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // id is passed as its own argument.
            sendRequest(jxyhApi.getProjectSupplementInfo(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 项目信息补充--保存草稿或提交
     */
    public void commitProSupple(ProSuppleDetailBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // The ProSuppleDetailBean is forwarded unchanged; any draft or submit choice has to be
            // inside it.
            sendRequest(jxyhApi.commitProSupple(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 省所审批
     */
    public void approveProSupple(ProSuppleRowsBean bean, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean == null) {

        } else {

            // The ProSuppleRowsBean is forwarded unchanged.
            sendRequest(jxyhApi.approveProSupple(bean, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取补充任务列表（审批已完成）
     *
     * @param NO
     * @param type
     * @param taskCode
     */
    public void getDealtProjectSupplementList(String NO, String type, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {
            map.put("pageNum", NO);
            map.put("pageSize", "10");
            // approvalStatus is fixed at 1 and type is sent under kind. For example, NO "3" with
            // type "1" sends pageNum 3, pageSize 10, approvalStatus 1, kind 1.
            map.put("approvalStatus", "1");
            map.put("kind", type);

            sendRequest(jxyhApi.getDealtProjectSupplementList(map, tokenBean.getToken()), taskCode);
        }

    }


    /**
     * 获取消息列表
     *
     * @param NO
     * @param taskCode
     */
    public void getMsgList(String NO, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean.getToken() == null) {

        } else {

            // Only paging is sent: page NO with pageSize 10.
            map.put("pageNum", NO);
            map.put("pageSize", "10");

            sendRequest(jxyhApi.getMsgList(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 查看信息
     *
     * @param id
     * @param taskCode
     */
    public void getMsgInfo(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // id is passed as its own argument.
            sendRequest(jxyhApi.getMsgInfo(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取信息未读条数
     *
     * @param taskCode
     */
    public void getMsgUnread(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            HashMap<String, Object> map = new HashMap<>();
            // An empty map is passed, so the request carries no parameters beyond the token.
            sendRequest(jxyhApi.getMsgUnread(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 修改信息状态
     *
     * @param id
     * @param taskCode
     */
    public void updateSingleMsgStatus(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {
            // Only the single message id and the token are sent.
            sendRequest(jxyhApi.updateSingleMsgStatus(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 修改信息状态(全部已读)
     *
     * @param taskCode
     */
    public void updateAllMsgStatus(int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            HashMap<String, Object> map = new HashMap<>();

            // An empty map is passed; no ids are listed.
            sendRequest(jxyhApi.updateAllMsgStatus(map, tokenBean.getToken()), taskCode);
        }
    }

    /**
     * 删除消息
     *
     * @param id
     * @param taskCode
     */
    public void deleteMsgById(String id, int taskCode) {

        TokenBean tokenBean = getSPToken();

        if (tokenBean.getToken() == null) {

        } else {

            // id is passed as its own argument.
            sendRequest(jxyhApi.deleteMsgById(id, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前位置的巡查
     *
     * @param gdy
     * @param gdx
     * @param pageNum
     * @param taskCode
     */
    public void getNearPatrolRecordList(double gdy, double gdx, int pageNum, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Unlike the string paging elsewhere, these values are boxed numbers: gdy and gdx as
            // Double, and pageNum and pageSize as Integer. Note that gdy comes first in the
            // signature; 1.5, 2.5, 1 send gdy 1.5, gdx 2.5, pageNum 1, pageSize 10.
            map.put("gdy", gdy);
            map.put("gdx", gdx);
            map.put("pageNum", pageNum);
            map.put("pageSize", 10);

            sendRequest(jxyhApi.getNearPatrolRecordList(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前位置的桥涵
     *
     * @param gdy
     * @param gdx
     * @param pageNum
     * @param taskCode
     */
    public void getNearBridge(double gdy, double gdx, int pageNum, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Same numeric map and gdy-first order as getNearPatrolRecordList; only the endpoint
            // differs.
            map.put("gdy", gdy);
            map.put("gdx", gdx);
            map.put("pageNum", pageNum);
            map.put("pageSize", 10);

            sendRequest(jxyhApi.getNearBridge(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前位置的隧道
     *
     * @param gdy
     * @param gdx
     * @param pageNum
     * @param taskCode
     */
    public void getNearTunnel(double gdy, double gdx, int pageNum, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Same numeric map and gdy-first order as getNearPatrolRecordList, sent to the tunnel
            // endpoint.
            map.put("gdy", gdy);
            map.put("gdx", gdx);
            map.put("pageNum", pageNum);
            map.put("pageSize", 10);

            sendRequest(jxyhApi.getNearTunnel(map, tokenBean.getToken()), taskCode);
        }

    }

    /**
     * 获取当前位置的养护作业
     *
     * @param gdy
     * @param gdx
     * @param pageNum
     * @param taskCode
     */
    public void getNearMaintain(double gdy, double gdx, int pageNum, int taskCode) {

        TokenBean tokenBean = getSPToken();

        Map<String, Object> map = new HashMap<>();

        if (tokenBean == null) {

        } else {

            // Same numeric map and gdy-first order as the other nearby lookups, sent to the
            // maintenance endpoint.
            map.put("gdy", gdy);
            map.put("gdx", gdx);
            map.put("pageNum", pageNum);
            map.put("pageSize", 10);

            sendRequest(jxyhApi.getNearMaintain(map, tokenBean.getToken()), taskCode);
        }

    }


}
