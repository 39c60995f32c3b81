/*
 * Runs the accounting pool process on the caller's map. The no-argument run does nothing, so
 * callers must use run(Map).
 */
package TestCases;

import coms.process.AccountingPoolProcess;

import frame.InterTest;

import java.util.Map;

public class AccountingAssignAuditTestcase extends BaseTestCase implements InterTest {

	@Override
	public void run() {}

	@Override
	public void run(Map<Object, Object> paramMap) {
		AccountingPoolProcess pool = new AccountingPoolProcess();
		pool.run(paramMap);
	}

}
