package stub;

import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: claims, their lines, the approval flow and tasks.
 */
public class ClaimApi {

	static void register(StubServer server) {
	}

	/** The object, or 404 with the message when it is null. */
	static JSONObject found(JSONObject object, String message) {
		if (object == null) {
			throw new StubError(404, message);
		}
		return object;
	}

	static JSONObject claim(Store store, Object claimId) {
		return found(store.find("claims", "claimId", claimId), "no such claim: " + claimId);
	}
}
