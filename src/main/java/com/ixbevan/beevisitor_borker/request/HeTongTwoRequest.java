package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;

import java.util.HashMap;

/**
 * 类描述：合同相关接口
 *
 */
public class HeTongTwoRequest extends BaseRequest{

	
	
	/**
	 * 方法描述：发起合同 二手房
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param uid 用户id
	 * @param token 用户token
	 * @param doorId 客户门店
	 * @param entrustId 委托人
	 * @param clienteleId bee代理号
	 * @param agent 房屋代理号
	 * @param owName 业主姓名
	 * @param owrSex 业主性别
	 * @param owPhone 业主联系电话
	 * @param owIdcType 业主证件类型
	 * @param owIdcCode 业主证件号码  
	 * @param owIdcImgs 业主证件相片
	 * @param coowName 共有人姓名
	 * @param coowSex 共有人性别
	 * @param coowPhone 共有人联系电话
	 * @param coowIdcCode 共有人证件号码
	 * @param coowIdcType 共有人证件类型
	 * @param coowIdcImgs 共有人证件照片
	 * @param coowShare 共有人持有份额
	 * @param cliName 中介姓名
	 * @param cliSex 中介性别
	 * @param cliowNexus 中介业主关系
	 * @param cliPhone 中介联系电话
	 * @param cliIdcType 中介证件类型
	 * @param cliIdcCode 中介证件号码
	 * @param cliIdcImgs 中介证件照片
	 * @param hsCardType 房产证类型
	 * @param hsCardNum 房产证号
	 * @param hsImgUrls 房产图片
	 * @param isMortgage 是否有抵押贷款
	 * @param openBank 开户行
	 * @param bkCradName 银行卡姓名
	 * @param bkCradNum 卡号
	 * @param bkCradImgUrls 银行卡
	 * @param rentFreeTime 免租期
	 * @param rentFreePayMod 免租期费用支付方式
	 * @param rentFreeAmt 免租期费用
	 * @param startTime 合同开始时间
	 * @param agentYear 委托年限
	 * @param agentAmtList 委托服务费
	 * @param payMode 付款方式
	 * @param houseImgUrls 图片集合
	 * @param contractDeliveryList 交割要求
	 * @param signData 签名
	 * @param fields 签名字段
	 * @return void
	 */
	public static void shoufanghetong(int flag,ARequest.ARequestCallback callback,
			String uid,String token,
			String doorId,String entrustId ,
			String clienteleId ,String agent ,
			String owName ,String owrSex ,
			String owPhone ,String owIdcType ,
			String owIdcCode, String owIdcImgs ,
			String coowName, String coowSex,
			String coowPhone, String coowIdcCode,
			String coowIdcType, String coowIdcImgs,
			String coowShare,String cliName,
			String cliSex,String cliowNexus,
			String cliPhone,String cliIdcType,
			String cliIdcCode, String cliIdcImgs,
			String hsCardType,String hsCardNum,
			String hsImgUrls,String isMortgage,
			String openBank,String bkCradName,
			String bkCradNum,String bkCradImgUrls,
			String rentFreeTime,String rentFreePayMod,
			String rentFreeAmt,String startTime,
			String agentYear,String agentAmtList,
			String payMode,String houseImgUrls,
			String contractDeliveryList,String signData,
			String fields){
		ARequestObject req = createRequest(callback, flag, BaseBean.class, "broker/editAcchouseContract");
		HashMap<String, String> params = createParsma();
		params.put("uuid",App.uuid );
		params.put("seqNum", App.getSeqNum());
		params.put("uid", uid);
		params.put("token", token);
		params.put("doorId", doorId);
		params.put("entrustId", entrustId);
		params.put("clienteleId", clienteleId);
		params.put("agent", agent);
		params.put("owName", owName);
		params.put("owrSex", owrSex);
		params.put("owPhone", owPhone);
		params.put("owIdcType", owIdcType);
		params.put("owIdcCode", owIdcCode);
		params.put("owIdcImgs", owIdcImgs);
		params.put("coowName", coowName);
		params.put("coowSex", coowSex);
		params.put("coowPhone", coowPhone);
		params.put("coowIdcCode", coowIdcCode);
		params.put("coowIdcType", coowIdcType);
		params.put("coowIdcImgs", coowIdcImgs);
		params.put("coowShare", coowShare);
		params.put("cliName", cliName);
		params.put("cliSex", cliSex);
		params.put("cliowNexus", cliowNexus);
		params.put("cliPhone", cliPhone);
		params.put("cliIdcType", cliIdcType);
		params.put("cliIdcCode", cliIdcCode);
		params.put("cliIdcImgs", cliIdcImgs);
		params.put("hsCardType", hsCardType);
		params.put("hsCardNum", hsCardNum);
		params.put("hsImgUrls", hsImgUrls);
		params.put("isMortgage", isMortgage);
		params.put("openBank", openBank);
		params.put("bkCradName", bkCradName);
		params.put("bkCradNum", bkCradNum);
		params.put("bkCradImgUrls", bkCradImgUrls);
		params.put("rentFreeTime", rentFreeTime);
		params.put("rentFreePayMod", rentFreePayMod);
		params.put("rentFreeAmt", rentFreeAmt);
		params.put("startTime", startTime);
		params.put("agentYear", agentYear);
		params.put("agentAmtList", agentAmtList);
		params.put("payMode", payMode);
		params.put("houseImgUrls", houseImgUrls);
		params.put("contractDeliveryList", contractDeliveryList);
		params.put("signData", signData);
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}

	/**
	 * 方法描述：获取交割要求列表
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param clazz 解析JavaBean
	 * @param houseId 房源id
	 * @param uid 用户id
	 * @param token 用户token
	 * @return void
	 */
	public static void getJiaoGeList(int flag,ARequest.ARequestCallback callback,Class<?> clazz,String houseId
			,String uid,String token){
		ARequestObject req = createRequest(callback, flag, clazz, "broker/getAcchouseDelivery");
		HashMap<String, String> params = createParsma();
		params.put("uuid", App.uuid);
		params.put("seqNum", App.getSeqNum());
		params.put("uid", uid);
		params.put("token", token);
		params.put("houseId", houseId);
		params.put("signData", getSignData(params));
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
	/**
	 * 方法描述：出房——合同
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param entrustId 房源委托人
	 * @param clienteleId bee代理号
	 * @param houseId 房源代理号
	 * @param agent 房源
	 * @param lesName 承租人姓名
	 * @param lesSex 承租人性别
	 * @param lesPhone 承租人联系电话
	 * @param lesIdcType 承租人证件类型
	 * @param lesIdcCode 承租人证号
	 * @param lesIdcImgs 承租人证照
	 * @param criName 中介姓名
	 * @param criSex 中介称谓
	 * @param crilesNexus 与用户关系
	 * @param criPhone 中介联系电话
	 * @param startTime 合同开始时间
	 * @param entalYear 委托年限
	 * @param entalAmt 委托服务费 
	 * @param contractPayMode 委托服务费支付方式
	 * @param depositAmt 定金
	 * @param uses 租金用途
	 * @param ceilingPeopleNum 父控人数
	 * @param peopleNum 居住人数
	 * @param serviceAmt 服务费
	 * @param contractDeliveryList 合同交割
	 * @param uid 用户id
	 * @param token 用户token
	 * @return void
	 */
	public static void chufang(int flag,ARequest.ARequestCallback callback,String  uid, String  token ,String entrustId
			,String clienteleId ,String houseId ,String agent ,String lesName
			,String lesSex ,String lesPhone,String lesIdcType,String lesIdcCode
			,String lesIdcImgs ,String criName ,String criSex ,String crilesNexus
			,String criPhone,String startTime,String entalYear,String entalAmt
			,String contractPayMode,String depositAmt,String uses,String ceilingPeopleNum
			,String peopleNum,String serviceAmt,String contractDeliveryList){
		ARequestObject req = createRequest(callback, flag, BaseBean.class, "broker/addLeaseContract");
		HashMap<String, String> params = createParsma();
		params.put("uuid",App.uuid);
		params.put("seqNum",App.getSeqNum());
		
		params.put("uid", uid);
		params.put("token", token);
		params.put("entrustId", entrustId);
		params.put("clienteleId", clienteleId);
		params.put("houseId", houseId);
		params.put("agent", agent);
		params.put("lesName", lesName);
		params.put("lesSex", lesSex);
		params.put("lesPhone", lesPhone);
		params.put("lesIdcType", lesIdcType);
		params.put("lesIdcCode", lesIdcCode);
		params.put("lesIdcImgs", lesIdcImgs);
		params.put("criName", criName);
		params.put("criSex", criSex);
		params.put("crilesNexus", crilesNexus);
		params.put("criPhone", criPhone);
		params.put("startTime", startTime);
		params.put("entalYear", entalYear);
		params.put("entalAmt", entalAmt);
		params.put("contractPayMode", contractPayMode);
		params.put("depositAmt", depositAmt);
		params.put("uses", uses);
		params.put("ceilingPeopleNum", ceilingPeopleNum);
		params.put("peopleNum", peopleNum);
		params.put("serviceAmt", serviceAmt);
		params.put("contractDeliveryList", contractDeliveryList);
		params.put("signData", getSignData(params));
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
	/**
	 * 方法描述：使用者经纪人合同查询接口
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param res 返回Javabean
	 * @param uid 用户id
	 * @param token 用户token
	 * @param pageSize 每页条数
	 * @param pageNum 当前页码
	 * @param queryType 查询状态（ALL-全部；REGISTERED:已备案；NO_REGISTERED：未备案; INVALID：已失效； DELETED：已删除; ）可选项
	 * @return void
	 */
	public static void requestGetBrokerContract(int flag,ARequest.ARequestCallback callback,Class<?> res
			,String  uid,String token,String pageSize,String pageNum,String queryType){
		ARequestObject req = createRequest(callback, flag, res, "broker/getBrokerContractInfo");
		HashMap<String, String> params = createParsma();
		params.put("uid", uid);
		params.put("token", token);
		params.put("pageSize", pageSize);
		params.put("pageNum", pageNum);
		params.put("queryType", queryType);
		params.put("signData", getSignData(params));
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
	/**
	 * 方法描述：获取二手房合同详情
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param clazz 解析对象
	 * @param uid 用户id
	 * @param token 用户token
	 * @param contractId 合同id
	 * @return void
	 */
	public static void shoufangInfoRequest(int flag,ARequest.ARequestCallback callback,Class<?> clazz,String uid,String token,String contractId ){
		ARequestObject req = createRequest(callback, flag, clazz, "broker/getAcchouseContract");
		HashMap<String, String> params = createParsma();
		params.put("uid", uid);
		params.put("token", token);
		params.put("contractId", contractId);
		params.put("contractType", "1");
		params.put("signData", getSignData(params));
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
	/**
	 * 方法描述：修改二手房合同
	 * @param flag 标识
	 * @param callback 接口回调
	 * @param uid 用户id
	 * @param token 用户token
	 * @param doorId 委托客户所属门店
	 * @param entrustId 委托客户号
	 * @param clienteleId 联系电话
	 * @param agent 房屋委托代理号
	 * @param owName 业主姓名
	 * @param owrSex 业主性别
	 * @param owPhone 业主联系电话
	 * @param owIdcType 业主证件类型
	 * @param owIdcCode 业主证件号码
	 * @param owIdcImgs 业主证件照片
	 * @param coowName 共有人姓名
	 * @param coowSex 共有人性别
	 * @param coowPhone 共有人联系电话
	 * @param coowIdcCode 共有人证件号码
	 * @param coowIdcType 共有人证件类型
	 * @param coowIdcImgs 共有人证件照片
	 * @param coowShare 共有人共有份额
	 * @param cliName 佣金承租人姓名
	 * @param cliSex 佣金承租人性别
	 * @param cliowNexus 佣金承租人关系
	 * @param cliPhone 佣金承租人联系电话
	 * @param cliIdcType 佣金承租人证件类型
	 * @param cliIdcCode 佣金承租人证件号码
	 * @param cliIdcImgs 佣金承租人证件照片
	 * @param hsCardType 房产证类型
	 * @param hsCardNum 房产证号
	 * @param hsImgUrls 房产证图片
	 * @param isMortgage 是否有抵押贷款
	 * @param openBank 开户银行
	 * @param bkCradName 银行卡收款人
	 * @param bkCradNum 银行卡号
	 * @param bkCradImgUrls 银行图片
	 * @param rentFreeTime 免租期
	 * @param rentFreePayMod 免租期费用支付方式
	 * @param rentFreeAmt 免租期费用
	 * @param startTime 合同开始时间
	 * @param agentYear 委托年限
	 * @param agentAmtList 委托服务费
	 * @param payMode 付款方式
	 * @param houseImgUrls 房屋图片
	 * @param contractDeliveryList 合同交割
	 * @param accHouseId 房屋代理号
	 * @param updateFlag 是否对此合同的变化进行回执确认
	 * @return void
	 */
	public static void updateshoufanghetong(int flag,ARequest.ARequestCallback callback,String uid, String token,String doorId
							,String entrustId, String clienteleId, String agent, String owName
							, String owrSex, String owPhone, String owIdcType, String owIdcCode
							, String owIdcImgs, String coowName, String coowSex, String coowPhone
							, String coowIdcCode, String coowIdcType, String coowIdcImgs, String coowShare
							, String cliName, String cliSex, String cliowNexus, String cliPhone
							, String cliIdcType, String cliIdcCode, String cliIdcImgs, String hsCardType
							, String hsCardNum,String hsImgUrls,String isMortgage, String openBank
							, String bkCradName, String bkCradNum, String bkCradImgUrls, String rentFreeTime
							, String rentFreePayMod, String rentFreeAmt, String startTime, String agentYear
							, String agentAmtList, String payMode, String houseImgUrls, String contractDeliveryList
							, String accHouseId, String updateFlag){

		ARequestObject req = createRequest(callback, flag, BaseBean.class, "broker/updateAcchouseContract");
		HashMap<String, String> params = createParsma();
		params.put("uuid", App.uuid);
		params.put("seqNum", App.getSeqNum());
		params.put("uid", uid);
		params.put("token", token);
		params.put("doorId", doorId);
		params.put("entrustId", entrustId);
		params.put("clienteleId", clienteleId);
		params.put("agent", agent);
		params.put("owName", owName);
		params.put("owrSex", owrSex);
		params.put("owPhone", owPhone);
		params.put("owIdcType", owIdcType);
		params.put("owIdcCode", owIdcCode);
		params.put("owIdcImgs", owIdcImgs);
		params.put("coowName", coowName);
		params.put("coowSex", coowSex);
		params.put("coowPhone", coowPhone);
		params.put("coowIdcCode", coowIdcCode);
		params.put("coowIdcType", coowIdcType);
		params.put("coowIdcImgs", coowIdcImgs);
		params.put("coowShare", coowShare);
		params.put("cliName", cliName);
		params.put("cliSex", cliSex);
		params.put("cliowNexus", cliowNexus);
		params.put("cliPhone", cliPhone);
		params.put("cliIdcType", cliIdcType);
		params.put("cliIdcCode", cliIdcCode);
		params.put("cliIdcImgs", cliIdcImgs);
		params.put("hsCardType", hsCardType);
		params.put("hsCardNum", hsCardNum);
		params.put("hsImgUrls", hsImgUrls);
		params.put("isMortgage", isMortgage);
		params.put("openBank", openBank);
		params.put("bkCradName", bkCradName);
		params.put("bkCradNum", bkCradNum);
		params.put("bkCradImgUrls", bkCradImgUrls);
		params.put("rentFreeTime", rentFreeTime);
		params.put("rentFreePayMod", rentFreePayMod);
		params.put("rentFreeAmt", rentFreeAmt);
		params.put("startTime", startTime);
		params.put("agentYear", agentYear);
		params.put("agentAmtList", agentAmtList);
		params.put("payMode", payMode);
		params.put("houseImgUrls", houseImgUrls);
		params.put("contractDeliveryList", contractDeliveryList);
		params.put("accHouseId", accHouseId);
		params.put("updateFlag", updateFlag);
		params.put("signData", getSignData(params));
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
	
	/**
	 * 方法描述：存量房发契合同
	 * @return void
	 */
	public static void cunliangfangfaqihetong(int flag,ARequest.ARequestCallback callback,String uid,
			String token,String doorId,String entrustId ,
			String telephone ,String agent ,
			String owName ,String owrSex ,
			String owPhone ,String owIdcType ,
			String owIdcCode, String owIdcImgs ,
			String coowName, String coowSex,
			String coowPhone, String coowIdcCode,
			String coowIdcType, String coowIdcImgs,
			String coowShare,String cliName,
			String cliSex,String cliowNexus,
			String cliPhone,String cliIdcType,
			String cliIdcCode, String cliIdcImgs,
			String hsCardType,String hsCardNum,
			String hsImgUrls,String isMortgage,
			String openBank,String bkCradName,
			String bkCradNum,String bkCradImgUrls,
			String rentFreeTime,String rentFreePayMod,
			String rentFreeAmt,String startTime,
			String agentYear,String agentAmtList,
			String payMode,String houseImgUrls,
			String contractDeliveryList,String signData,
			String fields){
		ARequestObject req = createRequest(callback, flag, BaseBean.class, "broker/sendAcchouseContract");
		HashMap<String, String> params = createParsma();
		params.put("uuid",App.uuid );
		params.put("seqNum", App.getSeqNum());
		params.put("uid", uid);
		params.put("token", token);
		params.put("doorId", doorId);
		params.put("entrustId", entrustId);
		params.put("telephone", telephone);
		params.put("agent", agent);
		params.put("owName", owName);
		params.put("owrSex", owrSex);
		params.put("owPhone", owPhone);
		params.put("owIdcType", owIdcType);
		params.put("owIdcCode", owIdcCode);
		params.put("owIdcImgs", owIdcImgs);
		params.put("coowName", coowName);
		params.put("coowSex", coowSex);
		params.put("coowPhone", coowPhone);
		params.put("coowIdcCode", coowIdcCode);
		params.put("coowIdcType", coowIdcType);
		params.put("coowIdcImgs", coowIdcImgs);
		params.put("coowShare", coowShare);
		params.put("cliName", cliName);
		params.put("cliSex", cliSex);
		params.put("cliowNexus", cliowNexus);
		params.put("cliPhone", cliPhone);
		params.put("cliIdcType", cliIdcType);
		params.put("cliIdcCode", cliIdcCode);
		params.put("cliIdcImgs", cliIdcImgs);
		params.put("hsCardType", hsCardType);
		params.put("hsCardNum", hsCardNum);
		params.put("hsImgUrls", hsImgUrls);
		params.put("isMortgage", isMortgage);
		params.put("openBank", openBank);
		params.put("bkCradName", bkCradName);
		params.put("bkCradNum", bkCradNum);
		params.put("bkCradImgUrls", bkCradImgUrls);
		params.put("rentFreeTime", rentFreeTime);
		params.put("rentFreePayMod", rentFreePayMod);
		params.put("rentFreeAmt", rentFreeAmt);
		params.put("startTime", startTime);
		params.put("agentYear", agentYear);
		params.put("agentAmtList", agentAmtList);
		params.put("payMode", payMode);
		params.put("houseImgUrls", houseImgUrls);
		params.put("contractDeliveryList", contractDeliveryList);
		params.put("signData", signData);
		params.put("fields", fields);
		req.setParams(params);
		ARequest.request(req);
	}
	
}
