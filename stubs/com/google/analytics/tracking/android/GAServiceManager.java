// Stand-in for the Google Analytics SDK's dispatcher: dispatch() logs the pending hits with
// android.util.Log and sends nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();
	private final List<String> pending = new ArrayList<String>();

	public static GAServiceManager getInstance() {
		return instance;
	}

	synchronized void queue(String hit) {
		pending.add(hit);
	}

	public synchronized void dispatch() {
		for (String hit : pending)
			Log.d("GAStandIn", hit);
		pending.clear();
	}
}
