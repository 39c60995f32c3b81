/*
 * Logs into the service under test and shares the session token it gets back. Each run method
 * builds a JSON credential string, encrypts it with AESUtil, wraps it as the params field and
 * posts it to the login URL. On statusCode "0" it stores the returned crctoken in this object and
 * in FrameWork so later requests can use it. run() takes credentials from Constants, while
 * run(Map) lets the map override the base URL, user code and password. Errors are printed rather
 * than thrown, so callers learn the outcome only through isPassed and getResult.
 */
package coms.process;

import com.beans.AdminUserBean;
import com.britevel.mam.AESUtil;

import coms.Constants;

import frame.FrameWork;
import frame.HttpHelper;
import frame.InterTest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginTest implements InterTest {
	private static Logger logger = LoggerFactory.getLogger(LoginTest.class);
	private String userCode;
	private String password;
	private String captcha;
	private String url;
	private String result;
    /**
     * Copied from dataResult.crctoken after a successful login and stays null when login fails.
     */
    String crcToken;
	
    public String getCrcToken() {
		return crcToken;
	}

	public void setCrcToken(String crcToken) {
		this.crcToken = crcToken;
	}

	/**
	 * Only a run method on status "0" or setPassed changes this, so a reused instance keeps true
	 * from an earlier successful login.
	 */
	private boolean passed=false;
    
    AdminUserBean loginUserBean;

	public AdminUserBean getLoginUserBean() {
		return loginUserBean;
	}

	public void setLoginUserBean(AdminUserBean loginUserBean) {
		this.loginUserBean = loginUserBean;
	}

	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public LoginTest(){
		
	}
	
	/**
	 * The captcha is always the fixed value "1". Both run methods overwrite userCode and password,
	 * so these constructor values never reach a request.
	 */
	public LoginTest(String userCode, String password ) {		
		this.userCode = userCode;
		this.password = password;
		this.captcha = "1";
	}
    
    @Override
	public String toString() {
		return "LoginTest [userCode=" + userCode + ", password=" + password
				+ ", captcha=" + captcha + ", url=" + url +  "]";
	}

	@Override
	public void run(){
		// This overload ignores constructor values and always logs in with the Constants URL and
		// credentials.
		url = Constants.LOGIN_URL;
		userCode = Constants.USER_CODE;
		password = Constants.PASSWORD;
		captcha = "1";
		// Values are joined in without escaping, so a quote character in the user code or password
		// would make the payload invalid JSON.
		String datas = "{\"userCode\":\"" + userCode + "\",\"password\":\"" + password + "\",\"captcha\":\"" + captcha +"\"}";
		// The logged copy is the same payload with the password replaced by ***.
		logger.info("logindatas params ---" + "{\"userCode\":\"" + userCode + "\",\"password\":\"***\",\"captcha\":\"" + captcha + "\"}");
		try{
			String encryDatas = AESUtil.encrypt(datas);
            // The encrypted text becomes the value of an unquoted params key, which is the body
            // the login URL receives.
            String jsonObject = "{params:\"" + encryDatas + "\"}";
            result = HttpHelper.post(jsonObject, url);
            logger.info("login result ----" + result);
            JSONObject jsonObj = new JSONObject(result);
    		// getString throws when statusCode is missing; the catch below then leaves passed
    		// false.
    		String code = jsonObj.getString("statusCode").trim();
    		if (code.equals("0")) {
    			passed = true;
    			JSONObject dataResult = (JSONObject)jsonObj.get("dataResult");
    			String crctoken = dataResult.getString("crctoken");
    			this.crcToken = crctoken;
    			// Putting the token in FrameWork makes it available to objects that never see this
    			// instance.
    			FrameWork.setCrcToken(crctoken);
    		}
		}catch(Exception e){
			e.printStackTrace();		
		}				
	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		url = Constants.LOGIN_URL;
		// When the map has no baseUrl key, the framework keeps whatever base URL it already had.
		String baseUrl = (String)paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}
		
		String userCode1 = (String)paramMap.get("userCode");
		String password1 = (String)paramMap.get("password");
		// Each missing key falls back on its own: a map with only userCode logs in as that user
		// with the Constants password.
		if (userCode1 != null) {
			this.userCode = userCode1;
		} else {
			this.userCode = Constants.USER_CODE;
		}
		if (password1 != null) {
			this.password = password1;
		} else {
			this.password = Constants.PASSWORD;
		}
		
		captcha = "1";
		String datas = "{\"userCode\":\"" + userCode + "\",\"password\":\"" + password + "\",\"captcha\":\"" + captcha +"\"}";
		logger.info("logindatas params---" + "{\"userCode\":\"" + userCode + "\",\"password\":\"***\",\"captcha\":\"" + captcha + "\"}");
		try{
			String encryDatas = AESUtil.encrypt(datas);
            String jsonObject = "{params:\"" + encryDatas + "\"}";
            result = HttpHelper.post(jsonObject, url);
            logger.info("login result ---" + result);
            JSONObject jsonObj = new JSONObject(result);
    		String code = jsonObj.getString("statusCode").trim();
    		if (code.equals("0")) {
    			passed = true;
    			JSONObject dataResult = (JSONObject)jsonObj.get("dataResult");
    			String crctoken = dataResult.getString("crctoken");
    			this.crcToken = crctoken;
    			FrameWork.setCrcToken(crctoken);
    		}
		}catch(Exception e){
			e.printStackTrace();		
		}				
	}

	/**
	 * Posts an empty body to the admin URL and overwrites result, so the login reply is no longer
	 * available afterwards.
	 */
	public void adminUser() {
    	String url = Constants.ADMIN_URL;
    	String datas = "";
		try {
			result = HttpHelper.post(datas, url);
			logger.info("adminUser 获取用户信息 --- >" + result);
        	
        	try {
				JSONObject jsonObj = new JSONObject(result);
				// Each field is read in its own try so that one missing field leaves only that
				// value as "" and the rest are still read.
				String occupation = "";
				try{
					occupation = jsonObj.getString("occupation");
				}catch(JSONException e){
					e.printStackTrace();
				}
				String companyDesc = "";
				try{
					companyDesc = jsonObj.getString("companyDesc");
				}catch(JSONException e){
					e.printStackTrace();
				}
				String departmentId = "";
				try{
					departmentId = jsonObj.getString("departmentId");
				}catch(JSONException e){
					e.printStackTrace();
				}
				String telephone = "";
				try{
					telephone = jsonObj.getString("telephone");
				}catch(JSONException e){
					e.printStackTrace();
				}
				String empNo = "";
				try{
					// A direct cast fails with ClassCastException when the value is not a string,
					// for example a number, which leaves empty string.
					empNo = (String)jsonObj.get("empNo");
				}catch(Exception e){
					e.printStackTrace();
				}
				String userName = "";
				try{
					userName = (String)jsonObj.get("userName");
				}catch(Exception e){
					e.printStackTrace();
				}
				String substitute = "";
				try{
					// String.valueOf accepts any JSON type, so a numeric 0 becomes "0" instead of
					// failing like the casts.
					substitute = String.valueOf(jsonObj.get("substitute"));
				}catch(Exception e){
					e.printStackTrace();
				}
				String userCode = "";
				try{
					userCode = (String)jsonObj.get("userCode");
				}catch(Exception e){
					e.printStackTrace();
				}
				// Never read from the reply, so the bean always gets "" here.
				String occupationCode = "";
				String company = "";
				try{
					company = (String)jsonObj.get("company");
				}catch(Exception e){
					e.printStackTrace();
				}
				String applyDate = "";
				try{
					applyDate = (String)jsonObj.get("applyDate");
				}catch(Exception e){
					e.printStackTrace();
				}
				String department = "";
				try{
					department = (String)jsonObj.get("department");
				}catch(Exception e){
					e.printStackTrace();
				}
				String email = "";
				try{
					email = (String)jsonObj.get("email");
				}catch(Exception e){
					e.printStackTrace();
				}
				// The arguments are passed by position, so this order must match the AdminUserBean
				// constructor's parameters.
				loginUserBean = new AdminUserBean(occupation,companyDesc,departmentId,telephone,empNo,
						userName,substitute,userCode,occupationCode,company,applyDate,department,email);
				logger.info("当前用户信息-- "+loginUserBean.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }
      

}
