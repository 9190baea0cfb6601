package com.elvinex.pdf;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.stereotype.Service;

/**
 * A caller's Spring bean for the thread and reflection tests: it records the size of every page
 * it is handed, so a test can tell the Spring bean from a new instance.
 */
@Service
public class OrderService {

	public final List<Integer> pageSizes = new Vector<>();

	public List<Map<String, Object>> find(List<Map<String, Object>> page) {
		pageSizes.add(page.size());
		return page;
	}
}
