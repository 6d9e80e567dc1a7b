package com.tw.lordevo.data;

/**
 * The <code>JSONString</code> interface lets a class provide its own JSON text
 * through a <code>toJSONString()</code> method.
 */
public interface JSONString
{
	/**
	 * The <code>toJSONString</code> method allows a class to produce its own
	 * JSON serialization.
	 * 
	 * @return A JSON text.
	 */
	public String toJSONString();
}
