package com.ixtato.live2;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The channel list's adapter.
 */
public class MySimpleAdapter extends SimpleAdapter {

	/**
	 * Instantiates a new channel list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param data
	 *            the rows
	 * @param resource
	 *            the row layout
	 * @param from
	 *            the keys of a row
	 * @param to
	 *            the views that show them
	 */
	public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		// Adds nothing to SimpleAdapter: each key in from fills the view at the same index in to.
		super(context, data, resource, from, to);
	}
}
