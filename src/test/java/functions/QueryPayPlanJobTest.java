/*
 * Counts pay plans by running QueryPayPlan with a company, a due-date range and an optional
 * invoice number, then reading the total from the line it prints. printed, which
 * MyHistoryTaskJobTest also uses, captures System.out while a step runs.
 */
package functions;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.StubServer;

public class QueryPayPlanJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void filtersByCompanyDueDatesAndInvoiceNo() {
		assertEquals(4, count("CQYY0", "2016-03-01", "2016-12-31", ""));
		assertEquals(7, count("CQYY0", "2016-01-01", "2016-12-31", ""));
		assertEquals(1, count("CQYY0", "2016-01-01", "2016-12-31", "FP1612311"));
		assertEquals(5, count("BJYY0", "2016-01-01", "2031-12-31", ""));
	}

	/** The total that QueryPayPlan prints as 取到了N条数据, without a login. */
	private int count(String company, String from, String to, String invoiceNo) {
		Matcher m = Pattern.compile("取到了(\\d+)条数据").matcher(printed(new QueryPayPlan(company, from, to, invoiceNo)::run));
		// Gives -1 when no total line is printed, so a missing message fails any expected count.
		return m.find() ? Integer.parseInt(m.group(1)) : -1;
	}

	/** What the step prints to System.out. */
	static String printed(Runnable step) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, and UTF-8 is used for writing and for decoding below, so the Chinese
		// text round-trips intact.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			step.run();
		} finally {
			// Restored in finally, so a step that throws does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
}
