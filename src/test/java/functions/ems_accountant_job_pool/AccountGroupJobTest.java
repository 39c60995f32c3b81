/*
 * Tests accountant groups, work scopes and duty records through the AddGroupProcess step and the
 * Group, AccountGroupWork and AccountantRecord functions. Each call to newGroup makes a new group
 * from the accountants of 财务部. One test finds the group and a crew member by name, then saves a
 * work scope and checks that the list total grows by one. Another checks that a scope for an
 * unknown group id is refused with a message. The third saves eleven duty records for one crew
 * member and lists them.
 */
package functions.ems_accountant_job_pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.beans.CategoryBean;
import com.beans.CompanyBean;
import com.beans.GroupBasicBean;
import com.beans.ORGBean;

import coms.process.AddGroupProcess;
import stub.StubServer;

public class AccountGroupJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	/** A new team group of the accountants of 财务部, through the group step. */
	private AddGroupProcess newGroup() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("deptName", "财务部");
		AddGroupProcess add = new AddGroupProcess();
		add.run(map);
		return add;
	}

	@Test
	public void groupFoundByNameWithItsCrewsThenGivenAWorkScope() {
		AddGroupProcess add = newGroup();
		Group group = new Group();
		GroupBasicBean groupBean = group.findByNameOrType("0", add.getGroupName());
		assertEquals(add.getGroupName(), groupBean.getGroupName());
		assertEquals("accountant_b", group.findCrewByGroupId(groupBean.getGroupId(), "会计乙").getCrewEmpCode());
		AccountGroupWork work = new AccountGroupWork();
		// For this group, AccountGroupWork.get returns the crew member accountant_a.
		assertEquals("accountant_a", work.get(groupBean.getGroupId()).getCrewEmpCode());
		// a group with no crews, looked up after one with crews and by a new lookup
		assertNull(work.get("999999999"));
		assertNull(new AccountGroupWork().get("999999999"));

		work.findAccountGroupWorkList(0);
		// The total is read from the raw result JSON before the save, so the check compares
		// counts, not contents.
		int before = new JSONObject(work.getResult()).getInt("total");
		work.save("0", groupBean, "0", new CompanyBean("CQYY0", "重庆营运公司"),
				new CategoryBean("", "1010001", "差旅事前申请", "", "", "", "", "", ""), add.getAuditSelectOrg(), "");
		assertTrue(work.isPassed());
		work.findAccountGroupWorkList(0);
		assertEquals(before + 1, new JSONObject(work.getResult()).getInt("total"));
	}

	@Test
	public void workScopeRefusedForAnUnknownGroup() {
		AccountGroupWork work = new AccountGroupWork();
		work.save("0", new GroupBasicBean("G0", "999999999", "无此组"), "0", new CompanyBean("CQYY0", "重庆营运公司"),
				new CategoryBean("", "1010001", "差旅事前申请", "", "", "", "", "", ""),
				new ORGBean("", "", "", null, "", "", ""), "");
		// The full refusal text is compared, so changing the message breaks this test.
		assertEquals("小组不存在：999999999", work.getResult());
		assertFalse(work.isPassed());
	}

	/** Past dates, so that no crew member is off duty now for other tests. */
	@Test
	public void dutyRecordsSavedThenListedPagedPastTen() {
		String groupName = newGroup().getGroupName();
		AccountantRecord record = new AccountantRecord();
		for (int i = 1; i <= 11; i++) {
			// 10 + i gives the days 11 to 21 of January 2020, so every date string keeps two
			// digits.
			record.save("0", groupName, "会计甲", "2020-01-" + (10 + i) + " 09:00:00", "2020-01-" + (10 + i) + " 18:00:00", "0");
			assertTrue(record.isPassed());
		}
		record.save("0", groupName, "会计乙", "2020-02-01 09:00:00", "2020-02-01 18:00:00", "1");
		record.save("0", groupName, "无此人", "2020-02-02 09:00:00", "2020-02-02 18:00:00", "1");
		// Only the last save's result is checked, and for a crew name the group lacks it must
		// start with "no such crew".
		assertTrue(record.getResult(), record.getResult().startsWith("no such crew"));

		HashSet<Object> ids = new HashSet<Object>();
		// Ids go into a set, so a row returned twice counts once; eleven distinct ids are
		// required.
		for (JSONObject each : record.listOffOrOnDuty("0", groupName, null)) {
			assertEquals("accountant_a", each.getString("crewEmpCode"));
			ids.add(each.get("recordId"));
		}
		assertEquals(11, ids.size());
		// An unknown group name gives an empty list rather than an exception.
		assertTrue(record.listOffOrOnDuty("0", "无此组", null).isEmpty());
		// A fresh AccountantRecord asked with "1" and "0" must return only 会计乙's single record.
		ArrayList<JSONObject> on = new AccountantRecord().listOffOrOnDuty("1", groupName, "0");
		assertEquals(1, on.size());
		assertEquals("accountant_b", on.get(0).getString("crewEmpCode"));
	}
}
