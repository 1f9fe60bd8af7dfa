/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface that a Retrofit
 * instance turns into request code, with each relative path resolved against that instance's base
 * URL. Every method returns an RxJava Observable wrapping a BaseResult, and nothing is sent until
 * the Observable is subscribed. The login, SMS-code, password-reset and version calls carry no
 * token and supply the TokenBean used afterwards. Most other calls pass that token in a "token"
 * header, but updateHeadImage and updateUmToken put a value in the query string instead. Several
 * server paths are declared more than once with different body or result types, so one endpoint
 * can be read into the bean a given screen needs.
 */
package com.alvivik.jxyhsystem.api;

import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.api.base.BasePageBean;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bean.HomeAppBean;
import com.alvivik.jxyhsystem.ui.home.bean.HomePatrolBean;
import com.alvivik.jxyhsystem.ui.home.bean.PatrolGjBean;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.bean.VersionBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeIngBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeNameBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRoadBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeSubmitBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferHeadBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.SgdwBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.BridgeListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearMaintainBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearPatrolRecordListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearTunnelBean;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsDataBean;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.MyAgentBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCarBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCurrentRecordBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseWorkBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRecordBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolResuBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRoadBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolSubmitBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleDetailBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleSgdwBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.RoadListBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDetailBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRoadBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelIngBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelSubmitBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JxyhApi {

    /**
     * Description:手机+验证码登录
     */
    @POST("appLoginByPhone")
    Observable<BaseResult<TokenBean>> loginByPhone(@Body Map<String, Object> map);

    /**
     * description:微信登录
     */
    @POST("wxLogin")
    Observable<BaseResult<TokenBean>> wxLogin(@Body Map<String, Object> map);

    /**
     * Description:密码登陆
     */
    @POST("appMobileOrUsernameLogin")
    Observable<BaseResult<TokenBean>> loginByNamePwd(@Body Map<String, Object> map);

    /**
     * description:忘记密码
     */
    @POST("forgetUpPassword")
    Observable<BaseResult> forgetPwd(@Body Map<String, Object> map);

    /**
     * Description:获取验证码
     */
    @POST("sms/getVerifyCode")
    Observable<BaseResult> getSmsCode(@Body Map<String, Object> map);

    /**
     * Description:校验验证码
     */
    @POST("sms/verifyCheck")
    Observable<BaseResult> verifySmsCode(@Body Map<String, Object> map);

    /**
     * Description:首页菜单
     */
    @POST("system/menu/nav")
    Observable<BaseResult<List<HomeAppBean>>> getHomeMenu(@Body Map<String,Object> reqBean, @Header("token") String token);





    /**
     * Description:首页待办
     */
    @POST("maintain/maintain/getHomePageMenuTotalCount")
    Observable<BaseResult<Map<String, Integer>>> getHomeMenuCnt(@Body Map<String,Object> reqBean, @Header("token") String token);


    /**
     * Description:获取版本
     */
    @GET("version/versionUpdate/getLatestinfo/{type}")
    Observable<BaseResult<VersionBean>> getVersion(@Path("type") String type);


    /**
     * Description:根据前缀获取code
     */
    @POST("disease/disease/getCodeByPre/{pre}")
    Observable<BaseResult<String>> getCodeByPre(@Path("pre") String pre, @Header("token") String token);













    //------------------------------公用【START】------------------------------
    /**
     * Description:上传文件
     */
    @Multipart
    @POST("file/upload/uploadTypeFiles")
    Observable<BaseResult<List<FileImageBean>>> uploadTypeFiles(@Part List<MultipartBody.Part> file, @Query("pre") String pre,
                                                                @Header("token") String token);

    /**
     * Description:删除上传过的文件集合
     */
    @POST("file/upload/removeFileListBySysFileNames/{sysFileNames}")
    Observable<BaseResult> removeFileListBySysFileNames(@Path("sysFileNames") String sysFileNames, @Header("token") String token);

    //------------------------------公用【END】------------------------------









    /***
     *--------------------------------个人信息【START】---------------------------------------
     */
    /**
     * Description:获取个人信息
     */
    @POST("getUserInfo")
    Observable<BaseResult<UserBean>> getUserInfo(@Header("token") String token);

    /**
     * Description:修改用户头像
     */
    @Multipart
    @POST("updateHeadImage")
    Observable<BaseResult> updateHeadImage(@Part List<MultipartBody.Part> file, @Query("token") String token);



    /**
     * Description:修改用户密码
     */
    @POST("updatePassword")
    Observable<BaseResult> updatePwd(@Body Map<String, Object> map, @Header("token") String token);



    /**
     * Description:修改手机号
     */
    @POST("updatePhone")
    Observable<BaseResult> updatePhone(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * Description:绑定微信
     */
    @POST("wxBind")
    Observable<BaseResult> wxBind(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * Description:解綁微信
     */
    @POST("wxUntied")
    Observable<BaseResult> wxUnBind(@Header("token") String token);

    /***
     *--------------------------------个人信息【END】---------------------------------------
     */







    /***
     *--------------------------------消息【START】---------------------------------------
     */
    /**
     * Description:获取系统消息列表
     */
    @POST("msg/message/messageList")
    Observable<BaseResult<MsgBean>> getMsgList(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * Description:获取未读消息数量
     */
    @POST("msg/message/messageCount")
    Observable<BaseResult<MsgRowsBean>> getMsgUnread(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * Description:获取某消息详情
     */
    @POST("msg/message/getMessageNoticeById/{id}")
    Observable<BaseResult<MsgRowsBean>> getMsgInfo(@Path("id") String id, @Header("token") String token);

    /**
     * Description:标记某消息已读
     */
    @POST("msg/message/updateMessageStatus/{id}")
    Observable<BaseResult> updateSingleMsgStatus(@Path("id") String id, @Header("token") String token);


    /**
     * Description:全部标记已读
     */
    @POST("msg/message/batchupdateMessageStatus")
    Observable<BaseResult> updateAllMsgStatus(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * Description:删除某消息
     */
    @POST("msg/message/messageRemove/{id}")
    Observable<BaseResult> deleteMsgById(@Path("id") String id, @Header("token") String token);


    /**
     * Description:上传推送设备token
     */
    @POST("system/user/updateToken")
    Observable<BaseResult> updateUmToken(@Query("deviceToken") String deviceToken, @Header("token") String token);


    /***
     *--------------------------------消息【END】---------------------------------------
     */






    /***
     *--------------------------------首页【START】---------------------------------------
     */


    /***
     *--------------------------------首页近期维修、巡查模块json数据【START】---------------------------------------
     */
    /**
     * description:首页最近录入隧道列表
     */
    @POST("system/tunnelInfo/getNearTunnel")
    Observable<BaseResult<NearTunnelBean>> getNearTunnel(@Body Map<String, Object> map,
                                                         @Header("token") String token);
    /**
     * description:首页最近录入桥梁列表
     */
    @POST("system/bridgeInfo/getNearBridge")
    Observable<BaseResult<BridgeListBean>> getNearBridge(@Body Map<String, Object> map,
                                                 @Header("token") String token);
    /**
     * description:首页最近维修
     */
    @POST("maintain/maintain/getNearMaintain")
    Observable<BaseResult<NearMaintainBean>> getNearMaintain(@Body Map<String, Object> map,
                                                           @Header("token") String token);

    /**
     * description:首页最近巡查
     */
    @POST("pa/patrolRecord/getNearPatrolRecordList")
    Observable<BaseResult<NearPatrolRecordListBean>> getNearPatrolRecordList(@Body Map<String, Object> map,
                                                             @Header("token") String token);
    /***
     *--------------------------------首页近期维修、巡查模块json数据【end】---------------------------------------
     */





    /**
     * Description:首页巡查数据
     */
    @POST("pa/patrolRecord/getPatrolList")
    Observable<BaseResult<List<HomePatrolBean>>> getHomePatrolList(@Body Map<String,Object> map, @Header("token") String token);





    /***
     *--------------------------------首页【END】---------------------------------------
     */







    /***
     *--------------------------------巡查【START】---------------------------------------
     */

    /**
     * description:巡查模块-根据标段tree获取标段list
     */
    @POST("tender/tenderRoad/getHomeRoadList")
    Observable<BaseResult<List<PatrolRoadBean>>> getHomeRoadList(@Body Map<String,Object> map, @Header("token") String token);
    /**
     * description:巡查模块-获取养护站路段list
     */
    @POST("pa/patrolRecord/getRoadByYhzList")
    Observable<BaseResult<List<PatrolRoadBean>>> getRoadByYhzList(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description:巡查模块-根据标段id获取巡查记录列表
     */
    @POST("pa/patrolRecord/getRCPatrolRecordList")
    Observable<BaseResult<PatrolBean>> getPatrolAllList(@Body Map<String,Object> reqBean, @Header("token") String token);


    /**
     * Description:巡查模块-获取当前进行中的巡查记录
     */
    @POST("pa/patrolRecord/getCurrentPatrolRecord")
    Observable<BaseResult<PatrolRecordBean>> getCurrentPatrolRecord( @Header("token") String token);



    /**
     * description:巡查模块-获取巡查记录详情
     */
    @POST("pa/patrolRecord/getPatrolRecordById/{id}")
    Observable<BaseResult<PatrolRowsBean>> getPatrolDetail(@Path("id") String id, @Header("token") String token);


    /**
     * description:巡查模块-删除巡查记录
     */
    @POST("pa/patrolRecord/delPatrolRecordById/{id}")
    Observable<BaseResult> deletePatrolById(@Path("id") String id, @Header("token") String token);


    /**
     * description:巡查模块-获取巡查记录对应得病害列表
     */
    @POST("pa/patrolRecord/getRcDiseaseVOByPatrolId/{patrolRecordId}")
    Observable<BaseResult<PatrolSubmitBean>> getPatrolDiseaseMidListByPatrolId(@Path("patrolRecordId") String id, @Header("token") String token);


    /**
     * description:巡查模块-新增巡查
     */
    @POST("pa/patrolRecord/add")
    Observable<BaseResult<PatrolResuBean>> addXc(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:巡查模块-新增巡查记录（隧道）
     */
    @POST("pa/patrolRecord/addPatrolRecord")
    Observable<BaseResult<TunnelIngBean>> tunnelStartXc(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description:巡查模块-新增巡查记录（桥梁）
     */
    @POST("pa/patrolRecord/addPatrolRecord")
    Observable<BaseResult<BridgeIngBean>> bridgeStartXc(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description:巡查模块-应急巡查-提交巡查
     */
    @POST("pa/patrolRecord/emergencySubmit")
    Observable<BaseResult> emergencySubmit(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:巡查模块-获取隧道/桥梁巡查类型
     */
    @POST("pa/patrolRecord/patrolList")
    Observable<BaseResult<List<PatrolTypeBean>>> getPatrolList(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:巡查模块-根据标段id获取桥梁列表
     */
    @POST("pa/patrolRecord/bridgeListByRoadId")
    Observable<BaseResult<List<BridgeNameBean>>> getBridgeNameList(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:获取桥梁列表
     */
    @POST("system/bridgeInfo/bridgeList")
    Observable<BaseResult<BridgeBean>> getBridgeList(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:获取桥梁所属路段列表
     */
    @POST("tender/tenderRoad/getTenderRoadByInList")
    Observable<BaseResult<List<BridgeRoadBean>>> getBridgeRoad(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:获取隧道列表
     */
    @POST("system/tunnelInfo/tunnelList")
    Observable<BaseResult<TunnelBean>> getTunnelList(@Body Map<String, Object> map, @Header("token") String token);



    /**
     * description:巡查模块-获取桥梁分类列表
     */
    @GET("pa/patrolRecord/getBridgeCategoryType/{type}")
    Observable<BaseResult<BridgeTypeNameBean>> getBridgeCategoryType(@Path("type") String type, @Header("token") String token);

    /**
     * description:巡查模块-获取隧道分类列表
     */
    @GET("pa/patrolRecord/getBridgeCategoryType/{type}")
    Observable<BaseResult<TunnelTypeNameBean>> getTunnelCategoryType(@Path("type") String type, @Header("token") String token);


    /**
     * description:巡查模块-获取当前进行中的巡查-获取桥梁或隧道巡查相关数据
     */
    @POST("pa/patrolRecord/getCurrentTenderRoadPatrol")
    Observable<BaseResult<List<PatrolCurrentRecordBean>>> getCurrentTenderRoadPatrol(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:巡查模块-巡查轨迹
     */
    @POST("pa/patrolRecord/getTrajectoryByPatrolRecordId/{patrolRecordId}")
    Observable<BaseResult<List<PatrolGjBean>>> getTrajectoryByPatrolRecordId(@Path("patrolRecordId") String id, @Header("token") String token);


    /**
     * description:当前病害作业
     */
    @POST("disease/disease/diseaseWorkUrl")
    Observable<BaseResult<PatrolDiseaseWorkBean>> getDiseaseWorkUrl(@Body Map<String,Object> reqmap, @Header("token") String token);



    /**
     * Description:上传巡查轨迹
     */
    @POST("pa/patrolRecord/uploadPatrolReocrdTrajectory")
    Observable<BaseResult> uploadPatrolReocrdTrajectory(@Body Map<String, Object> bodyMap, @Header("token") String token);
    /**
     * description:巡查模块-开始或结束巡查
     */
    @POST("pa/patrolRecord/addPatrolPecord")
    Observable<BaseResult<PatrolRowsBean>> startOrEndXc(@Body Map<String, Object> bodyMap, @Header("token") String token);

    /**
     * description:查岗列表
     */
    @POST("pa/patrolRecord/selectCarRecord")
    Observable<BaseResult<List<PatrolCarBean>>> selectCarRecord(@Body Map<String, Object> bodyMap, @Header("token") String token);
    /**
     * description: 获取部门用户信息
     */
    @POST("pa/patrolRecord/queryUserListByDeptId")
    Observable<BaseResult<List<PatrolPersonBean>>> queryUserListByDeptId(@Query("yhzDeptId") String yhzDeptId, @Header("token") String token);




    /**
     * description:巡查模块-根据巡查记录获取病害list
     */
    @POST("pa/patrolRecord/queryDiseaseMidListByPatrolId")
    Observable<BaseResult<List<SampleDieaseBean>>> queryDiseaseMidListByPatrolId(@Body Map<String, Object> map,@Header("token") String token);

    /***
     *--------------------------------巡查【END】---------------------------------------
     */






    /***
     *--------------------------------PDA养护维修【START】---------------------------------------
     */
    /**
     * description:获取维修模块tab数量接口
     */
    @POST("maintain/maintain/getDealtCnt")
    Observable<BaseResult<Map<String, Integer>>> getDealtCnt(@Header("token") String token);

    /**
     * description:获取当前用户的施工单位list
     */
    @POST("maintain/maintain/getCurrentUserSGDWList")
    Observable<BaseResult<List<SgdwBean>>> getCurrentUserSGDWList(@Header("token") String token);

    /**
     * Overload of the no-argument getCurrentUserSGDWList that posts to the same path. It also
     * sends a request map and reads the reply as a list of ProSuppleSgdwBean instead of SgdwBean.
     * Java picks between the two by argument count, so passing a map selects this one.
     */
    @POST("maintain/maintain/getCurrentUserSGDWList")
    Observable<BaseResult<List<ProSuppleSgdwBean>>> getCurrentUserSGDWList(@Body Map<String, Object> map, @Header("token") String token);

    /**
     * description:获取维修任务列表
     */
    @POST("maintain/maintain/getMaintainTaskList")
    Observable<BaseResult<RepairBean>> getRepairList(@Body Map<String, Object> map, @Header("token") String token);

    /**
     * description:获取维修任务数量
     */
    @POST("maintain/maintain/getMaintainTaskCount")
    Observable<BaseResult<RepairBean>> getRepairTaskCount(@Body Map<String, Object> map, @Header("token") String token);

    /**
     * description:维修任务详情
     */
    @POST("maintain/maintain/getMaintainTaskInfo/{id}")
    Observable<BaseResult<RepairDetailBean>> getRepairTaskInfo(@Path("id") String id, @Header("token") String token);
    /**
     * description:结束维修任务
     */
    @POST("maintain/maintain/endMaintainTask")
    Observable<BaseResult> endRepairTask(@Body RepairDetailBean reqBean, @Header("token") String token);
    /**
     * description:根据抽查类型获取复查人员列表
     */
    @POST("maintain/maintain/getRecheckUserList/{checkType}")
    Observable<BaseResult<List<CheckPersonBean>>> getCheckPersonList(@Path("checkType") String type, @Header("token") String token);
    /**
     * description:获取维修计量
     */
    @POST("maintain/maintain/queryMaintainTemplateQdpayDetailList")
    Observable<BaseResult<List<TemplateQdpayDetailRepairBean>>> getRepairMetering(@Body Map<String,Object> reqbean, @Header("token") String token);
    /**
     * description:获取维修模板
     */
    @POST("maintain/maintain/getMaintainTemplateQdpayDetailList")
    Observable<BaseResult<List<TemplateQdpayDetailRepairBean>>> getRepairTemplate(@Body Map<String,Object> reqbean, @Header("token") String token);
    /**
     * description:获取维修标段
     */
    @POST("tender/tenderRoad/getTenderRoadBySgList")
    Observable<BaseResult<List<RepairRoadBean>>> getRepairRoad(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description:开始一个维修任务
     */
    @POST("maintain/maintain/startMaintainTask")
    Observable<BaseResult> startRepairTask(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:专项维修-获取人机料工/机械工数据
     */
    @POST("maintain/maintain/getManMachineList")
    Observable<BaseResult<List<ManMachineBean>>> getRepairMachineList(@Body Map<String, Object> map, @Header("token") String token);










    /***
     *--------------------------------PDA养护维修【END】---------------------------------------
     */




    /***
     *--------------------------------PDA养护质检审批【START】---------------------------------------
     */


    /**
     * description:维修抽查——抽查中列表
     */
    @POST("maintain/maintain/getMaintainSpocktList")
    Observable<BaseResult<CheckBean>> getCheckCyList(@Body Map<String, Object> reqBean, @Header("token") String token);










    /**
     * description:维修抽查——复查列表
     */
    @POST("maintain/maintain/getMaintainRecheckList")
    Observable<BaseResult<CheckBean>> getCheckList(@Body Map<String, Object> reqBean, @Header("token") String token);







    /**
     * description:维修抽查——审查列表
     */
    @POST("maintain/maintain/getMaintainReviewList")
    Observable<BaseResult<CheckBean>> getCheckYsList(@Body Map<String, Object> reqBean, @Header("token") String token);



    /**
     * description:维修抽查——复查详情
     */
    @POST("maintain/maintain/getMaintainRecheckInfo/{id}")
    Observable<BaseResult<CheckDetailBean>> getCheckInfo(@Path("id") String id, @Header("token") String token);


    /**
     * description:维修抽查——复查提交
     */
    @POST("maintain/maintain/submitMaintainRecheck")
    Observable<BaseResult> commitCheckTask(@Body MaintainTaskSpotCheckBean reqBean, @Header("token") String token);
    /**
     * description:维修抽查——获取维修任务的计量模板
     */
    @POST("maintain/maintain/getMaintainTemplateQdpayRepairList/{maintainTaskId}")
    Observable<BaseResult<List<TemplateQdpayDetailRepairBean>>> getCheckTemplate(@Path("maintainTaskId") String id, @Header("token") String token);
    /***
     *--------------------------------PDA养护质检审批【END】---------------------------------------
     */








    /***
     *--------------------------------工程补录【START】---------------------------------------
     */

    /**
     * description:工程补录List列表
     */
    @POST("supplement/supplement/getProjectSupplementList")
    Observable<BaseResult<ProSuppleBean>> getProSuppleList(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description: 工程补录工程详情
     */
    @POST("supplement/supplement/getProjectSupplementInfo/{id}")
    Observable<BaseResult<ProSuppleDetailBean>> getProjectSupplementInfo(@Path("id") String id, @Header("token") String token);
    /**
     * description: 工程补录审核工程
     */
    @POST("supplement/supplement/approvalSupplement")
    Observable<BaseResult> approveProSupple(@Body ProSuppleRowsBean reqBean, @Header("token") String token);
    /**
     * description:获取工程补录路面病害部位
     */
    @POST("disease/disease/getDiseasePartList")
    Observable<BaseResult<List<DiseasePosBean>>> getProsuppleDiseasePartList(@Body Map<String,Object> reqmap, @Header("token") String token);


    /**
     * description:工程补录保存提交
     */
    @POST("supplement/supplement/submitSupplement")
    Observable<BaseResult> commitProSupple(@Body ProSuppleDetailBean reqBean, @Header("token") String token);
    /**
     * description:根据施工单位获取施工标段列表
     */
    @POST("supplement/supplement/getRoadBySGDWList")
    Observable<BaseResult<List<RoadListBean>>> getProSuppleSectionList(@Body Map<String, Object> reqmap, @Header("token") String token);
    /**
     * description: 已提交工程补录
     */
    @POST("supplement/supplement/getDealtProjectSupplementList")
    Observable<BaseResult<ProSuppleBean>> getDealtProjectSupplementList(@Body Map<String, Object> map, @Header("token") String token);
    /**
     * description:工程补录已提交删除
     */
    @POST("supplement/supplement/delProjectSupplement/{id}")
    Observable<BaseResult> deleteProSuppleListById(@Path("id") String id, @Header("token") String token);







    /**
     * description:获取施工单位列表（维养维修，工程补录模块通用）
     */
    @POST("system/user/getCurrentUserALLDeptsByType")
    Observable<BaseResult<List<SgdwBean>>> getCurrentUserALLDeptsByType(@Body Map<String,Object> reqmap, @Header("token") String token);






    /***
     *--------------------------------工程补录【END】---------------------------------------
     */






    /***
     *--------------------------------病害定位 & 病害上报 接口【START】---------------------------------------
     */
    /**
     * description:病害上报（桥梁）
     */
    @POST("disease/disease/addDiseaseMidCollectionList")
    Observable<BaseResult> addDiseaseMidCollectionList(@Body BridgeSubmitBean reqBean, @Header("token") String token);
    /**
     * description:病害上报（隧道）
     */
    @POST("disease/disease/addDiseaseMidCollectionList")
    Observable<BaseResult> addTunnelDiseaseMidCollectionList(@Body TunnelSubmitBean reqBean, @Header("token") String token);




    /***
     *-------------------------------病害定位 & 病害上报 接口【END】---------------------------------------
     */





    /***
     *-------------------------------病害分布 接口【START】---------------------------------------
     */

    /**
     * description:获取病害分布详情
     */
    @POST("maintain/maintain/getDiseaseDistributeYhzList")
    Observable<BaseResult<DiseaseInferBean>> getDiseaseDistributeYhzList(@Body Map<String, Object> reqmap, @Header("token") String token);

    /**
     * description:获取病害分布病害基本数据
     */
    @POST("maintain/maintain/getRoadDiseaseList")
    Observable<BaseResult<DiseaseInferHeadBean>> getRoadDiseaseList(@Body Map<String, Object> reqmap, @Header("token") String token);

    /**
     * description:获取施工单位，工程补录通用
     */
    @POST("maintain/maintain/getSGDWDeptListByYhz")
    Observable<BaseResult<List<SgdwBean>>> getSGDWDeptListByYhz(@Body Map<String, Object> reqmap, @Header("token") String token);

    /**
     * description:病害分布模块-获取分布病害list
     */
    @POST("maintain/maintain/getDiseaseDistributeList")
    Observable<BaseResult<BasePageBean<MyAgentBean>>> getDiseaseDistributeList(@Body Map<String, Object> reqmap, @Header("token") String token);


    /**
     * description:病害分布中获取分配病害详情
     */
    @POST("disease/disease/findDiseaseList")
    Observable<BaseResult> findDiseaseList(@Body PatrolSubmitBean reqmap, @Header("token") String token);
    /**
     * description:合并病害
     */
    @POST("disease/disease/findDisease")
    Observable<BaseResult> findDisease(@Body Map<String,Object> reqmap, @Header("token") String token);

    /**
     * description:合并病害
     */
    @POST("disease/disease/findDisease")
    Observable<BaseResult> findBridgeDisease(@Body BridgeDiseaseMidBean reqmap, @Header("token") String token);


    /**
     * description:提交分布
     */
    @POST("maintain/maintain/diseaseDistributeWork")
    Observable<BaseResult> diseaseDistribute(@Body Map<String,Object> reqmap, @Header("token") String token);
    /**
     * description:接收or退回
     */
    @POST("maintain/maintain/receiveRefuseDistribute")
    Observable<BaseResult> receiveDiseaseDistribute(@Body Map<String,Object> reqmap, @Header("token") String token);



    /**
     * description:病害分布/根据巡查记录获取病害列表
     */
    @POST("pa/patrolRecord/queryDiseaseMidListByPatrolId")
    Observable<BaseResult<List<PatrolDiseaseMidBean>>> getDiseaseByPatrolRecordId(@Body Map<String, Object> reqmap, @Header("token") String token);



    /**
     * description:病害分布/获取分布病害列表
     */
    @POST("maintain/maintain/getDiseaseByDistributeIdList")
    Observable<BaseResult<BasePageBean<SampleDieaseBean>>> getDiseaseByDistributeIdList(@Body Map<String, Object> reqmap, @Header("token") String token);

    /***
     *-------------------------------病害分布 接口【END】---------------------------------------
     */





    /***
     *-------------------------------病害信息 接口【START】---------------------------------------
     */
    /**
     * Description:病害信息-病害类型选择
     */
    @POST("disease/disease/getDiseaseCategoryList")
    Observable<BaseResult<List<DiseaseTypeBean>>> getDiseaseTypeList(@Body Map<String,Object> map, @Header("token") String token);

    /**
     * Description:病害定位（桥梁和隧道通用）
     */
    @POST("disease/disease/getDiseasePartList")
    Observable<BaseResult<List<DiseasePosBean>>> getDiseasePartList(@Body Map<String, Object> map, @Header("token") String token);


    /**
     * description:病害上报：隧道桥梁通用
     */
    @POST("disease/disease/getDiseaseTypeList")
    Observable<BaseResult<List<DiseaseNameBean>>> getDiseaseNameList(@Body Map<String,Object> map, @Header("token") String token);




    /**
     * Description:获取相似病害同类病害列表
     */
    @POST("disease/disease/getDiseaseSameList")
    Observable<BaseResult<List<SampleDieaseBean>>> getDiseaseSameList(@Body Map<String,Object> map, @Header("token") String token);




    /**
     * Description:根据病害id查询详情
     */
    @POST("disease/disease/selectDiseaseById/{id}")
    Observable<BaseResult<SampleDieaseBean>> getHomeDiseaseAnalysisDetail(@Path("id") String id, @Header("token") String token);



    /**
     * description:字典表
     */
    @POST("system/dict/data/getDictDataList")
    Observable<BaseResult<List<DictDataBean>>> getDictDataList(@Body Map<String,Object> reqbean, @Header("token") String token);




    /**
     * description:保存病害
     */
    @POST("disease/disease/addDiseaseMidList")
    Observable<BaseResult> addDiseaseMidList(@Body BridgeDiseaseBean reqbean, @Header("token") String token);


    /**
     * Posts to the same path as addDiseaseMidList above, but serializes a TunnelDiseaseBean
     * instead of a BridgeDiseaseBean. Keep the two declarations on the same path if either is
     * changed.
     */
    @POST("disease/disease/addDiseaseMidList")
    Observable<BaseResult> addTunnelDiseaseMidList(@Body TunnelDiseaseBean reqbean, @Header("token") String token);
    /**
     * description:删除病害
     */
    @POST("disease/disease/deletePDiseaseMidById")
    Observable<BaseResult> deletePDiseaseMidById(@Body Map<String,Object> reqbean, @Header("token") String token);




    /***
     *-------------------------------病害信息 接口【END】---------------------------------------
     */



    /***
     *-------------------------------养护计划抽查 接口【START】---------------------------------------
     */
    /**
     * description:监理——获取监理单位抽查选择信息
     */
    @POST("system/spotCheckConfirm/getConfirmList/{type}")
    Observable<BaseResult<CheckYsDataBean>> getConfirmYsList(@Body Map<String,Object> reqbean, @Path("type") String sgdwid, @Header("token") String token);
    /**
     * description:修改监理单位抽查选择信息
     */
    @POST("system/spotCheckConfirm/edit")
    Observable<BaseResult> editConfirmYs(@Body Map<String,Object> reqbean, @Header("token") String token);



    /***
     *-------------------------------养护计划抽查 接口【END】---------------------------------------
     */




}
