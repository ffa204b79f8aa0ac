/*
 * Drives the app's first start from the language screen to the main screen in Robolectric: once on
 * a phone in English, and once on a tablet in Italian. Each step acts on the current screen and
 * then picks up the screen it started, so the steps must run in order. The terms checkbox gates
 * the continue button. The stored flags read through Utils show how far the run got, and they
 * persist within a test, which is what makes the later start differ. The tablet run drops the
 * network before leaving the cover screen.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 2 to 5: language, terms, cover and survey at first start, phone and tablet. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/**
	 * This is the application context through which Utils reads and writes its stored flags.
	 */
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Pops the next Intent recorded by the shadow application, or returns null if nothing was
	 * started since the last pop. It is used here to prove that a click started nothing.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void phoneFirstRunInEnglishThenALaterStart() throws Exception {
		Activity lingua = Screens.start(StartSceltaLinguaActivity.class);
		Screens.touch(lingua, Screens.withText(lingua, "INGLESE"));
		// Choosing English relabels the screen at once, before anything is confirmed.
		Screens.withText(lingua, "Select the language:");
		Screens.touch(lingua, Screens.withText(lingua, "CONFIRM"));

		Activity terms = Screens.next();
		assertTrue(terms instanceof StartDisclaimerActivity);
		assertEquals("html/disclaimer_en.html", Screens.page(Screens.root(terms)));
		// With the terms box unticked, CONTINUE starts no screen and leaves the app inactive.
		Screens.withText(terms, "CONTINUE").performClick();
		assertNull(nextStarted());
		assertFalse(Utils.getAppActive(app()));
		// Ticking the terms is what lets the same button go on and set the active flag.
		Screens.tap(Screens.root(terms), "I have read and agree to the terms of use");
		Screens.withText(terms, "CONTINUE").performClick();
		assertTrue(Utils.getAppActive(app()));

		Activity cover = Screens.next();
		assertTrue(cover instanceof MedicoProseguiActivity);
		Screens.withText(cover, "IF YOU ARE A PHYSICIAN CONTINUE").performClick();
		Activity survey = Screens.next();
		assertTrue(survey instanceof InfoPersonaliActivity);
		WebView web = Screens.find(Screens.root(survey), WebView.class);
		// The survey page is loaded with the chosen language as a query parameter.
		assertEquals("https://survey.example/survey/?lang=en", shadowOf(web).getLastLoadedUrl());
		Screens.withImage(Screens.root(survey), R.drawable.header_en);
		// Simulates the survey navigating on. The page client takes this as the survey being done:
		// it sets the info flag, finishes the screen and starts MainActivity.
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://survey.example/survey/index.php?lang=en", null);
		assertTrue(Utils.getInfoSetted(app()));
		assertTrue(survey.isFinishing());
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

		// A later start skips language and terms, and the cover no longer offers the survey.
		Screens.start(StartSceltaLinguaActivity.class);
		// The flags from the run above are still stored, so the start screen goes straight to the
		// cover.
		Activity again = Screens.next();
		assertTrue(again instanceof MedicoProseguiActivity);
		Screens.withText(again, "IF YOU ARE A PHYSICIAN CONTINUE").performClick();
		// With the info flag set, the physician button goes to MainActivity instead of the survey.
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	/**
	 * The tablet qualifiers make the tablet versions of each screen start. The language is
	 * switched twice to show that the last choice wins.
	 */
	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletFirstRunInItalianOffline() throws Exception {
		Activity lingua = Screens.start(StartSceltaLinguaActivityTablet.class);
		Screens.tap(Screens.root(lingua), "INGLESE");
		Screens.withText(lingua, "CONFIRM");
		Screens.tap(Screens.root(lingua), "ITALIAN");
		Screens.withText(lingua, "CONFERMA").performClick();

		Activity terms = Screens.next();
		assertTrue(terms instanceof StartDisclaimerActivityTablet);
		// Italian is served from the page that has no language suffix.
		assertEquals("html/disclaimer.html", Screens.page(Screens.root(terms)));
		Screens.withText(terms, "PROSEGUI").performClick();
		assertNull(nextStarted());
		Screens.tap(Screens.root(terms), "Ho letto e accetto le condizioni di utilizzo");
		Screens.withText(terms, "PROSEGUI").performClick();
		assertTrue(Utils.getAppActive(app()));

		Activity cover = Screens.next();
		assertTrue(cover instanceof MedicoProseguiActivityTablet);
		// With no active network, the cover skips the survey and goes straight to
		// MainActivityTablet, even though this is a first run.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Screens.withText(cover, "SE SEI UN MEDICO PROSEGUI").performClick();
		assertEquals(MainActivityTablet.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}
}
