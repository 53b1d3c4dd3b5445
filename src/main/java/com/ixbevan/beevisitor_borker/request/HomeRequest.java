/*
 * Static builders for house, position, recommendation, feedback, payment and area requests, each
 * of which sends one signed request to a fixed endpoint path. Every method follows the same order:
 * createRequest binds the callback, flag, response class and path; createParsma gives the map;
 * App.uuid and App.getSeqNum() go in first (except in the two common area and region lookups at
 * the end); the caller's values follow; signData is computed over that map; fields is added last;
 * the map is set on the request, which is handed to ARequest.request. Apart from App and the
 * inherited BaseRequest helpers, the methods share no state.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.App;

import java.util.HashMap;

/**
 * Holds only static methods and declares no fields, so callers use the class name directly. The
 * response type is whatever Class each caller passes in.
 */
public class HomeRequest extends BaseRequest {

    /**
     * 整租房源
     */
    public static void requestZhengZuHouseInfo(int HttpFlag,
                                               ARequest.ARequestCallback callback, Class<?> clazz, String cityId,
                                               String bedRoomNum, String amtType, String positionId, String positionType,
                                               String toward1Type, String shortRent, String pageSize, String pageNum,
                                               String searchCon) {
        // Builds the whole-rent list request. Every filter, including pageSize and pageNum, is a
        // String put exactly as passed, so any number formatting or defaults are the caller's job.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getWholeRentList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("cityId", cityId);
        params.put("bedRoomNum", bedRoomNum);
        params.put("amtType", amtType);
        params.put("positionId", positionId);
        params.put("positionType", positionType);
        // The argument is named toward1Type, but it is sent under the key towardType, so the
        // server only ever sees towardType.
        params.put("towardType", toward1Type);
        params.put("shortRent", shortRent);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        params.put("searchCon", searchCon);
        // signData is computed from the map as it stands here, which holds uuid, seqNum and every
        // filter. The result is an immutable String, so any key put after this line is not covered
        // by it. New request values must therefore be put above this line.
        params.put("signData", getSignData(params));
        // This list uses the shared fields value rather than getFields(params). The detail, map,
        // push, order, feedback and payment requests below do the same.
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     * 一级位置
     */
    public static void requestGeterjicandan(int HttpFlag,
                                            ARequest.ARequestCallback callback, Class<?> clazz, String positionType, String cityId) {
        // Looks up first-level positions. Only positionType and cityId are sent besides uuid and
        // seqNum.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getPosition");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("positionType", positionType);
        params.put("cityId", cityId);
        params.put("signData", getSignData(params));
        // Here fields is derived by getFields from the map that was just signed, rather than taken
        // from the shared fields value.
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     * 次级位置
     * parentValue:父级位置类型值（如城市id、行政区id）
     */
    public static void requestGetsanjicandan(int HttpFlag,
                                             ARequest.ARequestCallback callback, Class<?> clazz, String positionType, String cityId,
                                             String parentValue, String houseType) {
        // Looks up the positions under a parent position. It sends the same positionType and
        // cityId as the first-level lookup, plus houseType and parentValue, so each call goes down
        // one level below the given parent.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getPositionSub");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("positionType", positionType);
        params.put("cityId", cityId);
        params.put("houseType", houseType);
        params.put("parentValue", parentValue);
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }
    /**
     * 推荐房源
     */
    public static void requestTuijian(int HttpFlag,
                                      ARequest.ARequestCallback callback, Class<?> clazz, String cityId) {
        // Requests recommended houses for one city. cityId is the only query value sent.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/recommendHouse");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("cityId", cityId);
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     * 按地图中心点查询房源
     * houseType:房源类型：1整租、2合租、3新房 shortRent:是否是短租：0长租，1短租
     */
    public static void requestGetZhengZuHouseMap(int HttpFlag,
                                                 ARequest.ARequestCallback callback, Class<?> clazz,
                                                 String longitude, String latitude, String houseType, String shortRent) {
        // Queries houses around a map centre point. longitude and latitude are sent as the
        // caller's strings, with no parsing or range check here.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getHouseMap");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("houseType", houseType);
        params.put("shortRent", shortRent);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }



    /**
     * 地图房源筛选列表
     */
    public static void requestGetHouseMapList(int HttpFlag,
                                              ARequest.ARequestCallback callback, Class<?> clazz,
                                              String querySet) {
        // The whole map filter travels as a single querySet string. Its inner layout is decided by
        // the caller and the server, not by this method.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getHouseMapList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("querySet", querySet);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     * 房源详情
     * longitude:地图中心点经度 latitude:地图中心点纬度 houseType:房源类型：1整租、2合租
     */
    public static void requestGetHouseDetail(int HttpFlag,
                                             ARequest.ARequestCallback callback, Class<?> clazz,
                                             String houseId, String longitude, String latitude, String houseType) {
        // Requests one house's detail. Besides houseId it sends the map centre point and
        // houseType.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getHouseDetail");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("houseId", houseId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("houseType", houseType);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     *
     * 查询合租房源信息
     */
    public static void requestGetJointRentInfo(int HttpFlag,
                                               ARequest.ARequestCallback callback, Class<?> clazz,
                                               String houseId, String longitude, String latitude, String houseType) {
        // Sends the same four values as requestGetHouseDetail (houseId, longitude, latitude and
        // houseType), but to the joint-rent info path.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getJointRentInfo");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("houseId", houseId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("houseType", houseType);

        params.put("signData", getSignData(params));
        // Unlike requestGetHouseDetail, fields here comes from getFields over the signed map.
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     *
     * 合租房源列表
     */
    public static void requestGetJointRentList(int HttpFlag,
                                               ARequest.ARequestCallback callback, Class<?> clazz,
                                               String cityId, String searchCon, String sex, String amtType, String positionId,
                                               String positionType, String shortRent, String pageSize, String pageNum,
                                               String roomCon) {
        // Builds the joint-rent list request. Compared with the whole-rent list, it drops
        // bedRoomNum and towardType and adds sex and roomCon. searchCon, amtType, the position
        // keys, shortRent and paging are shared with that list.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getJointRentList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("cityId", cityId);
        params.put("searchCon", searchCon);
        params.put("sex", sex);
        params.put("amtType", amtType);
        params.put("positionId", positionId);
        params.put("positionType", positionType);

        params.put("shortRent", shortRent);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        params.put("roomCon", roomCon);

        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /*
     * 向客户推荐房源
     */
    public static void tuijian(int HttpFlag,
                               ARequest.ARequestCallback callback, Class<?> clazz,
                               String uid, String token, String houseId, String clienteleIdSet,
                               String entrustIdSet) {
        // Pushes one house to clients. clienteleIdSet and entrustIdSet each carry several ids
        // packed into one string; the separator is not set here.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "broker/pushHouseInfo");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        // This broker path sends uid and token, which the public house queries above leave out.
        params.put("token", token);
        params.put("houseId", houseId);
        params.put("clienteleIdSet", clienteleIdSet);
        params.put("entrustIdSet", entrustIdSet);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }
    /**
     * 修改经纪人订单状态（抢单）
     */
    public static void borker_qiangdan(int HttpFlag, ARequest.ARequestCallback callback,
                                       Class<?> clazz, String uid, String token, String entrustId,
                                       String entrustUid, String entrustType, String operType, String reason) {
        // Changes the status of a broker order. operType selects the change and reason goes with
        // it. entrustId, entrustUid and entrustType identify the entrust being acted on.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "broker/editBrokerOrdersStu");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("entrustId", entrustId);
        params.put("entrustUid", entrustUid);
        params.put("entrustType", entrustType);
        params.put("operType", operType);
        params.put("reason", reason);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 用户反馈
     */
    public static void requestGetfeedback(int HttpFlag, ARequest.ARequestCallback callback,
                                          Class<?> clazz, String uid, String token, String fbType,
                                          String content) {
        // Sends user feedback. fbType and content are put as given, with no length or empty check.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/feedback");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("content", content);
        params.put("fbType", fbType);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 查询房源等搜索热词
     */
    public static void requestGetSearchWordList(int HttpFlag,
                                                ARequest.ARequestCallback callback, Class<?> clazz) {
        // Fetches the search hot words. No query values are put, so the signed map holds only uuid
        // and seqNum before fields is derived from it.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "house/getSearchWordList");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 等待支付
     */
    public static void requestWaitingpay(int HttpFlag,
                                         ARequest.ARequestCallback callback, Class<?> clazz, String uid,
                                         String countAmt, String payType, String targetType, String uCouponId,
                                         String upoints, String targetId) {
        // Builds the waiting-payment request. countAmt, uCouponId and upoints are plain strings,
        // and no amount is computed or checked here. Only uid is sent, without a token.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/waitingpay");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("countAmt", countAmt);
        params.put("payType", payType);
        params.put("targetType", targetType);
        params.put("uCouponId", uCouponId);
        params.put("upoints", upoints);
        params.put("targetId", targetId);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 求租询问
     */
    public static void requestcallPhone(int HttpFlag,
                                        ARequest.ARequestCallback callback, Class<?> clazz, String uid,
                                        String token, String entrustId) {
        // Broker request for an entrust, identified by entrustId. It sends uid and token.
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "broker/callPhone");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("token", token);
        params.put("entrustId", entrustId);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 查询区域
     */
    public static void requestGetqueryArea(int HttpFlag,
                                           ARequest.ARequestCallback callback, Class<?> clazz,
                                           String regionId) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/queryArea");
        HashMap<String, String> params = createParsma();

        // No uuid or seqNum is put in this lookup, so regionId is the only value in the signed map
        // before fields.
        params.put("regionId", regionId);
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 查询行政区
     */
    public static void requestGetqueryRegion(int HttpFlag,
                                             ARequest.ARequestCallback callback, Class<?> clazz,
                                             String cityId) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/queryRegion");
        HashMap<String, String> params = createParsma();

        // As with the area lookup, cityId is the only value put before signing.
        params.put("cityId", cityId);
        params.put("signData", getSignData(params));
        params.put("fields", getFields(params));
        request.setParams(params);
        ARequest.request(request);
    }
}
