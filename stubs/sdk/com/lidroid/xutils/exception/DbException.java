package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2 (not served here): a failure of DbUtils. */
public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
