/*
 * Exercises ThreadUtil and ThreadUtil_New. Their runners must finish every task before returning
 * and answer 101 on a zero pool size or an interrupted caller. Reflective paging must split rows
 * into pages, call a named method on each and join the results. A Spring context scanned from this
 * package supplies OrderService, whose recorded page sizes show whether the bean or a fresh
 * instance did the work. ValidateDataOnly's DB check and SpringUtil lookups are covered too.
 */
package com.elvinex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Jobs 11 to 16: pools, threads, paging by reflection, and Spring beans through SpringUtil.
 */
public class ThreadJobsTest {

	/** SpringUtil keeps the first context it is given, so the whole JVM shares this one. */
	static AnnotationConfigApplicationContext context;
	/**
	 * One bean for the whole class: its pageSizes accumulate across tests unless cleared.
	 */
	static OrderService orderService;

	@BeforeClass
	public static void startSpring() {
		// The guard reuses the static context rather than starting a second one.
		if (context == null) {
			context = new AnnotationConfigApplicationContext("com.elvinex.pdf");
		}
		orderService = context.getBean(OrderService.class);
	}

	@Before
	public void clearPages() {
		// Clearing before each test keeps the size checks to that test's own calls.
		orderService.pageSizes.clear();
	}

	static List<Map<String, Object>> rows(int count) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("no", i);
			list.add(map);
		}
		return list;
	}

	/**
	 * Each task sleeps 50 ms before recording its index, so a runner that returned early would
	 * leave seen short. seen is a Vector because tasks add to it from several threads.
	 */
	static List<Runnable> adders(final List<Integer> seen, int count) {
		List<Runnable> tasks = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			final int n = i;
			tasks.add(() -> {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				seen.add(n);
			});
		}
		return tasks;
	}

	@Test
	public void moreThreadByPoolRunsEveryTaskBeforeReturning() {
		List<Integer> seen = new Vector<>();
		assertEquals(100, ThreadUtil.moreThreadByPool(adders(seen, 5), 2).get("resultCode"));
		assertEquals(100, ThreadUtil_New.moreThreadByPool(adders(seen, 5)).get("resultCode"));
		// Two runs of five tasks each on the same list: 10.
		assertEquals(10, seen.size());
		assertEquals(101, ThreadUtil.moreThreadByPool(adders(seen, 1), 0).get("resultCode"));
		assertEquals(101, ThreadUtil_New.moreThreadByPool(adders(seen, 1), 0).get("resultCode"));
	}

	@Test
	public void moreThreadRunsEveryTaskBeforeReturning() {
		List<Integer> seen = new Vector<>();
		assertEquals(100, ThreadUtil.moreThread(adders(seen, 3), 3).get("resultCode"));
		assertEquals(3, seen.size());
		List<Runnable> tasks = adders(seen, 3);
		// A task that throws is put first. ThreadUtil_New must still answer 100 and run the other
		// three, taking seen from 3 to 6.
		tasks.add(0, () -> {
			throw new IllegalStateException("任务失败");
		});
		assertEquals(100, ThreadUtil_New.moreThread(tasks, 3).get("resultCode"));
		assertEquals(6, seen.size());
	}

	@Test
	public void moreThreadAnswers101WhenTheCallerIsInterrupted() {
		List<Integer> seen = new Vector<>();
		Thread.currentThread().interrupt();
		assertEquals(101, ThreadUtil.moreThread(adders(seen, 2), 2).get("resultCode"));
		// Set again so this call sees the flag whether or not the previous call cleared it.
		Thread.currentThread().interrupt();
		assertEquals(101, ThreadUtil_New.moreThread(adders(seen, 2), 2).get("resultCode"));
	}

	@Test
	public void moreThreadPageByPoolPagesAServiceFromSpring() throws Exception {
		// 1201 rows arrive at the Spring bean as pages of 500, 500 and 201. The sizes are sorted
		// because pool threads finish in any order, and List results are concatenated back to all
		// 1201 rows.
		List<?> result = (List<?>) ThreadUtil.moreThreadPageByPool(OrderService.class, "find", rows(1201));
		assertEquals(1201, result.size());
		Collections.sort(orderService.pageSizes);
		assertEquals("[201, 500, 500]", orderService.pageSizes.toString());
		assertSame(List.class, ThreadUtil.reflectRunnTypeName(OrderService.class, "find"));
	}

	@Test
	public void moreThreadPageByPoolAddsNonListResultsWhole() throws Exception {
		assertEquals(ThreadUtil.getDataList(), ThreadUtil.moreThreadPageByPool(TestThread.class, "test", ThreadUtil.getDataList()));
		// 501 rows make pages of 500 and 1, and each non-list result is added as one element: 2.
		List<?> result = (List<?>) ThreadUtil.moreThreadPageByPool(new TestThread(), "test2", rows(501));
		assertEquals(2, result.size());
		assertEquals(11, ((Map<?, ?>) result.get(0)).get("aa"));
		// An unknown method makes paging throw NullPointerException, while the single call returns
		// null.
		assertThrows(NullPointerException.class, () -> ThreadUtil.moreThreadPageByPool(TestThread.class, "none", rows(3)));
		assertNull(ThreadUtil.reflectRunning(TestThread.class, "none", rows(1)));
		// Integer has no no-arg constructor: the failure reaches the caller.
		assertThrows(InstantiationException.class, () -> ThreadUtil.moreThreadPageByPool(Integer.class, "equals", rows(3)));
		assertThrows(InstantiationException.class, () -> ThreadUtil.reflectRunning(Integer.class, "equals", rows(1)));
	}

	@Test
	public void bigDataHandleTakesTheSpringBeanOnOneThreadOrMany() throws Exception {
		assertEquals(1001, ((List<?>) ThreadUtil_New.bigDataHandle(OrderService.class, "find", rows(1001), false)).size());
		// The count covers both calls together, since pageSizes is cleared only before the test.
		assertEquals(1001, ((List<?>) ThreadUtil_New.bigDataHandle(new OrderService(), "find", rows(1001), true)).size());
		assertEquals(6, orderService.pageSizes.size());
	}

	@Test
	public void bigDataHandleWithoutABeanBuildsTheClass() throws Exception {
		assertEquals(ThreadUtil_New.getDataList(), ThreadUtil_New.bigDataHandle(TestThread.class, "test", ThreadUtil_New.getDataList(), false));
		assertEquals(2, ((List<?>) ThreadUtil_New.bigDataHandle(TestThread.class, "test3", rows(1000), true)).size());
		assertNull(ThreadUtil_New.bigDataHandle(null, "test", rows(1), true));
		// Unlike ThreadUtil, an unknown method here yields null rather than an exception.
		assertNull(ThreadUtil_New.bigDataHandle(TestThread.class, "none", rows(1), true));
		assertThrows(InstantiationException.class, () -> ThreadUtil_New.bigDataHandle(Integer.class, "equals", rows(3), false));
		assertThrows(InstantiationException.class, () -> ThreadUtil_New.bigDataHandle(Integer.class, "equals", rows(3), true));
	}

	@Test
	public void validateStringOnlyByDBSelectsThroughTheCallersMethod() throws Exception {
		// The result holds every one of the 700 rows, and two page calls reach the Spring bean;
		// other flag combinations below answer null.
		List<Map<String, Object>> result = ValidateDataOnly.validateStringOnlyByDB(false, true, false, false, rows(700), OrderService.class, "find");
		assertEquals(700, result.size());
		assertEquals(2, orderService.pageSizes.size());
		assertNull(ValidateDataOnly.validateStringOnlyByDB(true, true, false, false, rows(1), OrderService.class, "find"));
		assertNull(ValidateDataOnly.validateStringOnlyByDB(false, false, false, false, rows(1), OrderService.class, "find"));
	}

	@Test
	public void springUtilFindsTheCallersBeans() {
		// The bean's default name is the class name with a lowercase first letter, and lookup by
		// name or by type must give the same instance.
		assertSame(orderService, SpringUtil.getObject("orderService"));
		assertSame(orderService, SpringUtil.getObject(OrderService.class));
		// The capitalised class name is accepted, and SpringUtil is expected to be a bean of the
		// scanned package itself.
		assertTrue(SpringUtil.checkBeanExis("OrderService"));
		assertTrue(SpringUtil.checkBeanExis("springUtil"));
		assertFalse(SpringUtil.checkBeanExis("UserService"));
	}
}
