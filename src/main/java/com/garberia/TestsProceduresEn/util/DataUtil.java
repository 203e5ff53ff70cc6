/*
 * Percent-encodes a URL-like string. Line breaks become "aa", listed special characters become
 * %XX, and spaces after the first ? become "+". url must not be null.
 */
package com.garberia.TestsProceduresEn.util;

import java.util.regex.Pattern;

/**  
 * 类描述：  数据处理类
 */
public class DataUtil {

	public static String stringFormat(String url){
		String temp = url;
		// Each line break ("\r\n", "\n" or "\r") becomes "aa".
		temp = temp.replaceAll("\r\n|\n|\r", "aa");
		// % is encoded first, so the % in later escapes such as %23 is not encoded a second time.
		if (url.contains("%")){
			Pattern p = Pattern.compile("\\%");
			temp = p.matcher(temp).replaceAll("%25");
		}
		if (url.contains("#")){
			Pattern p = Pattern.compile("\\#");
			temp = p.matcher(temp).replaceAll("%23");
		}
		if(url.contains("\"")){
			Pattern p = Pattern.compile("\\\"");
			temp = p.matcher(temp).replaceAll("%22");
		}
		if (url.contains("\\")){
			Pattern p = Pattern.compile("\\\\");
			temp = p.matcher(temp).replaceAll("%5C");
		}
		if (url.contains("+")){
			Pattern p = Pattern.compile("\\+");
			temp = p.matcher(temp).replaceAll("%2B");
		}
		if (url.contains("^")){
			Pattern p = Pattern.compile("\\^");
			temp = p.matcher(temp).replaceAll("%5E");
		}
		if (url.contains("`")){
			Pattern p = Pattern.compile("\\`");
			temp = p.matcher(temp).replaceAll("%60");
		}
		if (url.contains("<")){
			Pattern p = Pattern.compile("\\<");
			temp = p.matcher(temp).replaceAll("%3C");
		}
		if (url.contains(">")){
			Pattern p = Pattern.compile("\\>");
			temp = p.matcher(temp).replaceAll("%3E");
		}
		
		// Only text after the first ? changes: "a b?x y" gives "a b?x+y". split drops trailing
		// empty parts, so "a?" stays as is.
		String[] parts = temp.split("\\?");
		if (parts.length > 1)	{
			String content = temp.substring(parts[0].length()+1);
			content = content.replaceAll(" ", "+");
			content = content.replaceAll("　","+");
			temp = parts[0] + "?" + content;
		}
		return temp;
	}
}
