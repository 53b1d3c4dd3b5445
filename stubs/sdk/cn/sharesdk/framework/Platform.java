package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (a share service, not served here). No social network is
 * reached: share reports the page it was given as shared to the listener.
 */
public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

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
