/*
 * Finds the current user's pending approval task for a claim number and splits the first hit into
 * a TaskBean and an AuditProcessBean. Both fields are cleared before each call, so after a failure
 * or an empty list both getters return null. ClaimProcess.adminsubmit accepts those nulls and
 * sends empty IDs.
 */
package functions.ems_process_service;

import com.beans.AuditProcessBean;
import com.beans.TaskBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 我的待办
 */
public class ClaimProcessTaskMgr extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimProcessTaskMgr.class);
	TaskBean taskBean;
	AuditProcessBean processBean;

	/**
	 * 查询当前登录用户某报账单的待办，没有时两个 bean 都为 null
	 * @param claimNum 报账单号
	 */
	public void findmytodo(String claimNum) {
		taskBean = null;
		processBean = null;
		// Asks for page one with up to ten tasks, filtered by claimNum.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10},\"params\":{\"claimNum\":\"" + claimNum + "\"}}";
		String url = Constants.FIND_MY_TODO_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findmytodo --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONArray list = new JSONObject(result).getJSONArray("list");
				if (list.length() < 1) {
					logger.error("没有报账单 " + claimNum + " 的待办");
				} else {
					// Only the first returned task is used. taskId and actId go through
					// String.valueOf, so numeric IDs work. claimNo, assignee and processKey must
					// be strings, or getString throws.
					JSONObject task = list.getJSONObject(0);
					taskBean = new TaskBean(String.valueOf(task.get("taskId")), task.getString("claimNo"), task.getString("assignee"));
					processBean = new AuditProcessBean(task.getString("processKey"), String.valueOf(task.get("actId")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TaskBean getTaskBean() {
		return taskBean;
	}

	public AuditProcessBean getProcessBean() {
		return processBean;
	}

}
