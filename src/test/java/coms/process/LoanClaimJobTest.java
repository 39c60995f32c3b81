/*
 * Runs the employee loan claim process chosen by category name and the vendor loan process chosen
 * by category code. A known name yields a passed claim whose number starts with BX. An unknown
 * name or an empty name throws AutoException. The vendor claim's first loan line must carry
 * subcategory 900416601.
 */
package coms.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import coms.AutoException;
import functions.ems_claim.ClaimLine;
import stub.StubServer;

public class LoanClaimJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void employeeLoanByNamePassesAndAnUnknownNameStopsIt() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("categoryName", "员工借款");
		EmployeeLoanClaimProcess loan = new EmployeeLoanClaimProcess();
		loan.run(map);
		assertTrue(loan.getClaimNo().startsWith("BX"));
		assertTrue(loan.isPassed());
		map.put("categoryName", "没有这个业务大类");
		// The same map is reused, so the runs differ only in categoryName; the lambda reads the
		// map when it runs.
		assertThrows(AutoException.class, () -> new EmployeeLoanClaimProcess().run(map));
		map.put("categoryName", "");
		assertThrows(AutoException.class, () -> new EmployeeLoanClaimProcess().run(map));
	}

	@Test
	public void vendorLoanByCategoryCodeIsSubmittedWithItsFirstSubcategoryLine() {
		new LoginTest().run(new HashMap<Object, Object>());
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("categoryCode", "9004166");
		VendorLoanClaimProcess claim = new VendorLoanClaimProcess();
		claim.run(map);
		assertTrue(claim.getClaimNo().startsWith("BX"));
		assertTrue(claim.isPassed());
		ClaimLine lines = new ClaimLine();
		lines.findList("loan", claim.getClaimId());
		assertEquals("900416601", lines.getResultJSONArray().getJSONObject(0).getString("subCategoryCode"));
	}
}
