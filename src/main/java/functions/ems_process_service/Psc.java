/*
 * Looks up the processKey and formKey of a business category's approval flow and keeps them as a
 * FormBean. ClaimProcess.submitProcess needs that FormBean to submit a claim.
 */
package functions.ems_process_service;

import com.beans.FormBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务大类的审批流参数
 */
public class Psc extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Psc.class);
	/**
	 * Not cleared at the start of a call, so it keeps the last successful result. It is null until
	 * a call succeeds.
	 */
	FormBean form;

	/**
	 * 查询业务大类的审批流参数，提交报账单时用 getForm 取
	 * @param categoryCode 业务大类编码
	 */
	public void selectFlowParam(String categoryCode) {
		String params = "{\"categoryCode\":\"" + categoryCode + "\"}";
		String url = Constants.SELECT_FLOW_PARAM_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("selectFlowParam --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONObject object = new JSONObject(result);
				form = new FormBean(object.getString("processKey"), object.getString("formKey"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FormBean getForm() {
		return form;
	}

}
