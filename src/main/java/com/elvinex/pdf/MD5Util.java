/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.elvinex.pdf;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5摘要工具类
 */
public class MD5Util {
	/**
	 * 字符串转为MD5（32位小写十六进制）
	 * @param inStr 原字符串（按UTF-8取字节）
	 * @return
	 */
	public static String string2MD5(String inStr){
		try {
			byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(inStr.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the number positive, and %032x puts back the leading zeros that
			// BigInteger drops.
			return String.format("%032x", new BigInteger(1, md5Bytes));
		} catch (Exception e) {
			throw new IllegalStateException("MD5算法不可用", e);
		}
	}
}
