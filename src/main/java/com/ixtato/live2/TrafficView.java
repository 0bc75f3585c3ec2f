/*
 * Draws two scrolling line graphs of recent upload and download traffic. Each call to refData
 * drops the oldest sample, appends a new one and recomputes the vertical scale. update then asks
 * for a redraw, and onDraw plots both series against that shared scale. The sample arrays and
 * maxTraffic are written by refData and read by onDraw.
 */
package com.ixtato.live2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

import java.util.Timer;

public class TrafficView extends View{
	private int dataCount=65;
	private float maxTraffic=0;
	private float minTraffic=50;
	private Timer timer=new Timer();
	private float up_data[]=new float[dataCount];
	private float down_data[]=new float[dataCount];
	public TrafficView(Context context) {
		super(context);
		for(int i=0;i<dataCount;i++){
			this.up_data[i]=0;
			this.down_data[i]=0;
		}
	}
	/**
	 * Shifts both histories left by one slot, turning any earlier negative sample into 0, and puts
	 * the new pair in the last slot. Rx feeds the download series and Tx feeds the upload series.
	 * maxTraffic becomes the largest value kept, but never less than minTraffic (50), so small
	 * traffic does not fill the full height.
	 */
	public void refData(float trafficRx,float trafficTx){
		this.maxTraffic=0;
		for(int i=0;i<dataCount-1;i++){
			this.up_data[i]=this.up_data[i+1]<0?0:this.up_data[i+1];
			this.down_data[i]=this.down_data[i+1]<0?0:this.down_data[i+1];
			this.maxTraffic=this.maxTraffic<this.up_data[i]?this.up_data[i]:this.maxTraffic;
			this.maxTraffic=this.maxTraffic<this.down_data[i]?this.down_data[i]:this.maxTraffic;
		}
		this.up_data[dataCount-1]=trafficTx;
		this.down_data[dataCount-1]=trafficRx;
		this.maxTraffic=Math.max(this.maxTraffic,Math.max(trafficTx,trafficRx));
		this.maxTraffic=this.maxTraffic<this.minTraffic?this.minTraffic:this.maxTraffic;
	}

	/**
	 * Each sample maps to y = 78 - (value/maxTraffic)*78. For example, 25 against a maximum of 50
	 * gives y = 39. Segments advance 2 pixels per sample from x = 9, so 65 samples end at x = 139.
	 * The first segment of each series starts on the bottom line.
	 */
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        //->创建画笔
        Paint up_paint = new Paint();
        //->设置这个样式可以描边同时填充
        up_paint.setStyle(Style.FILL_AND_STROKE);
        //->设置抗锯齿
        up_paint.setAntiAlias(true);
        //->设置颜色
        up_paint.setColor(Color.RED);
        
        //->创建画笔
        Paint down_paint = new Paint();
        //->设置这个样式可以描边同时填充
        down_paint.setStyle(Style.FILL_AND_STROKE);
        //->设置抗锯齿
        down_paint.setAntiAlias(true);
        //->设置颜色
        down_paint.setColor(Color.GREEN);
        
	    int pic_height=78;
	    int step=2;
	    int x=9-step,xx=9-step;
	    float down_data_temp,up_data_temp;
	    float down_start = pic_height,up_start=pic_height;
	    for (int i=0;i<down_data.length;i++){
	    	down_data_temp = pic_height-(down_data[i]/this.maxTraffic)*pic_height;
	    	canvas.drawLine(xx+=step,down_start,xx+step,down_data_temp,down_paint);
	    	down_start = down_data_temp;
	    }
	    for (int i=0;i<up_data.length;i++){
	    	up_data_temp = pic_height-(this.up_data[i]/this.maxTraffic)*pic_height;
	    	canvas.drawLine(x+=step,up_start,x+step,up_data_temp,up_paint);
	    	up_start = up_data_temp;
	    }
    }
   
    /**
     * postInvalidate makes the redraw request usable from a thread other than the UI thread.
     */
    public void update() {
    	postInvalidate();
    }
}
