/*
 * Feeds two third elements through a namespace-aware SAX parser into XmlParser. It then checks the
 * XmlBean list it collects: name and index from each element's attributes, and play URLs split on
 * "||" with surrounding spaces trimmed.
 */
package com.ixtato.live2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class XmlParserTest {

	@Test
	public void parsesEachThirdIntoABeanWithSplitUrls() throws Exception {
		// The first playUrl has padding and two URLs, the second has one, so both splitting and a
		// single URL are covered.
		String xml = "<list>"
				+ "<third name=\"CCTV-1\" index=\"1\"><playUrl> http://a/1.m3u8||http://b/1.m3u8 </playUrl></third>"
				+ "<third name=\"CCTV-2\" index=\"2\"><playUrl>http://a/2.m3u8</playUrl></third>"
				+ "</list>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlParser handler = new XmlParser();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);

		List<XmlBean> beans = handler.getXmlData();
		assertEquals(2, beans.size());
		assertEquals("CCTV-1", beans.get(0).getChannelName());
		assertEquals("1", beans.get(0).getChannelIndex());
		assertEquals(Arrays.asList("http://a/1.m3u8", "http://b/1.m3u8"), beans.get(0).getPlayUrl());
		assertEquals("CCTV-2", beans.get(1).getChannelName());
		assertEquals("2", beans.get(1).getChannelIndex());
		assertEquals(Arrays.asList("http://a/2.m3u8"), beans.get(1).getPlayUrl());
	}
}
