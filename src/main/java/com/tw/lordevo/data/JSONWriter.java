package com.tw.lordevo.data;

import java.io.Writer;

/**
 * JSONWriter is the base of JSONStringer: it holds the Writer that receives the JSON text and the
 * current mode ('i' initial, 'd' done).
 */
public class JSONWriter
{
	/**
	 * The current mode; 'i' until the text is complete, then 'd'.
	 */
	protected char mode;

	/**
	 * The writer that receives the output.
	 */
	protected Writer writer;

	/**
	 * Make a fresh JSONWriter writing to the given Writer.
	 */
	public JSONWriter(Writer w)
	{
		this.mode = 'i';
		this.writer = w;
	}
}
