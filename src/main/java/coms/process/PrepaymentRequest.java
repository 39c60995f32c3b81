/*
 * Creates a payment batch from one random initial payment preparation. It logs in, lists
 * preparations and picks one at random. It then creates a payment for that line's
 * payRequestLineId, queries the batch by batchNo and fetches its line details by batchId. All of
 * this goes through one shared map.
 */
package coms.process;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_claim.InitPaymentPreparation;
import functions.ems_payment.PayBatchController;
import functions.ems_payment.Payment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrepaymentRequest implements InterTest {

	public PrepaymentRequest(){
		
	}
	@Override
	public void run() {
		
		
	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		 // A null map becomes an empty one so that the login falls back to Constants credentials.
		 if (paramMap == null) {
			 paramMap = new HashMap<Object,Object>();
		 }
		String baseUrl = (String)paramMap.get("baseUrl");
		 if (baseUrl != null) {
			 FrameWork.setBaseUrl(baseUrl);
		 }
		 LoginTest loginTest = new LoginTest();
		 loginTest.run(paramMap);
		InitPaymentPreparation pre = new InitPaymentPreparation();
		// A null condition is passed to list preparations.
		pre.findInitPaymentPreparationByCondition(null);
		JSONArray array = pre.getInitPaymentPreparations();
		int size = array.length();
		// For example, size 5 gives an index in 0..4. Size 0 makes nextInt throw.
		Random random = new Random();
		// pick a random preparation line
		int index = random.nextInt(size);
		JSONObject object = array.getJSONObject(index);
		System.out.println(object.toString());
		// The cast requires payRequestLineId to be a JSON integer; any other type throws.
		int id = (Integer)object.get("payRequestLineId");
		System.out.println(id);
		
		// Payment.create receives the chosen id as a one-element int array.
		int[] payRequestIds = new int[1];
		payRequestIds[0] = id;
		paramMap.put("payRequestIds",payRequestIds);
		
		Payment payment = new Payment();
		payment.create(paramMap);
		
		JSONObject resultJsonObject= payment.getResultJsonObject();
		String payBatchId = resultJsonObject.getString("payBatchId");
		String batchNo = resultJsonObject.getString("batchNo");
		
		PayBatchController payBatch = new PayBatchController();
		paramMap.put("batchNo",batchNo);
		payBatch.queryPayBatchInfo(paramMap);
		
		// The batch query uses batchNo and the detail lookup uses batchId, both added to the same
		// map.
		paramMap.put("batchId",payBatchId);
		payment.getPayLineDetailsByGroup(paramMap);

	}

}
