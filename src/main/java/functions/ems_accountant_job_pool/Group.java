/*
 * Creates an accounting task group from a department's staff and looks up groups and their crew
 * members through HTTP posts. save2update builds the group name from a date string and a
 * dictionary label, loads the department's employees, makes the first one leader and posts the
 * member list. findByNameOrType resolves a group by type and exact name. findCrewByGroupId filters
 * the crew list from findCrewsByGroupId by employee name. All methods share the inherited result,
 * isPassed and resultJSONArray fields with HttpHelper.isOk.
 */
package functions.ems_accountant_job_pool;

import com.beans.GroupBasicBean;
import com.beans.GroupCrewBean;
import com.beans.ORGBean;
import com.britevel.mam.BaseCase;

import coms.AutoException;
import coms.Constants;
import coms.TestDateString;

import frame.HttpHelper;

import functions.mams_rest.Org;
import functions.mams_rest.Sys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***** 
*Description:  组信息相关方法
*Function List:  
*      public void save2update(int groupType,String delFlg,String companyName,String deptName, String membersTasks)创建会计任务小组并为组添加成员信息
*      public GroupBasicBean findByNameOrType(String groupType,String groupName)通过组名搜索组
*      public JSONArray findCrewsByGroupId(String groupId) 通过组ID查询组员信息
*      public GroupCrewBean findCrewByGroupId(String groupId,String crewName)通过组员姓名和ID查询组员信息
*****/ 
public class Group extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Group.class);
	/**
	 * groupName and selectedOrg are set by save2update, so callers can read back the generated
	 * group name and the department used.
	 */
	String groupName;
	ORGBean selectedOrg;
	public ORGBean getSelectedOrg() {
		return selectedOrg;
	}

	public void setSelectedOrg(ORGBean selectedOrg) {
		this.selectedOrg = selectedOrg;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * 保存 并且更新会计任务小组相关信息  保存groupmembers
	 * @param groupType  		组编码 查看数据字典
	 * @param delFlg  	组的状态： 1 启用  0 停用 
	 * @param companyName  公司名称
	 * @param deptName 部门名称
	 * @param membersTasks membersTasks[0] 组员1 id 组员1 工作任务名
	 */
	public void save2update(int groupType,String delFlg,String companyName,String deptName, String membersTasks){
		Sys sys = new Sys();
		JSONArray array = sys.getValue("ACCOUNT_GROUP_TYPE");
		String name = "";
		// The dictionary entry whose vsiKey equals groupType as a string gives the label; the
		// first match wins.
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = (JSONObject) array.get(i);
			if(jsonObject.getString("vsiKey").equals(String.valueOf(groupType))){
				name = jsonObject.getString("vsiValue");
				break;
			}
		}
		// With no matching key, name stays empty and the group name is just the date string.
		groupName = TestDateString.getDateString()+name;
		//根据部门名称和公司名称查询出对应的部门（即ORGBean）,以获取部门名称和编码
		Org org = new Org();
		ORGBean bean = org.getHasEmployeesOrg(companyName, deptName);
		//根据bean的id号查询出对应部门及其下所有员工的信息
		ArrayList<ORGBean> arrayList = org.getDeptUsers(bean);
		// A null list means the department has no staff. selectedOrg keeps its old value in that
		// case, because it is assigned only after this check.
		if(arrayList==null){
			//表明此公司无人员
			isPassed = false;
			logger.error("该公司无人员，终止测试");
		    throw new AutoException("该公司无人员，终止测试");
		}
		selectedOrg = bean;
		//组长 第一个组员
		ORGBean leaderbean = arrayList.get(0);
		String groupLeaderId = leaderbean.getId();
		String groupLeaderName = leaderbean.getTitle();
		String crewNames = "";
		String groupMembers = "";
		String crewCodes = "";
		// Ids, titles and codes are joined with commas in the same order. For example, employees
		// with ids 7 and 9 give groupMembers "7,9".
		for (int i = 0; i < arrayList.size(); i++) {
			ORGBean orgBean = arrayList.get(i);
			//成员ID
			if(groupMembers.equals("")){
				groupMembers = groupMembers+orgBean.getId();
			}else{
				groupMembers = groupMembers+","+orgBean.getId();
			}
			//组员名称
			if(crewNames.equals("")){
				crewNames = crewNames+orgBean.getTitle();
			}else{
				crewNames = crewNames+","+orgBean.getTitle();
			}
			//组员编码
			if(crewCodes.equals("")){
				crewCodes = crewCodes+orgBean.getCode();
			}else{
				crewCodes = crewCodes+","+orgBean.getCode();
			}
		}
		// membersTasks is inserted without quotes, so it must already be JSON text such as an
		// array.
		String params = "{\"groupName\":\""+groupName+"\",\"groupType\":\""+groupType+"\",\"delFlg\":\""+delFlg+"\",\"groupLeaderIdStr\":\""+groupLeaderId+"\","
						+"\"groupLeaderName\":\""+groupLeaderName+"\",\"memberTasks\":"+membersTasks+",\"groupMembers\":\""+groupMembers+"\","
						+"\"groupDeptName\":\""+bean.getTitle()+"\",\"groupDeptId\":\""+bean.getId()+"\",\"crewNames\":\""+crewNames+"\","
						+"\"crewCodes\":\""+crewCodes+"\"}";
		logger.info("save group param : "+params);
		String url = Constants.SAVE_2_UPDATE_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("save2update --- "+result);
			isPassed = HttpHelper.isOk;
			if(!isPassed){
				throw new AutoException("保存会计任务小组失败");
			}
		} catch (Exception e) {
			// A failed status also lands here, so every failure carries this one message.
			throw new AutoException("保存会计任务小组失败");
		}
	}
	
	/**
	 * 根据组名查询组包含的对象
	 * @param groupType
	 * @param groupName
	 * @return GroupBasicBean(groupCode,groupId,groupName)
	 */
	public GroupBasicBean findByNameOrType(String groupType,String groupName){
		GroupBasicBean groupBean = null;
		// groupType travels as a query parameter with an empty body, and groupName is matched on
		// the client side.
		String url = Constants.FIND_BY_NAME_OR_TYPE_URL+"groupType="+groupType;
		try {
			result = HttpHelper.post("", url);
			logger.info("findByNameOrType  --- "+result);
			isPassed = HttpHelper.isOk;
			if(isPassed){
				JSONArray jsonArray = new JSONArray(result);
				// This AutoException is caught below and rewrapped, so the caller sees the generic
				// failure message.
				if(jsonArray.length()<1){
					logger.error("查找不到启用的小组");
					isPassed = false;
					throw new AutoException("查找不到启用的小组 -- 无法添加工作范围，停止");
				}else{
					// Only the first group whose name matches exactly is used; if none matches,
					// the method returns null.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						if(jsonObject.getString("groupName").equals(groupName)){
							String groupCode = jsonObject.getString("groupCode");
							// groupId is read as an int, so a non-numeric id throws JSONException
							// and ends as the same AutoException.
							String groupId = String.valueOf(jsonObject.getInt("groupId"));
							groupName = jsonObject.getString("groupName");
							groupBean = new GroupBasicBean(groupCode, groupId, groupName);
							break;
						}
					}
				}
			}else{
				throw new AutoException("保存会计任务小组失败");
			}
		} catch (Exception e) {
			throw new AutoException("保存会计任务小组失败");
		}
		return groupBean;
	}
	
	/**
	 * 根据 组ID 查询 crews
	 * @param groupId
	 * @return
	 */
	public  JSONArray findCrewsByGroupId(String groupId) {
	    String url = Constants.FIND_CREWS_BY_GROUP_ID_URL + "?groupId=" + groupId;
	    
	      try {
	        result = HttpHelper.post("", url);
	        isPassed = HttpHelper.isOk;
	        logger.info("findCrewsByGroupId ---- "+result);
	        if (isPassed) {
	          try {
	        	// resultJSONArray is an inherited field. When the status fails or parsing fails it
	        	// is not reassigned, and the method returns whatever it held before.
	        	resultJSONArray = new JSONArray(result);
	          } catch (JSONException e) {
	        	logger.error("解析JSON出错");
	          }
	        }
	        
	      } catch (Exception e) {
	        throw new AutoException("通过小组id查询组员失败");
	      }
	      
	      
	      return resultJSONArray;
	  }
	
	/**
	 * 查询某组下具体某个组员的信息
	 * @param crewName
	 * @param groupId
	 * @return
	 */
	public  GroupCrewBean findCrewByGroupId(String groupId,String crewName){
		GroupCrewBean crewBean = null;
		JSONArray jsonArray = findCrewsByGroupId(groupId);
		if(jsonArray.length() > 0){
			//有值的情况，遍历
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if(jsonObject.getString("crewEmpName").equals(crewName)){
					String crewEmpName = jsonObject.getString("crewEmpName");
					String crewEmpCode = jsonObject.getString("crewEmpCode");
					// crewId and crewEmpId are read with get and String.valueOf, so numeric ids
					// become digit strings and a JSON null becomes the text "null".
					String crewId = String.valueOf(jsonObject.get("crewId"));
					String crewEmpId = String.valueOf(jsonObject.get("crewEmpId"));
					// The groupId argument is overwritten with the record's own value, so the bean
					// carries the group id from the server.
					groupId = String.valueOf(jsonObject.get("groupId"));
					crewBean = new GroupCrewBean(crewEmpName, crewEmpCode, crewId, crewEmpId, groupId);
				}
			}
		}
		return crewBean;
	}
}
