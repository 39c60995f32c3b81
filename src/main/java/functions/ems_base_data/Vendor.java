/*
 * Picks the first vendor of a given type from page 1 of the paged vendor list and keeps it for
 * getVendor. It stays null after a failure or an empty page.
 */
package functions.ems_base_data;

import com.beans.VendorBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 供应商
 */
public class Vendor extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Vendor.class);
	VendorBean vendor;

	/**
	 * 分页查询供应商，取第一页的第一个
	 * @param vendorType EMPLOYEE 员工 / VENDOR 供应商
	 */
	public void findPagedVendorList(String vendorType) {
		vendor = null;
		// vendorType goes out as a quoted string, for example EMPLOYEE or VENDOR.
		String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10},\"params\":{\"vendorType\":\"" + vendorType + "\"}}";
		String url = Constants.FIND_PAGED_VENDOR_LIST_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findPagedVendorList --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONArray list = new JSONObject(result).getJSONArray("list");
				if (list.length() < 1) {
					logger.error("没有类型为 " + vendorType + " 的供应商");
				} else {
					JSONObject object = list.getJSONObject(0);
					// String.valueOf accepts a numeric or a string vendorId; a missing key throws
					// JSONException, which is printed.
					vendor = new VendorBean(String.valueOf(object.get("vendorId")), object.getString("vendorCode"),
							object.getString("vendorName"), object.getString("vendorType"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public VendorBean getVendor() {
		return vendor;
	}

}
