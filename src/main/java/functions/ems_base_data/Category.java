package functions.ems_base_data;

import com.beans.CategoryBean;
import com.beans.SubCategory;
import java.util.ArrayList;

/**
 * 业务大类与业务小类
 */
public class Category {

	public CategoryBean getCategoryByName(String categoryName) {
		throw new UnsupportedOperationException();
	}

	public void findCategoryByCategoryCode(String categoryCode) {
		throw new UnsupportedOperationException();
	}

	public void subcategory(String categoryCode) {
		throw new UnsupportedOperationException();
	}

	public ArrayList<SubCategory> getSubCategories() {
		throw new UnsupportedOperationException();
	}

	public void findAllCategoryList() {
		throw new UnsupportedOperationException();
	}

}
