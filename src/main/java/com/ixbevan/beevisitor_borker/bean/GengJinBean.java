/*
 * Plain pair of strings; GengjinListBean carries a list of these.
 */
package com.ixbevan.beevisitor_borker.bean;

public class GengJinBean {
public String createTime;//创建时间
public String content;//跟进内容
}
