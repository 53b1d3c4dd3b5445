/*
 * Callback that receives a chosen entry as an integer id, city name and city code.
 */
package com.ixbevan.beevisitor_borker.interfaces;

public interface OnQuYuSeclectedLisener {
	public void onQuYuSuccess(int quyuId,String cityName,String cityCode);
}
