/*
 * Posts a one-page pay plan query to Constants.QUERY_PAY_PLAN_URL for a company, a due-date range
 * and an invoice number, then prints the JSON reply and the row count it reports. The constructor
 * fixes the four filters, and the no-argument run calls query. The raw reply stays in result, and
 * failures are printed, not thrown.
 */
package functions;

import coms.Constants;

import frame.HttpHelper;
import frame.InterTest;

import java.util.Map;

import org.json.JSONObject;

public class QueryPayPlan implements InterTest {
        private String invoiceNo;
        private String guishuCompany;
        private String datestart;
        private String dateend;
        private String result;



        /**
         * The arguments come in a different order from the fields: company, start date, end date,
         * then invoice number.
         */
        public QueryPayPlan(String guishuCompany,String datestart,String dateend,String invoiceNo) {
                this.invoiceNo=invoiceNo;
                this.guishuCompany=guishuCompany;
                this.datestart=datestart;
                this.dateend=dateend;

            }

            public void query() {
                String url = Constants.QUERY_PAY_PLAN_URL;
                // The company, both dates and the invoice number are spliced in as text. The
                // payPlandueDate array is fixed and does not change with the fields.
                String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10,\"recordCount\":0},\"params\":{\"ouCode\":\""+guishuCompany+"\",\"payType\":\"\",\"payPlandueDate\":[\"2018-05-31T16:00:00.000Z\",\"2018-06-29T16:00:00.000Z\"],\"payPlandueDateFrom\":\""+datestart+"\",\"payPlandueDateTo\":\""+dateend+"\",\"vendorName\":\"\",\"queryType\":\"\",\"glDateFrom\":\"\",\"glDateTo\":\"\",\"invoiceNo\":\""+invoiceNo+"\",\"vendorCode\":\"\",\"invoiceDateFrom\":\"\",\"invoiceDateTo\":\"\",\"projectCode\":\"\",\"projectName\":\"\",\"currency\":\"\",\"createdPayRequest\":\"\",\"requestPaymentTypeName\":\"\",\"categoryCode\":\"\",\"glDate\":[\"\",\"\"],\"invoiceDate\":[\"\",\"\"]},\"sortDTO\":{\"fieldName\":\"\",\"orderBy\":\"\"}}";

                try {
                    result = HttpHelper.post(params, url);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The reply is printed before total is read, so it still shows when total
                        // is missing and getInt throws.
                        System.out.println(jsonObject.toString());
                        int tol = jsonObject.getInt("total");

                        System.out.println("取到了"+tol+"条数据");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


    @Override
    public void run() {
        query();
    }

    @Override
    public void run(Map<Object, Object> paramMap) {

    }
}
