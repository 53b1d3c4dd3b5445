package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (a share service, not served here). No social network is
 * reached: share keeps the page it was given (sharedUrl) and reports it as shared to the listener.
 */
public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	/** The page of the last share, as its readers would open it. */
	public static String sharedUrl;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		sharedUrl = params.url;
		if (listener != null) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("url", params.url);
			listener.onComplete(this, ACTION_SHARE, res);
		}
	}

	public static class ShareParams {
		String url;

		public void setShareType(int shareType) {
		}

		public void setTitle(String title) {
		}

		public void setImageUrl(String imageUrl) {
		}

		public void setSiteUrl(String siteUrl) {
		}

		public void setText(String text) {
		}

		public void setExtInfo(String extInfo) {
		}

		public void setExecuteUrl() {
		}

		public void setTitleUrl(String titleUrl) {
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
