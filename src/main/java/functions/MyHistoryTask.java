/*
 * Posts a one-page history query, filtered by an apply date range, to
 * Constants.MY_HISTORY_TASK_URL and prints the returned total and the whole JSON reply. The dates
 * come from the constructor or the setters and are read only when myProcessed runs, which the
 * no-argument run calls. The raw reply stays in result. Request and parse errors are printed, not
 * thrown.
 */
package functions;

import coms.Constants;

import frame.HttpHelper;
import frame.InterTest;

import java.util.Map;

import org.json.JSONObject;

public class MyHistoryTask implements InterTest {
    private String applyStartDate;

    public String getApplyStartDate() {
        return applyStartDate;
    }

    public void setApplyStartDate(String applyStartDate) {
        this.applyStartDate = applyStartDate;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    private String applyEndDate;

    private String result;


    public MyHistoryTask(String applyStartDate,String applyEndDate,String crctoken) {
        this.applyStartDate=applyStartDate;
        this.applyEndDate=applyEndDate;

    }

    public void myProcessed() {
        String url = Constants.MY_HISTORY_TASK_URL;
        // The two dates are spliced in as text, every other filter is blank, and the page is fixed
        // at page 1 with 10 rows.
        String params = "{\"page\":{\"currentPage\":1,\"pageSize\":10,\"recordCount\":0},\"params\":{\"catalogyCodeList\":[],\"claimAountlest\":\"\",\"claimAountmost\":\"\",\"applyStartDate\":\""+applyStartDate+"\",\"applyEndDate\":\""+applyEndDate+"\",\"accountingPeriod\":\"\",\"processingStartTime\":\"\",\"processingEndTime\":\"\",\"result\":[{\"claimNo\":\"\",\"getRemark\":\"\",\"ouCode\":\"\",\"haveBeenApprovalOuName\":\"\",\"submitter\":\"\",\"venderCode\":\"\",\"venderName\":\"\"}]},\"sortDTO\":{\"fieldName\":\"\",\"orderBy\":\"\"}}";

        try {
            result = HttpHelper.post(params,url);
            try {
                JSONObject jsonObject =new JSONObject(result);
                // getInt throws if the reply has no numeric total. The inner catch prints the
                // error, so in that case the JSON reply is never printed.
                int total = jsonObject.getInt("total");
                System.out.println(total);
                System.out.println(jsonObject.toString());


            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void run(){
        myProcessed();
    };

    @Override
    public void run(Map<Object, Object> paramMap) {

    }

}
