/*
 * Holds a mingcheng and a miaoshu string for one entry. The constructor stores both as given, and
 * because the fields are public, callers can change them later.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;

/**
 * 其他类的bean
 * 
 * 
 */
public class QitaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String mingcheng;//空调，电，自来水,主干线电闭，业主有钥匙-》其他文本信息
	public String miaoshu;//状态信息->描述信息

	public QitaBean(String mingcheng, String miaoshu) {
		super();
		this.mingcheng = mingcheng;
		this.miaoshu = miaoshu;
	}

}
