/*
 * Submits a claim into its approval flow and approves a pending task. Both go through the private
 * submit, which posts the body, sets isPassed and parses resultJSONObject only on success.
 * submitProcess takes a FormBean with processKey and formKey, such as the one Psc.getForm returns,
 * and only after it succeeds does getClaimNo hold a value. adminsubmit takes the TaskBean and
 * AuditProcessBean that ClaimProcessTaskMgr.findmytodo fills in.
 */
package functions.ems_claim;

import com.beans.AuditProcessBean;
import com.beans.FormBean;
import com.beans.TaskBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报账单提交与审批
 */
public class ClaimProcess extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimProcess.class);
	String claimNo;

	/**
	 * 提交并记下返回结果
	 */
	private void submit(String params, String url) {
		resultJSONObject = null;
		logger.info(url + " param : " + params);
		try {
			result = HttpHelper.post(params, url);
			logger.info(url + " --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按业务大类的审批流提交报账单，提交后才有报账单号
	 * @param claimId 报账单ID
	 * @param formBean 审批流参数
	 */
	public void submitProcess(String claimId, FormBean formBean) {
		submit("{\"claimId\":" + claimId + ",\"processKey\":\"" + formBean.getProcessKey() + "\",\"formKey\":\""
				+ formBean.getFormKey() + "\"}", Constants.SUBMIT_PROCESS_URL);
		// isPassed means resultJSONObject was parsed. getString throws JSONException if the reply
		// lacks claimNo, and that exception reaches the caller because it is outside submit's try.
		if (isPassed) {
			claimNo = resultJSONObject.getString("claimNo");
		}
	}

	public String getClaimNo() {
		return claimNo;
	}

	/**
	 * 审批通过待办任务；没有待办时 taskId 为空，服务器拒绝
	 * @param claimId 报账单ID
	 * @param taskBean 待办任务
	 * @param processBean 任务的流程信息
	 */
	public void adminsubmit(String claimId, TaskBean taskBean, AuditProcessBean processBean) {
		// Null beans become empty strings, so the request is still sent and the server decides.
		// The approval result is always Y, with the comment 同意.
		submit("{\"claimId\":" + claimId + ",\"taskId\":\"" + (taskBean == null ? "" : taskBean.getTaskId()) + "\",\"processKey\":\""
				+ (processBean == null ? "" : processBean.getProcessKey()) + "\",\"actId\":\""
				+ (processBean == null ? "" : processBean.getActId()) + "\",\"approveResult\":\"Y\",\"comment\":\"同意\"}",
				Constants.ADMIN_SUBMIT_URL);
		if (!isPassed) {
			logger.error("审批失败：" + result);
		}
	}

}
