/*
 * Gathers the login account, the default server address and every REST path the tests post to.
 * HttpHelper joins FrameWork.getBaseUrl() and a path by plain concatenation, so each path has to
 * begin with a slash. The first path segment selects the backend service, and all services share
 * the one host.
 */
package coms;

/**
 * 服务器地址与各接口路径。每个 *_URL 是服务器上的路径，由 HttpHelper 拼在 FrameWork 的 baseUrl 之后。
 */
public class Constants {

	/**
	 * Seeds FrameWork.baseUrl; a baseUrl system property overrides it on every request.
	 */
	public static final String BASE_URL = "http://127.0.0.1:8080";

	//登录用户
	public static final String USER_CODE = "autotest01";
	/**
	 * Paired with USER_CODE as the account the test run logs in as.
	 */
	public static final String PASSWORD = "<password>";

	//登录、当前用户
	public static final String LOGIN_URL = "/mams-rest/login";
	/**
	 * Returns the logged-in user's profile, the data that AdminUserBean holds.
	 */
	public static final String ADMIN_URL = "/mams-rest/user/admin";

	//组织、值集
	public static final String FIND_DEPTS_URL = "/mams-rest/org/findDepts";
	/**
	 * Lists the employees of a department, the child level of the ORGBean tree.
	 */
	public static final String FIND_DEPT_USERS_URL = "/mams-rest/org/findDeptUsers";
	/**
	 * Returns value-set options, the key and value pairs held in VEHICLE beans.
	 */
	public static final String FIND_VALUESET_ITEMS_URL = "/mams-rest/valueset/findItems";

	//基础数据
	public static final String FIND_CATEGORY_LIST_URL = "/ems-base-data/category/findCategoryList";
	/**
	 * Category.subcategory posts a categoryCode here and expects a JSON array of subCategoryCode
	 * and subCategoryName objects.
	 */
	public static final String SUBCATEGORY_URL = "/ems-base-data/category/subcategory";
	/**
	 * Returns the process key and form key of a business category, the pair held in FormBean.
	 */
	public static final String SELECT_FLOW_PARAM_URL = "/ems-process-service/psc/selectFlowParam";
	/**
	 * MdOu posts a companyName here and reads the first element of the returned array.
	 */
	public static final String FIND_COMPANY_LIST_URL = "/ems-base-data/mdOu/findCompanyList";
	/**
	 * Paged endpoint: the body is {page, params}, and the reply is an object whose list array
	 * Vendor reads.
	 */
	public static final String FIND_PAGED_VENDOR_LIST_URL = "/ems-base-data/vendor/findPagedVendorList";
	/**
	 * Same paged shape as the vendor list; Project filters by claimId and reads list.
	 */
	public static final String FIND_PAGED_PROJECT_LIST_URL = "/ems-base-data/project/findPagedProjectList";
	/**
	 * Returns a plain JSON array of cities; City needs at least two entries to pick a trip.
	 */
	public static final String FIND_CITY_LIST_FOR_TRIP_URL = "/ems-base-data/city/findCityListForTrip";
	/**
	 * Returns the travel standard for a trip, the data held in TravelStandard.
	 */
	public static final String FIND_TRAVEL_STANDARD_URL = "/ems-claim/travel/findTravelStandard";

	//报账单、审批流程
	public static final String SAVE_CLAIM_HEAD_AND_LINE_URL = "/ems-claim/claim/saveClaimHeadAndLine";
	/**
	 * Claim posts only a claimId here and parses the reply the same way as a save.
	 */
	public static final String GET_CLAIM_HEAD_AND_LINE_URL = "/ems-claim/claim/getClaimHeadAndLine";
	public static final String INSERT_CLAIM_TRAVEL_INFO_URL = "/ems-claim/claimTravelInfo/insert";
	public static final String FIND_CLAIM_LINE_LIST_URL = "/ems-claim/claimLine/findList";
	public static final String SUBMIT_PROCESS_URL = "/ems-claim/claim/submitProcess";
	/**
	 * Returns the current user's pending tasks, the data held in TaskBean.
	 */
	public static final String FIND_MY_TODO_URL = "/ems-process-service/task/findmytodo";
	public static final String ADMIN_SUBMIT_URL = "/ems-process-service/task/adminsubmit";
	public static final String INSERT_CLAIM_LINE_URL = "/ems-claim/claimLine/insert";
	public static final String INSERT_CLAIM_PAY_PLAN_URL = "/ems-claim/claimPayPlan/insert";
	public static final String FIND_CLAIM_PAY_PLAN_URL = "/ems-claim/claimPayPlan/findList";

	//付款计划、付款信息
	public static final String QUERY_PAY_PLAN_URL = "/ems-claim/payPlan/queryPlanList";
	public static final String QUERY_PAY_INFO_URL = "/ems-claim/payInfo/query";
	public static final String SAVE_PAY_INFO_URL = "/ems-claim/payInfo/save";
	public static final String DEFAULT_BANK_INFO_URL = "/ems-claim/payInfo/defaultBankInfo";
	public static final String DEFAULT_PAYMENT_INFO_URL = "/ems-claim/payInfo/defaultPaymentInfo";
	/**
	 * Saves a payment-request claim head together with one line per posted pay-plan line.
	 */
	public static final String PAY_REQUEST_SAVE_CLAIM_HEAD_AND_LINE_URL = "/ems-claim/claim/payRequestSaveClaimHeadAndLine";
	/**
	 * Claim posts claimId and payRequestLines here to record payment info for a claim.
	 */
	public static final String PAY_CLAIM_INFO_SAVE_URL = "/ems-claim/payInfo/saveClaimPayInfo";
	public static final String CHECK_PAY_WAY_URL = "/ems-claim/payInfo/checkPayWay";

	//会计任务小组、工作范围、日历、在岗
	public static final String SAVE_2_UPDATE_URL = "/ems-accountant-job-pool/group/save2update";
	/**
	 * Ends in "?", so a caller appends the query text right after it; posted as it stands, it
	 * sends an empty query.
	 */
	public static final String FIND_BY_NAME_OR_TYPE_URL = "/ems-accountant-job-pool/group/findByNameOrType?";
	public static final String FIND_CREWS_BY_GROUP_ID_URL = "/ems-accountant-job-pool/group/findCrewsByGroupId";
	/**
	 * Ready for a raw group id to be appended; an id of 42 gives findCrewsByGroupId?groupId=42,
	 * and HttpHelper does not URL-encode it.
	 */
	public static final String FIND_CREWS_BY_GROUPID_URL = FIND_CREWS_BY_GROUP_ID_URL + "?groupId=";
	public static final String FIND_ACCOUNT_GROUP_WORK_LIST_URL = "/ems-accountant-job-pool/groupWork/findList";
	public static final String SAVE_URL = "/ems-accountant-job-pool/groupWork/save";
	public static final String FIND_ALL_ACCOUNTANT_CALENDAR_URL = "/ems-accountant-job-pool/calendar/findAll";
	public static final String SET_ACCOUNTANT_CALENDAR_WORK_FLAG_URL = "/ems-accountant-job-pool/calendar/setWorkFlag";
	public static final String SET_ACCOUNTANT_CALENDAR_ALL_WORK_TIME_URL = "/ems-accountant-job-pool/calendar/setAllWorkTime";
	public static final String LIST_OFF_DUTY_URL = "/ems-accountant-job-pool/record/listOffDuty";
	public static final String LIST_ON_DUTY_URL = "/ems-accountant-job-pool/record/listOnDuty";
	public static final String ACCOUNTANT_RECORD_SAVE_URL = "/ems-accountant-job-pool/record/save";

	//会计池
	public static final String POOL_LIST_URL = "/ems-accountant-job-pool/pool/list";
	/**
	 * Pool posts claimNum and actId here and expects an array of matching groups.
	 */
	public static final String POOL_GROUPING_URL = "/ems-accountant-job-pool/pool/grouping";
	/**
	 * Same paged body and total-only reading as POOL_LIST_URL.
	 */
	public static final String POOL_UNASSIGNED_LIST_URL = "/ems-accountant-job-pool/pool/unassignedList";
	/**
	 * The reply must carry groupId and crewEmpCode, or Pool.assigning throws.
	 */
	public static final String POOL_ASSIGNING_URL = "/ems-accountant-job-pool/pool/assigning";

	//付款批次、值集
	public static final String FIND_INIT_PAYMENT_PREPARATION_URL = "/ems-claim/paymentPreparation/findInitByCondition";
	public static final String QUERY_PAY_PREPARE_DETAIL_INFO_URL = "/ems-payment/payPrepare/queryDetailInfo";
	public static final String CREATE_PAY_BATCH_URL = "/ems-payment/payBatch/create";
	public static final String QUERY_PAY_BATCH_INFO_URL = "/ems-payment/payBatch/queryPayBatchInfo";
	public static final String PAY_LINE_DETAILS_BY_GROUP_URL = "/ems-payment/payBatch/getPayLineDetailsByGroup";
	public static final String PAY_AMOUNT_CALCULATION_OF_BATCH_URL = "/ems-payment/payBatch/payAmountCalculation";
	public static final String PAYMENT_CONFIG_URL = "/ems-payment/paymentConfig/findList";

	//已办任务
	public static final String MY_HISTORY_TASK_URL = "/ems-process-service/task/myProcessed";

}
