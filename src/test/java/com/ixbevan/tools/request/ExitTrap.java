package com.ixbevan.tools.request;

import java.security.Permission;

/** Turns System.exit into an Exit that a test catches, where the host would end the process. */
public class ExitTrap extends SecurityManager {
	public static class Exit extends SecurityException {
		private static final long serialVersionUID = 1L;

		Exit(int status) {
			super("System.exit(" + status + ")");
		}
	}

	@Override
	public void checkExit(int status) {
		throw new Exit(status);
	}

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
	}
}
