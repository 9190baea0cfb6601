/*
 * Runs work in parallel and calls business methods by name through reflection. moreThreadByPool
 * runs Runnables on a fixed pool and reports the outcome as a map with resultCode 100 or 101, and
 * moreThread does the same with one thread per task and a latch. moreThreadPageByPool cuts a
 * parameter list into 500-row pages and builds one Runnable per page that reads the named method's
 * return type and invokes it through reflectRunning. It then gathers the page results into a
 * shared Vector and rethrows the first page failure. reflectRunning takes the target from Spring
 * through SpringUtil when the class name ends in a dao, mapper or service suffix, and otherwise
 * creates a new instance.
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

public class ThreadUtil {
	
	/**
	 * Pool size used when moreThreadByPool gets no count, and so for every moreThreadPageByPool
	 * run.
	 */
	static int threadPoolCount = 100;
	static Log log = LogFactory.getLog(ThreadUtil.class);

	/**
	 * 使用线程池多线程执行
	 * @param runnableList
	 * @return
	 */
	public static Map<String, Object> moreThreadByPool(List<Runnable> runnableList){
		return moreThreadByPool(runnableList,threadPoolCount);
	}
	
	
	/**
	 * 使用线程池多线程执行，传入自定义的threadPoolCount
	 * @param runnableList
	 * @param threadPoolCount
	 * @return
	 */
	public static Map<String, Object> moreThreadByPool(List<Runnable> runnableList,int threadPoolCount){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// A new pool is built on each call and shut down below; a count of zero or less makes
			// this throw, which the catch turns into code 101.
			ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(threadPoolCount);
			for (int i = 0;i<runnableList.size();i++) {
				// An exception thrown inside a task stays on its pool thread and does not change
				// the result code here, so callers that need failures collect them themselves, as
				// moreThreadPageByPool does with errorList.
				newFixedThreadPool.execute(runnableList.get(i));
			}
			// shutdown refuses new submissions but lets queued tasks finish, and awaitTermination
			// then waits for them.
			newFixedThreadPool.shutdown();
			// Waits at most one hour. Tasks still running then give code 101.
			if (!newFixedThreadPool.awaitTermination(1, TimeUnit.HOURS)) {
				throw new Exception("任务执行超过1小时未完成");
			}
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "多线程执行完成");
		} catch (Exception e) {
			e.printStackTrace();
			// A timeout, an interrupt while waiting, and a null list all end here with code 101
			// and the exception message.
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "多线程执行异常："+e.getMessage());
		}
		return resultMap;
	}
	
	
	/**
	 * @Description  多任务并行运行
	 * @Param runnableList:任务列表、threadPoolMaxCount:最多开多少线程取决于电脑的配置与Runnable任务列表大小
	 * @Return
	 */
	public static Map<String,Object> moreThread(final List<Runnable> runnableList, final int threadPoolMaxCount){
		Map<String,Object> resultMap = new HashMap<String,Object>();
		final int threadCount = runnableList.size(); //请求任务数量
		try {
			// One count per task; with an empty list the count starts at zero and await returns at
			// once.
			final CountDownLatch latch = new CountDownLatch(threadCount);//设置计数器、计数同步器
			for (int i = 0; i < threadCount; i++) { //for循环连续启动多个线程
				final int taskIndex = i;
				try {
					// Each task gets its own new thread, so N tasks start N threads at once.
					new Thread(new Runnable() { //执行一个匿名内部类的new Runnable对象
						
						@Override
						public void run() {
							System.out.println("线程:" + taskIndex);
							try {
								runnableList.get(taskIndex).run();
							} finally {
								// Counting down in finally means a task that throws still releases
								// the latch, so the wait below does not hang on a failed task.
								latch.countDown(); // 使自己计数器减一
							}
						}
					}).start();//启动一个子线程、然后继续回去循环【子线程可能后再启动】

				} catch (Exception e) {
					e.printStackTrace();
					log.error("子线程运行异常："+e.getMessage());
				}

				
			}
			// Waits with no time limit; an interrupt is caught below as code 101.
			latch.await(); // 父线程在这里阻塞，等待所有子线程把计数器减到0
			
			resultMap.put("resultCode", 100);
			resultMap.put("resultMsg", "子线程执行完成");
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", 101);
			resultMap.put("resultMsg", "多线程执行异常："+e.getMessage());
		}
		return resultMap;
	}
	
	
	/**
	 * 多线程执行(传入类型)
	 * @param <T>
	 * @param t
	 * @param methodName
	 * @param paramListObj
	 * @return
	 * @throws Exception 
	 */
	public static <T> Object moreThreadPageByPool(Class<T> t,String methodName,final List<?> paramListObj) throws Exception{
		// Passes a null object, so the class decides how the target is obtained.
		return moreThreadPageByPool(t, null, methodName,paramListObj);
	}
	
	
	/**
	 * 多线程执行(传入对象)
	 * @param <T>
	 * @param obj 通过类型解析获取的对象，而不是通过spring注入获得的
	 * @param methodName
	 * @param paramListObj
	 * @return
	 * @throws Exception 
	 */
	public static <T> Object moreThreadPageByPool(Object obj,String methodName,final List<?> paramListObj) throws Exception{
		// Passes a null class, so every page calls the given instance.
		return moreThreadPageByPool(null, obj,methodName,paramListObj);
	}
	
	
	/**
	 * 批量查询调用接口支持多线程
	 * 多线程执行，根据参数list的大小，每页500行判断多少页，多页同时线程数量执行
	 * 实现方法：根据传入的总的list参数listObj,按每页大小将listObj分成多份小的list，开启多线程批量访问传入的方法
	 * @param <T>
	 * @param t
	 * @param obj
	 * @param methodName
	 * @param listObj
	 * @return
	 * @throws Exception 
	 */
	public static  <T> Object moreThreadPageByPool(Class<T> t,Object obj,String methodName,final List<?> listObj) throws Exception{
		int paramListCount = 500;//每页500行
		int count = listObj.size();
		int pageTotal = 0;
		// Ceiling division: 1201 rows give 1201/500 = 2 with remainder 201, so 3 pages; 1000 rows
		// give exactly 2; an empty list gives 0 pages and an empty result.
		if (count%paramListCount==0) {
			pageTotal = count/paramListCount;
		}else{
			pageTotal = count/paramListCount+1;
		}
		List<Runnable> runnableList = new ArrayList<Runnable>();
		// Vector is synchronized, so page threads can add to it at the same time; entries appear
		// in the order pages finish, not in page order.
		final List<Object> resultList = new Vector<Object>();
		final List<Exception> errorList = new Vector<Exception>();
		for (int i = 0; i < pageTotal; i++) {
			// Page i ends at 500*(i+1), capped at count: for 1201 rows, page 2 covers rows 1000 to
			// 1201.
			int endIndex = paramListCount+paramListCount*i;
			if (endIndex>count) {
				endIndex = count;
			}
			final int iTemp =i;
			final int endIndexTemp = endIndex;
			Runnable runnable = new Runnable(){
				public void run(){
					try {
						// subList is a view over listObj, so the caller's list must stay
						// structurally unchanged until the call returns.
						List<?> sqlListMap = listObj.subList(iTemp*paramListCount, endIndexTemp);
						Class<T> returnType = null;
						if (t!=null) {
							returnType= reflectRunnTypeName(t, methodName);
						}else{
							returnType= reflectRunnTypeName(obj, methodName);
						}
						// If no public method has that name, returnType is null and this line
						// throws NullPointerException, which the catch records as the page's
						// failure.
						log.info("业务方法返回类型："+returnType.getSimpleName());
						List<?> pageResultList = null;
						// Only a declared return type named exactly List is flattened; a method
						// declared to return ArrayList or Map goes to the else branch and adds its
						// whole result as one element, so test gives rows one by one while test2
						// gives one map per page.
						if (returnType.getSimpleName().equals("List")) {
							if (t!=null) {
								pageResultList= (List<?>) reflectRunning(t, methodName, sqlListMap);
							}else{
								pageResultList= (List<?>) reflectRunning(obj, methodName, sqlListMap);
							}
							// A null or empty page result adds nothing.
							if (pageResultList!=null && pageResultList.size()>0) {
								resultList.addAll(pageResultList);
							}
						}else{
							Object resultObj = null;
							if (t!=null) {
								resultObj = reflectRunning(t, methodName, sqlListMap);
							}else{
								resultObj = reflectRunning(obj, methodName, sqlListMap);
							}
							if (resultObj!=null) {
								resultList.add(resultObj);
							}
						}
						
					} catch (Exception e) {
						// Other pages still run. The failure is thrown once all pages have ended.
						e.printStackTrace();
						errorList.add(e);
					}
				}
			};
			runnableList.add(runnable);
		}
		//执行线程池
		Map<String, Object> poolResultMap = moreThreadByPool(runnableList);
		// When several pages fail, the first one recorded is thrown and the rest are dropped; this
		// check runs before the pool result, so a page error takes precedence over a timeout.
		if (!errorList.isEmpty()) {
			throw errorList.get(0);
		}
		// The pool stores resultCode as the Integer 100, so equals(100) compares against an
		// autoboxed Integer; any other code, such as 101 after a timeout, becomes an exception
		// carrying the pool's message.
		if (!poolResultMap.get("resultCode").equals(100)) {
			throw new Exception(poolResultMap.get("resultMsg").toString());
		}
		return resultList;
	}
	
	
	/**
	 * 根据方法名判断方法放回值
	 * @param t
	 * @param methodName
	 * @return
	 * @throws Exception
	 */
	public static  <T> Class<T> reflectRunnTypeName(Class<T> t, String methodName) throws Exception{
		Class resultClazz = null;
		try {
			// getMethods lists public methods, inherited ones included, and the first matching
			// name is taken, so with overloads the one picked depends on array order, which is not
			// fixed.
			Method[] methods = t.getMethods();
			Method method = null;
			for(Method mth:methods){
				if(methodName.equals(mth.getName())){
					method = mth;
					break;
				}
			}
			// A missing method yields null rather than an exception; the caller only finds out
			// when it uses the type.
			if (method!=null) {
				resultClazz = method.getReturnType();
				return resultClazz;
			}else {
				log.error("类："+t.getName()+"中没有找到方法："+methodName);
				return resultClazz;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
		}
		return resultClazz;
	}
	

	/**
	 * 根据方法名判断方法放回值
	 * @param obj
	 * @param methodName
	 * @return
	 */
	private static  <T> Class<T> reflectRunnTypeName(Object obj, String methodName) {
		Class resultClazz = null;
		try {
			// Same search as the class version, run over the instance's runtime class.
			Method[] methods = obj.getClass().getMethods();
			Method method = null;
			for(Method mth:methods){
				if(methodName.equals(mth.getName())){
					method = mth;
					break;
				}
			}
			if (method!=null) {
				resultClazz = method.getReturnType();
				return resultClazz;
			}else {
				log.error("类：中没有找到方法："+methodName);
				return resultClazz;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
		}
		return resultClazz;
	}


	
	/**
	 * 对象自动构造调用方法
	 * @param t
	 * @param methodName
	 * @param paramObj
	 */
	public static <T> Object reflectRunning(Class<T> t, String methodName, Object paramObj) throws Exception{
		Object obj = null;
		try {
			Method[] methods = t.getMethods();
			Method method = null;
			for(Method mth:methods){
				if(methodName.equals(mth.getName())){
					method = mth;
					break;
				}
			}
			// With no matching method this returns null without invoking anything.
			if (method==null) {
				log.error("该类中没有找到方法："+methodName);
				return obj;
			}
			String className = t.getSimpleName();
			String dao ="";
			String daoImpl ="";
			String mapperImpl ="";
			String mapper ="";
			String serviceImpl ="";
			String service ="";
			// Each suffix is cut only when the name is long enough, so for a short name it stays
			// empty and matches nothing.
			if (className.length()>=3) {
				dao = className.substring(className.length()-3);
			}
			if (className.length()>=7) {
				daoImpl = className.substring(className.length()-7);
			}
			if (className.length()>=10) {
				mapperImpl = className.substring(className.length()-10);
			}
			if (className.length()>=6) {
				mapper = className.substring(className.length()-6);
			}
			if (className.length()>=11) {
				serviceImpl = className.substring(className.length()-11);
			}
			if (className.length()>=7) {
				service = className.substring(className.length()-7);
			}
			// Names ending, ignoring case, in dao, daoImpl, mapper, mapperImpl, service or
			// serviceImpl are fetched from Spring: "UserServiceImpl" ends in "ServiceImpl", while
			// "TestThread" matches none and is instantiated.
			if(daoImpl.equalsIgnoreCase("daoImpl") || dao.equalsIgnoreCase("dao") || mapperImpl.equalsIgnoreCase("mapperImpl") ||
					mapper.equalsIgnoreCase("mapper") || serviceImpl.equalsIgnoreCase("serviceImpl") || 
					service.equalsIgnoreCase("service")){
				//从Spring管理中去取
				log.info("通过Spring自动注入："+className);
				// Looked up by type, so SpringUtil's context must already be set and must hold a
				// single matching bean.
				Object object = SpringUtil.getObject(t);
				// invoke passes paramObj as the only argument, so the method must take exactly one
				// parameter that paramObj can be assigned to; otherwise invoke throws and the
				// catch rethrows.
				obj = method.invoke(object, paramObj);
			}else{
				log.info("通过反射自动注入（不受Spring管理）："+className);
				// newInstance needs an accessible no-argument constructor and creates a new object
				// on every call, so each page gets its own instance.
				obj = method.invoke( t.newInstance(), paramObj);
			}
		} catch (Exception e) {
			// Any failure, including a missing bean or a bad argument, is logged and thrown on.
			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
			throw e;
		}
		return obj;
	}
	
	
	
	/**
	 * 普通对象调用方法
	 * @param object
	 * @param methodName
	 * @param paramObj
	 */
	public static Object reflectRunning(Object object, String methodName, Object paramObj) throws Exception{
		Object obj = null;
		try {
			Class clazz=object.getClass();
			Method[] methods = clazz.getMethods();
			Method method = null;
			for(Method mth:methods){
				if(methodName.equals(mth.getName())){
					method = mth;
					break;
				}
			}
			if (method!=null) {
				// Runs on the caller's instance, so during paging the same object is used from
				// several pool threads.
				obj = method.invoke(object, paramObj);
			}else {
				log.error("类："+object.getClass().getName()+"中没有找到方法："+methodName);
				return obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("调用指定方法异常："+e.getMessage());
			throw e;
		}
		return obj;
	}
	

	/**
	 * Sends the sample data through TestThread.test: 3 rows make 1 page, and because test returns
	 * List, the three maps come back flattened.
	 */
	public static void main(String[] args) throws Exception {
		List<Map<String, Object>> listObj = getDataList();
		
		Object result = moreThreadPageByPool(TestThread.class, "test", listObj);
		System.out.println("执行结果："+result);
		
	}
	
	
	/**
	 * Builds three rows, each in a new map so the entries do not share one object.
	 */
	public static List<Map<String, Object>> getDataList(){
		
		List<Map<String, Object>> list = new ArrayList<>();
		Map<String, Object> map = new HashMap<>();
		map.put("name","张三");
		map.put("age", "10");
		list.add(map);
		
		map = new HashMap<>();
		map.put("name","李四");
		map.put("age", "20");
		list.add(map);
		
		map = new HashMap<>();
		map.put("name","王五");
		map.put("age", "30");
		list.add(map);
		
		
		return list;
		
	}
	
	
}
