/*
 * Drives one claim through the accounting pool for one audit step. list and unassignedList run
 * paged queries that log the matching total, grouping checks that some group's work scope matches,
 * and assigning hands the claim to a group. assigning stores the returned groupId and crewEmpCode,
 * which getAccountAuditUser needs, so it has to run first. Each call overwrites the inherited
 * result and isPassed.
 */
package functions.ems_accountant_job_pool;

import com.beans.AccountingPoolGroupUserBean;
import com.britevel.mam.BaseCase;

import coms.AutoException;
import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 会计池：报账单的分组与分配
 */
public class Pool extends BaseCase {

	private Logger logger = LoggerFactory.getLogger(Pool.class);
	String claimNum;
	Integer actId;
	String groupId;
	String crewEmpCode;

	/**
	 * @param claimNum 报账单号
	 * @param actId 会计审核环节：1 一审  2 二审
	 */
	public Pool(String claimNum, Integer actId) {
		this.claimNum = claimNum;
		this.actId = actId;
	}

	/**
	 * 查询会计池中等待本环节的该报账单
	 */
	public void list() {
		page(Constants.POOL_LIST_URL);
	}

	/**
	 * 报账单分组：工作范围（业务类型、公司、部门）符合的小组
	 */
	public void grouping() {
		// actId goes out unquoted as a JSON number, and claimNum as a quoted string.
		String params = "{\"claimNum\":\"" + claimNum + "\",\"actId\":" + actId + "}";
		String url = Constants.POOL_GROUPING_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("grouping --- " + result);
			isPassed = HttpHelper.isOk;
			// An empty array still leaves isPassed true; the missing group is only logged.
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
				if (resultJSONArray.length() < 1) {
					logger.error("报账单 " + claimNum + " 没有符合工作范围的小组");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询该报账单是否在本环节未分配的报账单中
	 */
	public void unassignedList() {
		page(Constants.POOL_UNASSIGNED_LIST_URL);
	}

	/**
	 * 把报账单分配给小组，由小组中的一名会计审核
	 * @param groupId 小组ID
	 */
	public void assigning(String groupId) {
		String params = "{\"claimNum\":\"" + claimNum + "\",\"actId\":" + actId + ",\"groupId\":\"" + groupId + "\"}";
		String url = Constants.POOL_ASSIGNING_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("assigning --- " + result);
			isPassed = HttpHelper.isOk;
			// The exception thrown here is caught below and thrown again with the same message, so
			// every failure path ends in one AutoException carrying the raw response.
			if (!isPassed) {
				throw new AutoException("分配报账单失败：" + result);
			}
			JSONObject object = new JSONObject(result);
			// String.valueOf accepts a numeric or a string groupId alike.
			this.groupId = String.valueOf(object.get("groupId"));
			// A missing crewEmpCode key throws JSONException, which is turned into AutoException
			// as well.
			crewEmpCode = object.getString("crewEmpCode");
		} catch (Exception e) {
			throw new AutoException("分配报账单失败：" + result);
		}
	}

	/**
	 * 分配到的会计：小组组员中编码为分配结果的那一个，没有时为 null
	 */
	public AccountingPoolGroupUserBean getAccountAuditUser() {
		AccountGroupWork work = new AccountGroupWork();
		work.findCrewsByGroupId(groupId);
		for (AccountingPoolGroupUserBean user : work.getAccountUsers()) {
			// Returns the first crew member whose code equals the assigned one; null means the
			// assigned code is not among the group's crew.
			if (user.getCrewEmpCode().equals(crewEmpCode)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * 分页查询本环节该报账单的第一页
	 */
	private void page(String url) {
		// Always asks for page 1 of size 10, but total counts every match, so a total of 12 is
		// still reported in full.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10},\"params\":{\"claimNum\":\"" + claimNum + "\",\"actId\":" + actId + "}}";
		try {
			result = HttpHelper.post(params, url);
			logger.info(url + " --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				// A reply without total throws JSONException, which is only printed, so isPassed
				// stays true.
				int total = new JSONObject(result).getInt("total");
				logger.info("第 " + actId + " 环节报账单 " + claimNum + " 数：" + total);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
