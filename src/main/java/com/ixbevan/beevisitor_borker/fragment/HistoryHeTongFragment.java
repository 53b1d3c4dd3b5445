/*
 * Reuses the current-contract list, changing only its list flag and requesting the INVALID status.
 */
package com.ixbevan.beevisitor_borker.fragment;

/**
 * 历史合同：与当前合同同一个列表，只是 flag 和查询状态不同
 */
public class HistoryHeTongFragment extends CurrentHeTongFragment {

	public HistoryHeTongFragment() {
		listFlag = HISTORY_HETONG;
		queryType = "INVALID"; // 已失效
	}
}
