/*
 * Serializable value object for one item with name, count, guige, a newOrOld int, local image
 * paths in str, and peisun.
 */
package com.ixbevan.beevisitor_borker.fragment.bean;

import java.io.Serializable;
import java.util.Arrays;

public class JiaJuBean implements Serializable{
	private static final long serialVersionUID = 1L;

	public String name;// 名称
	public String count;// 数量
	public String guige;// 规格
	public int newOrOld;// 新旧
	/**
	 * Stored as passed, so the caller and this bean share one array.
	 */
	public String[] str;// 图片本地
	public String peisun;// 配损

	/**
	 * Leaves peisun null; the six-argument constructor below also sets it.
	 */
	public JiaJuBean(String name, String count, String guige, int newOrOld,
			String[] str) {
		super();
		this.name = name;
		this.count = count;
		this.guige = guige;
		this.newOrOld = newOrOld;
		this.str = str;
	}

	public JiaJuBean(String name, String count, String guige, int newOrOld,
			String[] str, String peisun) {
		super();
		this.name = name;
		this.count = count;
		this.guige = guige;
		this.newOrOld = newOrOld;
		this.str = str;
		this.peisun = peisun;
	}

	@Override
	public String toString() {
		// The array is printed through Arrays.toString, which shows its contents rather than its
		// identity.
		return "JiaJuBean [name=" + name + ", count=" + count + ", guige="
				+ guige + ", newOrOld=" + newOrOld + ", str="
				+ Arrays.toString(str) + ", peisun=" + peisun + "]";
	}

}
