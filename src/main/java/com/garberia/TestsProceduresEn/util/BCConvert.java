package com.garberia.TestsProceduresEn.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 半角转换为全角 全角转换为半角 
 */
public abstract class BCConvert {

	/* 全角转半角的映射表 */
	private static final Map<Character, Character> qbMap = new TreeMap<Character, Character>();

	/* 半角转全角的映射表 */
	private static final Map<Character, Character> bqMap = new TreeMap<Character, Character>();

	static {
		// 特殊字符处理
		// "　"的半角是" "
		qbMap.put((char) 12288, (char) 32);
		// The ideographic space, code 12288, is the one full-width mapping outside the offset rule
		// below, so it is added by hand in both directions.
		bqMap.put((char) 32, (char) 12288);
		char c = 0;

		// 数字,字母转换,包括一些英文字符半角范围是33-126对应全角范围是65281-65374
		for (int i = 33; i <= 126; i++) {
			c = (char) i;

			Character b = c;
			// Full-width forms sit a fixed 65248 above ASCII, e.g. 'A' 65 maps to 65313 and '~'
			// 126 maps to 65374.
			Character q = (char) (c + 65248);

			qbMap.put(q, b);
			bqMap.put(b, q);
		}
	}

	/**
	 * 
	 * 获取指定全角字符的半角字符 
	 * 
	 * @param c 全角字符
	 * @return 半角字符,如果没有映射则返回的相同的字符
	 */
	public static char q2b(char c) {
		Character ret = qbMap.get(c);
		// Characters with no mapping, including half-width input, come back unchanged, so calling
		// this twice gives the same result.
		return ret == null ? c : ret;
	}

	/**
	 * 
	 * 获取指定全角字符串的半角字符串
	 * 注意如果全角字符串里面混杂着的半角字符将保持不变
	 * 
	 * @param value 全角字符串
	 * @return 半角字符串
	 */
	public static String q2b(String value) {
		// 判断null的要求可能因场而异
		if (value == null) {
			return value;
		}
		// Each char maps to exactly one char, so the output length always equals the input length.
		StringBuilder buf = new StringBuilder(value.length());
		for (int i = 0, max = value.length(); i < max; i++) {
			buf.append(q2b(value.charAt(i)));
		}
		return buf.toString();
	}

	/**
	 * 
	 * 获取指定半角字符的全角字符
	 * 
	 * @param c 半角字符
	 * @return 全角字符,如果没有映射则返回的相同的字符
	 */
	public static char b2q(char c) {
		Character ret = bqMap.get(c);
		return ret == null ? c : ret;
	}

	/**
	 * 
	 * 获取指定半角字符串的全角字符串
	 * 注意如果半角字符串里面混杂着的全角字符将保持不变
	 * 
	 * @param value 半角字符串
	 * @return 全角字符串
	 */
	public static String b2q(String value) {
		if (value == null) {
			return value;
		}
		StringBuilder buf = new StringBuilder(value.length());
		for (int i = 0, max = value.length(); i < max; i++) {
			buf.append(b2q(value.charAt(i)));
		}
		return buf.toString();
	}
}
