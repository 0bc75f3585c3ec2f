package com.ixtato.live2.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 记录打开的 Activity，退出时全部关闭。
 */
public class ActivityUtils {

	/** The open activities, each kept once. */
	private static final Set<Activity> activities = new LinkedHashSet<Activity>();

	/**
	 * Adds the activity.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void addActivity(Activity activity) {
		// A set: adding an activity twice keeps one entry, and exit() finishes them in the order
		// they were first added.
		activities.add(activity);
	}

	/**
	 * Removes the activity.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every activity that was added and not removed.
	 */
	public static void exit() {
		// Works on a copy, so removeActivity called during finish() cannot break the iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// Emptied so a later exit() does not finish the same activities again.
		activities.clear();
	}
}
