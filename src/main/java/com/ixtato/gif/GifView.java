package com.ixtato.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 GIF 动画的 View，由 android.graphics.Movie 解码和绘制。
 */
public class GifView extends View {

	/**
	 * How the GIF is shown.
	 */
	public enum GifImageType {
		/** 解码完成后再显示. */
		WAIT_FINISH
	}

	/** The movie. */
	private Movie mMovie;

	/** The movie start. */
	private long mMovieStart;

	/**
	 * Instantiates a new gif view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the gif image type. Movie decodes the whole GIF before it is
	 * shown, which is WAIT_FINISH.
	 * 
	 * @param type
	 *            the type
	 */
	public void setGifImageType(GifImageType type) {
	}

	/**
	 * Sets the gif image.
	 * 
	 * @param resId
	 *            the GIF's resource id
	 */
	public void setGifImage(int resId) {
		// Decoding replaces any earlier movie; the stream is read whole here, before the first
		// draw.
		mMovie = Movie.decodeStream(getResources().openRawResource(resId));
		// Zero means "not started", so the next onDraw restarts the clock and the new GIF plays
		// from its first frame.
		mMovieStart = 0;
		invalidate();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mMovie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// The first draw after a new image anchors the clock at the current time.
		if (mMovieStart == 0) {
			mMovieStart = now;
		}
		int duration = mMovie.duration();
		// A GIF can report duration 0 (for example one frame), and % 0 would throw. Example: start
		// 1000, now 2500, duration 600 gives frame time 1500 % 600 = 300 ms.
		mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
		mMovie.draw(canvas, 0, 0);
		// Asks for another draw at once, so the animation keeps running while the view is shown.
		invalidate();
	}
}
