/*
 * Fills score forms through ScoresTest.form and then checks the report page and the e-mail built
 * from it. Reading a report before the form has a result is refused with an alert, and the form
 * stays shown. Once a result exists, the phone report replaces the form. Sending writes
 * report.html to external storage, attaches it to an ACTION_SEND inside a chooser, and the file's
 * text is returned for checks. The Rutgeerts chart page must come with every placeholder filled.
 * All methods go through the static ScoresTest.score, so shown() refers to the last form opened.
 */
package app.sef.igibd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.sef.igibd.reports.ReportBaseFragment;
import app.sef.igibd.reports.ReportBaseFragmentTablet;
import app.sef.igibd.widgets.CdeisSesCdSubSection;
import app.sef.igibd.widgets.CdeisSubSection;
import app.sef.igibd.widgets.SesCdSubSection;

/** Jobs 22, 23 and 24: reading the report, sending it by e-mail, the Rutgeerts chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/**
	 * Delegating makes ScoresTest.score point at this test's activity, which shown() then reads.
	 */
	static View form(int n, boolean tablet) {
		return ScoresTest.form(n, tablet);
	}

	static View shown() {
		return Screens.content(ScoresTest.score);
	}

	/**
	 * This is the message of the most recent alert dialog shown in the current test.
	 */
	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Before a result the report is refused with a message. */
	static void refusedBeforeAResult(View form, String read) {
		Screens.withText(form, read).performClick();
		assertEquals("Il referto è disponibile solo dopo aver inserito tutti i dati richiesti", message());
		// Identity comparison proves the refusal did not navigate away from the form.
		assertTrue(shown() == form);
	}

	/** Sends the report: report.html is written and the chooser holds the e-mail with it attached. */
	static String send(View screen, String label) throws Exception {
		// Deleting the file first ensures the text read back was written by this send.
		File report = new File(Environment.getExternalStorageDirectory(), "report.html");
		report.delete();
		Screens.withText(screen, label).performClick();
		// The send starts a chooser, not the mail app directly; the mail intent travels in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Referto", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The attachment is a file Uri pointing at the same report.html.
		assertEquals(Uri.fromFile(report), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		return new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void mayoFullReportAndEmail() throws Exception {
		View form = form(ScoresTest.MAYO_FULL, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		Screens.answer(form, "Valutazioni endoscopiche", "Attività moderata");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		View report = shown();
		assertTrue(report instanceof ReportBaseFragment);
		Screens.withImage(report, R.drawable.title_mayo_completo);
		String html = Screens.html(report);
		assertTrue(html, html.contains("moderata"));
		assertTrue(send(report, "INVIA IL REFERTO PER E-MAIL").contains("moderata"));
		// Sending also works from the form itself, and each send rewrites the file.
		assertTrue(send(form, "INVIA IL REFERTO PER E-MAIL").contains("moderata"));
	}

	@Test
	public void mayoEndoscopicReport() throws Exception {
		View form = form(ScoresTest.MAYO_ENDO, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		Screens.answer(form, "Valutazioni endoscopiche", "Attività grave");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		assertTrue(Screens.html(shown()).contains("grave"));
		assertTrue(send(form, "INVIA IL REFERTO PER E-MAIL").contains("grave"));
	}

	@Test
	public void rutgeertsReportChartAndEmail() throws Exception {
		View form = form(ScoresTest.RUTGEERTS, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		Screens.answer(form, "Nessuna lesione", "Ileite aftoide estesa");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		View report = shown();
		Screens.withImage(report, R.drawable.title_rutgeers);
		assertTrue(Screens.html(report).contains("i3"));
		assertTrue(send(report, "INVIA IL REFERTO PER E-MAIL").contains("i3"));

		((BaseActivity) ScoresTest.score).onBackPressed();
		Screens.withBackground(form, R.drawable.button_info_rutgeerts).get(0).performClick();
		String chart = Screens.html(shown());
		// No "{{" left means the template was fully filled. For i3 the chart marks class l3 and
		// shows the 63% five-year risk.
		assertFalse(chart, chart.contains("{{"));
		assertTrue(chart.contains(".l3{"));
		assertTrue(chart.contains("Rischio di recidiva sintomatica a 5 anni = 63%"));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tabletRutgeertsReportAndChartInEnglish() throws Exception {
		PagesTest.english();
		View form = form(ScoresTest.RUTGEERTS, true);
		// "Not more than 5" gives i1, as in ScoresTest.tabletRutgeerts.
		Screens.answer(form, "No lesions", "Not more than 5");
		Screens.withText(form, "READ THE REPORT").performClick();
		View report = shown();
		assertTrue(report instanceof ReportBaseFragmentTablet);
		Screens.withImage(report, R.drawable.title_rutgeers_tablet);
		assertTrue(send(report, "SEND THE REPORT BY E-MAIL").contains("i1"));

		((BaseActivityTablet) ScoresTest.score).onBackPressed();
		Screens.withBackground(form, R.drawable.button_info_rutgeerts_tablet).get(0).performClick();
		// On the tablet the chart opens as its own activity, and for i1 it shows 6%.
		Activity chart = Screens.next();
		assertTrue(chart instanceof InfoDetailRutgeertsActivityTablet);
		String html = Screens.html(Screens.root(chart));
		assertFalse(html, html.contains("{{"));
		assertTrue(html, html.contains("6%"));
	}

	@Test
	public void cdeisReportWithItsDecodingTable() throws Exception {
		View form = form(ScoresTest.CDEIS, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		// Only the ileum is explored, so there is a single CdeisSubSection for find to return.
		ScoresTest.segments(form, true, false, false, false, false);
		ScoresTest.cdeisSegment(Screens.find(form, CdeisSubSection.class), "Si", "No", "No", "No");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		String html = Screens.html(shown());
		// Deep ulcers alone in one segment give 12. The "< 3" row of the decoding table may be
		// written raw or escaped, so both forms are accepted.
		assertTrue(html, html.contains("Punteggio CDEIS = 12"));
		assertTrue(html, html.contains(">< 3<") || html.contains(">&lt; 3<"));
		assertTrue(send(shown(), "INVIA IL REFERTO PER E-MAIL").contains("12"));
	}

	@Test
	public void sescdReportWithItsDecodingTableAndTheContinueLabel() throws Exception {
		View form = form(ScoresTest.SESCD, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		ScoresTest.segments(form, true, false, false, false, false);
		Screens.answer(Screens.find(form, SesCdSubSection.class), "Ulcere?", "Grandi");
		Screens.answer(Screens.find(form, SesCdSubSection.class), "Restringimenti?", "Assenti");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		String html = Screens.html(shown());
		// The SES-CD-only report writes no space before "=", while the combined report writes
		// "SES-CD = 2". Each check must match its own form.
		assertTrue(html, html.contains("Punteggio SES-CD= 2"));
		// A score of 2 falls in the 0-2 row of the decoding table.
		assertTrue(html, html.contains(">0-2</td>"));
		assertTrue(send(shown(), "INVIA IL REFERTO PER E-MAIL").contains("= 2"));

		// Reopening the form after switching to English relabels the link to the other score.
		PagesTest.english();
		View english = form(ScoresTest.SESCD, false);
		Screens.withText(english, "CONTINUE WITH CDEIS SCORE");
	}

	@Test
	public void cdeisSescdReport() throws Exception {
		View form = form(ScoresTest.CDEIS_SESCD, false);
		refusedBeforeAResult(form, "LEGGI IL REFERTO");
		ScoresTest.segments(form, true, false, false, false, false);
		View sub = Screens.find(form, CdeisSesCdSubSection.class);
		ScoresTest.cdeisSegment(sub, "Si", "No", "No", "No");
		Screens.answer(sub, "Ulcere?", "Grandi");
		Screens.answer(sub, "Restringimenti?", "Assenti");
		Screens.withText(form, "LEGGI IL REFERTO").performClick();
		String html = Screens.html(shown());
		assertTrue(html, html.contains("Punteggio CDEIS = 12"));
		assertTrue(html, html.contains("Punteggio SES-CD = 2"));
		assertTrue(send(shown(), "INVIA IL REFERTO PER E-MAIL").contains("Punteggio SES-CD = 2"));
	}
}
