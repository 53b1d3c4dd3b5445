package com.ixbevan.beevisitor_borker.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The date texts the follow-up, entrust and contract screens show from server times. */
public class TimeUtilsTest {

	@Test
	public void serverTimesGiveTheDateTextsAndTheDayKey() {
		assertEquals("2026-12-17 09:05", TimeUtils.sdfTime("2026-12-17 09:05:33.0"));
		assertEquals("2026-12-17", TimeUtils.sdfTime2("2026-12-17 09:05:33"));
		// the follow-up list groups its rows by this day key: same day, same key
		assertEquals(TimeUtils.intoTime("2026-12-17 23:59:59"), TimeUtils.intoTime("2026-12-17 00:00:01.0"));
		assertEquals("2026年12月17日", TimeUtils.intoTime("2026-12-17 08:00:00"));
		assertEquals("", TimeUtils.intoTime(null));
		assertEquals("", TimeUtils.sdfTime(null));
		assertEquals("2026", TimeUtils.sdfTime2("2026"));
		assertEquals(31, TimeUtils.getDays(12));
		assertEquals(30, TimeUtils.getDays(11));
	}
}
