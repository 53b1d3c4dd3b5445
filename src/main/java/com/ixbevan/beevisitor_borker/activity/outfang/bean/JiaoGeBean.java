/*
 * Serializable record of thirteen public int fields and four String fields with a fixed version
 * id; with only the default constructor, its values are assigned after creation.
 */
package com.ixbevan.beevisitor_borker.activity.outfang.bean;

import java.io.Serializable;

public class JiaoGeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
    public String name;  
    public int paymentType;
    public int isNew;
    public int payMode;
    public String deliveryDesc;
    public String deliveryType; 
    public int useType;
    public int ammeter;
    public int stBalance;
    public int edBalance;
    public int payAmt;
    public int lossAmt;
    public int stmetBottom;
    public int edmetBottom;
    public int cnt;
    public String imgUrls;
}
