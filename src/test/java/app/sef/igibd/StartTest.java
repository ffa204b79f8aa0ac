/*
 * Robolectric tests for the app's launch chain: the entry activity must start the loading screen,
 * and that in turn the language choice, each checked through the queue of started activities. The
 * tablet test uses a large-screen configuration and expects the tablet versions of both screens.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void phoneStartsTheSplashThenTheLanguageScreen() throws Exception {
		Screens.start(StartActivity.class);
		assertEquals(LoadingActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		Screens.start(LoadingActivity.class);
		assertEquals(StartSceltaLinguaActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		// Turned during the delay: the language screen still opens once.
		Robolectric.buildActivity(LoadingActivity.class).setup().recreate();
		assertEquals(StartSceltaLinguaActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		// The wait gives any duplicate start from the old or the new instance time to arrive; the
		// empty queue then shows there was exactly one.
		Thread.sleep(500);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletStartsTheTabletSplashThenTheLanguageScreen() throws Exception {
		Screens.start(StartActivity.class);
		assertEquals(LoadingActivityTablet.class.getName(), Screens.nextIntent().getComponent().getClassName());
		Screens.start(LoadingActivityTablet.class);
		assertEquals(StartSceltaLinguaActivityTablet.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}
}
