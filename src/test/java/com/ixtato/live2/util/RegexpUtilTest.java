/*
 * Checks RegexpUtil's two URL helpers on fixed strings: the groups of getUrlDomain and the name
 * lookup of getUrlParameter.
 */
package com.ixtato.live2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegexpUtilTest {

	private final RegexpUtil util = RegexpUtil.getInstance();

	@Test
	public void domainGivesProtocolHostAndPort() {
		String url = "http://127.0.0.1:9906/plug_in/M3u8Mod/LiveStream.m3u8";
		assertEquals("http", util.getUrlDomain(url, 1));
		assertEquals("127.0.0.1", util.getUrlDomain(url, 2));
		// Group 3 keeps the leading colon of the port.
		assertEquals(":9906", util.getUrlDomain(url, 3));
	}

	@Test
	public void parameterIsFoundWhereverItStandsAndMatchedLiterally() {
		String url = "http://h/p?ClientID=cntv.cn.7&ChannelID=cctv1&a.b=3";
		assertEquals("cntv.cn.7", util.getUrlParameter(url, "ClientID"));
		assertEquals("cctv1", util.getUrlParameter(url, "ChannelID"));
		assertEquals("3", util.getUrlParameter(url, "a.b"));
		assertEquals("1", util.getUrlParameter("x=1", "x"));
		// A name must match whole, so "ID" inside "ClientID" finds nothing, and a missing
		// parameter gives "", not null.
		assertEquals("", util.getUrlParameter(url, "ID"));
		// The dot in a name is literal, so "axb" is not taken for "a.b".
		assertEquals("", util.getUrlParameter("axb=3", "a.b"));
	}
}
