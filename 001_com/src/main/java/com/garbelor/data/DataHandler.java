/*
 * SAX callback handler that turns the server's config XML into shared state. startElement raises a
 * flag for news, version or notification; characters writes the trimmed text into DataMgr's
 * DataConfig according to which flag is up; endElement lowers the flag. Completed news items are
 * also collected into a list returned by getData.
 */
package com.garbelor.data;

import com.garbelor.constant.Message;
import com.garbelor.debug.Debug;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DataHandler extends DefaultHandler {

	private Vector<DataNews> newsList;
	private DataNews dataNews;

	public boolean isNews = false;
	public boolean isVersion = false;
	public boolean isNotification = false;

	public DataHandler() {
		newsList = new Vector<DataNews>();
		dataNews = null;
	}

	public Vector<DataNews> getData() {
		return newsList;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException 
	{
		// A news start tag creates a fresh DataNews together with the flag, so characters can
		// assume dataNews is non-null while isNews is true.
		if (qName.equalsIgnoreCase("news")) {
			dataNews = new DataNews();
			isNews = true;
		} else if (qName.equalsIgnoreCase("version")) {
			isVersion = true;
		} else if (qName.equalsIgnoreCase("notification")) {
			isNotification = true;
		}

		// Attributes.getValue returns null when an attribute is absent, so for most elements sGame
		// is null and the comparison throws; the empty catch turns that into a no-op.
		try {
			String sGame = atts.getValue("game");
			String sContent = atts.getValue("content");
			
			// Only an items element with game="TOGETHER" replaces the global welcome banner with
			// its content attribute.
			if(qName.equalsIgnoreCase("items") && sGame.equalsIgnoreCase("TOGETHER")){
				Message.MSG_TIMELINE=sContent;
				System.err.println("Message.MSG_TIMELINE"+" ===   "+Message.MSG_TIMELINE);
				
			}
			
		} catch (Exception e) {
	
		}

	}


	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// Start tags set the flags. End tags clear them.
		if (qName.equalsIgnoreCase("news")) {
			if (dataNews != null) {
				Debug.e("news",dataNews.toString());
				newsList.add(dataNews);
			}
			dataNews = null;
			isNews = false;
		} else if (qName.equalsIgnoreCase("version")) {
			isVersion = false;
		} else if (qName.equalsIgnoreCase("notification")) {
			isNotification = false;
		} else if (qName.equalsIgnoreCase("game")) {
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// Trimming means whitespace between tags becomes an empty string, which is still written
		// if a flag is up at that moment.
		String text = new String(ch, start, length);
		text = text.trim();
		System.err.println("======================= TEXT ==========   "+ text);
		if (isNews) {
			dataNews.msgNews = text;
			DataMgr.getInstance().getDataConfig().news = dataNews.msgNews;
		} else if (isVersion) {
			// Format: "<version>#<true|false>"
			String[] array = text.split("#");
			// "2.1#true" sets version to "2.1" and isCheckVersion to true; plain "2.1" or "a#b#c"
			// stores the whole text as the version and leaves isCheckVersion unchanged.
			if(array.length == 2)
			{
				DataMgr.getInstance().getDataConfig().isCheckVersion = array[1].equalsIgnoreCase("true")? true : false;
				DataMgr.getInstance().getDataConfig().version = array[0];	
			}else
				DataMgr.getInstance().getDataConfig().version = text;
			
		} else if (isNotification) {
			DataMgr.getInstance().getDataConfig().notification = text;
		}
	}
}
