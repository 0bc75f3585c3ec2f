/*
 * Holds one channel's name, index and list of play addresses.
 */
package com.ixtato.live2;

import java.util.Arrays;
import java.util.List;

public class XmlBean {
	private String channelName;//频道名
	private String channelIndex;//频道索引
	private List<String> playUrl;//播放地址，||分割

	public String getChannelName(){return this.channelName;}
	public String getChannelIndex(){return this.channelIndex;}
	public List<String> getPlayUrl(){return this.playUrl;}
	
	public void setChannelName(String _channelName){this.channelName = _channelName;}
	public void setChannelIndex(String _channelIndex){this.channelIndex = _channelIndex;}
	/**
	 * Trims the text and splits it on the literal "||", so "a||b" gives [a, b]. Arrays.asList
	 * returns a fixed-size list.
	 */
	public void setPlayUrl(String _playUrl){
		String[] dataList = _playUrl.trim().split("\\|\\|");
		this.playUrl = Arrays.asList(dataList);
	}
}
