/*
 * Queries the on-duty or off-duty staff list and saves one on-duty or off-duty record through HTTP
 * posts, returning or checking parsed JSON. listOffOrOnDuty sends a paged query and collects the
 * "list" rows of every page into one list. save resolves the group with Group.findByNameOrType and
 * the crew member with Group.findCrewByGroupId, then posts the record. Both methods write to the
 * inherited result and isPassed fields, and they read HttpHelper.isOk right after each post.
 */
package functions.ems_accountant_job_pool;

import com.beans.GroupBasicBean;
import com.beans.GroupCrewBean;
import com.britevel.mam.BaseCase;

import coms.AutoException;
import coms.Constants;

import frame.HttpHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***** 
*Description:  在岗/不在岗需要的方法
*Function List:  
*      public ArrayList<JSONObject> listOffOrOnDuty(String settingDiff,String groupName,String groupTypeCode) 查询在岗/不在岗人员信息
*      public void save(String groupType, String groupName, String crewName, String recordStime,String recordEtime,String settingDiff)保存在岗/不在岗信息
*****/ 

public class AccountantRecord extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(AccountantRecord.class);
	/**
	 * 查询在岗和不在岗的人员信息
	 * @param settingDiff  0--查询不在岗人员信息  1--查询在岗人员信息
	 * @param groupName 组名称
	 * @param groupTypeCode 组类型编码,默认为都查询（例：关务类，分为关务风控、海关保税、海关一般货物）
	 * @return 人员信息列表
	 */
	public ArrayList<JSONObject> listOffOrOnDuty(String settingDiff,String groupName,String groupTypeCode){
		// The first request asks for page 1 with 10 rows. Its list is used directly only when
		// total is below pageSize.
		int currentPage  = 1;
		int pageSize = 10;
		if(groupName==null){
			groupName = "";
		}
		if(groupTypeCode==null){
			groupTypeCode = "";
		}
		String params = "{\"page\":{\"currentPage\":"
				+ currentPage
				+ ",\"pageSize\":"
				+ pageSize
				+ ",\"recordCount\":0},"
				+ "\"params\":{\"groupName\":\""+groupName+"\",\"groupId\":\"\",\"groupTypeCode\":\""+groupTypeCode+"\"},\"sortDTO\":"
				+ "{\"fieldName\":\"\",\"orderBy\":\"\"}}";
		
		//settingDiff  0--查询不在岗人员信息  1--查询在岗人员信息
		String url = Constants.LIST_OFF_DUTY_URL;
		// Any settingDiff other than "1", including "0", keeps the off-duty URL.
		if(settingDiff.equals("1")){//查询在岗人员
			url = Constants.LIST_ON_DUTY_URL;
		}
		// resultJSONArrayList, result and isPassed are inherited fields, so each call resets the
		// list and overwrites the last response and status that callers can read.
		resultJSONArrayList = new ArrayList<>();
		try {
			result = HttpHelper.post(params, url);
			// HttpHelper.isOk is read straight after each post, because it reflects only the
			// latest request.
			isPassed = HttpHelper.isOk;
			if(!isPassed){
				throw new AutoException("查询不在岗信息时出错");
			}
			logger.info("listOffDuty ---- "+ result);
			try {
				JSONObject jsObject = new JSONObject(result);
				int total = jsObject.getInt("total");
				
				// Example: total 25 gives remainder 5 and pageCount 2+1=3. Total 10 gives
				// pageCount 1. Total 9 skips this branch and uses the list already fetched.
				if(total >= pageSize){
					int remainder = total % pageSize;
					int pageCount = total / pageSize;
					if (remainder > 0) {
						pageCount =  pageCount+1;
					}
					// Pages run from 1 to pageCount inclusive, so page 1 is requested again and
					// the first response's list is not used here.
					for (int i = 1; i < pageCount+1; i++) {
						params = "{\"page\":{\"currentPage\":"
								+ i
								+ ",\"pageSize\":"
								+ pageSize
								+ ",\"recordCount\":0},"
								+ "\"params\":{\"groupName\":\""+groupName+"\",\"groupId\":\"\",\"groupTypeCode\":\""+groupTypeCode+"\"},\"sortDTO\":"
								+ "{\"fieldName\":\"\",\"orderBy\":\"\"}}";
						result = HttpHelper.post(params, url);
						isPassed = HttpHelper.isOk;
						if(isPassed){
							logger.info("listOffOrOnDuty ---- "+ result);
							// A page with a failed status, or a body that fails to parse, is
							// skipped silently, so the list can hold fewer than total rows.
							try {
								jsObject = new JSONObject(result);
								JSONArray jsonArray = jsObject.getJSONArray("list");
								if(jsonArray.length() > 0){
									for (int j = 0; j < jsonArray.length(); j++) {
										JSONObject object = jsonArray.getJSONObject(j);
										resultJSONArrayList.add(object);
									}
								}
							} catch (JSONException e) {
								
							}
						}
					}
				}else{
					JSONArray jsonArray = jsObject.getJSONArray("list");
					if(jsonArray.length() > 0){
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject object = jsonArray.getJSONObject(j);
							resultJSONArrayList.add(object);
						}
					}
				}
			} catch (JSONException e) {
				// A body without total or list ends the query with isPassed false and returns the
				// rows gathered so far, without throwing.
				isPassed = false;
			}
			
		} catch (Exception e) {
			// Every other exception, including the AutoException thrown above for a failed status,
			// is rewrapped with the same message.
			throw new AutoException("查询不在岗信息时出错");
		}
		return resultJSONArrayList;
	}
	
	/**
	 * 保存在岗/不在岗
	 * @param groupType 
	 * @param groupName 
	 * @param crewName 
	 * @param recordStime
	 * @param recordEtime
	 * @param settingDiff
	 */
	public void save(String groupType, String groupName, String crewName,
							String recordStime, String recordEtime, String settingDiff) {
		Group group = new Group();
		//新增时获取用户名和用户ID
		GroupCrewBean crewBean = null;
		// findByNameOrType throws when the type has no groups and returns null when no name
		// matches, so the null check covers only an unmatched name.
		GroupBasicBean groupBasicBean = group.findByNameOrType(groupType, groupName);
		if(groupBasicBean == null){
			throw new AutoException("没有找到对应组名："+groupName+"的组");
		}
		//根据组ID和名称查询用户信息
		crewBean =  group.findCrewByGroupId(groupBasicBean.getGroupId(), crewName);
		// An unknown crew name does not stop the save; a bean of empty strings, with null ids, is
		// used in its place.
		if(crewBean == null){
			//造假数据
			crewBean =  new GroupCrewBean("",  "", "null", "null", "");
		}
		// groupId, crewEmpId and crewId are written without quotes, so they go out as JSON
		// numbers. The other values are spliced into the text as given.
		String params = "{\"recordId\":\"\",\"recordStime\":\""+recordStime+"\",\"recordEtime\":\""+recordEtime+"\","
						+"\"groupType\":\""+groupType+"\",\"groupId\":"+groupBasicBean.getGroupId()
						+",\"groupCode\":\""+groupBasicBean.getGroupCode()+"\","
						+"\"crewEmpId\":"+crewBean.getCrewEmpId()+",\"crewId\":"+crewBean.getCrewId()+","
						+"\"crewEmpCode\":\""+crewBean.getCrewEmpCode()+"\",\"settingDiff\":\""+settingDiff+"\"}";
		String url = Constants.ACCOUNTANT_RECORD_SAVE_URL;
		try {
			result = HttpHelper.post(params, url);
			isPassed = HttpHelper.isOk;
			if(isPassed){
				try {
					JSONObject jsonObject = new JSONObject(result);
					// JSONObject.get throws JSONException when recordId is absent, so a missing
					// key takes the parse-error branch rather than this null check.
					if(jsonObject.get("recordId") == null){
						logger.error("保存在岗/不在岗时出错了，保存成功应该有recordId值");
						throw new AutoException("保存在岗/不在岗时出错了，保存成功应该有recordId值");
					}
				} catch (JSONException e) {
					throw new AutoException("JSON解析错误");
				}
			}else{
				// A failed status is only logged; save then returns normally.
				logger.error("返回结果不为200");
			}
		} catch (Exception e) {
			// The AutoExceptions thrown inside the try are caught here as well, so callers see
			// this one message for every exception.
			throw new AutoException("保存在岗不在岗时服务器异常");
		}
	}
}
