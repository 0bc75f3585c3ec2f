package com.ixtato.live2.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexpUtil {
	private RegexpUtil() {
	}

	public static RegexpUtil getInstance() {
		return new RegexpUtil();
	}

	public final static String url_regexp = "(\\w+)://([^/:]+)(:\\d*)";
	public final static String url_parameter_regexp_before = "(^|&|\\?)";
	public final static String url_parameter_regexp_after = "=([^&]*)(&|$)";

	/**
	 * 取url中的domain(域名)
	 * 
	 * @param index
	 *            : 1->协议 2->域名 3->端口号
	 */
	public String getUrlDomain(String source, int index) {
		String _domain = "";
		try {
			Pattern p = Pattern.compile(url_regexp);
			Matcher m = p.matcher(source);
			boolean result = m.find();
			if (result) {
				_domain = m.group(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return _domain;
	}

	/**
	 * 取url中的parameter(参数)
	 */
	public String getUrlParameter(String source, String name) {
		String _parameter = "";
		try {
			// the parameter name is matched literally, not as a pattern
			Pattern p = Pattern.compile(url_parameter_regexp_before
					+ Pattern.quote(String.valueOf(name))
					+ url_parameter_regexp_after);
			Matcher m = p.matcher(source);
			boolean result = m.find();
			if (result) {
				// Group 1 is the preceding separator, so group 2 holds the value: "?a=1&b=2" with
				// name "b" gives "2".
				_parameter = m.group(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _parameter;
	}
}
