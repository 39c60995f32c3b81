package functions.ems_base_data;

import com.beans.ClaimBean;
import com.beans.ProjectBean;

/**
 * 项目
 */
public class Project {

	public void findPagedProjectList(ClaimBean claimBean) {
		throw new UnsupportedOperationException();
	}

	public ProjectBean getSelectProject() {
		throw new UnsupportedOperationException();
	}

}
