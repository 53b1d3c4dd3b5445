/*
 * Builds and sends the broker app's server calls for owner entrusts, the building location
 * lookups, follow-up records, viewing history, shared lookup lists and broker customer management.
 * Every static method follows one pattern: createRequest ties the caller's callback and what to a
 * bean class and an endpoint path, createParsma supplies a HashMap, identity, session and
 * call-specific values are put in, signData is put in next, then fields, and the finished map is
 * attached before ARequest.request sends it. Most methods read uuid and seqNum from App
 * themselves, while ceng and yezhuintoInfo take them from the caller. ceng and kehuintoInfo also
 * take signData and fields ready-made instead of computing them. The class keeps no state of its
 * own; it relies on what BaseRequest and App hold.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.beevisitor_borker.bean.GengjinListBean;
import com.ixbevan.beevisitor_borker.bean.HistroyListLookBean;
import com.ixbevan.beevisitor_borker.bean.LocationListBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.bean.WeiTuoInfoBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.kehudetails.KeHuDetailsBean;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKehuListBean;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKehuManagerListBean;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;

import java.util.HashMap;

/**
 * 接口
 */
public class WeiTuoInfoRequest extends BaseRequest {

    /**
     * 业主列表
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustType  更多需求：2 管家委托：3 房屋委托：4
     * @param pageSize
     * @param pageNum
     */

    public static void YeZhuInfo(final ARequest.ARequestCallback callback,
                                 int what, String uid, String token, String entrustType, String pageSize, String pageNum) {

        // The bean class and endpoint path given here are fixed per method, so each public method
        // maps to exactly one endpoint; callback and what are handed to createRequest unchanged.
        ARequestObject arRequest = createRequest(callback, what,
                WeiTuoInfoBean.class, "broker/getEntrustList");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        // App.getSeqNum() is called once per request, so each request carries whatever value it
        // returns at that moment rather than a value cached by this class.
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        // Per the doc entrustType is one of 2, 3 or 4; like pageSize and pageNum it is a string
        // passed on without any check, so an out-of-range value still reaches the server.
        map.put("entrustType", entrustType);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // signData is computed while the map holds only the entries put above, so it covers uuid
        // through pageNum but not fields; putting fields before this line would change what
        // getSignData is given.
        map.put("signData", getSignData(map));
        // Here fields is the inherited value rather than one derived from this map, unlike methods
        // such as LouNumber that call getFields(map).
        map.put("fields", fields);
        // Params are attached before ARequest.request so the request that is sent carries them.
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 业主详情
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustId 业主id
     */

    public static void YeZhuDetails(final ARequest.ARequestCallback callback,
                                    int what, String uid, String token, String entrustId) {

        // Same pattern as YeZhuInfo with no paging; the single call-specific key is entrustId.
        ARequestObject arRequest = createRequest(callback, what,
                YeZhuDetailsBean.class, "broker/getOwnerEntrustInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        // A null entrustId is stored as is, since HashMap accepts null values, and nothing here
        // rejects it.
        map.put("entrustId", entrustId);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 楼号
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param courtId
     */
    public static void LouNumber(final ARequest.ARequestCallback callback,
                                 int what, String uid, String token, String courtId) {

        // First of four location lookups that all bind LocationListBean; each later one adds one
        // key to this one's courtId: unitNumber adds blockCode, ceng adds unitCode, menpaiRequest
        // adds floor.
        ARequestObject arRequest = createRequest(callback, what,
                LocationListBean.class, "courtEnlarge/queryBlockCodeByCourtId");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("courtId", courtId);
        map.put("signData", getSignData(map));
        // getFields(map) is called after signData has been put, so the map it receives already
        // holds signData as well as the request values.
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 单元号
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param courtId
     */
    public static void unitNumber(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String courtId, String blockCode) {

        ARequestObject arRequest = createRequest(callback, what,
                LocationListBean.class, "courtEnlarge/queryUnitCodeByBlockCode");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("courtId", courtId);
        // Keys are courtId plus blockCode, one more than LouNumber sends.
        map.put("blockCode", blockCode);
        map.put("signData", getSignData(map));
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 层
     *
     * @param callback
     * @param what
     * @param uuid
     * @param seqNum
     * @param uid
     * @param token
     * @param courtId
     * @param blockCode
     * @param signData
     * @param fields
     */


    public static void ceng(
            final ARequest.ARequestCallback callback, int what, String uuid,
            String seqNum, String uid, String token, String courtId,
            String blockCode, String unitCode, String signData, String fields) {

        // Nothing in this method is computed: uuid, seqNum, signData and fields all come from the
        // caller, so any signing over uuid through unitCode has to be done before the call.
        ARequestObject arRequest = createRequest(callback, what,
                LocationListBean.class,
                "courtEnlarge/queryFloorByUnitCode");

        HashMap<String, String> map = createParsma();
        map.put("uuid", uuid);
        map.put("seqNum", seqNum);
        map.put("uid", uid);
        map.put("token", token);
        map.put("courtId", courtId);
        map.put("blockCode", blockCode);
        map.put("unitCode", unitCode);
        // Both values are put exactly as passed; unlike its neighbours this method calls neither
        // getSignData nor getFields.
        map.put("signData", signData);
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 门牌号
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param courtId
     * @param blockCode
     * @param unitCode
     * @param floor
     */

    public static void menpaiRequest(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String courtId, String blockCode, String unitCode,
            String floor) {

        // Adds floor to ceng's keys and, unlike ceng, builds identity, signData and fields itself.
        ARequestObject arRequest = createRequest(callback, what,
                LocationListBean.class,
                "courtEnlarge/queryHouseCodeByFloor");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("courtId", courtId);
        map.put("blockCode", blockCode);
        map.put("unitCode", unitCode);
        // floor is sent as given; a null or empty floor is not caught here and the request still
        // goes out.
        map.put("floor", floor);
        map.put("signData", getSignData(map));
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 绑定 edit
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustId
     * @param doorId
     */
    public static void updateLocation(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String entrustId, String doorId) {

        // Binds entrustId to doorId; BaseBean is passed as the bean class since no list type is
        // needed for this write.
        ARequestObject arRequest = createRequest(callback, what,
                BaseBean.class, "broker/editEntrustDoorId");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("entrustId", entrustId);
        // Both ids go into the map before signData, so both are among the entries getSignData is
        // given.
        map.put("doorId", doorId);
        map.put("signData", getSignData(map));
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 业主跟进相关信息
     *
     * @param callback
     * @param what
     * @param uuid
     * @param seqNum
     * @param uid
     * @param token
     * @param entrustId
     * @param clienteleId
     * @param followupType
     */
    public static void yezhuintoInfo(
            final ARequest.ARequestCallback callback, int what, String uuid,
            String seqNum, String uid, String token, String entrustId,
            String clienteleId, String followupType) {


        // Shares broker/getFollowupInfo and GengjinListBean with kehuintoInfo; this variant takes
        // uuid and seqNum from the caller but computes signData itself, and sends no houseId or
        // telephone.
        ARequestObject arRequest = createRequest(callback, what,
                GengjinListBean.class, "broker/getFollowupInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", uuid);
        map.put("seqNum", seqNum);
        map.put("uid", uid);
        map.put("token", token);
        map.put("entrustId", entrustId);
        map.put("clienteleId", clienteleId);
        map.put("followupType", followupType);
        // signData here is computed over the caller's uuid and seqNum, so those values are among
        // the entries it is given.
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 客户跟进相关信息
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustId
     * @param clienteleId
     * @param followupType
     * @param signData
     * @param fields
     */
    public static void kehuintoInfo(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String entrustId, String clienteleId,
            String followupType, String signData, String fields, String houseId, String telephone) {

        // Same endpoint and bean as yezhuintoInfo, but with houseId and telephone added and with
        // uuid and seqNum read from App.
        ARequestObject arRequest = createRequest(callback, what,
                GengjinListBean.class, "broker/getFollowupInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("followupType", followupType);
        map.put("entrustId", entrustId);
        map.put("clienteleId", clienteleId);
        // houseId and telephone are put even when null, so the key is always present in the map.
        map.put("houseId", houseId);
        map.put("telephone", telephone);
        // The fields parameter shadows the inherited field of the same name, so the map gets the
        // caller's value; signData is likewise the caller's and is not computed from this map.
        map.put("signData", signData);
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 小区管家跟进相关信息
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param doorId
     * @param followUpType
     */
    public static void mysapceGengjin(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String doorId, String followUpType) {

        // Follow-ups keyed by doorId instead of entrust or customer ids, sent to
        // broker/getDoorFollowupInfo.
        ARequestObject arRequest = createRequest(callback, what,
                GengjinListBean.class, "broker/getDoorFollowupInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("doorId", doorId);
        // The parameter is spelled followUpType but the key sent is followupType, the same key the
        // other follow-up calls use.
        map.put("followupType", followUpType);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 业主编辑跟进内容
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param clienteleId
     * @param entrustId
     * @param followupType
     * @param content
     */

    public static void yezhuBianji(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String clienteleId, String entrustId,
            String followupType, String content, String houseId, String telephone) {

        // Writes a follow-up through broker/insertFollowupInfo with the same identifying keys
        // kehuintoInfo reads by, plus content.
        ARequestObject arRequest = createRequest(callback, what,
                BaseBean.class, "broker/insertFollowupInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("clienteleId", clienteleId);
        map.put("entrustId", entrustId);
        map.put("followupType", followupType);
        map.put("content", content);
        map.put("houseId", houseId);
        map.put("telephone", telephone);
        map.put("signData", getSignData(map));
        // As in LouNumber, getFields(map) is called after signData is in the map.
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 小区管家编辑跟进
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param doorId
     * @param followUpType
     * @param content
     * @param turfStatus
     */

    public static void msgj(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String doorId, String followUpType,
            String content, String turfStatus) {

        // Door-keyed counterpart of yezhuBianji, sending to broker/insertDoorFollowupInfo with
        // turfStatus alongside content.
        ARequestObject arRequest = createRequest(callback, what,
                BaseBean.class, "broker/insertDoorFollowupInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("doorId", doorId);
        map.put("followupType", followUpType);
        map.put("content", content);
        // turfStatus is put before signData, so it is among the entries getSignData is given.
        map.put("turfStatus", turfStatus);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 看房预约
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustId
     */
    public static void lookYuyue(final ARequest.ARequestCallback callback,
                                 int what, String uid, String token, String entrustId) {

        // Sends only entrustId to broker/getClienteleEntrustInfo and binds KeHuDetailsBean.
        ARequestObject arRequest = createRequest(callback, what,
                KeHuDetailsBean.class, "broker/getClienteleEntrustInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("entrustId", entrustId);
        map.put("signData", getSignData(map));
        // fields comes from getFields(map), as in the location lookups.
        map.put("fields", getFields(map));
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 历史看房信息
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustId
     * @param clienteleId
     * @param pageSize
     * @param pageNum
     */
    public static void getHistoryInfo(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String entrustId, String clienteleId,
            String pageSize, String pageNum) {

        // Paged history list bound to HistroyListLookBean; both entrustId and clienteleId are
        // sent.
        ARequestObject arRequest = createRequest(callback, what,
                HistroyListLookBean.class, "broker/getHisLookHouseList");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("entrustId", entrustId);
        map.put("clienteleId", clienteleId);
        // pageSize and pageNum are strings passed straight through; paging arithmetic, if any, is
        // left to the server.
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /*
     * 获取各种信息接口(代理方信息，物业价格,物业类型,收房价格,户型信息)
     *
     * @param callback
     * @param what
     * @param miscType
     */
    public static void getdailiinfo(
            final ARequest.ARequestCallback callback, int what, String miscType) {

        // The only call here without uid or token, so signData covers just uuid, seqNum and
        // miscType.
        ARequestObject arRequest = createRequest(callback, what,
                ShouFangDaiLiFangListBean.class, "common/getMiscInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        // miscType alone selects which list comes back; per the comment above, the list kinds
        // include agent, property price, property type, intake price and layout information.
        map.put("miscType", miscType);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 判断该客户面试房源是否已经生成合同
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param clienteleId
     * @param houseId
     */
    public static void checkHeTong(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String clienteleId, String houseId) {

        // Sends clienteleId and houseId to broker/checkLeaseContract and binds
        // ShouFangDaiLiFangListBean, the same class getdailiinfo uses.
        ARequestObject arRequest = createRequest(callback, what,
                ShouFangDaiLiFangListBean.class, "broker/checkLeaseContract");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("clienteleId", clienteleId);
        map.put("houseId", houseId);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param areaId    区域id
     * @param userName  用户名称
     * @param telephone 手机号
     * @param checkIn   录入类型
     */
    public static void addKehu(final ARequest.ARequestCallback callback,
                               int what, String uid, String token, String areaId,
                               String userName, String telephone, String checkIn,String userSource) {

        // Creates a customer through broker/insertBrokerUser; BaseBean is the bound class.
        ARequestObject arRequest = createRequest(callback, what,
                BaseBean.class, "broker/insertBrokerUser");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("areaId", areaId);
        map.put("userName", userName);
        map.put("telephone", telephone);
        map.put("checkIn", checkIn);
        // userSource is put before signData along with the documented keys, so it is among the
        // entries getSignData is given.
        map.put("userSource",userSource);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }

    /**
     * 获取经纪人客户列表
     *
     * @param callback
     * @param what
     * @param uid
     * @param token
     * @param entrustType 成交状态   0 未成交    1 已成交
     * @param pageSize
     * @param pageNum
     */
    public static void searchBorkerKehuList(
            final ARequest.ARequestCallback callback, int what, String uid,
            String token, String entrustType, String pageSize,
            String pageNum) {

        // Paged customer list bound to NewKehuListBean.
        ARequestObject arRequest = createRequest(callback, what,
                NewKehuListBean.class, "broker/getBrokerUserList");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        // Same key name as in YeZhuInfo, but per the doc here it is a deal status, 0 or 1, not one
        // of YeZhuInfo's 2, 3 or 4.
        map.put("entrustType", entrustType);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }
    /**
     *用户详情
     *@param callback
     *@param what
     *@param uid
     *@param token
     *@param entrustUid
     *@param telephone 经纪人手机号
     * */
    public static void newKehuDetailsInfo(
            final ARequest.ARequestCallback callback, int what, String uid,String token,String entrustUid,String telephone) {

        // Looks a customer up by entrustUid together with a telephone, which the doc describes as
        // the broker's phone number, and binds NewKehuManagerListBean.
        ARequestObject arRequest = createRequest(callback, what,
                NewKehuManagerListBean.class, "broker/getClienteleHouseBagInfo");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        map.put("entrustUid", entrustUid);
        map.put("telephone", telephone);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }


    /**
     * 删除客户
     */
    public static void delete_kehu(
            final ARequest.ARequestCallback callback, int what, String uid,String token,String entrustUid) {

        // Sends entrustUid, the same key newKehuDetailsInfo uses, to broker/delBrokerUser with
        // BaseBean as the bound class.
        ARequestObject arRequest = createRequest(callback, what,
                BaseBean.class, "broker/delBrokerUser");

        HashMap<String, String> map = createParsma();
        map.put("uuid", App.uuid);
        map.put("seqNum", App.getSeqNum());
        map.put("uid", uid);
        map.put("token", token);
        // entrustUid is the only call-specific key; it is put before signData, so it is among the
        // entries getSignData is given.
        map.put("entrustUid", entrustUid);
        map.put("signData", getSignData(map));
        map.put("fields", fields);
        arRequest.setParams(map);
        ARequest.request(arRequest);
    }



}
