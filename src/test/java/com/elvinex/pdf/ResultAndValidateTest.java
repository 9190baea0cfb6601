/*
 * Checks settings lookups from the classpath, the code, message and data carried by ResultMap
 * results, and the range rules of ValidateDataOnly.validateNumberAreaOnly. Each result is compared
 * as one "code message" string.
 */
package com.elvinex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Jobs 8 to 10: settings, result maps and number range validation.
 */
public class ResultAndValidateTest {

	/**
	 * Bounds are taken in start/end pairs, so an odd count throws ArrayIndexOutOfBoundsException.
	 * Mixing Integers and Strings checks that the validator reads both as numbers.
	 */
	static List<Map<String, Object>> ranges(Object... bounds) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i < bounds.length; i += 2) {
			Map<String, Object> map = new HashMap<>();
			map.put("start", bounds[i]);
			map.put("end", bounds[i + 1]);
			list.add(map);
		}
		return list;
	}

	static Object code(Map<String, Object> result) {
		// A missing key shows up as the word null in the string.
		return result.get("resultCode") + " " + result.get("resultMsg");
	}

	@Test
	public void settingsAreReadFromTheClasspath() {
		assertEquals("templates/", GetProperties.getPropertiesValue("pdf-config", "template_path"));
		assertEquals("/ebook", GetProperties.getPropertiesValue("pdf-config").getString("pdf_compression_param"));
	}

	@Test
	public void resultMapsCarryCodeMessageAndData() {
		Map<String, Object> result = ResultMap.getResultMap("data");
		assertEquals("100 操作成功", code(result));
		assertEquals("data", result.get("resultData"));
		assertEquals("100 保存成功", code(ResultMap.getSaveSuccessResultMap()));
		assertEquals("100 修改成功", code(ResultMap.getUpdateSuccessResultMap()));
		assertEquals("100 删除成功", code(ResultMap.getDeleteSuccessResultMap()));
		result = ResultMap.getResultMap(CommonContans.FAIL_CODE, CommonContans.RULE_ERR);
		assertEquals("101 规则异常", code(result));
		assertNull(result.get("resultData"));
	}

	@Test
	public void rangesThatOnlyTouchPass() {
		// [1,5], [5,9], [9.5,20] and [20,20] pass. Sharing an endpoint is allowed, and so is an
		// end equal to its start. A null list also passes.
		assertEquals("100 操作成功", code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, 5, 5, 9, "9.5", "20", 20, 20), "start", "end")));
		assertEquals("100 操作成功", code(ValidateDataOnly.validateNumberAreaOnly(null, "start", "end")));
	}

	@Test
	public void overlappingOrEnclosingRangesAreRepeats() {
		String repeat = "101 " + CommonContans.PRICE_TEMPLATE_REPEAT;
		// [1,5] and [4,9] overlap.
		assertEquals(repeat, code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, 5, 4, 9), "start", "end")));
		// [0,100] encloses [20,30] even though [200,300] is clear of both.
		assertEquals(repeat, code(ValidateDataOnly.validateNumberAreaOnly(ranges(0, 100, 20, 30, 200, 300), "start", "end")));
		// "1" and "5.0" equal [1,5] once read as numbers, so duplicates are caught by value, not
		// by text.
		assertEquals(repeat, code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, 5, "1", "5.0"), "start", "end")));
	}

	@Test
	public void anEndBelowItsStartOrBadDataIsRejected() {
		assertEquals("101 第二个字段值必须大于第一个字段值", code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, 5, 9, 6), "start", "end")));
		// A non-numeric bound and an absent end key both fall to the rule error.
		assertEquals("101 规则异常", code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, "x"), "start", "end")));
		assertEquals("101 规则异常", code(ValidateDataOnly.validateNumberAreaOnly(ranges(1, 5), "start", "stop")));
	}
}
