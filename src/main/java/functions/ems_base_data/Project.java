/*
 * Picks the first project from page 1 of the projects available to a claim and keeps it for
 * getSelectProject. It is null after a failure or an empty list.
 */
package functions.ems_base_data;

import com.beans.ClaimBean;
import com.beans.ProjectBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 项目
 */
public class Project extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Project.class);
	ProjectBean selectProject;

	/**
	 * 分页查询报账单公司可用的项目，选第一个
	 */
	public void findPagedProjectList(ClaimBean claimBean) {
		selectProject = null;
		// The claim id goes in unquoted, so it must be numeric text. This line runs before the
		// try, so a null claimBean throws to the caller.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10},\"params\":{\"claimId\":" + claimBean.getClaimId() + "}}";
		String url = Constants.FIND_PAGED_PROJECT_LIST_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findPagedProjectList --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				// A reply without list throws JSONException, which is printed and leaves
				// selectProject null.
				JSONArray list = new JSONObject(result).getJSONArray("list");
				if (list.length() > 0) {
					JSONObject object = list.getJSONObject(0);
					selectProject = new ProjectBean(String.valueOf(object.get("projectId")), object.getString("projectCode"),
							object.getString("projectName"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ProjectBean getSelectProject() {
		return selectProject;
	}

}
