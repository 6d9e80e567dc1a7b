/*
 * Static string conversions for storage and markup: doubling single quotes for SQL-style text,
 * escaping XML characters, capping numeric text at 38 characters, and stripping tabs and line
 * breaks. The methods are independent and hold no state.
 */
package com.tw.lordevo.data;

public class StringFilter {
	/**
	 * Turns each character with code 16 back into a newline; null and empty input are returned
	 * unchanged.
	 */
	public static String filterStringFromDB(String str) {
		if (str == null || str.equals("")) {
			return str;
		}
		char c1 = (char) 16;
		return str.replace(c1, '\n');
	}

	public static String filterStringToDB(String str) {
		if (str == null || str.equals(""))
			return "";

		StringBuffer sb = new StringBuffer("");
		String rest;
		String afterQuote;
		// Works one quote at a time. For "it's", the first pass appends "it'" plus an extra quote
		// and leaves "s"; the next pass finds no quote, so the result is "it''s".
		for (rest = str; true; rest = afterQuote) {
			int i = rest.indexOf('\'');
			if (i < 0)
				break;
			sb.append(rest.substring(0, i + 1)).append('\'');
			afterQuote = rest.substring(i + 1, rest.length());
		}
		return sb.append(rest).toString();
	}

	/**
	 * Null gives ""; only the four characters below are replaced, and everything else passes
	 * through.
	 */
	public static String filterStringToXML(String s) {
		if (s == null)
			return "";
		StringBuffer escaped = new StringBuffer(s.length());

		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			if (c == '"') {
				escaped.append("&quot;");
				continue;
			}

			if (c == '<') {
				escaped.append("&lt;");
				continue;
			}
			if (c == '>') {
				escaped.append("&gt;");
				continue;
			}
			if (c == '&')
				escaped.append("&amp;");
			else
				escaped.append(c);
		}

		return escaped.toString();
	}

	/**
	 * String.valueOf never returns null or empty here, so the "0" branch is not reached for
	 * doubles; only the 38-character cap applies.
	 */
	public static String filterFloatToDB(double d) {
		String ret = String.valueOf(d);
		if (ret != null && ret.length() >= 1) {
			if (ret.length() > 38) {
				return ret.substring(0, 38);
			}
		} else {
			return "0";
		}
		return ret;
	}

	/**
	 * The argument must be a String or null; null or an empty string yields "0".
	 */
	public static String filterFloatToDB(Object o) {
		String ret = (String) o;
		if (ret != null && ret.length() >= 1) {
			if (ret.length() > 38) {
				return ret.substring(0, 38);
			}
		} else {
			return "0";
		}
		return ret;
	}

	public static String filterStringToDB(Object o) {
		if (o == null) {
			return "";
		}
		String str = null;
		try {
			// A non-String argument fails the cast and falls back to toString().
			str = (String) o;
		} catch (Exception ex) {
			str = o.toString();
		}
		return filterStringToDB(str);
	}

	/**
	 * Trims the ends, then drops every tab, CR and LF inside, so " a\tb\n" becomes "ab"; null
	 * stays null.
	 */
	public static String filterCode(String c) {
		if (c == null)
			return null;

		c = c.trim();
		StringBuffer ss = new StringBuffer(c.length());
		for (int i = 0; i < c.length(); i++) {
			char ch = c.charAt(i);
			if (ch == '\t' || ch == '\r' || ch == '\n')
				; // 去掉制表符和换行
			else
				ss.append(ch);
		}
		return ss.toString();
	}

}
