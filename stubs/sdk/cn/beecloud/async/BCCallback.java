package cn.beecloud.async;

/** Stand-in for the BeeCloud payment SDK (not served here): receives a result off the UI thread. */
public interface BCCallback {
	void done(BCResult result);
}
