package app.sef.igibd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void phoneStartsTheSplashThenTheLanguageScreen() throws Exception {
		Screens.start(StartActivity.class);
		assertEquals(LoadingActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		Screens.start(LoadingActivity.class);
		assertEquals(StartSceltaLinguaActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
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
