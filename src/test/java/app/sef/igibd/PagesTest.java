/*
 * Checks which bundled HTML page each help screen shows, and how leaving it returns to the screen
 * it came from. A page name is a base name, picked by position from INFO, RULES or DECODING, plus
 * a suffix set by device and language. For example, phone Italian pages end in _iphone.html,
 * tablet English ones in _en.html, and tablet Italian ones in plain .html. On the phone, help
 * pages replace the activity's content and Back must restore the very same view object. On the
 * tablet, rules, decoding and field help open separate activities, so the form stays put. The
 * language is written as a stored parameter before a screen is started.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sef.igibd.scores.DecodificaPunteggioActivityTablet;
import app.sef.igibd.scores.ScoreHelpActivityTablet;
import app.sef.igibd.scores.ScoreHelpFragment;
import app.sef.igibd.widgets.RegoleButton;
import app.sef.igibd.widgets.RegoleButtonTablet;

/** Jobs 8, 9, 10, 20, 21 and 25: the pages that the info, IG-IBD, about and score screens open. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Each entry matches the image button at the same position on the Info screen.
	 */
	static final String[] INFO = { "info_cdai", "info_hbi", "info_mayo_cli", "info_mayo_full", "info_cdeis", "info_sescd", "info_mayoEndo", "info_rutgeerts" };
	/**
	 * The order matches the Score tab's forms as numbered in ScoresTest (CDAI = 0 to RUTGEERTS =
	 * 8). The CDEIS, SES-CD and combined forms share one rules page.
	 */
	static final String[] RULES = { "regole_cdai", "regole_hbi", "regole_mayo_cli", "regole_mayo_full", "regole_cdeis_sescd", "regole_cdeis_sescd", "regole_cdeis_sescd", "regole_mayoEndo", "regole_rutgeerts" };
	/**
	 * Same order as RULES, but each of the three CDEIS/SES-CD forms has its own decoding table.
	 */
	static final String[] DECODING = { "tab_cdai", "tab_hbi", "tab_mayo_cli", "tab_mayo_full", "tab_cdeis", "tab_sescd", "tab_cdeis_sescd", "tab_mayo_endo", "tab_rutgeerts" };

	/**
	 * Callers invoke this before Screens.init and before starting the screen whose language they
	 * check.
	 */
	static void english() {
		Utils.setParamIntoDb(RuntimeEnvironment.getApplication(), "language", LanguageManagement.englishLanguage);
	}

	/** Opens each score's info page from the Info screen and comes back with Back. */
	static void infoPages(Activity info, Class<? extends View> detail, String intro, String suffix) throws Exception {
		// home is kept so that Back can be checked to restore this exact object, not just an equal
		// view.
		View home = Screens.content(info);
		assertEquals(intro, Screens.page(home));
		for (int i = 0; i < INFO.length; i++) {
			// The buttons are looked up again on home each round, and their positions follow INFO.
			Screens.imageButtons(home).get(i).performClick();
			assertTrue(detail.isInstance(Screens.content(info)));
			assertEquals("html/" + INFO[i] + suffix, Screens.page(Screens.content(info)));
			info.onBackPressed();
			assertSame(home, Screens.content(info));
		}
	}

	@Test
	public void phoneInfoPagesAndBack() throws Exception {
		Screens.init();
		infoPages(Screens.start(InfoActivity.class), InfoDetailFragment.class, "html/info.html", "_iphone.html");
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletInfoPagesInEnglish() throws Exception {
		english();
		Screens.init();
		// The suffix carries both device and language: phone Italian uses _iphone.html, while
		// tablet English uses _en.html.
		infoPages(Screens.start(InfoActivityTablet.class), InfoDetailFragmentTablet.class, "html/info_en.html", "_en.html");
	}

	@Test
	public void igibdPageInBothLanguages() throws Exception {
		Screens.init();
		IgibdActivity it = Screens.start(IgibdActivity.class);
		Screens.withImage(Screens.content(it), R.drawable.title_info_igibd);
		assertEquals("html/igibd.html", Screens.page(Screens.content(it)));
		// A fresh start after the language change must switch both the title image and the page.
		english();
		Screens.init();
		IgibdActivity en = Screens.start(IgibdActivity.class);
		Screens.withImage(Screens.content(en), R.drawable.title_info_igibd_en);
		assertEquals("html/igibd_en.html", Screens.page(Screens.content(en)));
	}

	@Test
	public void phoneAboutLinksAndDisclaimer() throws Exception {
		Screens.init();
		AboutActivity about = Screens.start(AboutActivity.class);
		View home = Screens.content(about);
		View disclaimer = Screens.withImage(home, R.drawable.btn_disclaimer);
		// Counts clickable image views other than the disclaimer. Each must start an ACTION_VIEW,
		// and exactly four must exist.
		int links = 0;
		for (View view : Screens.all(home, android.widget.ImageView.class))
			if (view.hasOnClickListeners() && view != disclaimer) {
				view.performClick();
				Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, link.getAction());
				// startsWith accepts both http and https.
				assertTrue(link.getData().getScheme().startsWith("http"));
				links++;
			}
		assertEquals(4, links);
		disclaimer.performClick();
		assertTrue(Screens.content(about) instanceof AboutDisclaimerFragment);
		assertEquals("html/disclaimer_iphone.html", Screens.page(Screens.content(about)));
		about.onBackPressed();
		assertSame(home, Screens.content(about));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletAboutDisclaimerInEnglish() throws Exception {
		english();
		Screens.init();
		AboutActivityTablet about = Screens.start(AboutActivityTablet.class);
		View home = Screens.content(about);
		Screens.withImage(home, R.drawable.btn_disclaimer).performClick();
		// Unlike the tablet info pages, the tablet English disclaimer keeps the _iphone suffix.
		assertEquals("html/disclaimer_en_iphone.html", Screens.page(Screens.content(about)));
		about.onBackPressed();
		assertSame(home, Screens.content(about));
	}

	@Test
	public void phoneRulesAndDecodingOfEachScore() throws Exception {
		Screens.init();
		ScoreActivity score = Screens.start(ScoreActivity.class);
		View home = Screens.content(score);
		for (int i = 0; i < RULES.length; i++) {
			Screens.imageButtons(home).get(i).performClick();
			View form = Screens.content(score);
			// The rules button is found by its widget class rather than by its text.
			Screens.find(form, RegoleButton.class).performClick();
			assertTrue(Screens.content(score) instanceof ScoreHelpFragment);
			assertEquals("html/" + RULES[i] + "_iphone.html", Screens.page(Screens.content(score)));
			// Back from the rules page returns to the same form, so decoding is opened from it
			// without reopening the form.
			score.onBackPressed();
			assertSame(form, Screens.content(score));
			Screens.withText(form, "DECODIFICA DEL PUNTEGGIO").performClick();
			assertTrue(Screens.content(score) instanceof ScoreHelpFragment);
			assertEquals("html/" + DECODING[i] + "_iphone.html", Screens.page(Screens.content(score)));
			// goHome, not Back, leaves the decoding page and brings back the score list for the
			// next index.
			score.goHome();
		}
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletRulesAndDecodingOfEachScoreInEnglish() throws Exception {
		english();
		Screens.init();
		ScoreActivityTablet score = Screens.start(ScoreActivityTablet.class);
		View home = Screens.content(score);
		for (int i = 0; i < RULES.length; i++) {
			Screens.imageButtons(home).get(i).performClick();
			View form = Screens.content(score);
			Screens.find(form, RegoleButtonTablet.class).performClick();
			// On the tablet, rules and decoding each start an activity, so the form stays the
			// content and both buttons are pressed on it without going back.
			Activity rules = Screens.next();
			assertTrue(rules instanceof ScoreHelpActivityTablet);
			assertEquals("html/" + RULES[i] + "_en.html", Screens.page(Screens.root(rules)));
			Screens.withText(form, "SCORE DECODING").performClick();
			Activity decoding = Screens.next();
			assertTrue(decoding instanceof DecodificaPunteggioActivityTablet);
			assertEquals("html/" + DECODING[i] + "_en.html", Screens.page(Screens.root(decoding)));
			score.goHome();
		}
	}

	@Test
	public void phoneFieldHelp() throws Exception {
		Screens.init();
		ScoreActivity score = Screens.start(ScoreActivity.class);
		View home = Screens.content(score);
		// Index 7 is the endoscopic Mayo form; its first info icon opens the assessment help.
		Screens.imageButtons(home).get(7).performClick();
		View form = Screens.content(score);
		Screens.withBackground(form, R.drawable.infobutton).get(0).performClick();
		assertEquals("html/valutazioni_iphone.html", Screens.page(Screens.content(score)));
		score.goHome();

		Screens.imageButtons(home).get(5).performClick();
		form = Screens.content(score);
		// Index 5 is the SES-CD form; after a "Si" is tapped, it must show exactly three info
		// icons, checked in order against pages.
		Screens.tap(form, "Si");
		String[] pages = { "ulcere", "restringimenti", "sup_ulc" };
		// The icon list is read once. Back after each phone page restores the same form, so the
		// list stays valid.
		List<View> icons = Screens.withBackground(form, R.drawable.infobutton);
		assertEquals(pages.length, icons.size());
		for (int i = 0; i < pages.length; i++) {
			icons.get(i).performClick();
			assertEquals("html/" + pages[i] + "_iphone.html", Screens.page(Screens.content(score)));
			score.onBackPressed();
		}
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletFieldHelp() throws Exception {
		Screens.init();
		ScoreActivityTablet score = Screens.start(ScoreActivityTablet.class);
		View home = Screens.content(score);
		Screens.imageButtons(home).get(7).performClick();
		Screens.withBackground(Screens.content(score), R.drawable.infobutton).get(0).performClick();
		// Tablet Italian pages carry no device suffix.
		assertEquals("html/valutazioni.html", Screens.page(Screens.content(score)));
		score.goHome();

		Screens.imageButtons(home).get(5).performClick();
		View form = Screens.content(score);
		Screens.tap(form, "Si");
		String[] pages = { "ulcere", "restringimenti", "sup_ulc" };
		List<View> icons = Screens.withBackground(form, R.drawable.infobutton);
		assertEquals(pages.length, icons.size());
		for (int i = 0; i < pages.length; i++) {
			icons.get(i).performClick();
			// Each tablet icon starts its own activity, so the form is never left and no Back is
			// needed between icons.
			assertEquals("html/" + pages[i] + ".html", Screens.page(Screens.root(Screens.next())));
		}
	}
}
