/*
 * Sample targets for ThreadUtil's reflective paging: each method prints the page it receives. test
 * returns the list itself, so its rows are flattened into the results, while test2 and test3
 * return a one-entry map.
 */
package com.elvinex.pdf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestThread {

	public List<Map<String, Object>> test( List<Map<String, Object>> paramList){
		System.out.println(paramList);
		return paramList;
	}
	public Map<String, Object> test2( List<Map<String, Object>> paramList){
		System.out.println(paramList);
		Map<String,Object> resultMap = new HashMap<>();
		resultMap.put("aa", 11);
		return resultMap;
	}
	public Object test3( List<Map<String, Object>> paramList){
		System.out.println(paramList);
		Map<String,Object> resultMap = new HashMap<>();
		resultMap.put("aa", 11);
		return resultMap;
	}
}
