/*
 * Drives SplashActivity under Robolectric through the AppLauncher helpers. The tests cover
 * start-up checks of SD card and network state, the status texts and six-row channel list, a tap
 * that buffers and then opens VideoPlayerActivity, the source-interrupted toast, the back-key exit
 * dialog, the options menu, and image swaps on rotation. Values the engine reports, such as its
 * web port, state and versions, are read back by reflection, so assertions compare against the
 * activity's own answers. Tests that use start() get a mounted SD card and Wi-Fi; the others set
 * those states themselves before building the activity.
 */
package com.ixtato.live2;

import static com.ixtato.live2.AppLauncher.row;
import static com.ixtato.live2.AppLauncher.runToList;
import static com.ixtato.live2.AppLauncher.runUntil;
import static com.ixtato.live2.AppLauncher.start;
import static com.ixtato.live2.AppLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric resets its shadows between tests, so the latest dialog and toast seen here always
 * come from the current test.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Calls one of the engine's native methods, as SplashActivity does. */
	private static String engine(SplashActivity splash, String name, Object... args) throws Exception {
		// Matches by name alone and takes the first declared method found, so arguments must fit
		// that one method and its result must be a String, or the cast throws ClassCastException.
		for (Method m : SplashActivity.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				// Lets the call reach methods that are not public.
				m.setAccessible(true);
				return (String) m.invoke(splash, args);
			}
		}
		// getDeclaredMethods lists only SplashActivity's own methods, so inherited ones end up
		// here too.
		throw new NoSuchMethodException(name);
	}

	/** Presses a button of the dialog and runs what it posts. */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work the click posted to the main looper, so the caller's assertions see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	private static String string(int id) {
		// Resolves the app's string resources, so the assertions follow the resource text rather
		// than repeating it.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void startShowsEngineStatusThenChannelList() {
		SplashActivity splash = start().get();
		// runToList drops a text equal to the one just before it, so each status is recorded once,
		// in the order shown.
		assertEquals(Arrays.asList("正在登录...", "正在获取频道列表..."), runToList(splash));
		ListView list = (ListView) splash.findViewById(R.id.channel);
		assertEquals(6, list.getCount());
		assertEquals("CCTV-1 综合", text(row(list, 0), R.id.ItemName));
		assertEquals("cctvnews", text(row(list, 5), R.id.ItemId));
		// The mask is hidden once the list is up.
		assertEquals(View.GONE, splash.findViewById(R.id.mask).getVisibility());
	}

	@Test
	public void tapBuffersThenPlaysChannel() throws Exception {
		SplashActivity splash = start().get();
		runToList(splash);
		ListView list = (ListView) splash.findViewById(R.id.channel);
		// Position and id are both 2, the third row, whose view comes from the adapter just as the
		// list would hand it over.
		list.performItemClick(row(list, 2), 2, 2);
		// Checked before the looper runs, so the buffering text and loading indicator have to
		// appear during the tap itself.
		assertEquals("CCTV-3 综艺 缓冲中...", text(splash.getWindow().getDecorView(), R.id.current_action));
		View loading = splash.findViewById(R.id.fullscreen_loading_indicator);
		assertEquals(View.VISIBLE, loading.getVisibility());

		Intent play = AppLauncher.waitForPlay(splash);
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		String url = play.getStringExtra("url");
		// The port comes from the engine, so the test holds for any port it picks; an expected url
		// looks like ...LiveStream.m3u8?ClientID=cntv.cn.7&ChannelID=cctv3.
		String prefix = "http://127.0.0.1:" + engine(splash, "GetP2PState", "GetWebPort:void")
				+ "/plug_in/M3u8Mod/LiveStream.m3u8?ClientID=";
		// ClientID must be "cntv.cn." plus digits, and ChannelID must be the id of the tapped row.
		assertTrue(url, url.startsWith(prefix) && url.matches(".*=cntv\\.cn\\.\\d+&ChannelID=cctv3"));
		assertEquals("CCTV-3 综艺", play.getStringExtra("name"));
		assertEquals(View.GONE, loading.getVisibility());

		// Builds the player from the captured intent, so the url and name have to reach the
		// VideoView and title unchanged.
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.vv)).getVideoURIString());
		assertEquals("CCTV-3 综艺", ((TextView) player.findViewById(R.id.vod_title)).getText().toString());
	}

	@Test
	public void channelWithoutIdEndsInSourceInterruptedToast() {
		SplashActivity splash = start().get();
		runToList(splash);
		ListView list = (ListView) splash.findViewById(R.id.channel);
		View row = row(list, 0);
		((TextView) row.findViewById(R.id.ItemId)).setText("");
		list.performItemClick(row, 0, 0);
		View loading = splash.findViewById(R.id.fullscreen_loading_indicator);
		// runUntil gives up after 300 rounds with an AssertionError.
		runUntil(() -> loading.getVisibility() == View.GONE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您所选择的节目信号源中断！"));
		// A failed channel must not open the player.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void noNetworkAsksForSettings() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With no active network at all, the dialog should offer the wireless settings.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.net_error_title), title(dialog));
		assertEquals(string(R.string.text_config), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		// Confirming leaves the app as well as opening settings.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void unmountedSdCardIsReported() {
		AppLauncher.network(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is up, so the only fault at start-up is the removed SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(string(R.string.sdcard_error_title), title(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void mobileDataWarnsThenStartsOnOk() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppLauncher.network(ConnectivityManager.TYPE_MOBILE);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.net_3G_title), title(dialog));
		// Accepting the mobile-data warning lets start-up go on to the full channel list.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		runToList(splash);
		assertEquals(6, ((ListView) splash.findViewById(R.id.channel)).getCount());
	}

	@Test
	public void wifiOnlyDeviceStartsWithoutWarning() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppLauncher.network(ConnectivityManager.TYPE_WIFI);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		runToList(splash);
		assertEquals(6, ((ListView) splash.findViewById(R.id.channel)).getCount());
	}

	@Test
	public void backKeyAsksThenExitsOnOkOnly() throws Exception {
		SplashActivity splash = start().get();
		runToList(splash);
		// Only a key-down is sent, through a direct onKeyDown call.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		splash.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.sure_exit_app), shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(splash.isFinishing());
		// After Cancel the engine state stays at "5", its value after start-up; after OK it must
		// have changed.
		assertEquals("5", engine(splash, "GetStat"));

		splash.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
		assertFalse("5".equals(engine(splash, "GetStat")));
	}

	@Test
	public void menuShowsEngineVersions() throws Exception {
		SplashActivity splash = start().get();
		RoboMenu menu = new RoboMenu(splash);
		// The menu has a single item whose title joins the two engine version strings.
		splash.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("系统版本[" + engine(splash, "GetVersion") + "]   内核版本["
				+ engine(splash, "GetCurVN") + "]", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void rotationSwapsSplashImage() {
		// The controller is kept so configuration changes can be applied to this same activity.
		ActivityController<SplashActivity> controller = start();
		SplashActivity splash = controller.get();
		ImageView splashImg = (ImageView) splash.findViewById(R.id.splash_img);
		Configuration config = new Configuration(splash.getResources().getConfiguration());

		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		// Landscape gives splash_pad and portrait gives splash_phone.
		assertEquals(R.drawable.splash_pad, shadowOf(splashImg.getDrawable()).getCreatedFromResId());

		// The mask image is checked only once the channel list is showing.
		runToList(splash);
		ImageView maskImg = (ImageView) splash.findViewById(R.id.mask_img);
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(config);
		assertEquals(R.drawable.splash_phone, shadowOf(maskImg.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.splash_phone, shadowOf(splashImg.getDrawable()).getCreatedFromResId());

		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		assertEquals(R.drawable.splash_pad, shadowOf(maskImg.getDrawable()).getCreatedFromResId());
	}
}
