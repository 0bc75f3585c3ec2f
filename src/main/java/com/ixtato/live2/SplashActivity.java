/*
 * Shows a splash screen, checks for an active network and a mounted external storage card, then
 * starts the native engine from the library loaded below and polls its status once a second until
 * it reports "5". Status text reaches messageHandler through Bundles built by sendMsg; on
 * "Start:OK" the handler swaps in the main layout and runs PageTurn. PageTurn reads the engine's
 * web port and parses a bundled channel XML file on a worker thread, and listHandler then fills
 * the channel list. Tapping a channel polls buffer state each second; on "200",
 * VideoPlayerActivity is launched with a local m3u8 URL built from webPort, clientId and
 * channelId. Because fields such as playIntent, webPort and channelId are shared between these
 * callbacks, startup must finish before a channel tap or a JSInterface call can play.
 */
package com.ixtato.live2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Movie;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtato.gif.GifView;
import com.ixtato.live2.util.ActivityUtils;
import com.ixtato.live2.util.AgentApp;
import com.ixtato.live2.util.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class SplashActivity.
 */
public class SplashActivity extends BaseActivity {

	static {
		// Runs once, when the class is loaded and before any native method below can be called; if
		// the library cannot be found, loading the class fails with UnsatisfiedLinkError.
		System.loadLibrary("cntvlive2");
	}

	// native method define
	/**
	 * Gets the stat.
	 * 
	 * @return the stat
	 */
	private native String GetStat();

	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	private native String GetVersion();

	/**
	 * Gets the cur vn.
	 * 
	 * @return the cur vn
	 */
	private native String GetCurVN();

	/**
	 * Auto start.
	 * 
	 * @param urlPath
	 *            the url path
	 * @return the string
	 */
	private native String AutoStart(String urlPath);

	/**
	 * Auto stop.
	 * 
	 * @return the string
	 */
	private native String AutoStop();

	/**
	 * Gets the p2 p state.
	 * 
	 * @param sUrl
	 *            the s url
	 * @return the p2 p state
	 */
	private native String GetP2PState(String sUrl);

	/**
	 * Gets the stat string.
	 * 
	 * @return the stat string
	 */
	private native String GetStatStr();

	/** The splash image. */
	private ImageView splash;

	/** The ver. */
	private TextView ver;

	/** The init. */
	private initThread init;

	/** The mask image. */
	private ImageView maskImg;

	/** The loading progress bar layout. */
	private LinearLayout mLoadingLayout;

	/** The run state. */
	private String runState;

	/** The Constant SPLASH_DISPLAY_LENGTH. */
	private final int SPLASH_DISPLAY_LENGTH = 1000;

	/** The version. */
	private String version;

	/** The msg handler. */
	private messageHandler msgHandler;

	/** The start error text. */
	private TextView startErrorText;

	/** The splash layout. */
	private View splashLayout;

	/** The main layout. */
	private View mainLayout;

	/** The playIntent. */
	private Intent playIntent;

	/** The inflater. */
	private LayoutInflater inflater;

	/** The load progress. */
	private GifView loadProgress;

	/** The progress bar. */
	private ProgressDialog progressBar;

	/** The movie. */
	private Movie mMovie;

	/** The movie start. */
	private long mMovieStart;

	/** The SD path. */
	private String SD_PATH;

	/** The web port. */
	private String webPort;

	/** The log tag. */
	private boolean logTag = false;

	/** The base url. */
	private String baseUrl = null;

	/** The channel id. */
	private String channelId = "";

	/** The client id. */
	private String clientId = "";

	/** The channel name. */
	private String channelName = "";
	
	/** The is mute. */
	private boolean isMute=false;
	/** The is play. */
	private boolean isPlay=false;
	/** The context. */
	private Context context = null;

	/** The list item. */
	private ArrayList<HashMap<String, Object>> listItem = null;

	/** The list item adapter. */
	private MySimpleAdapter listItemAdapter = null;

	/** The is pad. */
	private boolean isPad = false;

	// 网络状态标记
	/** The mobile. */
	private NetworkInfo.State mobile = null;

	/** The wifi. */
	private NetworkInfo.State wifi = null;

	// webview
	/** The wv. */
	private WebView wv = null;

	/** The ws. */
	private WebSettings ws = null;

	/** The js_handler. */
	private Handler js_handler = new Handler();

	/** The gridview. */
	private GridView gridview = null;

	/** The random. */
	private String random = new Random(100).toString();
	
	/** The phone home page url. */
	private String PHONE_HOME_PAGE_URL = "http://127.0.0.1:port:/index.htm";
	
	/** The pad home page url. */
	private String PAD_HOME_PAGE_URL = PHONE_HOME_PAGE_URL;

	/** The Page_url. */
	private String Page_Url = "";
	
	/** The scale. */
	private float scale = 0;

	/**
	 * Each entry is a one-element array holding a drawable id for a control-bar button, and the
	 * list order sets the grid positions used in bindEvent: 0 home, 1 refresh, 2 back, 3 forward,
	 * 4 exit.
	 */
	private List<int[]> griditem;
	{
		// Instance initializer, so the list is filled before the constructor body of every
		// SplashActivity runs.
		griditem = new ArrayList<int[]>();
		griditem.add(new int[] { R.drawable.home });
		griditem.add(new int[] { R.drawable.ref });
		griditem.add(new int[] { R.drawable.left });
		griditem.add(new int[] { R.drawable.right });
		griditem.add(new int[] { R.drawable.exit });
	}
	


	/**
	 * Creates the control bar.
	 */
	public void createControlBar() {

		//使用数组形式操作
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Each button's drawable id is stored under the key "image", which the adapter below maps
		// to the item's ImageView.
		for (int[] item : griditem) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", item[0]);
			items.add(map);
		}

		// SimpleAdapter binds the "image" value of each map to R.id.item_image inside the
		// grid_item layout, one cell per entry.
		SimpleAdapter mSchedule = new SimpleAdapter(this,
				items,// 数据来源
				R.layout.grid_item,// grid_item的XML实现
				//动态数组与ItemImage对应的映射
				new String[] { "image" },
				//ImageView ID
				new int[] { R.id.item_image });

	}

	/**
	 * Sets the control bar.
	 */
	private void setControlBar() {
		//获取Width Height
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the full display size in pixels; heightPixels includes the status bar,
		// which is subtracted further down.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int h_progress = dm.heightPixels;
		// 获取状态栏高度
		int statusBar = 0;
		// The status bar height is read through reflection on the internal dimen class; if any
		// step throws, statusBar stays 0 and the failure is only logged.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The static field holds a resource id, which getDimensionPixelSize turns into a pixel
			// height for the current density.
			int x = Integer.parseInt(field.get(obj).toString());
			statusBar = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			printLog("get status bar height fail");
			e.printStackTrace();
		}
		//控制条高度
		int gridview_height = h_progress - statusBar - (int) (43 * scale);
	}

	/**
	 * Bind event.
	 * 
	 * @param activity
	 *            the activity
	 */
	public void bindEvent(Activity activity) {
		//点击监听
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The position matches the griditem order set in the instance initializer.
				switch (position) {
				case 0:
					wv.loadUrl(Page_Url);
					break;
				case 1:
					//刷新
					wv.reload();
					break;
				case 2:
					//返回
					if (wv.canGoBack()) {
						wv.goBack();
					}
					break;
				case 3:
					//前进
					if (wv.canGoForward()) {
						wv.goForward();
					}
					break;
				case 4:
					// Last case, so the missing break has no effect.
					showExitAlert();
				}
			}
		});
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onAttachedToWindow()
	 */
	@Override
	public void onAttachedToWindow() {
		// The window type is changed before super.onAttachedToWindow; on older platform versions
		// this lets KEYCODE_HOME reach onKeyDown, where it opens the exit dialog.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		super.onAttachedToWindow();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Any exception thrown here, including one from resumeTimers when wv has not been set, is
		// swallowed so that resuming always continues.
		try {
			callHiddenWebViewMethod("onResume");
			wv.resumeTimers();
			
		} catch (Exception e) {

		}
	}

	/**
	 * Call hidden web view method.
	 * 
	 * @param name
	 *            the name
	 */
	private void callHiddenWebViewMethod(String name) {
		// With no web view, nothing happens; reflection keeps the call from depending on whether
		// the named method is public at compile time.
		if (wv != null) {
			try {
				// getMethod finds only public methods taking no arguments; a missing one is logged
				// and ignored.
				Method method = WebView.class.getMethod(name);
				method.invoke(wv);
			} catch (NoSuchMethodException e) {
				printLog("No such method: " + name + e);
			} catch (IllegalAccessException e) {
				printLog("Illegal Access: " + name + e);
			} catch (InvocationTargetException e) {
				printLog("Invocation Target Exception: " + name + e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Pairs with the addActivity call in onCreate, so the registry holds only live activities.
		ActivityUtils.removeActivity(this);
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see com.ixtato.live2.util.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in both registries; ActivityUtils.exit, used by the exit dialog, acts on the
		// second one.
		AgentApp.getInstance().addActivity(this);
		ActivityUtils.addActivity(this);

		// Both layouts are inflated up front; the splash one is shown first, and messageHandler
		// swaps in the main one once the engine is ready.
		splashLayout = getLayoutInflater().inflate(R.layout.splash, null);
		mainLayout = getLayoutInflater().inflate(R.layout.main, null);
		context = this;

		// Math.random() is in [0,1), so the suffix runs from 1 to 100000000; for example, 0.5
		// gives 50000001. The id is fixed for the life of this activity and is sent with every
		// buffer request.
		clientId = "cntv.cn."
				+ (int) (Math.random() * 100000000 + 1);

		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏幕
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持屏亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Call-state changes from here on are delivered to MyPhoneStateListener, which mutes or
		// restores the page.
		MyPhoneStateListener myPhoneStateListener = new MyPhoneStateListener();
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		//监听手机状态
		tm.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		//判断网络
		if (!isConnect(this)) {
			// isConnect also records the mobile and wifi states used further down; without a
			// network, the dialog either opens wireless settings and finishes this activity, or
			// kills the process.
			new AlertDialog.Builder(this)
					.setTitle(R.string.net_error_title)
					.setMessage(R.string.net_error)
					.setPositiveButton(R.string.text_config,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									startActivity(new Intent(
											Settings.ACTION_WIRELESS_SETTINGS));
									finish();
								}
							})
					.setNegativeButton(R.string.exit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
							}).show();
			// Returning early leaves msgHandler, init and every view field unset, so no engine
			// start or polling happens.
			return;
		} else if (!IsCanUseSdCard()) {

			// Only reached when a network is available; a storage card that is missing or not
			// mounted read-write ends the app.
			new AlertDialog.Builder(this).setTitle(R.string.sdcard_error_title)
					.setMessage(R.string.sdcard_error)
					.setPositiveButton(R.string.exit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
							}).show();
			return;
		} else {
			// Created on the UI thread, so its handleMessage runs there and may touch views.
			msgHandler = new messageHandler();
			init = new initThread();
			// This call comes after requestWindowFeature above, which the platform requires to
			// happen before any content is set.
			setContentView(splashLayout);

			splash = (ImageView) findViewById(R.id.splash_img);

			// Portrait selects the phone splash image and landscape the pad image; other
			// orientations keep the layout's default.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& splash != null)
				splash.setImageResource(R.drawable.splash_phone);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& splash != null)
				splash.setImageResource(R.drawable.splash_pad);

			startErrorText = (TextView) findViewById(R.id.startError);
			ver = (TextView) findViewById(R.id.version);

			loadProgress = (GifView) findViewById(R.id.loadProgress);
			// WAIT_FINISH and the loading GIF set how the startup animation is played.
			loadProgress.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			loadProgress.setGifImage(R.drawable.loading);

			// Root of external storage with a trailing slash, given to the engine as its working
			// path.
			SD_PATH = Environment.getExternalStorageDirectory() + "/";
			
			Log.e("State", mobile + ":" + wifi);
			//检查网络
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				// On a connected or connecting mobile network, the user must confirm before the
				// engine starts; cancelling kills the process.
				new AlertDialog.Builder(SplashActivity.this)
				.setTitle(R.string.net_3G_title)
				.setMessage(R.string.net_3G)
				.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// On this path the engine gets the app's subfolder under SD_PATH,
								// while the Wi-Fi path below passes SD_PATH itself. AutoStart is
								// called before the init thread begins polling.
								AutoStart(SD_PATH + "com.ixtato.live2/");
								new Thread(init).start();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 退出
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						}).show();
			} else {
				// No mobile connection was recorded, so the engine starts at once with the storage
				// root.
				AutoStart(SD_PATH);
				new Thread(init).start();
			}
		}

	}

	/**
	 * Send msg.
	 * 
	 * @param str
	 *            the str
	 * @return the message
	 */
	private Message sendMsg(String str) {
		// Wraps the text under the key "runState", which both messageHandler and listHandler read;
		// the caller is the one who sends the message.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("runState", str);
		message.setData(bundle);
		return message;
	}

	/**
	 * Page turn.
	 */
	private void PageTurn() {
		// 获得屏幕分辩率
		DisplayMetrics dm = new DisplayMetrics();
		// The density stored in scale converts dp to pixels; for example, at 1.5 the 43 dp bar in
		// setControlBar becomes (int) 64.5 = 64 px.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		String showSize = "屏幕分辨率:\n width:" + dm.widthPixels + "* height:"
				+ dm.heightPixels + "--" + dm.density + ":" + dm.scaledDensity;
		scale = dm.density;
		
		// These views belong to the main layout, so they are only found after messageHandler has
		// called setContentView(mainLayout).
		maskImg = (ImageView) findViewById(R.id.mask_img);
		mLoadingLayout = (LinearLayout) findViewById(R.id.fullscreen_loading_indicator);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				&& maskImg != null)
			maskImg.setImageResource(R.drawable.splash_phone);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& maskImg != null)
			maskImg.setImageResource(R.drawable.splash_pad);

		printLog(showSize);

		// The port is kept in webPort and later forms the local stream URLs in buffer_runnable and
		// JSInterface.
		webPort = GetP2PState("GetWebPort:void");

		// The channel XML is parsed off the UI thread; the result comes back through listHandler.
		new Thread(downloadRun).start();

		// 延迟切换画面，使画面切换时更平滑。
		Handler handler = new Handler();
		// After 500 ms the splash mask is hidden, the content is shown and fullscreen is cleared,
		// so the new screen is drawn before it is revealed.
		handler.postDelayed(new Runnable() {
			public void run() {
				AbsoluteLayout mask = (AbsoluteLayout) findViewById(R.id.mask);
				AbsoluteLayout content = (AbsoluteLayout) findViewById(R.id.contentBody);
				mask.setVisibility(View.GONE);
				content.setVisibility(View.VISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}, 500);
	}

	/* (non-Javadoc)
	 * @see com.ixtato.live2.util.BaseActivity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Swaps the splash images for the new orientation without rebuilding any view; either
		// field may still be null if its layout has not been shown yet.
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (splash != null)
				splash.setImageResource(R.drawable.splash_phone);
			if (maskImg != null)
				maskImg.setImageResource(R.drawable.splash_phone);
			printLog("ORIENTATION_PORTRAIT");
		}

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (splash != null)
				splash.setImageResource(R.drawable.splash_pad);
			if (maskImg != null)
				maskImg.setImageResource(R.drawable.splash_pad);
			printLog("ORIENTATION_LANDSCAPE");
		}
	}

	/**
	 * Update list.
	 */
	public void updateList() {
		//播放列表数据
		ListView list = (ListView) findViewById(R.id.channel);
		// listItemAdapter is built by downloadRun before listHandler calls this method.
		list.setAdapter(listItemAdapter);
		//监听点击播放
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The tapped row's id and name come from the TextViews that the adapter filled
				// from the "ItemId" and "ItemName" keys.
				TextView txt = (TextView) view.findViewById(R.id.ItemId);
				TextView name = (TextView) view.findViewById(R.id.ItemName);

				// These fields are read by buffer_runnable when it forms the buffer query and the
				// stream URL.
				channelId = txt.getText().toString();
				channelName = name.getText().toString();
				//加载buffer
				buffer_handler.postDelayed(buffer_runnable, 1);

				// The status line shows the channel name followed by a buffering note while the
				// loading layer is visible.
				TextView disName = (TextView) findViewById(R.id.current_action);
				disName.setText(channelName + " 缓冲中...");
				//显示播放进度图层
				mLoadingLayout.setVisibility(View.VISIBLE);

			}
		});
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// HOME and BACK both open the exit dialog; false is returned for every key, so no event is
		// reported as handled here.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_BACK:
				showExitAlert();
				break;
			default:
				break;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// If either native call throws, wVer stays empty and version keeps its earlier value,
		// which is null before any successful call.
		String wVer = "";
		try {
			version = GetCurVN();
			wVer = GetVersion();
		} catch (Exception e) {

		}
		// A single item, id 2 and order 1, that shows the system and core version strings.
		menu.add(Menu.NONE, 2, 1, "系统版本[" + wVer + "]" + "   内核版本[" + version + "]");
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here, so selection falls through to the default handling.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning true lets the menu be shown.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsMenuClosed(android.view.Menu)
	 */
	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	/**
	 * Show exit alert.
	 */
	private void showExitAlert() {

		// OK stops the native engine before ActivityUtils.exit tears down the registered
		// activities; Cancel only closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage(getText(R.string.sure_exit_app).toString())
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								AutoStop();
								ActivityUtils.exit();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create().show();
	}

	/**
	 * Checks if is can use sd card.
	 * 
	 * @return true, if is can use sd card
	 */
	public boolean IsCanUseSdCard() {
		// True only when the state equals MEDIA_MOUNTED; a card mounted read-only or a failed
		// query gives false.
		try {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks if is connect.
	 * 
	 * @param context
	 *            the context
	 * @return true, if is connect
	 */
	public boolean isConnect(Context context) {
		// getActiveNetworkInfo returns null when no network is active; the exception this causes
		// is caught, false is returned, and mobile and wifi stay null.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity
					.getActiveNetworkInfo();
			boolean net = networkInfo.isAvailable();
			NetworkInfo mobileInfo = connectivity
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A device without this network type yields null here, so the mobile-data prompt in
			// onCreate is skipped.
			mobile = mobileInfo == null ? null : mobileInfo.getState();
			NetworkInfo wifiInfo = connectivity
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifi = wifiInfo == null ? null : wifiInfo.getState();
			if (net)
				return true;
		} catch (Exception e) {
			printLog("" + e);
		}
		return false;
	}

	/**
	 * Prints the log.
	 * 
	 * @param message
	 *            the message
	 */
	private void printLog(String message) {
		// Every message is logged at error level under the tag "Splash".
		Log.e("Splash", message);
	}

	/**
	 * The Class initThread.
	 */
	class initThread implements Runnable {
		/**
		 * Runs on its own thread started from onCreate; a failing first GetStat shows the
		 * start-error text. Polling then moves to stat_handler, which was created with the
		 * activity on the main looper.
		 */
		public void run() {
			try {
				runState = GetStat();
			} catch (Exception e) {
				msgHandler.sendMessage(sendMsg(getString(R.string.start_error)));
			}
			//开启监听线程
			stat_handler.post(stat_runnable);
		}
	}

	/**
	 * The Class messageHandler.
	 */
	class messageHandler extends Handler {
		
		/**
		 * Instantiates a new message handler.
		 */
		public messageHandler() {
		}

		/**
		 * Instantiates a new message handler.
		 * 
		 * @param looper
		 *            the looper
		 */
		public messageHandler(Looper looper) {
			// Lets the handler be bound to a given looper; onCreate uses the no-argument form,
			// which binds to the UI thread.
			super(looper);
		}

		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			// The "runState" text decides the screen: "Start:OK" switches to the main layout;
			// anything else is shown under the stopped animation.
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String runState = b.getString("runState");
			if (runState == "Start:OK") {
				// 启动可启动页
				setContentView(mainLayout);
				PageTurn();
				// playIntent exists only after this branch runs, and buffer_runnable and
				// JSInterface both use it to start playback.
				playIntent=new Intent(SplashActivity.this, VideoPlayerActivity.class);
			} else {
				// Polling keeps sending status strings every second, so this text always shows the
				// latest engine status.
				loadProgress.setEnabled(false);
				version = GetCurVN();
				startErrorText.setText(runState);
			}
		}
	}

	/**
	 * Listens for call state changes and mutes or restores the volume of the
	 * web page accordingly.
	 */
	public class MyPhoneStateListener extends PhoneStateListener {

		/* (non-Javadoc)
		 * @see android.telephony.PhoneStateListener#onCallStateChanged(int, java.lang.String)
		 */
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing sends a mute call to the page; idle restores volume only if a mute was sent
			// before. The off-hook state is not handled, so a call that is answered stays muted
			// until it ends.
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				String url = "javascript:android_mute()";
				if(wv!=null) {
					wv.loadUrl(url);
					isMute=true;
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				url = "javascript:android_vol()";
				if(wv!=null&&isMute) {
					wv.loadUrl(url);
					isMute=false;
				}
				break;
			}
		}
	}
	/**
	 * The command block.
	 */
	Runnable stat_runnable = new Runnable() {
		// Each run reads the engine status. "5" ends polling and sends "Start:OK"; any other value
		// sends GetStatStr text and schedules another run after 1000 ms, so the statuses "3", "4",
		// "5" produce two status messages one second apart before the switch. If GetStat throws,
		// runState keeps its earlier value.
		public void run() {
			try {
				runState = GetStat();
				printLog("" + runState);
			} catch (Exception e) {
				msgHandler.sendMessage(sendMsg(getString(R.string.start_error)));
			}
			if ("5".equals(runState)) {
				// Drops any pending repost, so no further status messages follow the start
				// message.
				stat_handler.removeCallbacks(stat_runnable);
				msgHandler.sendMessage(sendMsg("Start:OK"));
			} else {
				msgHandler.sendMessage(sendMsg(GetStatStr() + ""));
				stat_handler.postDelayed(stat_runnable, 1000);
			}
		}
	};

	/** The stat_handler. */
	Handler stat_handler = new Handler();

	/**
	 * The command block.
	 */
	Runnable buffer_runnable = new Runnable() {
		// Polls the buffer state for the selected channel. "200" opens the player, "404" or "0"
		// retries after 1 s, and any other value ends polling, hides the loading layer and shows a
		// toast.
		public void run() {
			String bufferStr = null;
			try {
				bufferStr = GetP2PState("GetBufferState:ClientID=" + clientId
						+ "&ChannelID=" + channelId);
				printLog(bufferStr + "");
			} catch (Exception e) {
			}
			// If the native call threw, bufferStr stays null and falls through to the error
			// branch.
			if ("200".equals(bufferStr)) {

				buffer_handler.removeCallbacks(buffer_runnable);
				String _url = "http://127.0.0.1:" + webPort + "/plug_in/M3u8Mod/LiveStream.m3u8?ClientID="
						+ clientId + "&ChannelID=" + channelId + "";

				// The stream URL and channel name travel as the "url" and "name" extras of the
				// player intent.
				playIntent.putExtra("url", _url);
				playIntent.putExtra("name", channelName);
				startActivity(playIntent);
				mLoadingLayout.setVisibility(View.GONE);

			} else {
				printLog(bufferStr + "");
				if ("404".equals(bufferStr) || "0".equals(bufferStr)) {
					buffer_handler.postDelayed(buffer_runnable, 1000);
				} else {
					buffer_handler.removeCallbacks(buffer_runnable);
					mLoadingLayout.setVisibility(View.GONE);
					String errorStr = "系统错误,请重新运行!";
					// The default of 1000 means a null or non-numeric reply matches no case and
					// keeps the generic system-error text; 501, 502 and 503 choose the messages
					// for a restricted region, an interrupted source and data still being
					// prepared.
					int bufferNum = 1000;
					try {
						bufferNum = Integer.parseInt(bufferStr);
					} catch (Exception e) {
					}
					switch (bufferNum) {
					case 501:
						errorStr = "您所在的地区处于限制播放区域！";
						break;
					case 502:
						errorStr = "您所选择的节目信号源中断！\r\n请重新选择。";
						break;
					case 503:
						errorStr = "播放数据正在准备。\r\n请稍候选择！";
						break;
					}
					Toast.makeText(SplashActivity.this, errorStr,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/** The buffer_handler. */
	Handler buffer_handler = new Handler();

	/**
	 * The command block.
	 */
	Runnable downloadRun = new Runnable() {
		// Runs on a worker thread: each <item> in the raw channel resource becomes a row map with
		// a fixed icon, its name and its id; absent attributes come back as empty strings from
		// getAttribute.
		@Override
		public void run() {
			try {
				Resources myResources = getResources();
				InputStream in = myResources.openRawResource(R.raw.channel);

				DocumentBuilderFactory dbfactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbfactory.newDocumentBuilder();

				Document dom = db.parse(in);
				Element docEle = dom.getDocumentElement();

				listItem = new ArrayList<HashMap<String, Object>>();
				NodeList nl = docEle.getElementsByTagName("item");

				// An XML file with no items leaves listItem empty, but the adapter is still built
				// and the list is updated.
				if (nl != null && nl.getLength() > 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						Element entry = (Element) nl.item(i);
						String id = entry.getAttribute("id");
						String img = entry.getAttribute("img");
						String name = entry.getAttribute("name");
						String str = entry.getAttribute("str");

						map.put("ItemImage", R.drawable.seekbar_btn);// 加入图片
						map.put("ItemName", name);
						map.put("ItemId", id);

						listItem.add(map);
					}
				}
				// context was set to this activity in onCreate, before this thread is started from
				// PageTurn.
				listItemAdapter = new MySimpleAdapter(context, listItem,
						R.layout.channel_item,// listitem的XML实现
						new String[] { "ItemImage", "ItemName", "ItemId" },
						new int[] { R.id.ItemImage, R.id.ItemName, R.id.ItemId });
				// The list is updated only on success; a parse or read failure is merely logged
				// and the channel list stays empty.
				listHandler.sendMessage(sendMsg(":OK:"));

			} catch (ParserConfigurationException pce) {
				printLog(pce.toString());
			} catch (IOException ioe) {
				printLog(ioe.toString());
			} catch (Exception e) {
				printLog(e.toString());
			}

		}

	};

	/** The list handler. */
	Handler listHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// listHandler was created with the activity, so updateList runs on the UI thread.
			if (msg.getData().getString("runState") == ":OK:") {
				updateList();
			}
			super.handleMessage(msg);

		}
	};
	//JavaScript 接口
	/**
	 * The Class JSInterface.
	 */
	public final class JSInterface {

		/**
		 * Handler used to post UI work back from JavaScript calls; the context argument is not
		 * stored.
		 */
		private Handler handler;

		/** The webview. */
		private WebView webview;

		/**
		 * Instantiates a new jS interface.
		 * 
		 * @param context
		 *            the context
		 * @param handler
		 *            the handler
		 */
		public JSInterface(Context context, Handler handler) {
			this.handler = handler;
		}
		/**
		 * 请求播放
		 * @param url
		 */
		public void android_play(String url) {
			// The page passes a query string such as "ClientID=a&ChannelID=b"; the state is
			// requested with the same "GetBufferState:" format that buffer_runnable uses, on the
			// calling thread.
			printLog(url + "");
			final String p2pState = GetP2PState("GetBufferState:" + url);

			// Starting the activity and calling back into the page happen through the handler
			// rather than on the thread of the JavaScript call.
			handler.post(new Runnable() {
				public void run() {
					// Only "200" starts the player, with the page's query appended to the local
					// m3u8 path on webPort.
					if ("200".equals(p2pState)) {
						playIntent.putExtra("url","http://127.0.0.1:" + webPort + "/plug_in/M3u8Mod/LiveStream.m3u8?"
								+ url);

						startActivity(playIntent);
						// In both branches the page gets getP2PState with the raw state string
						// inside single quotes.
						String callback = "javascript:getP2PState('" + p2pState + "')";
						wv.loadUrl(callback);
					} else {
						String callback = "javascript:getP2PState('" + p2pState + "')";
						wv.loadUrl(callback);
					}
				}
			});
		}
	}
	
}
