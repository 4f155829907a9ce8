/*
 * Runs ReportTask for types 1–3 against the recording a, checking each report and argument; type 3
 * only logs a warning. run clears the static fields first.
 */
package com.tencent.android.tpush.service.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

	private static void run(int type) {
		a.lastReport = null;
		a.lastArgument = null;
		new ReportTask(new a(), RuntimeEnvironment.getApplication(), type).run();
	}

	@Test
	public void eachTypeAsksForItsReport() {
		run(1);
		assertEquals("access$4000", a.lastReport);
		assertNull(a.lastArgument);
		run(2);
		assertEquals("access$4600", a.lastReport);
		assertEquals(-1L, a.lastArgument);
		run(3);
		assertNull(a.lastReport);
		// Index 2 is the warning, after the two info logs from the type 1 and type 2 reports.
		ShadowLog.LogItem log = ShadowLog.getLogsForTag("MessageManager").get(2);
		assertEquals(Log.WARN, log.type);
		assertEquals("unknown report type", log.msg);
	}
}
