package functions.ems_claim;

import com.beans.AdminUserBean;
import com.beans.ClaimBean;
import com.beans.VendorBean;
import com.britevel.mam.BaseCase;
import java.util.Map;
import org.json.JSONObject;

/**
 * 报账单头与行
 */
public class Claim extends BaseCase {

	public Claim() {
		throw new UnsupportedOperationException();
	}

	public Claim(AdminUserBean userBean, String categoryCode, String categoryName) {
		throw new UnsupportedOperationException();
	}

	public void setVendor(VendorBean vendorBean) {
		throw new UnsupportedOperationException();
	}

	public void saveClaimHeadAndLine() {
		throw new UnsupportedOperationException();
	}

	public void getClaimHeadAndLine() {
		throw new UnsupportedOperationException();
	}

	public void gongyingshangSaveClaimHeadAndLine(String categoryCode, String categoryName) {
		throw new UnsupportedOperationException();
	}

	public ClaimBean getResponseClaimBean() {
		throw new UnsupportedOperationException();
	}

	public ClaimBean getClaimHeadResBean() {
		throw new UnsupportedOperationException();
	}

	public String getClaimId() {
		throw new UnsupportedOperationException();
	}

	public void payRequstSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

	public JSONObject getResultObject() {
		throw new UnsupportedOperationException();
	}

	public void payClaimInfoSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

}
