/*
 * Sends signed requests for a broker's territory data: a paged list of territory houses, location
 * lists one level down, one stored-house record, an edit of its owner and the broker's entrust
 * list. Each method fixes its own response bean. It fills the map with uuid and seqNum, the
 * broker's uid and token and the query values, then computes signData, adds fields and hands the
 * request to ARequest.request. getCunfangliangInfo is the only method that takes uuid and seqNum
 * from its caller rather than from App.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.beevisitor_borker.bean.LocationListBean;
import com.ixbevan.beevisitor_borker.bean.TuiJianListBean;
import com.ixbevan.beevisitor_borker.bean.WoDeDiPanListBean;
import com.ixbevan.beevisitor_borker.bean.cfl.CunfangBean;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;

import java.util.HashMap;

public class MySpaceRequest extends BaseRequest {

    /**
     * 地盤列表信息查詢
     */
    public static void getVastHouseList(ARequest.ARequestCallback callback, int flag,
                                      String uid, String token, String courtId, String blockCode,
                                      String unitCode, String pageSize, String pageNum, String turfStatus) {
        // The list is parsed as WoDeDiPanListBean. courtId, blockCode and unitCode narrow it by
        // location, and each is put as passed.
        ARequestObject arequest = createRequest(callback, flag, WoDeDiPanListBean.class,
                "broker/getVastHouseList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("courtId", courtId);
        params.put("blockCode", blockCode);
        params.put("unitCode", unitCode);
        params.put("turfStatus", turfStatus);
        //	turfStatus: 0 已录入，1 已报备，2 已到访，3非地盘
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // Signed after turfStatus and the paging keys are in, so a page change alters signData.
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 按上一级的id或code查询位置列表，接口地址由调用方传入
     */
    public static void getListInfoMySpace(ARequest.ARequestCallback callback, int flag,
                                          String uid, String token, String areaId, String courtId,
                                          String blockCode, String url) {
        // The endpoint path is the url argument, so one method serves several location levels. The
        // response is always parsed as LocationListBean, whatever path is given.
        ARequestObject arequest = createRequest(callback, flag, LocationListBean.class,
                url);
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        // areaId, courtId and blockCode are all sent on every call, whichever level the url
        // targets.
        params.put("areaId", areaId);
        params.put("courtId", courtId);
        params.put("blockCode", blockCode);
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 查询存房量信息
     */
    public static void getCunfangliangInfo(ARequest.ARequestCallback callback,
                                           int flag, String uuid, String seqNum, String uid,
                                           String token, String entrustId, String entrustUid,
                                           String doorId) {
        ARequestObject arequest = createRequest(callback, flag, CunfangBean.class,
                "broker/getVastHouseInfo");
        HashMap<String, String> params = createParsma();
        // uuid and seqNum are the caller's arguments rather than App values, so whatever the
        // caller passes is what gets signed.
        params.put("uuid", uuid);
        params.put("seqNum", seqNum);
        params.put("uid", uid);
        params.put("token", token);
        params.put("entrustId", entrustId);
        params.put("entrustUid", entrustUid);
        params.put("doorId", doorId);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 修改存房业主信息
     */
    public static void changeInfoCunfang(ARequest.ARequestCallback callback, int flag,
                                         String uid, String token, String doorId, String userName, String owrSex,
                                         String telephone) {

        // Edits the owner of a stored house identified by doorId. The reply is parsed as BaseBean,
        // so only the generic result comes back.
        ARequestObject arequest = createRequest(callback, flag, BaseBean.class,
                "broker/editVastHouseOwner");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("doorId", doorId);
        params.put("userName", userName);
        params.put("owrSex", owrSex);
        params.put("telephone", telephone);
        params.put("signData", getSignData(params));
        // fields is derived by getFields from the signed map.
        params.put("fields", getFields(params));
        arequest.setParams(params);
        ARequest.request(arequest);

    }

    /**
     * 我的 委托 推 荐
     */
    public static void tuijian(ARequest.ARequestCallback callback, int flag,
                               String uid, String token) {


        // Only uid and token are sent. No paging parameters are put, unlike getVastHouseList.
        ARequestObject arequest = createRequest(callback, flag, TuiJianListBean.class,
                "broker/getEntrustUserList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("signData", getSignData(params));
        // The entrust list uses the shared fields value, not getFields.
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }
}
