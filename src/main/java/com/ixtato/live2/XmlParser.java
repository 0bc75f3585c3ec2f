/*
 * SAX handler that builds a list of XmlBean, one per "third" element. Each bean takes the name and
 * index attributes from its start tag and its play addresses from the text of a playUrl child.
 * startDocument must run first to create the list.
 */
package com.ixtato.live2;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler{
	private XmlBean xmlData = null;
	private ArrayList<XmlBean> xmlDataList = null;
	private String urlData = "";
	private String itemName = null;
	
	public ArrayList<XmlBean> getXmlData(){return this.xmlDataList;}
	
	@Override
    public void startDocument() throws SAXException {
        xmlDataList = new ArrayList<XmlBean>();
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("third".equals(localName)){
        	xmlData = new XmlBean();
        	xmlData.setChannelName(attributes.getValue("name"));
        	xmlData.setChannelIndex(attributes.getValue("index"));
        }
        if ("playUrl".equals(localName)){
        	urlData = "";
        }
        itemName = localName;

    }
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if(xmlData != null){
            String data = new String(ch, start, length);
            if ("playUrl".equals(itemName)){
            	urlData = urlData + data;
            }
        }
    }
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
    	if ("third".equals(localName)&&xmlData != null){
    		xmlDataList.add(xmlData);
    		xmlData = null;
    	}
    	if ("playUrl".equals(localName)){
    		xmlData.setPlayUrl(urlData);
    	}
        // Clearing itemName stops text that follows a closing tag from being added to urlData.
        itemName = null;
    }
}
