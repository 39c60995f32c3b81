package functions.mams_rest;

import com.beans.ORGBean;
import java.util.ArrayList;

/**
 * 组织：部门与员工
 */
public class Org {

	public ORGBean getRandomOrg(String companyDesc, String department) {
		throw new UnsupportedOperationException();
	}

	public ORGBean getHasEmployeesOrg(String companyName, String deptName) {
		throw new UnsupportedOperationException();
	}

	public ArrayList<ORGBean> getDeptUsers(ORGBean dept) {
		throw new UnsupportedOperationException();
	}

}
