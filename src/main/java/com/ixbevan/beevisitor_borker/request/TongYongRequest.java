/*
 * Sends signed lookups to common/ paths for cities, districts, areas and miscellaneous info. None
 * of the four methods puts uuid or seqNum, so each signed map holds at most one value from the
 * caller. After signData, the shared fields value is added and ARequest.request takes the request.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;

import java.util.HashMap;

/**
 * 通用请求
 */
public class TongYongRequest extends BaseRequest {

    /**
     * 查询城市
     */
    public static void requestGetqueryCity(int HttpFlag,
                                           ARequest.ARequestCallback callback, Class<?> clazz, String uid,
                                           String token) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/queryCity");
        HashMap<String, String> params = createParsma();
        // No query value is put before signing, so signData covers only what createParsma
        // supplies.
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }


    /**
     * 查询行政区
     */
    public static void requestGetqueryRegion(int HttpFlag,
                                             ARequest.ARequestCallback callback, Class<?> clazz, String cityId) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/queryRegion");
        HashMap<String, String> params = createParsma();
        // Same path and key as HomeRequest.requestGetqueryRegion, but fields is the shared value
        // rather than getFields(params).
        params.put("cityId", cityId);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }


    /**
     * 查询区域
     */
    public static void requestGetqueryArea(int HttpFlag,
                                           ARequest.ARequestCallback callback, Class<?> clazz, String regionId) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/queryArea");
        HashMap<String, String> params = createParsma();

        // Same path and key as HomeRequest.requestGetqueryArea, again with the shared fields
        // value.
        params.put("regionId", regionId);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 查询杂项信息
     */
    public static void requestGetMiscInfo(int HttpFlag,
                                          ARequest.ARequestCallback callback, Class<?> clazz, String miscType) {
        ARequestObject request = createRequest(callback, HttpFlag, clazz,
                "common/getMiscInfo");
        HashMap<String, String> params = createParsma();

        // miscType alone selects the kind of info returned. It is put as passed.
        params.put("miscType", miscType);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        request.setParams(params);
        ARequest.request(request);
    }
}
