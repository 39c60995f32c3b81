/*
 * Queries business categories and their subcategories. Every query goes through findList, which
 * fills the inherited result, isPassed and resultJSONArray. getCategoryByName turns the first
 * exact name match into a CategoryBean, and subcategory rebuilds the list that getSubCategories
 * returns.
 */
package functions.ems_base_data;

import com.beans.CategoryBean;
import com.beans.SubCategory;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务大类与业务小类
 */
public class Category extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Category.class);
	ArrayList<SubCategory> subCategories;

	/**
	 * 提交查询，返回结果数组；失败时为 null
	 */
	private JSONArray findList(String params, String url) {
		// Reset first so that a failed call returns null and never the previous call's array.
		resultJSONArray = null;
		try {
			result = HttpHelper.post(params, url);
			logger.info(url + " --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
			}
		} catch (Exception e) {
			// Exceptions are printed, not thrown, so the caller sees a null array instead of an
			// error.
			e.printStackTrace();
		}
		return resultJSONArray;
	}

	/**
	 * 查询业务大类
	 * @param categoryCode 业务大类编码，空为全部
	 * @param categoryName 业务大类名称，空为全部
	 */
	private JSONArray findCategoryList(String categoryCode, String categoryName) {
		// Per the parameter doc, an empty code or name means no filter.
		String params = "{\"categoryCode\":\"" + categoryCode + "\",\"categoryName\":\"" + categoryName + "\"}";
		return findList(params, Constants.FIND_CATEGORY_LIST_URL);
	}

	/**
	 * 按名称查找业务大类，找不到时为 null
	 */
	public CategoryBean getCategoryByName(String categoryName) {
		JSONArray array = findCategoryList("", categoryName);
		JSONObject object = null;
		// The loop stops at the first element whose name is exactly equal, since the server result
		// may hold more than one row.
		for (int i = 0; array != null && i < array.length() && object == null; i++) {
			// optString avoids a JSONException when an element has no categoryName key.
			if (array.getJSONObject(i).optString("categoryName").equals(categoryName)) {
				object = array.getJSONObject(i);
			}
		}
		if (object == null) {
			logger.error("找不到业务大类：" + categoryName);
			return null;
		}
		return new CategoryBean(object.optString("categoryId"), object.optString("categoryCode"), object.optString("categoryName"),
				object.optString("categoryType"), object.optString("parentCode"), object.optString("processKey"),
				object.optString("formKey"), object.optString("useFlag"), object.optString("remark"));
	}

	/**
	 * 按编码查询业务大类
	 */
	public void findCategoryByCategoryCode(String categoryCode) {
		// The result is kept only in the inherited fields; nothing is returned.
		findCategoryList(categoryCode, "");
	}

	/**
	 * 业务大类下的业务小类，用 getSubCategories 取
	 */
	public void subcategory(String categoryCode) {
		// A fresh list each call drops earlier results; when the query fails, the list stays
		// empty, not null.
		subCategories = new ArrayList<SubCategory>();
		JSONArray array = findList("{\"categoryCode\":\"" + categoryCode + "\"}", Constants.SUBCATEGORY_URL);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			// getString runs outside findList's try, so a missing key throws JSONException to the
			// caller.
			subCategories.add(new SubCategory(object.getString("subCategoryCode"), object.getString("subCategoryName")));
		}
	}

	public ArrayList<SubCategory> getSubCategories() {
		return subCategories;
	}

	/**
	 * 查询所有业务大类
	 */
	public void findAllCategoryList() {
		JSONArray array = findCategoryList("", "");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			// As in subcategory, a missing key here throws to the caller.
			logger.info("业务大类 " + object.getString("categoryCode") + " " + object.getString("categoryName"));
		}
	}

}
