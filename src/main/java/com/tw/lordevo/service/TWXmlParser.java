/*
 * Reads an XML reply with SAX into one TWDataInfo tree. Both parse methods set up a
 * namespace-aware factory with external entities off, run a DataHandler and copy its mIsError and
 * mData; on any exception they log it, return false and keep the previous result. The handler
 * starts the result at the first "error" or "data" element and ignores elements before it. Under
 * that element, a leaf's text becomes an entry of the enclosing record, and an element whose
 * children are leaves becomes a record. Such a record is stored directly when it sits under the
 * root; otherwise it is gathered with its siblings into a list under the parent element's name.
 */
package com.tw.lordevo.service;

import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.util.TWLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// xml format: 
// <error>errorinfo</error>
//<data>
//   <datainfo>
//       <sub>value</sub>
//    </datainfo>
//</data>
//<datalist>
// <data>
//   <datainfo>
//       <sub>value</sub>
//    </datainfo>
// </data>
//</datalist>

public class TWXmlParser {
	 boolean mIsError;
	 TWDataInfo mData;
	
	public boolean isError(){
		return mIsError;
	}
	
	public String getError(){
		 if (mData != null)
			 return mData.getString("message");	 
		 return null;
	}
	
	public TWDataInfo getData(){
		return mData;
	}

	// turn off external entity resolution where the parser supports it
	private static void disableExternalEntities(SAXParserFactory factory)
	{
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// feature not supported by this parser
		}
	}
	
	// parse data from xml in buf
	public boolean parse(byte[] xml)
	{
		TWLog.debug("parse xml from buffer ...");
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handler reads localName, which SAX fills in only when namespace processing is on.
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		// 通过factory实例化一个SAX解析器
		SAXParser parser;
		try {
			parser = factory.newSAXParser();
			DataHandler handler = new DataHandler();
			// A null buffer makes ByteArrayInputStream throw, which ends up as a false return.
			parser.parse(new ByteArrayInputStream(xml), handler);
			mIsError = handler.mIsError;
			mData = handler.mData;
			TWLog.debug("parse xml OK.");
			return true;
		} catch (Exception e) {
			TWLog.error("XXmlParser.parseDatas", e);  
		}
		
		return false;
	}

	// parse data from xml in stream
	public boolean parse(InputStream in)
	{
		TWLog.debug("parse xml from stream ...");
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		// 通过factory实例化一个SAX解析器
		SAXParser parser;
		try {
			parser = factory.newSAXParser();
			DataHandler handler = new DataHandler();
			parser.parse(in, handler);
			mIsError = handler.mIsError;
			mData = handler.mData;
			TWLog.debug("parse xml OK.");
			return true;
		} catch (Exception e) {
			TWLog.error("XXmlParser.parseDatas", e);  
		}
		
		return false;
	}
 
	
	public static class DataHandler extends DefaultHandler {
		boolean mIsError;
		int TextBufSize = 64;
		TWDataInfo mData = null;
		TWDataInfo mCurrData = null;
		NodeData mCurrNode = null;
		/**
		 * A stack of open elements that contain child elements; each NodeData's Data collects
		 * either the record of its leaf children or the list of its child records.
		 */
		ArrayList<NodeData>  mNodePath; // list<NodeData>
		ArrayList<TWDataInfo> mCurrDatas = null;
		StringBuilder mTextBuf = new StringBuilder(TextBufSize);

		HashMap<String,String> mAttributes = null;

		@Override  
        public void startDocument() throws SAXException {  
			super.startDocument();
			
			mIsError = false;
			mData = null;
			mCurrNode = null;
			mCurrData = null;
			mCurrDatas = null;
			if (mNodePath == null)
				mNodePath = new ArrayList<NodeData>(4);
			else
				mNodePath.clear();
        } 

		
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// SAX may deliver one text node in several chunks, so they are appended here and read
			// only at endElement.
			if (mTextBuf != null)
				mTextBuf.append(ch, start, length);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			if (mData == null)
				return;

			// end add to datainfo
			if (mCurrNode != null) {
				// Empty elements store nothing. Text directly inside the error or data element is
				// also dropped, so getError finds a message only when it comes in a child element
				// named message.
				if (mTextBuf.length() > 0) {
					if (mCurrData == null) {
						if (mNodePath.size() > 0)
							mCurrData = (TWDataInfo) mNodePath.get(mNodePath.size()-1).Data;
					}
					 
					if (mCurrData == null && mNodePath.size() > 0) {
						mCurrData = new TWDataInfo();
						mNodePath.get(mNodePath.size()-1).Data = mCurrData;
					}
					if (mCurrData != null)
						mCurrData.put(localName, mTextBuf.toString()); 
				} 
				mCurrNode = null;
				
			} else if (mCurrData != null) {
				// For example, with data containing list, which contains several item elements
				// each holding a leaf a: ending each item pops it and appends its record to a list
				// kept on the list node, and ending list pops that node and puts the list into
				// mData as "list".
				if (mNodePath.size() > 1) {
					int level = mNodePath.size()-1;
					mNodePath.remove(level);
					
					if (mCurrDatas == null)
						mCurrDatas = (ArrayList<TWDataInfo>) mNodePath.get(level-1).Data;
					
					if (mCurrDatas == null) {
						mCurrDatas = new ArrayList<TWDataInfo>(4);
						mNodePath.get(level-1).Data = mCurrDatas;
					}
					
					mCurrDatas.add(mCurrData);
				} else if (mNodePath.size() == 1) {
					// a record directly under the root is stored in mData under its own name
					mNodePath.remove(0);
					mData.put(localName, mCurrData);
				}
				mCurrData = null;
				
			} else {
				// parent node is datas ...
				if (mNodePath.size() > 0) {
					int level =  mNodePath.size()-1;
					mNodePath.remove(level);
					
					if (mNodePath.size() > 0) {
						mCurrData = (TWDataInfo) mNodePath.get(level-1).Data;
						if (mCurrData == null) {
							mCurrData = new TWDataInfo();
							mNodePath.get(level-1).Data = mCurrData;
						}
					} else {
						mCurrData = mData;						
					}
					
					mCurrData.put(localName,mCurrDatas);
					mCurrDatas = null;
				}
			}

			if (mTextBuf.length() > 0)
				mTextBuf.delete(0, mTextBuf.length());
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

			if (mData == null) {
				if (localName.equals("error")) {
					mIsError = true;
					mData = new TWDataInfo();
					mCurrData = mData;
				} else if (localName.equals("data")) {
					mIsError = false;
					mData = new TWDataInfo();
					mCurrData = mData;
				}
				
			} else {
				if (mCurrNode == null) {
					mCurrNode = new NodeData();
					
				} else {
					// A nested child shows the current element is a container, so it is pushed.
					// The cached record and list are reset so endElement fetches them from the
					// node path.
					mCurrData = null;
					mCurrDatas = null;
					
					mCurrNode.HasChild = true;
					mNodePath.add(mCurrNode);
					mCurrNode = new NodeData();
					mCurrNode.HasChild = false;
				}
			}

			// init text buffer
			if (mTextBuf.capacity() > TextBufSize) { // grown past default size, get a new buffer
				mTextBuf = null;
				mTextBuf = new StringBuilder(TextBufSize);
			} else if (mTextBuf.length() > 0) {
				mTextBuf.delete(0, mTextBuf.length());
			}
		}
	}
	
	static public class NodeData {
		String Name;
		boolean HasChild;
		Object Data; // ArrayList<TWDataInfo> or TWDataInfo
	}
}
