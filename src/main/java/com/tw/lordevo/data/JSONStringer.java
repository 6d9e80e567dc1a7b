package com.tw.lordevo.data;

import java.io.StringWriter;

/**
 * JSONStringer is a JSONWriter that writes its JSON text into a string.
 */
public class JSONStringer extends JSONWriter
{
	/**
	 * Make a fresh JSONStringer backed by a StringWriter.
	 */
	public JSONStringer()
	{
		// All output collects in this StringWriter, which toString returns.
		super(new StringWriter());
	}

	/**
	 * Return the JSON text, or <code>null</code> if the writer is not in the
	 * done ('d') mode.
	 * 
	 * @return The JSON text.
	 */
	public String toString()
	{
		// Null unless the writer is in mode 'd'.
		return mode == 'd' ? writer.toString() : null;
	}
}
