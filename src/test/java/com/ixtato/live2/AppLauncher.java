package com.ixtato.live2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app in Robolectric as a user would, with the SD card mounted
 * and Wi-Fi as the active network, and prints what the screen showed: each
 * status text of the splash, then the channel list. With -Dchannel=N it
 * taps channel N (from 0) and prints what the player got.
 * Run: mvn -q test -Dtest=AppLauncher [-Dchannel=N]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void run() {
		SplashActivity splash = start().get();
		for (String status : runToList(splash)) {
			System.out.println("状态: " + status);
		}
		ListView list = (ListView) splash.findViewById(R.id.channel);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("频道 " + i + ": " + text(row(list, i), R.id.ItemName));
		}
		// Without -Dchannel, the run stops after printing the list.
		String channel = System.getProperty("channel", "");
		if (channel.isEmpty()) {
			return;
		}
		// A non-numeric value throws NumberFormatException; the position must lie within the
		// list's count.
		int position = Integer.parseInt(channel);
		// The position is passed as both position and row id.
		list.performItemClick(row(list, position), position, position);
		System.out.println(text(splash.getWindow().getDecorView(), R.id.current_action));
		Intent play = waitForPlay(splash);
		System.out.println("播放 url: " + play.getStringExtra("url"));
		System.out.println("播放 name: " + play.getStringExtra("name"));
		// Robolectric only records the started intent, so the player is built from it by hand.
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		System.out.println("VideoView: " + shadowOf((VideoView) player.findViewById(R.id.vv)).getVideoURIString());
	}

	/**
	 * Makes Wi-Fi or mobile data the active network.
	 */
	static void network(int active) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, active);
		NetworkInfo mobile = info(ConnectivityManager.TYPE_MOBILE, active);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		// Only the chosen type is connected; the other one is registered as disconnected, not
		// absent.
		shadowOf(cm).setActiveNetworkInfo(active == ConnectivityManager.TYPE_WIFI ? wifi : mobile);
	}

	private static NetworkInfo info(int type, int active) {
		boolean up = type == active;
		// Subtype 0; isAvailable is true even for the disconnected network.
		return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/**
	 * Builds SplashActivity with the SD card mounted and Wi-Fi as the active network.
	 */
	static ActivityController<SplashActivity> start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		network(ConnectivityManager.TYPE_WIFI);
		return Robolectric.buildActivity(SplashActivity.class).setup();
	}

	/**
	 * Runs the main looper until the channel list shows.
	 *
	 * @return each status text of the splash, as it came
	 */
	static List<String> runToList(SplashActivity splash) {
		final TextView status = (TextView) splash.findViewById(R.id.startError);
		final List<String> shown = new ArrayList<String>();
		runUntil(() -> {
			String text = status.getText().toString();
			// Keeps a status only when it differs from the last one, so one text seen over many
			// polls counts once.
			if (!text.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
				shown.add(text);
			}
			View content = splash.findViewById(R.id.contentBody);
			// The list counts as shown only when the content is visible and the list has an
			// adapter.
			return content != null && content.getVisibility() == View.VISIBLE
					&& ((ListView) splash.findViewById(R.id.channel)).getAdapter() != null;
		});
		return shown;
	}

	/**
	 * Runs the main looper until the buffered channel opens the player.
	 *
	 * @return the intent that started VideoPlayerActivity
	 */
	static Intent waitForPlay(SplashActivity splash) {
		// Peek does not consume the intent; the get below takes it off the queue.
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	/**
	 * Runs the main looper, and lets the app's own threads run, until done.
	 */
	static void runUntil(BooleanSupplier done) {
		// Up to 300 rounds of 100 ms looper time (about 30 s simulated) before failing. The real
		// 10 ms sleep gives the app's own threads time to post their results.
		for (int i = 0; i < 300; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		throw new AssertionError("the app did not get there");
	}

	/**
	 * The view of channel row position, as the list hands it to its listener.
	 */
	static View row(ListView list, int position) {
		// A null convertView builds a fresh row on every call, so edits to it never reach the
		// list's own rows.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
