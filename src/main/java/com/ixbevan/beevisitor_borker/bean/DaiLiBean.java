/*
 * Serializable key, value and description triple. It is the item type of
 * ShouFangDaiLiFangListBean, and toString prints all three fields.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class DaiLiBean  implements Serializable{
	private static final long  serialVersionUID = 1L;
	public String keyValue;			//关键字值
	public String keyName;			//关键字名称
	public String valDesc;			//关键字描述



	@Override
	public String toString() {
		return "DaiLiBean [keyName=" + keyName + ", keyValue=" + keyValue + ", valDesc=" + valDesc + "]";
	}
}
