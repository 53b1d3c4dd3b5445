/*
 * Builds and signs parameter maps for network requests. createRequest wraps a callback, flag,
 * result class and method path; getSignData joins each non-null entry, encrypts the result with
 * DESUtils and stores the joined key names in the static fields, which callers read right after.
 */
package com.ixbevan.beevisitor_borker.request;

import com.ixbevan.beevisitor_borker.utils.DESUtils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.ARequestObject;
import com.ixbevan.tools.request.MyParseDate;

import java.util.HashMap;

/**
 * 类描述：网络请求基类
 *
 */
public class BaseRequest {

	private static MyParseDate parseDate = new MyParseDate();
	/**
	 * 方法描述：创建请求参数
	 * @return HashMap<String,String>
	 */
	protected static HashMap<String, String> createParsma(){
		return new HashMap<String, String>();
	}
	/**
	 * Overwritten by each getSignData call and shared by all callers, so read it before the next
	 * signing call.
	 */
	public static String fields;
	
	/**
	 * 方法描述：获取提交参数的字段,集合格式转化成字符串
	 * @param params
	 * @return String
	 */
	protected static String getFields(HashMap<String, String> params){
		StringBuilder sb = new StringBuilder();
		for(String string : params.keySet()){
			if(!string.equals("signData") && params.get(string) != null){
				sb.append(string+",");
			}
		}
		// Drops the trailing comma; if no key qualifies, substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		return sb.substring(0, sb.toString().length()-1);
	} 
	
	/**
	 * 方法描述：创建一个请求对象
	 * @param flag 请求标识
	 * @return ARequestObject 
	 */
	protected static ARequestObject createRequest(ARequest.ARequestCallback call,int flag,Class<?> clazz,String method){
		ARequestObject req = new ARequestObject();
		req.setCallback(call);
		req.setClazz(clazz);
		req.setFlag(flag);
		req.setMethod(method);
		// Every request gets the same MyParseDate instance.
		req.setParseData(parseDate);
		return req;
	}
	
	/**
	 * 方法描述：签名处理
	 * @param params
	 * @return String
	 */
	protected static String getSignData(HashMap<String, String> params){
		StringBuilder sb = new StringBuilder();
		StringBuilder fileds = new StringBuilder();
		for(String string : params.keySet()){
			if(!string.equals("fields")&& params.get(string) != null){
				// For example, {uid=7, token=t} gives "uid:7|token:t" and fields "uid,token", both
				// in HashMap iteration order.
				sb.append(string+":"+params.get(string)+"|");
				fileds.append(string+",");
			}
		}
		fields = fileds.subSequence(0, fileds.length()-1).toString();
		return DESUtils.securyString("YOUR_DES_KEY", sb.substring(0, sb.toString().length()-1).toString());
	}
	
}
