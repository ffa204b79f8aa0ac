// Stand-in for the Google Analytics SDK's tracker: hits are queued in GAServiceManager until
// dispatch(), which only logs them.
package com.google.analytics.tracking.android;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String view) {
		GAServiceManager.getInstance().queue(trackingId + " view " + view);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		GAServiceManager.getInstance().queue(trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
