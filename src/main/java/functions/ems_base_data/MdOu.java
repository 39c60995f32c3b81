package functions.ems_base_data;

import com.beans.AdminUserBean;
import com.beans.CompanyBean;

/**
 * 公司
 */
public class MdOu {

	public MdOu() {
		throw new UnsupportedOperationException();
	}

	public MdOu(AdminUserBean userBean) {
		throw new UnsupportedOperationException();
	}

	public CompanyBean getCompanyByCompanyName(String companyName) {
		throw new UnsupportedOperationException();
	}

	public CompanyBean getMyCompany() {
		throw new UnsupportedOperationException();
	}

}
