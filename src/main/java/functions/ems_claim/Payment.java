/*
 * Drives a claim-payment HTTP service from test code. queryPlanList turns a map of string filters
 * into a JSON page query and keeps that page's rows and the server's total in fields.
 * getVisibelPlan pages through those results to pick one row, while queryPayInfo and savePayInfo
 * post to their own endpoints. Each request method copies HttpHelper.isOk into isPassed right
 * after its post, so isPassed reflects only the most recent call. result, queryPlanJSONObjects and
 * recordCount are overwritten on every call, so one instance serves one sequence of calls at a
 * time.
 */
package functions.ems_claim;

import com.britevel.mam.BaseCase;

import coms.Constants;
import coms.TestDateString;
import coms.process.LoginTest;

import frame.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Payment extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Payment.class);
	/**
	 * Raw body of the last HTTP reply, written by every request method.
	 */
	String result;

	ArrayList<JSONObject> queryPlanJSONObjects;// 返回条件内的实体集

	/**
	 * @return the queryPlanJSONObjects
	 */
	public ArrayList<JSONObject> getQueryPlanJSONObjects() {
		return queryPlanJSONObjects;
	}

	/**
	 * @param queryPlanJSONObjects
	 *            the queryPlanJSONObjects to set
	 */
	public void setQueryPlanJSONObjects(ArrayList<JSONObject> queryPlanJSONObjects) {
		this.queryPlanJSONObjects = queryPlanJSONObjects;
	}

	/**
	 * @return the recordCount
	 */
	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * @param recordCount
	 *            the recordCount to set
	 */
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * Copied from HttpHelper.isOk after each post; savePayInfo may clear it afterward when the
	 * reply text does not match.
	 */
	boolean isPassed = false;
	/**
	 * Server total from the last queryPlanList, not the number of rows held; reset to 0 before
	 * each post.
	 */
	int recordCount = 0;

	/**
	 * @return the isPassed
	 */
	@Override
	public boolean isPassed() {
		return isPassed;
	}

	/**
	 * @param isPassed
	 *            the isPassed to set
	 */
	@Override
	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	/**
	 * Posts one page of the plan query. It replaces queryPlanJSONObjects with only this page's rows
	 * and sets recordCount to the server total; with no rows or no readable reply, the list is empty
	 * and recordCount 0.
	 */
	public void queryPlanList(Map<Object, Object> inputParams) {
		logger.info("queryPlanList  --- start ---------------------");


		/**
		 * 报销付款分页查询当前号
		 */
		String currentPage = (String) inputParams.get("currentPage");
		if (currentPage == null) {
			currentPage = "1";
		}
		int currentPageNum = Integer.valueOf(currentPage);
		/**
		 * 每页记录数
		 */
		String pageSize = (String) inputParams.get("pageSize");
		if (pageSize == null) {
			pageSize = "10";
		}
		int pageSizeNum = Integer.valueOf(pageSize);
		/**
		 * 预计付款日期 start
		 */
		String payPlandueDateFrom = (String) inputParams.get("payPlandueDateFrom");
		String startCalendar = "";
		// The date needs three dash-separated numeric parts: "2016-03-01" gives year 2016, month 3
		// and day 1 for afterYearDay. Fewer parts throw ArrayIndexOutOfBoundsException out of the
		// method.
		if (payPlandueDateFrom != null) {
			String[] date = payPlandueDateFrom.split("-");
			String year = date[0];
			String month = date[1];
			String day = date[2];
			if (month.startsWith("0"))
				month = month.replaceFirst("0", "");
			if (day.startsWith("0"))
				day = day.replaceFirst("0", "");
			startCalendar = TestDateString.afterYearDay(Integer.valueOf(year), Integer.valueOf(month),
					Integer.valueOf(day));
		} else {
			// The raw text is sent next to the converted value, so an absent date leaves both
			// empty.
			payPlandueDateFrom = "";
		}
		/**
		 * 预计付款日期 --end
		 */

		/**
		 * 预计付款日期 start
		 */
		String payPlandueDateTo = (String) inputParams.get("payPlandueDateTo");
		String endCalendar = "";
		// Same conversion and preconditions as the start date above.
		if (payPlandueDateTo != null) {
			String[] date = payPlandueDateTo.split("-");
			String year = date[0];
			String month = date[1];
			String day = date[2];
			if (month.startsWith("0"))
				month = month.replaceFirst("0", "");
			if (day.startsWith("0"))
				day = day.replaceFirst("0", "");
			endCalendar = TestDateString.afterYearDay(Integer.valueOf(year), Integer.valueOf(month),
					Integer.valueOf(day));
		} else {
			payPlandueDateTo = "";
		}
		/**
		 * 预计付款日期 --end
		 */

		/**
		 * 所属组织编码
		 */
		String ouCode = (String) inputParams.get("ouCode");
		if (ouCode == null) {
			ouCode = "";
		}

		/**
		 * 发票号码
		 */
		String invoiceNo = (String) inputParams.get("invoiceNo");
		if (invoiceNo == null) {
			invoiceNo = "";
		}

		/**
		 * 供应商编码
		 */
		String vendorCode = (String) inputParams.get("vendorCode");
		if (vendorCode == null) {
			vendorCode = "";
		}

		/**
		 * 供应商名称
		 */
		String vendorName = (String) inputParams.get("vendorName");
		if (vendorName == null) {
			vendorName = "";
		}

		/**
		 * 是否查询新建状态 Y 是 N 否
		 */
		String queryType = (String) inputParams.get("queryType");
		if (queryType == null) {
			queryType = "";
		}

		/**
		 * 计账日期起
		 */
		String glDateStart = "";
		String glDateEnd = "";
		String glDateFrom = (String) inputParams.get("glDateFrom");
		if (glDateFrom == null) {
			glDateFrom = "";
		} else {
			// The raw text goes into glDateFrom and the converted value into the glDate pair; an
			// absent bound leaves both empty.
			glDateStart = TestDateString.getcalendarSingleString(glDateFrom);
		}

		/**
		 * 计账日期止
		 */
		String glDateTo = (String) inputParams.get("glDateTo");
		if (glDateTo == null) {
			glDateTo = "";
		} else {
			glDateEnd = TestDateString.getcalendarSingleString(glDateTo);
		}

		/**
		 * 开票日期起
		 */
		String invoiceDateFrom = (String) inputParams.get("invoiceDateFrom");
		String invoiceStart = "";
		String invoiceEnd = "";
		if (invoiceDateFrom == null) {
			invoiceDateFrom = "";
		} else {
			// Handled like the gl dates: raw text in invoiceDateFrom, converted value in the
			// invoiceDate pair.
			invoiceStart = TestDateString.getcalendarSingleString(invoiceDateFrom);
		}

		/**
		 * 开票日期止
		 */
		String invoiceDateTo = (String) inputParams.get("invoiceDateTo");
		if (invoiceDateTo == null) {
			invoiceDateTo = "";
		} else {
			invoiceEnd = TestDateString.getcalendarSingleString(invoiceDateTo);
		}

		/**
		 * 项目编码
		 */
		String projectCode = (String) inputParams.get("projectCode");
		if (projectCode == null) {
			projectCode = "";
		}

		/**
		 * 项目名称
		 */
		String projectName = (String) inputParams.get("projectName");
		if (projectName == null) {
			projectName = "";
		}

		/**
		 * 是否付款申请 Y 是 N 否
		 */
		String createdPayRequest = (String) inputParams.get("createdPayRequest");
		if (createdPayRequest == null) {
			createdPayRequest = "";
		}

		/**
		 * 币种
		 */
		String currency = (String) inputParams.get("currency");
		if (currency == null) {
			currency = "";
		}

		/**
		 * 发票类型
		 */
		String requestPaymentTypeName = (String) inputParams.get("requestPaymentTypeName");
		if (requestPaymentTypeName == null) {
			requestPaymentTypeName = "";
		}

		/**
		 * 项目类型
		 */
		String categoryCode = (String) inputParams.get("categoryCode");
		if (categoryCode == null) {
			categoryCode = "";
		}


		/**
		 * 拼接 param
		 */
		String params = "{\"page\":{\"currentPage\":" + currentPageNum + ",\"pageSize\":" + pageSizeNum
				+ ",\"recordCount\":0}," + "\"params\":{\"ouCode\":\"" + ouCode + "\",\"payType\":\"\","
				+ "\"payPlandueDate\":[\"" + startCalendar + "T16:00:00.000Z\",\"" + endCalendar
				+ "T16:00:00.000Z\"],\"payPlandueDateFrom\":\"" + payPlandueDateFrom + "\",\"payPlandueDateTo\":\""
				+ payPlandueDateTo + "\"," + "\"vendorName\":\"" + vendorName + "\",\"queryType\":\"" + queryType
				+ "\",\"glDateFrom\":\"" + glDateFrom + "\",\"glDateTo\":\"" + glDateTo + "\",\"invoiceNo\":\""
				+ invoiceNo + "\",\"vendorCode\":\"" + vendorCode + "\"," + "\"invoiceDateFrom\":\"" + invoiceDateFrom
				+ "\",\"invoiceDateTo\":\"" + invoiceDateTo + "\"," + "\"projectCode\":\"" + projectCode
				+ "\",\"projectName\":\"" + projectName + "\",\"currency\":\"" + currency + "\",\"createdPayRequest\":\""
				+ createdPayRequest + "\"," + "\"requestPaymentTypeName\":\"" + requestPaymentTypeName
				+ "\",\"categoryCode\":\"" + categoryCode  + "\",\"glDate\":[\"" + glDateStart
				+ "\",\"" + glDateEnd + "\"]," + "\"invoiceDate\":[\"" + invoiceStart + "\",\""
				+ invoiceEnd + "\"]}," + "\"sortDTO\":{\"fieldName\":\"\",\"orderBy\":\"\"}}";
		logger.info(" params : " + params);

		/**
		 * 执行提交
		 */
		String url = Constants.QUERY_PAY_PLAN_URL;
		// Cleared before the post so that a failed or unreadable request leaves no rows or total
		// from an earlier page.
		queryPlanJSONObjects = new ArrayList<>();
		recordCount = 0;
		try {
			result = HttpHelper.post(params, url);
			logger.info("queryPlanList----" + result);
			// Reads the helper's shared isOk flag right after the post, so it describes this
			// request.
			isPassed = HttpHelper.isOk;
			logger.info(" isPassed: " + (isPassed));
			try {
				// If the body is not JSON or lacks "total", the list stays empty and recordCount 0.
				JSONObject object = new JSONObject(result);
				int total = object.getInt("total");
				// A total of zero or less leaves the list empty without reading "list". If "list"
				// is missing while the total is positive, recordCount keeps the total and the list
				// stays empty.
				if (total > 0) {
					recordCount = total;
					JSONArray array = object.getJSONArray("list");
					// Only this page's rows are added; rows from earlier pages are not kept.
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = array.getJSONObject(i);
						queryPlanJSONObjects.add(data);
						logger.info(data.toString());
					}

				}

			} catch (Exception e) {
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		logger.info("queryPlanList  --- end ---------------------");
	}

	public static void main(String args[]) {

		// login first
		LoginTest loginTest = new LoginTest();
		loginTest.run();

		HashMap<Object, Object> map = new HashMap<>();
		map.put("currentPage", "1");
		map.put("pageSize", "10");
		map.put("ouCode", "CQYY0");
		map.put("payPlandueDateFrom", "2016-03-01");
		map.put("payPlandueDateTo", TestDateString.today());
		Payment payment = new Payment();
		payment.queryPlanList(map);
		int count = payment.getRecordCount();
		// The page count assumes 10 rows per page, matching pageSize above. A total of 23 gives
		// 23/10 = 2 plus 1 for the remainder 3, so 3 pages.
		int pageCount = 0;
		if (count > 0) {
			// 总共page 数
			int remainder = count % 10;
			pageCount = count / 10;
			if (remainder > 0) {
				pageCount++;
			}

		}
		// Page 1 is already loaded. Each later call replaces the list, so afterward it holds only
		// the last page's rows.
		for (int i = 2; i <= pageCount; i++) {
			map.put("currentPage", String.valueOf(i));
			payment.queryPlanList(map);
		}

		payment.getQueryPlanJSONObjects();

	}

	/**
	 * 付款信息查询
	 * 
	 * @param inputParam
	 */
	public JSONObject queryPayInfo(HashMap<Object, Object> inputParam) {
		// Cleared first so that a failed post or a reply that is not a JSON object returns null.
		resultJSONObject = null;
		logger.info("queryPayInfo  --- start ---------------------");

		String payRequestLineId = "";
		String payWay = "";

		payRequestLineId = (String) inputParam.get("payRequestLineId");
		payWay = (String) inputParam.get("payWay");
		if (payRequestLineId == null||payRequestLineId.equals("")) {
			try {
				throw new Exception("payRequestLineId 无值，不能查询");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Both values go into the path as given, and a null payWay becomes the text "null" through
		// string concatenation. For example, id 7 and payWay "1" give .../7/1.
		String url = Constants.QUERY_PAY_INFO_URL + "/" + payRequestLineId + "/" + payWay;

		try {
			// Posts an empty body; all request data travels in the URL.
			result = HttpHelper.post("", url);
			logger.info("queryPayInfo----" + result);
			isPassed = HttpHelper.isOk;
			logger.info(" isPassed: " + (isPassed));
			try {
				resultJSONObject = new JSONObject(result);
			} catch (Exception e) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		logger.info("queryPayInfo  --- end ---------------------");
		return resultJSONObject;
	}

	/**
	 * 保存付款信息 注意：配置读不到时，填 null
	 */
	public void savePayInfo(HashMap<Object, Object> inputMap) {
		// When inputMap is null or the key is absent, a field defaults to an empty string, and an
		// unquoted one (configFileCode to fundPlan) to null.
		resultJSONObject = null;

		logger.info("savePayInfo  --- start ---------------------");
		/**
		 * 拼接参数
		 */
		// 金额
		String amount = "";
		// 付款方式
		String payWay = "";
		// 付款方向
		String paymentMode = "";
		// 付款申请单
		String payRequestLineIds = "";
		// 支付公司 应收方公司名称
		String ouCode = "";
		String ouName = "";
		// 支付账号 应收方账号名称
		String accountName = "";
		String accountNo = "";
		// 编号
		String configFileCode = "null";
		// 支付联系人 应收方对应联系人
		String payTp = "null";
		// 接收联系人
		String tpCode = "null";
		// 结算方式
		String settleType = "null";
		// 特殊汇款速度
		String remittanceSpeed = "null";
		// 转账类型
		String transfersType = "null";
		// 资金计划
		String fundPlan = "null";
		// 摘要
		String summary = "";
		// 用途
		String purpose = "";

		// A null map skips every lookup and keeps the defaults above.
		if (inputMap != null) {
			// 金额
			 amount =(String) inputMap.get("amount");
			 if(amount==null){
				 amount = "";
			 }
			// 付款方式
			 payWay = (String) inputMap.get("payWay");
			 if(payWay==null){
				 payWay = "";
			 }
			// 付款方向
			 paymentMode = (String) inputMap.get("paymentMode");
			 if(paymentMode==null){
				 paymentMode = "";
			 }
			// 付款申请单
			 payRequestLineIds = (String) inputMap.get("payRequestLineIds");
			 if(payRequestLineIds==null){
				 payRequestLineIds = "";
			 }
			// 支付公司 应收方公司名称
			 ouCode = (String) inputMap.get("ouCode");
			 if(ouCode==null){
				 ouCode = "";
			 }
			 ouName = (String) inputMap.get("ouName");
			 if(ouName==null){
				 ouName = "";
			 }
			// 支付账号 应收方账号名称
			 accountName = (String) inputMap.get("accountName");
			 if(accountName==null){
				 accountName = "";
			 }
			 accountNo = (String) inputMap.get("accountNo");
			 if(accountNo==null){
				 accountNo = "";
			 }
			// 编号
			 configFileCode = (String) inputMap.get("configFileCode");
			 if(configFileCode==null){
				 configFileCode = "null";
			 }
			// 支付联系人 应收方对应联系人
			 payTp = (String) inputMap.get("payTp");
			 if(payTp==null){
				 payTp = "null";
			 }
			// 接收联系人
			 tpCode = (String) inputMap.get("tpCode");
			 if(tpCode==null){
				 tpCode = "null";
			 }
			// 结算方式
			 settleType = (String) inputMap.get("settleType");
			 if(settleType==null){
				 settleType = "null";
			 }
			// 特殊汇款速度
			 remittanceSpeed = (String) inputMap.get("remittanceSpeed");
			 if(remittanceSpeed==null){
				 remittanceSpeed = "null";
			 }
			// 转账类型
			 transfersType = (String) inputMap.get("transfersType");
			 if(transfersType==null){
				 transfersType = "null";
			 }
			// 资金计划
			 fundPlan = (String) inputMap.get("fundPlan");
			 if(fundPlan==null){
				 fundPlan = "null";
			 }
			// 摘要
			 summary = (String) inputMap.get("summary");
			 if(summary==null){
				 summary = "";
			 }
			// 用途
			 purpose = (String) inputMap.get("purpose");
			 if(purpose==null){
				 purpose = "";
			 }
		}

		// Quoted fields are sent as JSON strings. payRequestLineIds goes between brackets as raw
		// text, so "12,34" becomes [12,34]. The seven unquoted fields go in as raw JSON: "5"
		// becomes a number, a default becomes JSON null, and text must carry its own quotes.
		String param = "{\"amount\":\"" + amount +
		// 付款方式
				"\",\"payWay\":\"" + payWay +
		// 付款方向
				"\",\"paymentMode\":\"" + paymentMode + "\"," +
		// 付款申请单
				"\"payRequestLineIds\":[" + payRequestLineIds +
		// 支付公司 应收方公司名称
				"],\"ouCode\":\""+ ouCode +"\",\"ouName\":\""+ ouName +"\"," +
		// 支付账号 应收方账号名称
				"\"accountName\":\""+ accountName +"\",\"accountNo\":\""+ accountNo +"\","+
		// 编号
				"\"configFileCode\":"+configFileCode+"," +
		// 支付联系人 应收方对应联系人
				"\"payTp\":"+payTp+"," +
		// 接收联系人
				"\"tpCode\":"+tpCode+"," +
		// 结算方式
				"\"settleType\":"+settleType+"," +
		// 特殊汇款速度
				"\"remittanceSpeed\":"+remittanceSpeed+"," +
		// 转账类型
				"\"transfersType\":"+transfersType+"," +
		// 资金计划
				"\"fundPlan\":"+fundPlan+"," +
		// 摘要
				"\"summary\":\""+summary+"\"," +
		// 用途
				"\"purpose\":\""+ purpose +
				"\"}";
		/**
		 * 执行提交
		 */
		String url = Constants.SAVE_PAY_INFO_URL;
		logger.info("savePayInfo params---- " + param);
		try {
			result = HttpHelper.post(param, url);
			logger.info("savePayInfo----" + result);
			isPassed = HttpHelper.isOk;
			logger.info(" isPassed: " + (isPassed));
			try {
				// Success needs the trimmed body to be exactly UPDATE_SUCCESS. Any other reply
				// clears isPassed even after HTTP success, and the thrown exception is caught at
				// once, so isPassed is the only sign of the mismatch.
				if (!result.trim().equals("UPDATE_SUCCESS")) {
					isPassed = false;
					throw new Exception("savePayInfo failed");
				}
			} catch (Exception e) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("savePayInfo  --- end ---------------------");
	}

	/**
	 * 获取一条可以创建付款申请单的 PlanLine 记录
	 * 
	 * @param inputMap
	 * @return
	 */
	public JSONObject getVisibelPlan(Map<Object, Object> inputMap) {
		JSONObject object = null;
		boolean isVisible = false;
		// This first call, at whatever currentPage the map holds, supplies recordCount for the
		// page count.
		queryPlanList(inputMap);
		int pageCount = 0;
		if (recordCount > 0) {
			// 总共page 数, with the rows per page that queryPlanList asked for
			int rowsPerPage = inputMap.get("pageSize") == null ? 10 : Integer.valueOf((String) inputMap.get("pageSize"));
			// For example, 25 records at 10 per page give 2 full pages plus 1 for the remainder 5,
			// so 3 pages.
			int remainder = recordCount % rowsPerPage;
			pageCount = recordCount / rowsPerPage;
			if (remainder > 0) {
				pageCount++;
			}
			// Pages are walked from 1, and the caller's map is left with currentPage set to the
			// last page visited.
			for (int j = 1; j < pageCount + 1; j++) {
				logger.info("page :" + String.valueOf(j));
				inputMap.put("currentPage", String.valueOf(j));
				queryPlanList(inputMap);
				if (queryPlanJSONObjects.size() > 0) {
					for (int i = 0; i < queryPlanJSONObjects.size(); i++) {
						JSONObject requestLine = queryPlanJSONObjects.get(i);
						logger.info(requestLine.toString());
						// getString and getFloat throw out of the method if a row lacks
						// createdPayRequest or invoiceAmount.
						String createdPayRequest = requestLine.getString("createdPayRequest");
						logger.info("createdPayRequest : " + createdPayRequest);
						if (createdPayRequest.equals("N")) {
							// object is set before the amount check. When no row qualifies, the
							// method still returns the last "N" row seen, or null if there was
							// none.
							object = requestLine;
							if (object.getFloat("invoiceAmount")>0) {
								isVisible = true;
								break;
							}
						}
					}
					if (isVisible)
						break;

				} else {
					logger.info("没有付款计划行");
				}

			}

		}
		// isVisible is true only when an "N" row with a positive invoiceAmount was found.
		if (!isVisible)
			logger.error("所有的付款计划行都已经被创建了付款申请报账单");
		return object;

	}

}
