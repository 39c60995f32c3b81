/*
 * Reads a company's departments, and a department's employees, from the org service. findDepts
 * posts the company name, a department filter and an employees-only flag, and returns the parsed
 * array, or null on failure. toOrg maps each JSON item to an ORGBean. getRandomOrg and
 * getHasEmployeesOrg pick one department from that list, and getDeptUsers can take either pick to
 * list its staff.
 */
package functions.mams_rest;

import com.beans.ORGBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 组织：公司下的部门，部门下的员工
 */
public class Org extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Org.class);

	/**
	 * 查询公司下的部门
	 * @param companyName 公司名称
	 * @param deptName 部门名称，空为全部
	 * @param hasEmployees 只要有员工的部门
	 */
	private JSONArray findDepts(String companyName, String deptName, boolean hasEmployees) {
		resultJSONArray = null;
		// A null department name is sent as an empty string, which matches all departments
		// according to the method's contract.
		String params = "{\"companyName\":\"" + companyName + "\",\"deptName\":\"" + (deptName == null ? "" : deptName)
				+ "\",\"hasEmployees\":" + hasEmployees + "}";
		String url = Constants.FIND_DEPTS_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findDepts --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultJSONArray;
	}

	private ORGBean toOrg(JSONObject object) {
		// id, title and code are required and throw if absent. parentId, type and companyCode
		// become empty strings when missing, and the fourth argument is always null.
		return new ORGBean(object.getString("id"), object.getString("title"), object.getString("code"), null,
				object.optString("parentId"), object.optString("type"), object.optString("companyCode"));
	}

	/**
	 * 公司下随机一个部门
	 */
	public ORGBean getRandomOrg(String companyDesc, String department) {
		// The department argument is not sent. The deptName filter is empty, so every department
		// qualifies, and department appears only in the error log.
		JSONArray depts = findDepts(companyDesc, "", false);
		if (depts == null || depts.length() < 1) {
			logger.error("公司 " + companyDesc + " 下没有部门，当前部门：" + department);
			return null;
		}
		// nextInt(length) gives an index from 0 to length-1; with three departments that is 0, 1
		// or 2.
		return toOrg(depts.getJSONObject(new Random().nextInt(depts.length())));
	}

	/**
	 * 公司下有员工的部门，部门名称为空时取第一个有员工的部门
	 */
	public ORGBean getHasEmployeesOrg(String companyName, String deptName) {
		JSONArray depts = findDepts(companyName, deptName, true);
		if (depts == null || depts.length() < 1) {
			logger.error("公司 " + companyName + " 下没有有员工的部门");
			return null;
		}
		// Unlike getRandomOrg, this takes the first item in the order the server returns.
		return toOrg(depts.getJSONObject(0));
	}

	/**
	 * 部门下的员工：id 员工ID，title 姓名，code 员工编码；没有员工时为 null
	 */
	public ArrayList<ORGBean> getDeptUsers(ORGBean dept) {
		if (dept == null) {
			return null;
		}
		String params = "{\"deptId\":\"" + dept.getId() + "\"}";
		String url = Constants.FIND_DEPT_USERS_URL;
		// Stays null unless the reply has at least one user, so both an empty reply and a failed
		// call return null, not an empty list.
		ArrayList<ORGBean> users = null;
		try {
			result = HttpHelper.post(params, url);
			logger.info("getDeptUsers --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONArray array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					if (users == null) {
						users = new ArrayList<ORGBean>();
					}
					users.add(toOrg(array.getJSONObject(i)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return users;
	}
}
