/*
 * Robolectric helpers that drive the app's screens the way a user would and read back what they
 * show. Navigation runs through the application's queue of started activities: an action that
 * starts a screen must come first, then nextIntent pops its intent from that queue and build turns
 * it into a running activity that holds that intent. Every view lookup rests on all(), a pre-order
 * walk that skips hidden subtrees, and the text, image and background finders only filter its
 * result. Taps climb from the found text to the nearest ancestor with a click listener, while
 * touch goes through the window's own touch dispatch.
 */
package app.sef.igibd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: follows the screens that the app starts and finds views by their text. */
final class Screens {
	private Screens() {
	}

	/** The next intent the app started, waiting up to 3 s for one started off the main thread. */
	static Intent nextIntent() throws InterruptedException {
		// Each round first runs the main looper's pending tasks, so an intent posted there gets
		// started, and then pops the queue; getNextStartedActivity removes what it returns, so two
		// calls give two different starts. Thirty rounds with 100 ms sleeps make the 3 s limit.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(100);
		}
		throw new AssertionError("no screen was started");
	}

	/** Builds the activity that the next started intent names, as the system would. */
	static Activity next() throws Exception {
		return build(nextIntent());
	}

	/** The application as LoadingActivity leaves it: the stored language read back. */
	static MyApplication init() {
		// The cast requires the test application to be MyApplication, and init is passed the
		// application itself as its context.
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.init(app);
		return app;
	}

	/**
	 * setup() takes the activity through create, start, post-create and resume and makes it
	 * visible, so its views are laid out and searchable on return.
	 */
	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static List<TextView> texts(View view) {
		return all(view, TextView.class);
	}

	/** The visible view whose text is exactly the given one. */
	static TextView withText(View root, String text) {
		// Matching is exact and case-sensitive, and the first match in pre-order wins, so a
		// parent's text is found before its children's.
		for (TextView view : texts(root))
			if (view.getText().toString().equals(text))
				return view;
		throw new AssertionError("no view shows \"" + text + "\"");
	}

	/** The first visible view of the given class, or null. */
	static <T extends View> T find(View view, Class<T> type) {
		List<T> found = all(view, type);
		// Null when nothing matches, so callers that use the result straight away must be sure the
		// view exists.
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every visible view of the given class, in drawing order. */
	static <T extends View> List<T> all(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Only the view's own flag is checked, but because the walk stops here, anything under an
		// INVISIBLE or GONE parent is skipped too.
		if (view.getVisibility() != View.VISIBLE)
			return found;
		// The parent is added before its children, so for a layout holding A then B the order is
		// layout, A's subtree, B's subtree.
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	/** The visible image view that shows the given drawable. */
	static android.widget.ImageView withImage(View root, int drawable) {
		for (android.widget.ImageView view : all(root, android.widget.ImageView.class))
			if (view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == drawable)
				return view;
		throw new AssertionError("no image " + drawable);
	}

	/** The visible views whose background is the given drawable. */
	static List<View> withBackground(View root, int drawable) {
		List<View> found = new ArrayList<View>();
		for (View view : all(root, View.class))
			if (view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == drawable)
				found.add(view);
		return found;
	}

	/** The score forms' and info screens' image buttons, which carry no text, in screen order. */
	static List<View> imageButtons(View root) {
		List<View> found = new ArrayList<View>();
		for (android.widget.Button button : all(root, android.widget.Button.class))
			if (button.getText().length() == 0)
				found.add(button);
		return found;
	}

	/** Builds the activity that an intent names. */
	static Activity build(Intent intent) throws ClassNotFoundException {
		// The class is loaded from the intent's component name, and asSubclass throws
		// ClassCastException if it is not an Activity; the intent is handed on so the activity
		// sees its extras through getIntent.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** The view that the activity shows as its content. */
	static View content(Activity activity) {
		// setContentView puts the layout inside the android.R.id.content frame, so its first child
		// is the layout root, or whatever view has since replaced it.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static View root(Activity activity) {
		// The decor view holds the whole window, including any title or action bar, so searches
		// from here see more than content() does.
		return activity.getWindow().getDecorView();
	}

	/** The page that the first visible WebView loaded, checked to be a file in the assets. */
	static String page(View root) throws IOException {
		String url = shadowOf(find(root, WebView.class)).getLastLoadedUrl();
		// The asset is opened and closed only to prove it exists: a missing file makes open throw
		// IOException and fail the test. For example, a URL with the prefix followed by
		// "info/it.html" returns "info/it.html".
		String prefix = "file:///android_asset/";
		if (!url.startsWith(prefix))
			throw new AssertionError("not an asset page: " + url);
		RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length())).close();
		return url.substring(prefix.length());
	}

	/** Taps the text as a user would: the click goes to the nearest view that listens for it. */
	static void tap(View root, String text) {
		View view = withText(root, text);
		// A label inside a clickable row is handed up to the row, so the click lands where the
		// user's finger would take effect.
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
	}

	/** Taps the option that starts with the given text, the first one after the question. */
	static void answer(View root, String question, String option) {
		List<TextView> texts = texts(root);
		int i = 0;
		// The question is matched by prefix. The option search then starts after it, so for texts
		// Q1, Sì, No, Q2, Sì, No, answering "Q2" with "Sì" stops at index 3 and then clicks the
		// view at index 4, not the one under Q1.
		while (!texts.get(i).getText().toString().startsWith(question))
			if (++i == texts.size())
				throw new AssertionError("no question \"" + question + "\"");
		// Stepping past the question keeps the question text itself from matching an option that
		// shares its prefix.
		i++;
		while (!texts.get(i).getText().toString().startsWith(option))
			if (++i == texts.size())
				throw new AssertionError("no option \"" + option + "\" after \"" + question + "\"");
		View view = texts.get(i);
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
	}

	/** The HTML that the first visible WebView was handed as data. */
	static String html(View root) {
		org.robolectric.shadows.ShadowWebView web = shadowOf(find(root, WebView.class));
		// Data passed to loadData is preferred; loadDataWithBaseURL is read only when loadData was
		// never called.
		return web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadDataWithBaseURL().data;
	}

	/** Touches the middle of the view through the window, as a finger would. */
	static void touch(Activity activity, View view) {
		// Idling first lets pending layout and posted tasks run, so the view's position and size
		// are current before they are read.
		ShadowLooper.idleMainLooper();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window coordinates of the centre: a view at (0, 100) sized 200 by 50 is touched at (100,
		// 125).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		// Both events go to the decor view, so normal dispatch finds the target by position and
		// any touch listeners run, unlike performClick. Down and up carry the same time, so the
		// touch is never held long.
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
		// Idling again runs whatever the touch posted, such as a click delivered after the up.
		ShadowLooper.idleMainLooper();
	}

	static TextView withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}
}
