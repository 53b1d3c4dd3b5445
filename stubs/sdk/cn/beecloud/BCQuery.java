package cn.beecloud;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCQueryBillResult;

/**
 * Stand-in for the BeeCloud payment SDK (a billing service, not served here). No bill is ever
 * made, since every payment answers unpaid, so a query finds none.
 */
public class BCQuery {
	private static final BCQuery instance = new BCQuery();

	public static BCQuery getInstance() {
		return instance;
	}

	public void queryBillByIDAsync(final String id, final BCCallback callback) {
		new Thread(() -> callback.done(new BCQueryBillResult(1, "NO_SUCH_BILL", "no bill " + id, null))).start();
	}
}
