/*
 * Robolectric tests for the main tab screen on phone and tablet. Each tab's activity is built on
 * its own from the intent in its tab spec, so a test can act inside it while tapping tab
 * indicators on the host. The tests check that a second tap on the current tab brings back that
 * tab's first view, and that a language change made in settings shows at once in an already
 * running score screen, in the stored settings and in the application. They end by opening the
 * profile survey from settings and checking that the page closes itself only when the web view
 * starts the index page.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sef.igibd.scores.ScoreCdaiFragmentTablet;
import app.sef.igibd.scores.ScoreFragment;

/** Jobs 6 and 7: the tab screen and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	/** The activity that the tab with this label shows, built from the tab's own intent. */
	static Activity tab(TabActivity main, String label) throws Exception {
		// Tab tags are "tab" followed by the label, for example "tabSCORE", and the failure
		// message names the missing label.
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag("tab" + label);
		assertNotNull("no tab " + label, spec);
		// Each call builds a new activity instance, separate from anything the host runs, so the
		// tests call it once per tab and keep the result.
		return Screens.build(shadowOf(spec).getContentAsIntent());
	}

	static void tapTab(TabActivity main, String label) {
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag("tab" + label);
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent, at the indicator's own origin; what a repeated tap does
		// therefore rests on how the indicator handles a touch up, which the tests check through
		// the content it restores.
		shadowOf(spec).getIndicatorAsView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void phoneTabsOpenOnScoreAndASecondTapGoesHome() throws Exception {
		Screens.init();
		MainActivity main = Screens.start(MainActivity.class);
		assertEquals("tabSCORE", main.getTabHost().getCurrentTabTag());
		for (String label : new String[] { "SETTINGS", "INFO", "SCORE", "IG-IBD", "ABOUT" })
			assertNotNull(label, shadowOf(main.getTabHost()).getSpecByTag("tab" + label));
		assertTrue(tab(main, "SETTINGS") instanceof SettingsActivity);
		assertTrue(tab(main, "IG-IBD") instanceof IgibdActivity);

		ScoreActivity score = (ScoreActivity) tab(main, "SCORE");
		View home = Screens.content(score);
		assertTrue(home instanceof ScoreFragment);
		// The first button on the score home view opens a different view in its place.
		Screens.all(home, android.widget.Button.class).get(0).performClick();
		assertTrue(Screens.content(score) != home);
		// One tap on the tab keeps the opened view; only the second brings back home, and
		// assertSame requires the very view shown before, not a rebuilt one.
		tapTab(main, "SCORE");
		assertTrue(Screens.content(score) != home);
		tapTab(main, "SCORE");
		assertSame(home, Screens.content(score));

		InfoActivity info = (InfoActivity) tab(main, "INFO");
		View infoHome = Screens.content(info);
		Screens.all(infoHome, android.widget.Button.class).get(0).performClick();
		tapTab(main, "INFO");
		tapTab(main, "INFO");
		assertSame(infoHome, Screens.content(info));

		AboutActivity about = (AboutActivity) tab(main, "ABOUT");
		View aboutHome = Screens.content(about);
		// The about screen's button is found by its drawable, since it carries no text.
		Screens.withImage(aboutHome, R.drawable.btn_disclaimer).performClick();
		assertTrue(Screens.content(about) instanceof AboutDisclaimerFragment);
		tapTab(main, "ABOUT");
		tapTab(main, "ABOUT");
		assertSame(aboutHome, Screens.content(about));
	}

	@Test
	public void phoneSettingsSwitchTheLanguageEverywhereAndOpenTheSurvey() throws Exception {
		MyApplication app = Screens.init();
		MainActivity main = Screens.start(MainActivity.class);
		SettingsActivity settings = (SettingsActivity) tab(main, "SETTINGS");
		ScoreActivity score = (ScoreActivity) tab(main, "SCORE");
		Screens.all(Screens.content(score), android.widget.Button.class).get(0).performClick();
		// The app starts in Italian, so the opened score view shows the Italian heading before the
		// switch.
		Screens.withText(score, "DECODIFICA DEL PUNTEGGIO");

		Screens.tap(Screens.root(settings), "INGLESE");
		Screens.withText(settings, "Select the language:");
		// The score activity was built before the switch, so this shows the change reaching a
		// running screen, not only new ones.
		Screens.withText(score, "SCORE DECODING");
		assertEquals(LanguageManagement.englishLanguage, Utils.getParamFromDb(settings, "language"));
		// Running init again reads the stored value back, showing that English was saved and not
		// just set in memory.
		app.init(app);
		assertEquals(LanguageManagement.englishLanguage, app.getLanguage());

		Screens.withText(settings, "CHANGE PROFESSIONAL INFORMATIONS").performClick();
		Intent survey = Screens.nextIntent();
		assertEquals(InfoPersonaliActivity.class.getName(), survey.getComponent().getClassName());
		assertTrue(survey.getBooleanExtra("settingMode", false));
		Activity page = Screens.build(survey);
		WebView web = Screens.find(Screens.root(page), WebView.class);
		// After the switch the survey is asked for with lang=en.
		assertEquals("https://survey.example/survey/?lang=en", shadowOf(web).getLastLoadedUrl());
		// The client is called directly to stand in for the web view starting the index page; this
		// marks the profile as set and finishes the page.
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://survey.example/survey/index.php?lang=en", null);
		assertTrue(Utils.getInfoSetted(page));
		assertTrue(page.isFinishing());
		// Finishing must not open another screen, so the user goes back to settings.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletSettingsRelabelTheScoreTab() throws Exception {
		// Same flow on a large screen, where the tablet activities and the tablet CDAI form take
		// part.
		Screens.init();
		MainActivityTablet main = Screens.start(MainActivityTablet.class);
		assertEquals("tabSCORE", main.getTabHost().getCurrentTabTag());
		SettingsActivityTablet settings = (SettingsActivityTablet) tab(main, "SETTINGS");
		ScoreActivityTablet score = (ScoreActivityTablet) tab(main, "SCORE");
		Screens.all(Screens.content(score), android.widget.Button.class).get(0).performClick();
		assertTrue(Screens.content(score) instanceof ScoreCdaiFragmentTablet);
		Screens.tap(Screens.root(settings), "INGLESE");
		Screens.withText(score, "SCORE DECODING");
		assertEquals(LanguageManagement.englishLanguage, Utils.getParamFromDb(settings, "language"));
		Screens.withText(settings, "CHANGE PROFESSIONAL INFORMATIONS").performClick();
		Intent survey = Screens.nextIntent();
		assertEquals(InfoPersonaliActivityTablet.class.getName(), survey.getComponent().getClassName());
		assertTrue(survey.getBooleanExtra("settingMode", false));
		Activity page = Screens.build(survey);
		WebView web = Screens.find(Screens.root(page), WebView.class);
		assertEquals("https://survey.example/survey/?lang=en", shadowOf(web).getLastLoadedUrl());
		// A page other than the index leaves the profile unset and the page open; only starting
		// the index page sets it.
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://survey.example/survey/other.php", null);
		assertFalse(Utils.getInfoSetted(page));
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://survey.example/survey/index.php?lang=en", null);
		assertTrue(Utils.getInfoSetted(page));
		assertTrue(page.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
