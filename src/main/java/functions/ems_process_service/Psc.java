package functions.ems_process_service;

import com.beans.FormBean;

/**
 * 业务大类的审批流参数
 */
public class Psc {

	public void selectFlowParam(String categoryCode) {
		throw new UnsupportedOperationException();
	}

	public FormBean getForm() {
		throw new UnsupportedOperationException();
	}

}
