/*
 * Callback that receives a selection as a type code and its display text.
 */
package com.ixbevan.beevisitor_borker.interfaces;

public interface OnKeHuLaiYuanSelected {
	public void onKehuLaiYuanSelected(String type,String typeText);
}
