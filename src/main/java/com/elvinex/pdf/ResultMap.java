package com.elvinex.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that build the result map with resultCode, resultMsg and resultData keys.
 */
public class ResultMap {
	/**
	 * 返回结果封装
	 * @return
	 */
	public static Map<String, Object> getResultMap(){
		return getResultMap(CommonContans.SUCCESS_CODE, CommonContans.ACTION_SUCCESS, null);
	}
	
	/**
	 * 返回结果封装
	 * @param resultData 返回给页面的数据
	 * @return
	 */
	public static Map<String, Object> getResultMap(Object resultData){
		return getResultMap(CommonContans.SUCCESS_CODE, CommonContans.ACTION_SUCCESS, resultData);
	}
	
	/**
	 * 数据持久化成功后返回结果
	 * @return
	 */
	public static Map<String, Object> getSaveSuccessResultMap(){
		// The save, update and delete variants carry no data. Only the message constant differs.
		return getResultMap(CommonContans.SUCCESS_CODE, CommonContans.SAVE_SUCESS);
	}
	
	/**
	 * 更新数据成功将实体类返回结果封装
	 * @return
	 */
	public static Map<String, Object> getUpdateSuccessResultMap(){
		return getResultMap(CommonContans.SUCCESS_CODE, CommonContans.UPDATE_SUCESS);
	}
	
	/**
	 * 删除成功后返回接口
	 * @return
	 */
	public static Map<String, Object> getDeleteSuccessResultMap(){
		return getResultMap(CommonContans.SUCCESS_CODE, CommonContans.DELETE_SUCESS);
	}
	
	
	/**
	 * 返回结果封装
	 * @param resultCode 返回状态码
	 * @param resultMsg 返回消息内容
	 * @return
	 */
	public static Map<String, Object> getResultMap(String resultCode, String resultMsg){
		return getResultMap(resultCode, resultMsg, null);
	}
	
	
	/**
	 * 返回结果封装
	 * @param resultCode 返回状态码
	 * @param resultMsg 返回消息内容
	 * @param resultData 正常返回时，给前端页面的数据
	 * @return
	 */
	public static Map<String, Object> getResultMap(String resultCode, String resultMsg, Object resultData){
		// All three keys are always put, even when resultData is null, so
		// containsKey("resultData") is always true.
		Map<String, Object> resultMap = new HashMap<String,Object>();
		resultMap.put("resultCode", resultCode);
		resultMap.put("resultMsg", resultMsg);
		resultMap.put("resultData", resultData);
		return resultMap;
	}

	
}
