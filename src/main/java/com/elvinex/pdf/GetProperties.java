/*
 * Loads a classpath resource bundle by base name and returns either the whole bundle or one keyed
 * value from it.
 */
package com.elvinex.pdf;

import java.util.ResourceBundle;

/**
 * 读取本地properties文件
 */
public class GetProperties {
	static Double takeMoneyProportion = null;
	/**
	 * 根据文件名获取ResourceBundle
	 * 
	 * @param propertiesPosition
	 */
	public static ResourceBundle getPropertiesValue(String propertiesPosition) {
		return ResourceBundle.getBundle(propertiesPosition);
	}
	
	/**
	 * 根据文件名和key获取value
	 * 
	 * @param propertiesPosition
	 * @param propertieName 
	 */
	public static Object getPropertiesValue(String propertiesPosition,String propertieName) {
		// getObject throws MissingResourceException when the key is absent, instead of returning
		// null.
		return ResourceBundle.getBundle(propertiesPosition).getObject(propertieName);
	}
}
