/*
 * Opens each form of the Score tab, answers its questions and reads the results from the boxes
 * drawn with the resultfield background. A form stays blank until every required answer is in,
 * then follows each change. Turning an answer back to "No" must remove what it added. Phone forms
 * step values with plus buttons, and tablet forms with dragged thumbs. CDEIS averages the explored
 * segments while SES-CD sums them, and contradictory answers open an alert. form() stores the
 * activity it starts in the static score field, which ReportsTest also reads.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.sef.igibd.widgets.CdeisSesCdSubSection;
import app.sef.igibd.widgets.CdeisSesCdSubSectionTablet;
import app.sef.igibd.widgets.CdeisSubSection;
import app.sef.igibd.widgets.SesCdSubSection;

/** Jobs 11 to 19 and 26: each score form filled through its own widgets, as from the Score tab. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * These are the positions of the forms' image buttons on the Score tab; PagesTest's RULES and
	 * DECODING use the same order.
	 */
	static final int CDAI = 0, HBI = 1, MAYO_PARTIAL = 2, MAYO_FULL = 3, CDEIS = 4, SESCD = 5, CDEIS_SESCD = 6, MAYO_ENDO = 7, RUTGEERTS = 8;
	/**
	 * Labels are in form order; segments() pairs explored[i] with SEGMENTS[i].
	 */
	static final String[] SEGMENTS = { "Ileo esplorato?", "Colon destro esplorato?", "Colon trasverso esplorato?", "Colon sinistro e sigma esplorato?", "Retto esplorato?" };

	/** The Score tab's activity, whose content each form, help page and report replaces. */
	static android.app.Activity score;

	/** Opens the n-th form of the Score tab, phone or tablet. */
	static View form(int n, boolean tablet) {
		// Every call starts a fresh Score activity, and the n-th image button swaps the home
		// content for the form.
		Screens.init();
		score = tablet ? Screens.start(ScoreActivityTablet.class) : Screens.start(ScoreActivity.class);
		Screens.imageButtons(Screens.content(score)).get(n).performClick();
		return Screens.content(score);
	}

	/** The results shown, in order (the combined form shows CDEIS then SES-CD). */
	static List<String> results(View form) {
		// Each result box is read from its first TextView, and an empty string means no result
		// yet.
		List<String> shown = new ArrayList<String>();
		for (View box : Screens.withBackground(form, R.drawable.resultfield))
			shown.add(Screens.find(box, TextView.class).getText().toString());
		return shown;
	}

	static String result(View form) {
		// Throws IndexOutOfBoundsException if the form shows no result box.
		return results(form).get(0);
	}

	static void type(View form, String... values) {
		// Fields are filled in layout order. Fields past values.length keep their text, so a
		// shorter call leaves the rest unchanged.
		List<EditText> edits = Screens.all(form, EditText.class);
		for (int i = 0; i < values.length; i++)
			edits.get(i).setText(values[i]);
	}

	static void plus(View section, int bar, int steps) {
		// bar picks the n-th plus button inside section in layout order, and it is pressed steps
		// times.
		View button = Screens.withBackground(section, R.drawable.ico_plus_res).get(bar);
		for (int i = 0; i < steps; i++)
			button.performClick();
	}

	/** Drags the thumb of a tablet bar to the right by dx pixels. */
	static void drag(View section, int bar, int dx) {
		// Thumbs are image views whose drawable was created from R.drawable.thumb, and found
		// counts them so that bar picks the n-th. If there are fewer thumbs, thumb stays null and
		// the dispatch below throws.
		View thumb = null;
		int found = -1;
		for (android.widget.ImageView view : Screens.all(section, android.widget.ImageView.class))
			if (view.getDrawable() != null && org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.thumb && ++found == bar)
				thumb = view;
		long now = android.os.SystemClock.uptimeMillis();
		// All three events share one timestamp and start at x = 0, so only the move by dx pixels
		// counts; dx = 0 is a plain tap.
		thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, dx, 0, 0));
		thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, dx, 0, 0));
	}

	/** Answers every segment question: explored ones "Si", the others "No". */
	static void segments(View form, boolean... explored) {
		// explored must hold at least SEGMENTS.length values, or this throws.
		for (int i = 0; i < SEGMENTS.length; i++)
			Screens.answer(form, SEGMENTS[i], explored[i] ? "Si" : "No");
	}

	static void cdai(View form) {
		Screens.answer(form, "Dolore addominale", "Moderato");
		Screens.answer(form, "Benessere del paziente", "Scarso");
		Screens.answer(form, "Presenza di complicanze", "No");
		Screens.answer(form, "Assunzione di difenossalato", "No");
		Screens.answer(form, "Massa addominale", "Dubbia");
		Screens.answer(form, "Ematocrito", "Uomo");
		// With only three of the four fields typed the result stays blank. The second call retypes
		// them and adds the fourth value, 56.
		type(form, "20", "40", "170");
		assertEquals("", result(form));
		type(form, "20", "40", "170", "56");
	}

	@Test
	public void cdaiAndComplicationsThatGoBackToNo() {
		View form = form(CDAI, false);
		cdai(form);
		// 20 x 2 + 2 x 5 + 2 x 7 + 2 x 10 + (47 - 40) x 6 + (64 - 56) / 64 x 100 = 138.5
		assertEquals("139", result(form));
		Screens.answer(form, "Presenza di complicanze", "Si");
		Screens.tap(form, "Artralgia o artrite");
		Screens.tap(form, "Irite o uveite");
		// Each ticked complication adds 20 before rounding: 138.5 + 40 = 178.5, shown as 179.
		assertEquals("179", result(form));
		Screens.answer(form, "Presenza di complicanze", "No");
		Screens.answer(form, "Massa addominale", "Dubbia");
		// Answering "No" drops the 40 points even though the boxes were ticked.
		assertEquals("139", result(form));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletCdaiAndComplicationsThatGoBackToNo() {
		View form = form(CDAI, true);
		cdai(form);
		assertEquals("139", result(form));
		Screens.answer(form, "Presenza di complicanze", "Si");
		Screens.tap(form, "Artralgia o artrite");
		// One complication: 138.5 + 20 = 158.5, shown as 159.
		assertEquals("159", result(form));
		Screens.answer(form, "Presenza di complicanze", "No");
		Screens.answer(form, "Massa addominale", "Dubbia");
		assertEquals("139", result(form));
	}

	@Test
	public void hbiAndComplicationsThatGoBackToNo() {
		View form = form(HBI, false);
		Screens.answer(form, "Benessere del paziente", "Scarso");
		Screens.answer(form, "Dolore addominale", "Lieve");
		Screens.answer(form, "Massa addominale", "Dubbia");
		Screens.answer(form, "Presenza di complicanze", "No");
		assertEquals("", result(form));
		type(form, "4");
		// Scarso 2 + Lieve 1 + Dubbia 1 + the typed 4 = 8.
		assertEquals("8", result(form));
		Screens.answer(form, "Presenza di complicanze", "Si");
		Screens.tap(form, "Artralgia");
		Screens.tap(form, "Uveite");
		// Each complication adds 1 here: 8 + 2 = 10.
		assertEquals("10", result(form));
		Screens.answer(form, "Presenza di complicanze", "No");
		assertEquals("8", result(form));
	}

	@Test
	public void mayoPartial() {
		View form = form(MAYO_PARTIAL, false);
		Screens.answer(form, "Frequenza di evacuazione", "3-4 oltre");
		Screens.answer(form, "Sanguinamento rettale", "Feci striate");
		assertEquals("", result(form));
		Screens.answer(form, "Giudizio complessivo", "Attività grave");
		// 2 + 1 + 3 = 6, and the blank check above shows the global assessment is required.
		assertEquals("6", result(form));
	}

	@Test
	public void mayoFull() {
		View form = form(MAYO_FULL, false);
		Screens.answer(form, "Frequenza di evacuazione", "1-2 oltre");
		Screens.answer(form, "Sanguinamento rettale", "Sanguinamento");
		Screens.answer(form, "Valutazioni endoscopiche", "Attività moderata");
		assertEquals("", result(form));
		Screens.answer(form, "Giudizio complessivo", "Attività lieve");
		// The result appears only once all four answers are given.
		assertEquals("7", result(form));
	}

	@Test
	public void mayoEndoscopic() {
		View form = form(MAYO_ENDO, false);
		assertEquals("", result(form));
		Screens.answer(form, "Valutazioni endoscopiche", "Attività moderata");
		// A single question decides this form, and "Attività moderata" gives 2.
		assertEquals("2", result(form));
	}

	@Test
	public void rutgeerts() {
		View form = form(RUTGEERTS, false);
		assertEquals("", result(form));
		Screens.answer(form, "Nessuna lesione", "Ileite aftoide estesa");
		assertEquals("i3", result(form));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletRutgeerts() {
		View form = form(RUTGEERTS, true);
		Screens.answer(form, "Nessuna lesione", "Non più di 5");
		assertEquals("i1", result(form));
	}

	static void cdeisSegment(View sub, String deep, String superficial, String ulcerated, String nonUlcerated) {
		Screens.answer(sub, "Ulcere profonde?", deep);
		Screens.answer(sub, "Ulcere superficiali?", superficial);
		Screens.answer(sub, "Stenosi ulcerate?", ulcerated);
		Screens.answer(sub, "Stenosi non-ulcerate?", nonUlcerated);
	}

	@Test
	public void cdeisAveragesTheExploredSegments() {
		View form = form(CDEIS, false);
		segments(form, true, false, false, false, true);
		List<CdeisSubSection> subs = Screens.all(form, CdeisSubSection.class);
		cdeisSegment(subs.get(0), "Si", "Si", "No", "Si");
		plus(subs.get(0), 0, 10);
		plus(subs.get(0), 1, 20);
		// The result stays blank while the second explored segment is unanswered.
		assertEquals("", result(form));
		cdeisSegment(subs.get(1), "No", "Si", "No", "No");
		plus(subs.get(1), 0, 30);
		// ((12 + 6 + 1 + 2) + (6 + 3)) / 2 + 3 for the non-ulcerated stenosis
		assertEquals("18", result(form));
		// The CDEIS form offers the switch to SES-CD, and withText fails if the label is missing.
		Screens.withText(form, "PROSEGUI CON IL CALCOLO DEL SES-CD");
	}

	@Test
	public void cdeisStaysBlankWhileAQuestionIsUnanswered() {
		View form = form(CDEIS, false);
		segments(form, true, false, false, false, false);
		View sub = Screens.find(form, CdeisSubSection.class);
		Screens.answer(sub, "Ulcere profonde?", "Si");
		Screens.answer(sub, "Ulcere superficiali?", "No");
		Screens.answer(sub, "Stenosi ulcerate?", "No");
		assertEquals("", result(form));
		Screens.answer(sub, "Stenosi non-ulcerate?", "No");
		// Deep ulcers alone in one explored segment give 12 / 1 = 12.
		assertEquals("12", result(form));
	}

	@Test
	public void cdeisContradictoryAnswersShowTheAlert() {
		View form = form(CDEIS, false);
		segments(form, true, false, false, false, false);
		View sub = Screens.find(form, CdeisSubSection.class);
		// No dialog exists before the contradiction, so the alert below can only come from it.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		Screens.answer(sub, "Ulcere profonde?", "No");
		// A single press on the second bar after answering "No" to deep ulcers opens the alert at
		// once.
		plus(sub, 1, 1);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Attenzione, sono stati inseriti dei dati che evidenziano delle incongruenze che possono invalidare il risultato dello score.",
				org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
	}

	@Test
	public void cdeisSescdAlertsOnlyOnContradictoryAnswers() {
		View form = form(CDEIS_SESCD, false);
		segments(form, true, false, false, false, false);
		View sub = Screens.find(form, CdeisSesCdSubSection.class);
		cdeisSegment(sub, "No", "No", "No", "No");
		Screens.answer(sub, "Ulcere?", "Assenti");
		Screens.answer(sub, "Restringimenti?", "Assenti");
		// A consistent all-"No" segment gives 0 for both scores and opens no dialog of any kind.
		assertEquals("[0, 0]", results(form).toString());
		assertEquals(null, ShadowDialog.getLatestDialog());
		Screens.answer(sub, "Ulcere?", "Grandi");
		// Switching to "Grandi" ulcers contradicts the "No" answers above and opens the alert.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletCdeisStaysBlankWhileAQuestionIsUnansweredAndAlerts() {
		View form = form(CDEIS, true);
		// Only the right colon is explored in this tablet case.
		segments(form, false, true, false, false, false);
		View sub = Screens.find(form, app.sef.igibd.widgets.CdeisSubSectionTablet.class);
		Screens.answer(sub, "Ulcere profonde?", "No");
		Screens.answer(sub, "Ulcere superficiali?", "Si");
		Screens.answer(sub, "Stenosi ulcerate?", "No");
		assertEquals("", result(form));
		Screens.answer(sub, "Stenosi non-ulcerate?", "No");
		// Superficial ulcers alone give 6.
		assertEquals("6", result(form));
		// Taps on a thumb leave its value as it is.
		for (int i = 0; i < 10; i++)
			drag(sub, 0, 0);
		assertEquals("6", result(form));
		assertEquals(null, ShadowDialog.getLatestDialog());
		// A real 40 px drag of the second thumb changes its value, which contradicts the answers
		// and opens the alert.
		drag(sub, 1, 40);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	static void sescdSegment(View sub, String ulcers, String narrowing, int affected, int ulcerated) {
		Screens.answer(sub, "Ulcere?", ulcers);
		Screens.answer(sub, "Restringimenti?", narrowing);
		// affected and ulcerated are press counts for the first and second plus bars.
		plus(sub, 0, affected);
		plus(sub, 1, ulcerated);
	}

	@Test
	public void sescdSumsTheExploredSegments() {
		View form = form(SESCD, false);
		segments(form, true, false, false, false, true);
		List<SesCdSubSection> subs = Screens.all(form, SesCdSubSection.class);
		sescdSegment(subs.get(0), "Grandi", "Singolo", 60, 5);
		// The result stays blank until every explored segment is answered.
		assertEquals("", result(form));
		sescdSegment(subs.get(1), "Aftoidi", "Assenti", 0, 0);
		// (2 + 1 + 2 + 1) + (1 + 0 + 0 + 0)
		assertEquals("7", result(form));
		Screens.withText(form, "PROSEGUI CON IL CALCOLO DEL CDEIS");
	}

	static void combinedIleum(View sub) {
		cdeisSegment(sub, "Si", "No", "No", "No");
		Screens.answer(sub, "Ulcere?", "Grandi");
		Screens.answer(sub, "Restringimenti?", "Assenti");
		plus(sub, 0, 30);
		plus(sub, 1, 20);
	}

	@Test
	public void cdeisSescdAndSegmentsThatGoBackToNo() {
		View form = form(CDEIS_SESCD, false);
		segments(form, true, false, false, false, false);
		combinedIleum(Screens.find(form, CdeisSesCdSubSection.class));
		// CDEIS (12 + 3 + 2) / 1; SES-CD 2 + 0 + 1 + 2
		assertEquals("[17, 5]", results(form).toString());
		Screens.answer(form, "Colon destro esplorato?", "Si");
		View right = Screens.all(form, CdeisSesCdSubSection.class).get(1);
		cdeisSegment(right, "No", "Si", "No", "No");
		Screens.answer(right, "Ulcere?", "Aftoidi");
		Screens.answer(right, "Restringimenti?", "Assenti");
		// Two explored segments: CDEIS (17 + 6) / 2 = 11.5, shown as 12, and SES-CD 5 + 1 = 6.
		assertEquals("[12, 6]", results(form).toString());
		Screens.answer(form, "Colon destro esplorato?", "No");
		// Turning the right colon back to "No" drops it from both the average and the sum,
		// restoring the one-segment values.
		assertEquals("[17, 5]", results(form).toString());
		Screens.answer(form, "Ileo esplorato?", "No");
		// With no segment explored, both results show 0 rather than blank.
		assertEquals("[0, 0]", results(form).toString());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletCdeisSescdAndASegmentThatGoesBackToNo() {
		View form = form(CDEIS_SESCD, true);
		segments(form, true, true, false, false, false);
		List<CdeisSesCdSubSectionTablet> subs = Screens.all(form, CdeisSesCdSubSectionTablet.class);
		cdeisSegment(subs.get(0), "Si", "No", "No", "No");
		Screens.answer(subs.get(0), "Ulcere?", "Grandi");
		Screens.answer(subs.get(0), "Restringimenti?", "Assenti");
		cdeisSegment(subs.get(1), "No", "Si", "No", "No");
		Screens.answer(subs.get(1), "Ulcere?", "Aftoidi");
		Screens.answer(subs.get(1), "Restringimenti?", "Assenti");
		// CDEIS (12 + 6) / 2; SES-CD 2 + 1
		assertEquals("[9, 3]", results(form).toString());
		Screens.answer(form, "Colon destro esplorato?", "No");
		// With only the ileum left, CDEIS is 12 / 1 and SES-CD is 2.
		assertEquals("[12, 2]", results(form).toString());
	}
}
