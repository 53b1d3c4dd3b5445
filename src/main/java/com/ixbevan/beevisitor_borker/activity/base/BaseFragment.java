/*
 * Base for fragments. Subclasses give their layout through setLayoutId, which onCreateView
 * inflates. Both dialogs are created in onActivityCreated, so request() and the callbacks depend
 * on that having run. Every callback dismisses the dialogs, and onFail and onError also show a
 * toast. notifyChangeData passes a Bundle to each fragment in the same manager whose class name
 * matches.
 */
package com.ixbevan.beevisitor_borker.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.RequestConstant;

import java.util.List;

public class BaseFragment extends Fragment implements RequestConstant,
		ARequest.ARequestCallback, View.OnClickListener {

	protected LoadingDialog loading;
	public ProgressDialog waitDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses whatever setLayoutId returns; the default 0 is meant to be overridden by
		// subclasses.
		return View.inflate(getActivity(), setLayoutId(), null);
	}

	public int setLayoutId() {
		return 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here rather than in onCreate so that getActivity() is available; calling
		// request() before this point finds loading null.
		loading = new LoadingDialog(getActivity());
		waitDialog = new ProgressDialog(getActivity());
		waitDialog.setMessage("正在加载中...");
	}

	@Override
	public void onSuccess(int flag, Object result) {
		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onFail(int flag, String code) {

		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
		Toastutils.toast(getActivity(),code);
	}

	@Override
	public void onError(int flag, String status) {
		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
		Toastutils.toast(getActivity(),status);
	}

	/**
	 * Only shows the loading dialog; sending the request itself is left to the caller.
	 */
	public void request() {
		loading.show();
	}

	/**
	 * 通知Fragment更新数据
	 */
	public void notifyChangeData(Class<?> c, Bundle data) {
		// Compares exact class names, so a subclass of c is not matched, and each match is cast to
		// BaseFragment before onDataChange is called. Returns without doing anything when the
		// manager, its fragment list or c is null.
		if (getFragmentManager() != null) {
			List<Fragment> frags = getFragmentManager().getFragments();
			BaseFragment baseFrag;
			if (frags == null || c == null) {
				return;
			}
			for (Fragment frag : frags) {
				if (frag == null) {
					continue;
				}
				if (c.getName().equals(frag.getClass().getName())) {
					baseFrag = (BaseFragment) frag;
					baseFrag.onDataChange(data);
				}
			}
		}

	}

	/**
	 * 数据已经更改
	 * 
	 * @param data
	 *            :数据
	 */
	public void onDataChange(Bundle data) {

	}

	// 隐藏键盘
	public void hideSoftKeyboard() {
		// Hides the keyboard using the focused view's window token; does nothing when there is no
		// focused view or token.
		InputMethodManager manager = ((InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (manager == null) {
			return;
		}
		View view = getActivity().getCurrentFocus();
		if (view == null || view.getWindowToken() == null) {
			return;
		}
		IBinder binder = view.getWindowToken();
		manager.hideSoftInputFromWindow(binder, 0);
	}

	@Override
	public void onClick(View v) {
	}
}
