package com.ixtato.live2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrafficViewTest {

	/**
	 * The topmost row of column x where the green (down) or red (up) line is
	 * drawn; anti-aliased, a line at y spreads to the row above.
	 */
	private static int top(TrafficView view, int x, boolean green) {
		// 150 by 90 pixels; the expected heights below assume this size.
		Bitmap bitmap = Bitmap.createBitmap(150, 90, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		for (int y = 0; y < bitmap.getHeight(); y++) {
			int p = bitmap.getPixel(x, y);
			// Green with no red is the down line, and red with no green is the up line, so blended
			// pixels are not counted.
			if (green ? Color.green(p) > 0 && Color.red(p) == 0 : Color.red(p) > 0 && Color.green(p) == 0) {
				return y;
			}
		}
		// -1 when the line is not drawn in this column.
		return -1;
	}

	@Test
	public void drawsDownGreenAndUpRedScaledToLargestValue() {
		TrafficView view = new TrafficView(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			view.refData(30, 10);
		}
		view.refData(100, 60);
		// samples 61 to 63 stand flat from x 133 to 137, 78 rows high at the largest value, 100
		assertEquals(78 - 0.3f * 78, top(view, 134, true), 1.5);
		assertEquals(78 - 0.1f * 78, top(view, 134, false), 1.5);

		TrafficView small = new TrafficView(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			small.refData(20, 5);
		}
		// small traffic is scaled to at least 50
		assertEquals(78 - 0.4f * 78, top(small, 136, true), 1.5);
		assertEquals(78 - 0.1f * 78, top(small, 136, false), 1.5);
	}
}
