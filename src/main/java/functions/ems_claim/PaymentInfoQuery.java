/*
 * Posts small JSON requests to two default-lookup endpoints, one keyed by company code and one by
 * claim id, and returns the parsed reply. Both methods clear resultJSONObject first and set
 * isPassed from HttpHelper.isOk after the post. They parse the body only when that flag is true. A
 * body that is not a JSON object clears isPassed and leaves null as the result. main does nothing.
 */
package functions.ems_claim;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.HashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaymentInfoQuery extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(PaymentInfoQuery.class);
	
	public static void main(String args[]){
		
	}
	
	
	/**
	 * 查询默认的银行信息
	 * @param inputParam
	 * @return
	 */
	public JSONObject defaultBankInfo(HashMap<Object, Object> inputParam) {
		logger.info(" 查询默认的银行信息-defaultBankInfo-----------start----------- ");
		resultJSONObject=null;

		/**
		 * 拼接参数
		 */
		String compCode = (String) inputParam.get("compCode");
		if (compCode == null)

			try {
				throw new Exception("compCode 为必填项");
			} catch (Exception e) {
				e.printStackTrace();
			}

		String url = Constants.DEFAULT_BANK_INFO_URL;
		// compCode is sent as a JSON string value.
		String param = "{\"compCode\":\"" + compCode + "\"}";

		try {
			result = HttpHelper.post(param, url);
			isPassed = HttpHelper.isOk;
			logger.info("defaultBankInfo--------" + result);
			// The reply is parsed only on HTTP success, so a failed request returns null.
			if(isPassed){
				try {
					resultJSONObject = new JSONObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					isPassed = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		logger.info(" 返回结果  ------"+isPassed);
		logger.info(" 查询默认的银行信息 ------- end -------------------");
		return resultJSONObject;
	}
	
	
	
	/**
	 * 查询支付的默认信息
	 * @param inputParam
	 * @return
	 */
	public JSONObject defaultPaymentInfo(HashMap<Object, Object> inputParam) {
		logger.info(" 查询支付的默认信息 ------- start -------------------");
		resultJSONObject=null;

		/**
		 * 拼接参数
		 */
		String claimId = (String) inputParam.get("claimId");
		if (claimId == null)

			try {
				throw new Exception("claimId不能为空");
			} catch (Exception e) {
				e.printStackTrace();
			}

		// claimId goes in unquoted, so it must be valid JSON as given: "42" gives {"claimId":42}.
		String param = "{\"claimId\":" + claimId + "}";
		String url = Constants.DEFAULT_PAYMENT_INFO_URL;

		try {
			result = HttpHelper.post(param, url);
			isPassed = HttpHelper.isOk;
			logger.info("defaultPaymentInfo--------" + result);
			// The same rule applies here: the reply is parsed only when the post succeeded,
			// otherwise the result stays null.
			if(isPassed){
				try {
					resultJSONObject = new JSONObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					isPassed = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		logger.info(" 返回结果  ------"+isPassed);
		logger.info(" 查询支付的默认信息 ------- end -------------------");
		return resultJSONObject;
	}
	

}
