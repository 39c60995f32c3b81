/*
 * Holds the outcome of one test step: a text result, a pass flag, and the response as a JSON
 * object, a JSON array or a list of JSON objects. Each value is a public field that also has a
 * getter and setter.
 */
package com.britevel.mam;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseCase {

	public String result;

	public boolean isPassed;

	public JSONObject resultJSONObject;
	
	public JSONArray resultJSONArray;

	public ArrayList<JSONObject> resultJSONArrayList;

	/**
	 * Starting with false means a step counts as failed until something calls setPassed(true).
	 */
	public BaseCase() {
		isPassed = false;

	}

	public JSONObject getResultJSONObject() {
		return resultJSONObject;
	}

	public void setResultJSONObject(JSONObject resultJSONObject) {
		this.resultJSONObject = resultJSONObject;
	}

	public JSONArray getResultJSONArray() {
		return resultJSONArray;
	}

	public void setResultJSONArray(JSONArray resultJSONArray) {
		this.resultJSONArray = resultJSONArray;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public boolean isPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public ArrayList<JSONObject> getResultJSONArrayList() {
		return resultJSONArrayList;
	}

	public void setResultJSONArrayList(ArrayList<JSONObject> resultJSONArrayList) {
		this.resultJSONArrayList = resultJSONArrayList;
	}



}
