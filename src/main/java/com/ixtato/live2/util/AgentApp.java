package com.ixtato.live2.util;

import android.app.Activity;

/**
 * The app's entry for its open activities: they go to the one record that
 * ActivityUtils keeps.
 */
public class AgentApp {

	/** The instance. */
	private static final AgentApp instance = new AgentApp();

	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static AgentApp getInstance() {
		// One instance, created when the class loads.
		return instance;
	}

	/**
	 * Adds the activity.
	 * 
	 * @param activity
	 *            the activity
	 */
	public void addActivity(Activity activity) {
		// Goes to the same static set as ActivityUtils.addActivity; removal is only through
		// ActivityUtils.removeActivity.
		ActivityUtils.addActivity(activity);
	}
}
