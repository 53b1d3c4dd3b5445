/*
 * Builds signed requests for account flows: login, SMS codes, password reset and change, carousel
 * images and logout. Each method creates a request object with a response class and fills a map
 * with App.uuid and App.getSeqNum() first, then the caller's values. It then computes signData
 * over that map, adds fields and hands the request to ARequest.request. loginRequest, forgetPsd
 * and the first requestSendMSg fix the response class themselves (UserInfoBean or BaseBean); the
 * other methods take it from the caller.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;

import java.util.HashMap;

/**
 * 登录的相关请求
 */
public class LoginRequest extends BaseRequest {

    /**
     * 用户登录
     */
    public static void loginRequest(ARequest.ARequestCallback callback, int flag,
                                    String account, String password, String userType) {

        // The login response is parsed as UserInfoBean. account, password and userType are put
        // exactly as passed.
        ARequestObject arequest = createRequest(callback, flag,
                UserInfoBean.class, "user/login");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("account", account);

        params.put("password", password);
        params.put("userType", userType);

        // Signed after account, password and userType are in, so all three are covered by
        // signData.
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 发送短信验证码
     */
    public static void requestSendMSg(ARequest.ARequestCallback callback, int flag,
                                      String phoneNumber, String type) {
        // This overload takes the callback first and always parses the response as BaseBean.
        ARequestObject arequest = createRequest(callback, flag, BaseBean.class,
                "common/sendMsg");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("phoneNumber", phoneNumber);
        params.put("type", type);

        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 发送短信验证码
     */
    public static void requestSendMSg(int flag, ARequest.ARequestCallback callback,
                                      Class<?> clazz, String telephone, String type) {
        // This overload is told apart by its flag-first argument order and its caller-given
        // response class. It sends telephone under the phoneNumber key, so both overloads reach
        // common/sendMsg with the same keys.
        ARequestObject arequest = createRequest(callback, flag, clazz,
                "common/sendMsg");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("phoneNumber", telephone);
        params.put("type", type);
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 忘记密码
     */
    public static void forgetPsd(ARequest.ARequestCallback callback, int flag,
                                 String password, String telephone, String vcode, String type) {

        // Posts to the same user/modifyPwd path as requestUpdatePwd, but sends no uid or token.
        // The password is put as passed, with no hashing here.
        ARequestObject arequest = createRequest(callback, flag, BaseBean.class, "user/modifyPwd");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("password", password);
        params.put("telephone", telephone);
        params.put("vcode", vcode);
        params.put("type", type);

        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 查询轮播图
     */
    public static void requestGetCarousel(int flag,
                                          ARequest.ARequestCallback callback, Class<?> clazz,
                                          String type) {
        ARequestObject arequest = createRequest(callback, flag, clazz,
                "common/getCarousel");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("type", type);

        params.put("signData", getSignData(params));
        // fields is derived by getFields from the signed map, not taken from the shared value.
        params.put("fields", getFields(params));
        arequest.setParams(params);
        ARequest.request(arequest);
    }

    /**
     * 退出登录
     */
    public static void requestLoginOut(int flag,
                                       ARequest.ARequestCallback callback, Class<?> clazz,
                                       String uid, String isNotCheck) {
        // Logout sends uid but no token.
        ARequestObject arequest = createRequest(callback, flag, clazz,
                "user/logout");
        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("uid", uid);
        params.put("isNotCheck", "1");
        params.put("signData", getSignData(params));
        params.put("fields", fields);
        arequest.setParams(params);
        ARequest.request(arequest);
    }


    /**
     * 修改密码
     */
    public static void requestUpdatePwd(int flag,
                                        ARequest.ARequestCallback callback, Class<?> clazz,

                                        String telephone, String password, String type, String vcode, String uid, String token) {
        ARequestObject arequest = createRequest(callback, flag, clazz,
                "user/modifyPwd");

        HashMap<String, String> params = createParsma();
        params.put("uuid", App.uuid);
        params.put("seqNum", App.getSeqNum());
        params.put("telephone", telephone);
        // The password is hashed with MD5Util.MD5 before it is put, so callers pass plain text.
        // The signData below covers the hashed value, not the plain one.
        params.put("password", MD5Util.MD5(password));

        params.put("uid", uid);
        params.put("token", token);
        params.put("vcode", vcode);
        params.put("type", type);
        params.put("signData", getSignData(params));
        // As in requestGetCarousel, fields is derived from the signed map.
        params.put("fields", getFields(params));
        arequest.setParams(params);
        ARequest.request(arequest);
    }
}
