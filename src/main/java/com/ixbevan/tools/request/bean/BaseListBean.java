/*
 * Carries one public count, totalNum, which stays zero until assigned.
 */
package com.ixbevan.tools.request.bean;

public class BaseListBean {
    public  int totalNum;
}
