/*
 * Checks that the Application under Robolectric is App, and that App sets up its uuid, database
 * utility and version name at start. Once the main looper is idled, its latitude and longitude
 * must hold the location fix.
 */
package com.ixbevan.tools.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startsWithItsServicesAndTakesTheLocationFix() {
		assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
		assertNotNull(App.uuid);
		assertNotNull(App.dbUtils);
		assertEquals("1.0", App.instance.versionName);
		// Idling the main looper runs the posted work, so lat and lon hold the fix before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(39.9087, App.lat, 1e-9);
		assertEquals(116.3975, App.lon, 1e-9);
	}
}
