/*
 * Logs in, then makes sure today's accountant calendar entry is marked as a work day whose hours
 * cover nearly the whole day. It compares TestDateString's view of whether today is a work day
 * with today's entry, if there is one, from findAllAccountantCalendar. It then takes one of six
 * branches. Every branch sets the four work times. Branches where the entry is missing or not
 * flagged "1" first set the flag to "1", except the work-day-without-entry branch, which only sets
 * the times.
 */
package coms.process;

import coms.TestDateString;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_accountant_job_pool.AccountantCalendar;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountantCalendarProcess implements InterTest {

	private Logger logger = LoggerFactory.getLogger(AccountantCalendarProcess.class);
	@Override
	public void run() {	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		// A baseUrl in the map redirects every later request. When it is absent, FrameWork keeps
		// its current base URL.
		String baseUrl = (String)paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}
		
		// Logging in has to come before the calendar lookups, which run under that session.
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		
		//判断当天是否是工作日
		boolean isWorkDay =	TestDateString.isTodayWorkDay();
		AccountantCalendar accoutantCalendar = new AccountantCalendar();
		JSONArray array = accoutantCalendar.findAllAccountantCalendar();
		
		boolean isToDateHasCalendar = false;
		boolean todayCalendarIsWorkDay = false;
		
		// Entries are matched by exact string equality on workDate, so today() must produce the
		// same date format.
		String today = TestDateString.today();
		if (array != null && array.length() >= 1) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject subJsonObject = (JSONObject) array.get(i);
				if (subJsonObject.getString("workDate").equals(today)) {
					isToDateHasCalendar = true;
					// The flag is compared through toString(), so a numeric 1 and the string "1"
					// both match. If several entries share today's date, the last one flagged "1"
					// or "0" decides the result.
					if (subJsonObject.get("workFlag")!=null && subJsonObject.get("workFlag").toString().equals("1")) {
						todayCalendarIsWorkDay = true;
					} else if(subJsonObject.get("workFlag")!=null && subJsonObject.get("workFlag").toString().equals("0")) {
						todayCalendarIsWorkDay = false;
					}				
				}
			}
		}
		
		// The day is split at 13:00, with a morning of 00:01–12:59 and an afternoon of
		// 13:00–23:59. Each call passes them as morning start, afternoon start, morning end,
		// afternoon end.
		String morningStime = "00:01";
		String morningEtime = "12:59";
		String afternoonStime = "13:00";
		String afternoonEtime = "23:59";
		
		// The three booleans give six reachable cases, one per branch, so exactly one branch runs.
		// For example, a holiday with an entry flagged "0" reaches the last branch, which sets the
		// flag and then the times.
		if (isWorkDay && (!isToDateHasCalendar)) {
			logger.info("日历上是工作日，且无记录，只需改工作时间");
			
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
			
		} else if (isWorkDay && isToDateHasCalendar && todayCalendarIsWorkDay) {
			logger.info("日历上是工作日，有记录，并且记录是工作日，只需要改时间");
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
			
		} else if (isWorkDay && isToDateHasCalendar && !todayCalendarIsWorkDay) {
			logger.info("如果是工作日 + 有记录 + 非工作日   === 》 1. 设置为工作日 ; 2.设置时间 从\"00:00-12:59\" ,\"13:00-23:59\"");
			accoutantCalendar.setAccountantCalendarWorkFlag(today, "1");
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
			
		} else if (!isWorkDay && !isToDateHasCalendar) {
			logger.info("如果是非工作日 + 无记录  ==》1. 设置为工作日 ; 2.设置时间 从\"00:00-12:59\" ,\"13:00-23:59\"");
			accoutantCalendar.setAccountantCalendarWorkFlag(today, "1");
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
			
		} else if (!isWorkDay && isToDateHasCalendar && todayCalendarIsWorkDay) {
			logger.info("如果是非工作日 + 有记录 + 是工作日 ==》设置时间 从\"00:00-12:59\" ,\"13:00-23:59\"");
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
			
		} else if(!isWorkDay && isToDateHasCalendar && !todayCalendarIsWorkDay) {
			logger.info("如果是非工作日 + 有记录 + 非工作日 ==》1. 设置为工作日 ; 2.设置时间 从\"00:00-12:59\" ,\"13:00-23:59\"");
			accoutantCalendar.setAccountantCalendarWorkFlag(today, "1");
			accoutantCalendar.setAccountantCalendarAllWorkTime(today,morningStime,afternoonStime,morningEtime,afternoonEtime);
		}
		
	}

}
