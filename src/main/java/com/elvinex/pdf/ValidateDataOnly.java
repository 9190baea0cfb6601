package com.elvinex.pdf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * 校验数据唯一性
 *
 */
public class ValidateDataOnly {

	static Log log = LogFactory.getLog(ValidateDataOnly.class);
	
	
	/**
	 * 校验数字区间唯一性(一个区间不存在包含或者被包括所有数据都要校验，不只是相邻行的数据)
	 * @param listMap
	 * @param startField 第一个要比较的字段
	 * @param endField 第二个要比较的字段
	 * @return
	 */
	public static <T> Map<String,Object> validateNumberAreaOnly(List<Map<String,Object>> listMap,String startField,String endField){
		
		try {
			
			// A null or empty list counts as valid.
			if (listMap!=null && !listMap.isEmpty()) {
				
				for (Map<String, Object> fatherMap : listMap) {
					
					// Every ordered pair is checked, including an entry against itself. Because
					// the comparisons are strict, self pairs and touching ends such as [1,5] and
					// [5,9] never count as overlaps; two entries with the same interval do.
					for (Map<String, Object> sonMap : listMap) {
						
						// A missing or non-numeric field throws here and ends in the RULE_ERR
						// result.
						Double startNumberFather = Double.valueOf(fatherMap.get(startField).toString());
						Double endNumberFather = Double.valueOf(fatherMap.get(endField).toString());
						Double startNumberSon = Double.valueOf(sonMap.get(startField).toString());
						Double endNumberSon = Double.valueOf(sonMap.get(endField).toString());
						
						// A start equal to the end is allowed.
						if (endNumberFather < startNumberFather) {
							return ResultMap.getResultMap(CommonContans.FAIL_CODE, "第二个字段值必须大于第一个字段值");
						}
						
						//父区间的起点或终点落在子区间内部，或两行区间完全相同，则视为区间重复
						if ( (startNumberFather>startNumberSon && startNumberFather<endNumberSon) || (endNumberFather>startNumberSon && endNumberFather<endNumberSon) || (fatherMap!=sonMap && startNumberFather.equals(startNumberSon) && endNumberFather.equals(endNumberSon)) ) {
							return ResultMap.getResultMap(CommonContans.FAIL_CODE,CommonContans.PRICE_TEMPLATE_REPEAT);
						}
						
					}
					
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return ResultMap.getResultMap(CommonContans.FAIL_CODE,CommonContans.RULE_ERR);
		}
		
		return ResultMap.getResultMap();
	}
	
	
	/***
	 * 大数据字符串数据唯一性
	 * @param isLoadDataByDB
	 * @param isSelectByDB
	 * @param isInsertByDB
	 * @param isSQL
	 * @param paramListMap
	 * @param obj
	 * @param methodName
	 * @return
	 * @throws Exception
	 */
	public static <T> List<Map<String, Object>> validateStringOnlyByDB(Boolean isLoadDataByDB,Boolean isSelectByDB,Boolean isInsertByDB,Boolean isSQL,List<Map<String,Object>> paramListMap,Object obj,String methodName) throws Exception{
		
		List<Map<String, Object>> resultListMap = new ArrayList<>();
		
		// The flags are tested in this order and the first true one wins. A null flag reached here
		// throws NullPointerException.
		if (isLoadDataByDB) {
			//目前该方式会查询多余数据到程序中，存在性能资源损耗，So 没有具体实现!请使用其他方式。。。
			log.info("目前该方式会查询多余数据到程序中，存在性能资源损耗，So 没有具体实现!请使用其他方式。。。");
			return null;
			
		}else if (isSelectByDB) {
			//因为有大数据处理，所以反射区别是spring注入还是new新增
			resultListMap = (List<Map<String, Object>>) ThreadUtil_New.bigDataHandle(obj, methodName, paramListMap, true);
			
		}else if (isInsertByDB) {
			log.info("验证思路：1.判断是否有建表权限  2.有就新增数据到临时表,没有则到业务主表 3.inner join 判断相同的数据");
			return null;
			
		}else if (isSQL) {
			log.info("因为需要修改SQL做SQL拦截器，此处不再具体实现，给出SQL例子：");
			log.info("INSERT INTO tak_original_info (waybill_no,track_status_code,refer_hawbcode)"
					+ "  VALUES(1, 1,1),(2, 2,2),(3, 3,3)"
					+ "   ON DUPLICATE KEY UPDATE waybill_no = values(waybill_no),"
					+ "  track_status_code = values(track_status_code),"
					+ "  refer_hawbcode = values(refer_hawbcode)");
			log.info("注意：条件是必须有唯一主键或者组合主键，实现效果是：如果主键或者组合主键存在，则更新该条数据，否则新增该条数据");
			return null;
			
		}else {
			log.error("未知处理类型");
			return null;
		}
		
		return resultListMap;
	}

}
