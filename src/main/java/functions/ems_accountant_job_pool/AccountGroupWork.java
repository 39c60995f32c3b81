/*
 * Calls the accounting pool group endpoints: it lists groups of a type, loads a group's crew
 * members into accountUsers, and saves a group's settings. Each call posts a JSON body with
 * HttpHelper.post, stores the reply in the inherited result field, and sets the inherited isPassed
 * from HttpHelper.isOk, which a caller reads afterwards. get runs findCrewsByGroupId and returns
 * the first crew it found.
 */
package functions.ems_accountant_job_pool;

import com.beans.AccountingPoolGroupUserBean;
import com.beans.CategoryBean;
import com.beans.CompanyBean;
import com.beans.GroupBasicBean;
import com.beans.ORGBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 会计小组工作
 */
public class AccountGroupWork extends BaseCase{

	private static Logger logger = LoggerFactory.getLogger(AccountGroupWork.class);
	/**
	 * Each findCrewsByGroupId call replaces this list, and get reads it right after that call.
	 */
	ArrayList<AccountingPoolGroupUserBean> accountUsers;
	
	public ArrayList<AccountingPoolGroupUserBean> getAccountUsers() {
		return accountUsers;
	}


	public void setAccountUsers(ArrayList<AccountingPoolGroupUserBean> accountUsers) {
		this.accountUsers = accountUsers;
	}


	/**
	 *  查询有效的工作组列表
	 * @param groupType
	 */
	public void findAccountGroupWorkList(int groupType){
		logger.info("只查询有效的工作组 ----- start -------");
		// groupType is sent as a quoted string, useFlay is fixed to "0", and the page is fixed at
		// page 1 with 10 rows.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10,\"recordCount\":31},\"params\":{\"groupType\":\""+groupType+"\",\"groupName\":\"\",\"useFlay\":\"0\",\"ouCode\":\"\",\"ouName\":\"\",\"deptName\":\"\",\"deptId\":\"\",\"expCategoryName\":\"\",\"expCategoryCode\":\"\"},\"sortDTO\":{\"fieldName\":\"\",\"orderBy\":\"\"}}";
		String url  = Constants.FIND_ACCOUNT_GROUP_WORK_LIST_URL;
		try {
			result = HttpHelper.post(params, url);
			isPassed = HttpHelper.isOk;
			if(isPassed){
				logger.info("findAccountGroupWorkList--------"+result);
				JSONObject jsonObject = new JSONObject(result);
				// A reply without a numeric total throws here. The catch only prints it, so
				// isPassed keeps the value read from HttpHelper.isOk.
				int total = jsonObject.getInt("total");
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}	
		logger.info("只查询有效的工作组 ----- end -------");
	}
	
	/**
	 * 通过groupId查询组员信息
	 * @param groupId
	 */
	
	public void findCrewsByGroupId(String groupId){
		logger.info("通过groupId查询组员信息 ----- start -------");
		// No body is passed; the group is chosen by appending groupId to the URL.
		String params = null;
		String url  = Constants.FIND_CREWS_BY_GROUPID_URL + groupId;
		accountUsers = new ArrayList<AccountingPoolGroupUserBean>();
		try {
			result = HttpHelper.post(params, url);
			isPassed = HttpHelper.isOk;
			if(isPassed){
				logger.info("findCrewsByGroupId--------"+result);
				// A reply that is not a JSON array throws here and lands in the catch, which
				// clears isPassed.
				JSONArray jsonArray = new JSONArray(result);
				int total = jsonArray.length();
				// accountUsers was emptied before the request, so an empty array or a failed
				// request leaves it empty.
				if(total>0){
					for(int t=0;t<jsonArray.length();t++){
						JSONObject group = jsonArray.getJSONObject(t);
						String crewId,crewEmpId,crewEmpCode,crewEmpName,groupCode,createdBy;
						// Each key is read on its own. A missing key makes get throw, so that
						// field becomes an empty string while the others are still read.
						// String.valueOf turns numbers into text, so a crewId of 42 becomes "42".
						try {
							crewId = String.valueOf(group.get("crewId"));
						} catch (Exception e) {
							crewId = "";
						}
						try {
							crewEmpId = String.valueOf(group.get("crewEmpId"));
						} catch (Exception e) {
							crewEmpId = "";
						}
						try {
							crewEmpCode = String.valueOf(group.get("crewEmpCode"));
						} catch (Exception e) {
							crewEmpCode = "";
						}
						try {
							crewEmpName = String.valueOf(group.get("crewEmpName"));
						} catch (Exception e) {
							crewEmpName = "";
						}
						try {
							groupCode = String.valueOf(group.get("groupCode"));
						} catch (Exception e) {
							groupCode = "";
						}
						try {
							createdBy = String.valueOf(group.get("createdBy"));
						} catch (Exception e) {
							createdBy = "";
						}
						// The bean stores the requested groupId with the six parsed fields, not a
						// group id taken from the reply.
						AccountingPoolGroupUserBean accountUser = new AccountingPoolGroupUserBean(crewId,crewEmpId,
								crewEmpCode,crewEmpName,groupCode,groupId,createdBy);
				        accountUsers.add(accountUser);
					}
				}
			}
		} catch (Exception e) {
			// Crews added before the failure stay in accountUsers.
			isPassed = false;
			e.printStackTrace();
		}
		logger.info("通过groupId查询组员信息 ----- end -------");
	}
	
	/**
	 * 通过groupId查询组员信息
	 * @param groupId
	 */
	
	public AccountingPoolGroupUserBean get(String groupId){
		// It returns the first crew that findCrewsByGroupId found, or null when it found none.
		AccountingPoolGroupUserBean accountUser = null;
		// accountUsers is never null after this call, because findCrewsByGroupId always assigns a
		// new list before its try.
		findCrewsByGroupId(groupId);
		int total = accountUsers.size();
		if(total>0){
			accountUser = accountUsers.get(0);
		}
		return accountUser;
	}
	
	/**
	 * 会计小组信息维护
	 */
	 public void save(String groupType, GroupBasicBean groupBasicBean,String useFlay,CompanyBean companyBean,
			 CategoryBean categoryBean,ORGBean deptBean,String rateValue){
		 // All four beans must be non-null, because their getters run here, before the try, and a
		 // null throws to the caller. groupId goes in unquoted, and rateValue is sent as
		 // modifyRateValue while the rateValue key stays blank.
		 String params = "{\"groupType\":\""+groupType+"\",\"groupName\":\""+groupBasicBean.getGroupName()+"\","
		 		+ "\"groupId\":"+groupBasicBean.getGroupId()+",\"useFlay\":\""+useFlay+"\",\"ouCode\":\""+companyBean.getCompanycode()+"\","
		 		+ "\"ouName\":\""+companyBean.getCompanyName()+"\",\"expCategoryName\":\""+categoryBean.getCategoryName()+"\","
		 		+ "\"expCategoryCode\":\""+categoryBean.getCategoryCode()+"\",\"rateValue\":\"\",\"modifyRateValue\":\""+ rateValue +"\","
		 		+ "\"deptName\":\""+deptBean.getTitle()+"\",\"deptId\":\""+deptBean.getId()+"\",\"workspaceId\":\"\"}";
		 logger.info(" save group work param --- "+params);
		 String url  = Constants.SAVE_URL;
		try {
			result = HttpHelper.post(params, url);
			isPassed = HttpHelper.isOk;
			if(isPassed){
				logger.info("save--------"+result);
				JSONObject retjson    = new JSONObject(result);
				// If msg or stateCode is missing, getString throws and the catch below clears
				// isPassed.
				String     msg        = retjson.getString("msg");				
				String stateCode       = retjson.getString("stateCode");

				// Only stateCode "200" counts as saved. Otherwise result is replaced by msg and
				// isPassed is cleared.
				if(!stateCode.equals("200")){
					isPassed = false;
					result = msg;
					logger.error("添加小组工作范围-- "+msg);
				}
			}
		} catch (Exception e) {
		    isPassed = false;
		    e.printStackTrace();
		}	 
		 
	 }
	
}
