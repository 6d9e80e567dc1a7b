package com.tw.lordevo.data;

public class StringFilter {
	public static String filterStringFromDB(String str) {
		if (str == null || str.equals("")) {
			return str;
		}
		// Turns every char 16 back into a newline; null and empty input come back unchanged.
		char c1 = (char) 16;
		return str.replace(c1, '\n');
	}

	public static String filterStringToDB(String str) {
		if (str == null || str.equals(""))
			return "";

		StringBuffer sb = new StringBuffer("");
		String str1;
		String str2;
		// Doubles each single quote for SQL literals, e.g. it's becomes it''s; null or empty gives
		// "".
		for (str1 = str; true; str1 = str2) {
			int i = str1.indexOf('\'');
			if (i < 0)
				break;
			sb.append(str1.substring(0, i + 1)).append('\'');
			str2 = str1.substring(i + 1, str1.length());
		}
		return sb.append(str1).toString();
	}

	public static String filterStringToXML(String s) {
		if (s == null)
			return "";
		StringBuffer s1 = new StringBuffer(s.length());

		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			// Escapes only the double quote, <, > and &; the apostrophe passes through unchanged.
			if (c == '"') {
				s1.append("&quot;");
				continue;
			}

			if (c == '<') {
				s1.append("&lt;");
				continue;
			}
			if (c == '>') {
				s1.append("&gt;");
				continue;
			}
			if (c == '&')
				s1.append("&amp;");
			else
				s1.append(c);
		}

		return s1.toString();
	}

	public static String filterFloatToDB(double d) {
		String ret = String.valueOf(d);
		if (ret != null && ret.length() >= 1) {
			// Keeps at most the first 38 characters; String.valueOf never returns null here.
			if (ret.length() > 38) {
				return ret.substring(0, 38);
			}
		} else {
			return "0";
		}
		return ret;
	}

	public static String filterFloatToDB(Object o) {
		// A non-String argument throws ClassCastException; null or empty gives "0".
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
		// A failed cast falls back to toString(), e.g. Integer 5 becomes "5".
		try {
			str = (String) o;
		} catch (Exception ex) {
			str = o.toString();
		}
		return filterStringToDB(str);
	}

	public static String filterCode(String c) {
		if (c == null)
			return null;

		// Trims the ends, then drops every tab, CR and LF, keeping inner spaces; null stays null.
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
