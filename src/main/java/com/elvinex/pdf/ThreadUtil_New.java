/*
 * Runs a named public method over a large list in fixed-size batches and gathers every batch's
 * output into one synchronized list. bigDataHandle resolves the target class, picks the method by
 * name and hands off either to bigDataHandleMth, which runs the batches one after another on the
 * calling thread, or to moreThreadPageByPool, which runs each batch as a task on a fixed thread
 * pool. Every batch call goes through reflectRunningBySpringIOC, which obtains an instance from
 * SpringUtil or by reflection and passes the batch as the only argument. moreThreadByPool and
 * moreThread report completion as a map whose resultCode is 100 on success and 101 on failure.
 */
package com.elvinex.pdf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * 逻辑最新多线程处理工具类，可用于大数据处理（插入、更新、删除）逻辑一致的数据
 *
 *
 */
public class ThreadUtil_New {

	static Log log = LogFactory.getLog(ThreadUtil_New.class);
	/**
	 * Default pool size, used when moreThreadByPool is called without an explicit count.
	 */
	static int threadPoolCount = 100;//线程池数量
	/**
	 * Batch size for both paths: bigDataHandle passes it to bigDataHandleMth, and
	 * moreThreadPageByPool reads it directly.
	 */
	static int paramListCount = 500;//参数列表每次处理数量
	
	public static void main(String[] args) throws Exception {

		//插入大数据（测试用数据）
		List<Map<String,Object>> listObj = getDataList();

		// A Class is passed, so the call uses an instance that reflectRunningBySpringIOC obtains;
		// false selects the sequential path.
		Object obj = bigDataHandle(TestThread.class, "test", listObj, false);
		System.out.println("执行结果："+obj);
		
	}
	
	//模拟数据测试
	public static List<Map<String,Object>> getDataList() {
		List<Map<String,Object>> list=new ArrayList<Map<String, Object>>();
		
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("name", "张三");
		map.put("age", "10");
		list.add(map);
		
		map=new HashMap<String, Object>();
		map.put("name", "李四");
		map.put("age", "20");
		list.add(map);
		
		map=new HashMap<String, Object>();
		map.put("name", "王五");
		map.put("age", "30");
		list.add(map);
		
		return list;
	}

	/***
	 * 大数据处理
	 * @param obj   可以输入对象或者class类
	 * @param methodName  方法名
	 * @param paramListObj 参数列表
	 * @param isUseMoreThread 是否启用多线程分批次处理数据(true/false)
	 * @return
	 * @throws Exception
	 */
	public static  <T>  Object bigDataHandle(Object obj,String methodName,List<?> paramListObj,Boolean isUseMoreThread) throws Exception{

		Class<?> clazzParam = null;

		// For a non-Class argument only its runtime class is kept, so the instance itself is never
		// the one invoked.
		if (obj!=null && obj instanceof Class) {
			clazzParam = (Class<?>)obj;
		}else if(obj!=null && !(obj instanceof Class)){
			clazzParam = obj.getClass();
		}else{
			log.error("第一个参数未能正确匹配。");
			return null;
		}
		
		//通过查找获取拿到方法(如果是同名方法，只会取前一个)
		Method[] methods = clazzParam.getMethods();
		Method method = null;
		// getMethods covers public methods, inherited ones included, and its order is unspecified,
		// so with overloads the first name match wins regardless of parameter types.
		for (Method mth : methods) {
			if (methodName.equals(mth.getName())) {
				method = mth;
				break;
			}
		}

		if (method==null) {
			log.error("类："+clazzParam.getSimpleName()+"中没有找到要执行的方法："+methodName);
			return null;
		}
		
		Class<?> returnType = method.getReturnType();//返回类型
		
		Object resultObj = null;
		// isUseMoreThread is unboxed here, so null throws NullPointerException.
		if(isUseMoreThread){
			resultObj = moreThreadPageByPool(clazzParam,method,returnType,paramListObj);
		}else{
			resultObj = bigDataHandleMth(clazzParam,method,returnType,paramListObj,paramListCount);
		}

		return resultObj;
	}


	/**
	 * 大数据处理
	 * @param clazz
	 * @param method
	 * @param returnType
	 * @param dataList
	 * @param handleNumber 每次处理数量
	 * @return
	 * @throws Exception
	 */
	public static  <T> Object bigDataHandleMth(Class<?> clazz,Method method,Class<?> returnType,List<?> dataList,int handleNumber) throws Exception {

		int count = dataList.size();
		
		// Ceiling division: 1201 items with 500 per batch give 2 full pages plus one of 201, so 3
		// pages; an empty list gives 0 pages and an empty result.
		int pageTotal = count % handleNumber == 0 ? (count / handleNumber) : (count / handleNumber + 1);// 总页数

		List<Object> resultList = new Vector<Object>();//这里使用线程同步集合类

		for (int i = 0; i < pageTotal; i++) {

			// Page end is handleNumber*(i+1), clamped to the size: for page index 2 of 1201 items,
			// 1500 becomes 1201, giving subList(1000,1201).
			int endIndex = (handleNumber + handleNumber*i);
			if(endIndex > count){endIndex = count; }

			// subList is a view backed by dataList, not a copy, and that view is what the target
			// method receives.
			List<?> sqlListMap = dataList.subList(i*handleNumber, endIndex);

			// Matching is by simple name, so only a declared return type named exactly List is
			// flattened; an ArrayList return would be added as a single element.
			if (returnType.getSimpleName().equals("List")) {
				List<?> pageResultList = (List<?>) reflectRunningBySpringIOC(clazz, method, sqlListMap);
				if(pageResultList!=null && pageResultList.size()>0){
					resultList.addAll(pageResultList);
				}
			}else{
				Object resultObj = reflectRunningBySpringIOC(clazz, method, sqlListMap);
				// Unlike the pooled path, a null result is still added here.
				resultList.add(resultObj);
			}
		}

		return resultList;
	}

	/**
	 * 多线程分批次处理数据
	 * @param clazz
	 * @param method
	 * @param returnType
	 * @param listObj
	 * @return
	 * @throws Exception
	 */
	public static <T> Object moreThreadPageByPool(Class<?> clazz,Method method,Class<?> returnType,List<?> listObj) throws Exception{

		int count = listObj.size();
		int pageTotal = count % paramListCount == 0 ? (count / paramListCount) : (count / paramListCount + 1);// 总页数

		List<Runnable> runnableList = new ArrayList<Runnable>();
		
		List<Object> resultList = new Vector<Object>();//这里使用线程同步集合类
		List<Exception> errorList = new Vector<Exception>();

		for (int i = 0; i < pageTotal; i++) {

			int endIndex = (paramListCount + paramListCount*i);
			if(endIndex > count){endIndex = count; }
			// Copies into effectively final locals so the anonymous Runnable can capture them.
			int iTemp = i;
			int endIndexTemp = endIndex;

			Runnable runnable = new Runnable() { 

				public void run() {  

					try {

						List<?> sqlListMap = listObj.subList((iTemp*paramListCount), endIndexTemp);
						
						if (returnType.getSimpleName().equals("List")) {
							List<?> pageResultList = (List<?>) reflectRunningBySpringIOC(clazz, method, sqlListMap);
							if(pageResultList!=null && pageResultList.size()>0){
								// Batches finish in any order, so results follow completion order,
								// not list order; each Vector.addAll is synchronized, so one
								// batch's items stay together.
								resultList.addAll(pageResultList);
							}
						}else{
							Object resultObj = reflectRunningBySpringIOC(clazz,method,sqlListMap);
							if (resultObj!=null) {
								resultList.add(resultObj);
							}
						}
						
					} catch (Exception e) {
						// The other batches still run. The failure is thrown once all have ended.
						e.printStackTrace();
						errorList.add(e);
					}
				}  

			}; 

			runnableList.add(runnable);

		}

		//多线程执行任务(全部执行完才结束)
		Map<String,Object> poolResultMap = moreThreadByPool(runnableList);
		
		// A failed batch, or batches still running after the one-hour wait, end in an exception.
		if (!errorList.isEmpty()) {
			// Only the first recorded failure is thrown; the rest are printed only.
			throw errorList.get(0);
		}
		// resultCode is stored as an autoboxed Integer, so equals(100) matches the success code.
		if (!poolResultMap.get("resultCode").equals(100)) {
			throw new Exception(poolResultMap.get("resultMsg").toString());
		}
		return resultList;

	}

	/**
	 * 反射执行方法（可执行任何有无参类的方法）
	 * @param <T>
	 * @param clazz
	 * @param method
	 * @param paramObj
	 * @return
	 */
	public static <T> Object reflectRunningBySpringIOC(Class<T> clazz,Method method,Object paramObj) throws Exception{

		Object obj = null;

		try {

			String className = clazz.getSimpleName();

			// When SpringUtil.checkBeanExis accepts the simple name, the instance comes from
			// SpringUtil.getObject; otherwise newInstance needs an accessible no-argument
			// constructor.
			if (SpringUtil.checkBeanExis(className)) {
				log.info("通过Spring自动注入："+className);
				obj = SpringUtil.getObject(clazz);
				// The batch is passed as the only argument, so the target method must take exactly
				// one parameter that accepts a List; exceptions thrown inside it arrive wrapped in
				// InvocationTargetException.
				obj = method.invoke(obj, paramObj);
			}else{
				log.info("通过反射自动注入（不受Spring管理）："+className);
				// Any exception, including a failed instantiation, is logged and thrown on.
				obj = method.invoke(clazz.newInstance(), paramObj);
			} 

		} catch (Exception e) {

			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
			throw e;
		}

		return obj;
	}
	
	/**
	 * 反射执行方法（自动判断是否通过Spring注入）
	 * @param <T>
	 * @param clazz
	 * @param method
	 * @param paramObj
	 * @return
	 */
	public static <T> Object reflectRunning(Class<T> clazz,Method method,Object paramObj) throws Exception{

		Object obj = null;

		try {

			String className = clazz.getSimpleName();

			String dao = "";
			String daoImpl = "";
			String mapperImpl = "";
			String mapper = "";
			String serviceImpl = "";
			String service = "";

			// Each suffix is cut only when the name is long enough, so shorter names skip that
			// test.
			if(className.length()>=3){dao = className.substring(className.length()-3);}
			if(className.length()>=7){daoImpl = className.substring(className.length()-7);}
			if(className.length()>=10){mapperImpl = className.substring(className.length()-10);}
			if(className.length()>=6){mapper = className.substring(className.length()-6);}
			if(className.length()>=11){serviceImpl = className.substring(className.length()-11);}
			if(className.length()>=7){service = className.substring(className.length()-7);}

			// Case-insensitive suffix test: "OrderDAO" matches dao and "UserServiceImpl" matches
			// serviceImpl, both taking the Spring path; "OrderHelper" matches none and is
			// instantiated directly.
			if ( daoImpl.equalsIgnoreCase("daoImpl")
					|| dao.equalsIgnoreCase("dao")
					|| mapperImpl.equalsIgnoreCase("mapperImpl")
					|| mapper.equalsIgnoreCase("mapper")
					|| serviceImpl.equalsIgnoreCase("serviceImpl")
					|| service.equalsIgnoreCase("service")) {

				log.info("通过Spring自动注入："+className);
				obj = SpringUtil.getObject(clazz);
				obj = method.invoke(obj, paramObj);

			}else{
				log.info("通过反射自动注入（不受Spring管理）："+className);
				obj = method.invoke(clazz.newInstance(), paramObj);
			} 

		} catch (Exception e) {

			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
			throw e;
		}

		return obj;
	}

	//================================================================================线程池执行任务
	public static  Map<String,Object> moreThreadByPool(List<Runnable> runnableList){
		return moreThreadByPool(runnableList,threadPoolCount);
	}

	public static  Map<String,Object> moreThreadByPool(List<Runnable> runnableList,int threadPoolCount){

		Map<String,Object> resultMap = new HashMap<String, Object>();

		try {

			// A new pool is built per call; shutdown accepts no new tasks but lets queued ones
			// run, and awaitTermination then blocks for up to one hour.
			ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(threadPoolCount);//线程数
			for (int i = 0; i < runnableList.size(); i++) {
				newFixedThreadPool.execute(runnableList.get(i));
			}
			newFixedThreadPool.shutdown();
			// Tasks still running after an hour give code 101.
			if (!newFixedThreadPool.awaitTermination(1, TimeUnit.HOURS)) {//等待所有任务执行完成，最多等待1小时
				// On timeout the pool is not stopped, so unfinished tasks keep running after code
				// 101 is returned.
				throw new Exception("任务执行超过1小时未完成");
			}
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "多线程执行完成");

		} catch (Exception e) {

			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "多线程执行异常："+e.getMessage());
		}

		return resultMap;
	}


	//================================================================================线程异步执行所有任务
	public static Map<String,Object> moreThread(List<Runnable> runnableList,int threadPoolMaxCount){


		Map<String,Object> resultMap = new HashMap<String, Object>();
		// One new thread is started per runnable, with no pooling.
		int threadCount = runnableList.size();

		try {

			// With an empty list the latch starts at zero, so await returns at once and the result
			// is code 100.
			final CountDownLatch latch = new CountDownLatch(threadCount);

			for (int i = 0 ; i < threadCount; i++) { 

				final int taskIndex = i;

				try {

					new Thread(new Runnable() { 

						public void run() {  
							System.out.println("线程:" + taskIndex);
							try {
								runnableList.get(taskIndex).run();
							} finally {
								// Counting down in finally means a task that throws still releases
								// the waiting caller; its exception ends only that thread and is
								// not reported in the result map.
								latch.countDown();//计数减一，全部减完后唤醒latch.await()处等待的线程
							}
						}  

					}).start();

				} catch (Exception e) {
					e.printStackTrace();
					log.error("子线程运行异常："+e.getMessage());
				}

			}

			// await has no timeout, so the caller blocks until every started task has finished.
			latch.await();//等待计数归零后才继续运行
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "子线程执行完成");

		} catch (Exception e) {

			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "多线程执行异常："+e.getMessage());
		}

		return  resultMap;
	}

}
