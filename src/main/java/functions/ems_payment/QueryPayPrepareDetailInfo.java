/*
 * Searches payment preparation details by claim number, vendor name and status, all fixed at
 * construction. It fetches only page one, ten rows at most, and keeps the reply in
 * resultJSONObject.
 */
package functions.ems_payment;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款准备明细查询
 */
public class QueryPayPrepareDetailInfo extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(QueryPayPrepareDetailInfo.class);
	private String claimNo;
	private String vendorName;
	private String status;

	/**
	 * 为 null 的条件不参与查询
	 * @param claimNo 报账单号
	 * @param vendorName 供应商名称
	 * @param status 付款准备行状态 INIT 待处理 / BATCHED 已生成批次
	 */
	public QueryPayPrepareDetailInfo(String claimNo, String vendorName, String status) {
		// Null filters are stored as empty strings, so run can always write all three into the
		// body without printing "null".
		this.claimNo = claimNo == null ? "" : claimNo;
		this.vendorName = vendorName == null ? "" : vendorName;
		this.status = status == null ? "" : status;
	}

	/**
	 * 只查第一页 10 条
	 */
	public void run() {
		resultJSONObject = null;
		// The filters are spliced in as quoted strings. The reply must carry an integer total,
		// which is read with getInt for the log.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10,\"recordCount\":0},\"params\":{\"claimNo\":\"" + claimNo
				+ "\",\"vendorName\":\"" + vendorName + "\",\"status\":\"" + status + "\"}}";
		String url = Constants.QUERY_PAY_PREPARE_DETAIL_INFO_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("queryPayPrepareDetailInfo --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
				logger.info("取到了" + resultJSONObject.getInt("total") + "条数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
