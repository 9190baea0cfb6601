/*
 * Keeps the Spring ApplicationContext in a static field so that code without injection, such as
 * the reflection helpers, can look up beans by name or type. Spring must call
 * setApplicationContext before any lookup, and only the first context passed in is kept.
 */
package com.elvinex.pdf;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringUtil implements ApplicationContextAware {
	
	static Log log = LogFactory.getLog(SpringUtil.class);
	
	// Spring应用上下文环境  
    private static ApplicationContext applicationContext;  
	
	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		if (applicationContext == null) {  
            applicationContext = context;  
        }  
	}
	
	
	/** 
     * 获取对象 
     *  
     */  
    public static Object getObject(String id) {  
        return applicationContext.getBean(id);  
    }  
  

    /** 
     * 获取类型为requiredType的对象  
     * @param clazzT   
     */  
	public static <T> Object getObject(Class<T> clazzT) {
        return applicationContext.getBean(clazzT);  
	}
    
    /**
     * 判断字符串匹配的bean是否存在
     * @param beanName
     * @return
     */
    public static boolean checkBeanExis(String beanName){
    	// Returns false instead of failing when no context has been stored yet.
    	if (applicationContext==null) {
    		log.error("SpringUtil初始化上下文失败，检查bean自动返回False");
    		return false;
		}
    	// An empty beanName makes cs[0] throw ArrayIndexOutOfBoundsException.
    	char[] cs = beanName.toCharArray();  
    	int temp = cs[0];  
    	// A first character with a code from 60 to 90 gets 32 added, which turns an upper-case
    	// letter into lower case: for "UserDao", 'U' is 85 and becomes 117, 'u', so "userDao" is
    	// checked.
    	if (temp>=60 && temp<=90) {
    		cs[0] += 32;//小写
		}
    	return applicationContext.containsBean(String.valueOf(cs));
    	
    }

}
