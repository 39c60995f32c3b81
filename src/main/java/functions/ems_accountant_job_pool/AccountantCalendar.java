/*
 * Reads and changes the accounting work calendar over HTTP. findAllAccountantCalendar queries the
 * window from yesterday to tomorrow, sending the default work times from the system setting
 * ACCOUNT_CALENDAR_DEFAULT_WORKTIME, and returns the reply as a JSON array. The two setters post a
 * day's work flag or its four work times, and they pass only if the reply echoes the values sent.
 * Each method sets the inherited result and isPassed, and a failed request or a reply that
 * HttpHelper.isOk rejects surfaces as an AutoException.
 */
package functions.ems_accountant_job_pool;

import com.britevel.mam.BaseCase;

import coms.AutoException;
import coms.Constants;
import coms.TestDateString;

import frame.HttpHelper;

import functions.mams_rest.Sys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设置会计工作日历
 */
public class AccountantCalendar extends BaseCase {

	private Logger logger  = LoggerFactory.getLogger(AccountantCalendar.class); 
	/**
	 * 查询所有的工作日历信息
	 */
	public JSONArray findAllAccountantCalendar(){
		// The query window runs from one day before today to one day after, as produced by
		// TestDateString.afterDay.
		String startDate = TestDateString.afterDay(-1);
		String endDate = TestDateString.afterDay(1);
		JSONArray timesArray;
		Sys sys=new Sys();
		timesArray = sys.getValue("ACCOUNT_CALENDAR_DEFAULT_WORKTIME");
		String workStime="";
		String workStime2="";
		String workEtime="";
		String workEtime2="";
		// Only the four vsiKey values below are used. Other keys are skipped, a missing key leaves
		// its time as an empty string, and a repeated key keeps its last value.
		for (int i=0;i<timesArray.length();i++) {
			// The cast and the getString calls sit outside the try, so a malformed setting entry
			// throws straight to the caller.
			JSONObject timeobject=(JSONObject) timesArray.get(i);
			if (timeobject.getString("vsiKey").equals("workStime")) {
				workStime=timeobject.getString("vsiValue");
			}
			else if (timeobject.getString("vsiKey").equals("workStime2")) {
				workStime2=timeobject.getString("vsiValue");
			}
			else if (timeobject.getString("vsiKey").equals("workEtime")) {
				workEtime=timeobject.getString("vsiValue");
			}
			else if (timeobject.getString("vsiKey").equals("workEtime2")) {
				workEtime2=timeobject.getString("vsiValue");
			}
		}
		String params = "{\"startDate\":\""+startDate+"\",\"endDate\":\""+endDate+"\",\"workStime\":\""+workStime+"\",\"workStime2\":\""+workStime2+"\",\"workEtime\":\""+workEtime+"\",\"workEtime2\":\""+workEtime2+"\"}";
		String url  = Constants.FIND_ALL_ACCOUNTANT_CALENDAR_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findAllAccountantCalendar --- "+result);
			isPassed = HttpHelper.isOk;
			if (isPassed){
				try {
					
					// On a parse failure, isPassed is cleared and result becomes a message, and
					// the method returns whatever resultJSONArray held before.
					resultJSONArray = new JSONArray(result);	
									
				}catch (JSONException e){
					isPassed = false;
					result = "result 返回格式错误，无法解析成数组";
				}
				
			}
			else {
				// This is thrown inside the try, so the catch below rethrows it as a new
				// AutoException with the same message.
				throw new AutoException("查询设置的工作日历失败");
			}
		}catch(Exception e) {
			throw new AutoException("查询设置的工作日历失败");
		}
		return resultJSONArray;	
	}
	
	/**
	 * 设置会计日历为 非工作日/工作日
	 */
	public void setAccountantCalendarWorkFlag(String date, String workFlag){
		String params = "{\"workDate\":\""+date+"\",\"workFlag\":\""+workFlag+"\"}";
		String url  = Constants.SET_ACCOUNTANT_CALENDAR_WORK_FLAG_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("setAccountantCalendarWorkFlag --- "+result);
			isPassed = HttpHelper.isOk;
			if (isPassed){
				try {
					JSONObject object = new JSONObject (result);
					String workDate = object.getString("workDate");
					String recordWorkFlag = object.getString("workFlag");
					// Both echoed values must equal the inputs exactly. A mismatch clears isPassed
					// and logs an error but does not throw.
					if(workDate.equals(date) && recordWorkFlag.equals(workFlag)) {
						logger.info("添加上班时间成功");
					}else {
						isPassed =false;
						logger.error("添加上班时间失败");
					}
				}catch (JSONException e) {
					// The outer catch also catches this exception and replaces it with its own
					// AutoException, so callers see only that one.
					throw new AutoException("解析成json对象时出错");
				}
				
			}
			else {
				throw new AutoException("设置工作日历为非工作日/工作日失败");
			}
		}catch(Exception e) {
			throw new AutoException("设置工作日历为非工作日/工作日失败");
		}
	}
	
	/**
	 * 设置会计日历的上班时间
	 * @param date
	 * @param workStime
	 * @param workStime2
	 * @param workEtime
	 * @param workEtime2
	 */
	public void setAccountantCalendarAllWorkTime(String date, String workStime, String workStime2, String workEtime,
			String workEtime2 ){
		String params = "{\"workDate\":\""+date+"\",\"workStime\":\""+workStime+"\",\"workEtime\":\""+workEtime+"\",\"workStime2\":\""+workStime2+"\",\"workEtime2\":\""+workEtime2+"\"}";
		String url  = Constants.SET_ACCOUNTANT_CALENDAR_ALL_WORK_TIME_URL;
		logger.info("setAccountantCalendarAllWorkTime params ---- "+params);
		try {
			result = HttpHelper.post(params, url);
			logger.info("setAccountantCalendarWorkFlag --- "+result);
			isPassed = HttpHelper.isOk;
			if (isPassed){
				try {
					JSONObject object = new JSONObject (result);
					String workDate = object.getString("workDate");
					String recordWorkSTime = object.getString("workStime");
					String recordWorkSTime2 = object.getString("workStime2");
					String recordWorkETime = object.getString("workEtime");
					String recordWorkETime2 = object.getString("workEtime2");
					// All five echoed values must match the ones sent. For example, a reply with a
					// different workEtime2 clears isPassed.
					if(workDate.equals(date) && recordWorkSTime.equals(workStime)
							&& recordWorkSTime2.equals(workStime2) && recordWorkETime.equals(workEtime)
							&& recordWorkETime2.equals(workEtime2)) {
						logger.info("添加工作时间成功");
					}else {
						isPassed =false;
						logger.error("添加工作时间失败");
					}
				}catch (JSONException e) {
					throw new AutoException("解析成json对象时出错");
				}
				
			}
			else {
				throw new AutoException("设置工作时间失败");
			}
		}catch(Exception e) {
			throw new AutoException("设置工作时间失败");
		}

	}
}
