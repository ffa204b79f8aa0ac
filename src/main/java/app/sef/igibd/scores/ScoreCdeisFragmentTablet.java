/*
 * Builds a tablet form that computes a CDEIS score from five bowel segments. Each segment has a
 * No/Si choice, and choosing Si attaches a CdeisSubSectionTablet for that segment's findings. The
 * constructor creates every widget and wires the click listeners: the choice listeners add or drop
 * sub-sections, and the result-panel buttons act on the computed value. notifyDataChanged clears
 * the result, checks that every question is answered, then combines the sub-section values into a
 * rounded score shown in the result panel. The report and email buttons need a non-empty result,
 * while the SES-CD button hands this fragment to the next screen.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportCdeisFragmentTablet;
import app.sef.igibd.widgets.CdeisSubSectionTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.HorizontalRadioButtonsTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;

/**
 * Each of the five segments uses the same group of members: a section field, the No/Si choice
 * view, a vertical holder layout, the optional sub-section and the last choice the listener
 * handled.
 */
public class ScoreCdeisFragmentTablet extends BaseFragmentTablet {

	HeaderViewTablet header;

	SectionFieldTablet field1;
	public HorizontalRadioButtonsTablet ileoEsploratoView;
	LinearLayout ileoEsploratoLayout;
	public CdeisSubSectionTablet ileoEsploratoSubSection;
	/**
	 * Last choice seen by the ileum listener. It starts at 0, so a first click on No changes
	 * nothing, and only a click on Si creates a sub-section.
	 */
	int _sceltaIleoEsplorato = 0;

	SectionFieldTablet field2;
	public HorizontalRadioButtonsTablet colonDestroView;
	LinearLayout colonDestroLayout;
	public CdeisSubSectionTablet colonDestroSubSection;
	int _sceltaColonDestro = 0;

	SectionFieldTablet field3;
	public HorizontalRadioButtonsTablet colonTrasversoView;
	LinearLayout colonTrasversoLayout;
	public CdeisSubSectionTablet colonTrasversoSubSection;
	int _sceltaColonTrasverso = 0;

	SectionFieldTablet field4;
	public HorizontalRadioButtonsTablet colonSinistroView;
	LinearLayout colonSinistroLayout;
	public CdeisSubSectionTablet colonSinistroSubSection;
	int _sceltaColonSinistro = 0;

	SectionFieldTablet field5;
	public HorizontalRadioButtonsTablet rettoView;
	LinearLayout rettoLayout;
	public CdeisSubSectionTablet rettoSubSection;
	int _sceltaRetto = 0;

	public ResultFieldTablet resultLayout;

	RedButtonTablet infoButton;
	RedButtonTablet leggiRefertoButton;
	WhiteButtonTablet inviaRefertoButton;
	RedButtonTablet proseguiCalcoloButton;

	boolean bNewFragment = true;

	MyApplication app;
	/**
	 * Holds this fragment so the anonymous listeners, where this would mean the listener itself,
	 * can reach it and its context.
	 */
	ScoreCdeisFragmentTablet _context;

	public ScoreCdeisFragmentTablet(BaseFragmentTablet context) {
		super(context.getContext());

		final BaseActivityTablet act = (BaseActivityTablet) context.getContext();
		this.app = (MyApplication) act.getApplication();
		this._context = this;

		final Display display = act.getWindowManager().getDefaultDisplay();
		// 5% of the display width, used as the left indent of every sub-section; a display 1280
		// pixels wide gives 64.
		final int paddingLeft = (int) (display.getWidth() * 0.05);
		final int containerHeight = (int) (display.getWidth() * 0.13333333333333333);

		final RelativeLayout.LayoutParams headerLineParamsTablet = new RelativeLayout.LayoutParams(
				display.getWidth(), containerHeight);
		final RelativeLayout.LayoutParams sectionLineParamsTablet = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		sectionLineParamsTablet.leftMargin =  (int) (display.getWidth() * 0.05);

		// The header gets this fragment, the CDEIS title drawable and the rules page from the app
		// assets.
		header = new HeaderViewTablet(this,
				R.drawable.title_cdeis_crohn_tablet,
				"file:///android_asset/html/regole_cdeis_sescd");
		headerLayout.addView(header);

		field1 = new SectionFieldTablet(act, "Ileo esplorato?", true);
		contentLayout.addView(field1);

		ileoEsploratoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field1.addView(ileoEsploratoView);

		ileoEsploratoLayout = new LinearLayout(_context.getContext());
		ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
		field1.addView(ileoEsploratoLayout);

		// Acts only when the choice differs from the stored one, so clicking the same button again
		// does not rebuild the sub-section. Choosing Si creates a fresh sub-section, so answers
		// entered before switching to No and back are lost. Any other choice empties the holder
		// and nulls the field, which the null checks in notifyDataChanged and setLanguage rely on.
		ileoEsploratoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_sceltaIleoEsplorato != ileoEsploratoView.getScelta()) {
					_sceltaIleoEsplorato = ileoEsploratoView.getScelta();
					if (ileoEsploratoView.getScelta() == 1) {
						ileoEsploratoSubSection = new CdeisSubSectionTablet(
								_context);
						ileoEsploratoLayout.addView(ileoEsploratoSubSection);
						ileoEsploratoSubSection.setPadding(paddingLeft, 0, 0,
								0);
					} else {
						ileoEsploratoLayout.removeAllViews();
						ileoEsploratoSubSection = null;
					}
				}
			}
		});

		field2 = new SectionFieldTablet(act, "Colon destro esplorato?", false);
		contentLayout.addView(field2);

		colonDestroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field2.addView(colonDestroView);

		colonDestroLayout = new LinearLayout(_context.getContext());
		colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
		field2.addView(colonDestroLayout);

		// This listener and the three below repeat the ileum pattern, each with its own holder
		// layout, sub-section field and stored choice.
		colonDestroView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_sceltaColonDestro != colonDestroView.getScelta()) {
					_sceltaColonDestro = colonDestroView.getScelta();
					if (colonDestroView.getScelta() == 1) {
						colonDestroSubSection = new CdeisSubSectionTablet(
								_context);
						colonDestroLayout.addView(colonDestroSubSection);
						colonDestroSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						colonDestroLayout.removeAllViews();
						colonDestroSubSection = null;
					}
				}
			}
		});

		field3 = new SectionFieldTablet(act, "Colon trasverso esplorato?", true);
		contentLayout.addView(field3);

		colonTrasversoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field3.addView(colonTrasversoView);

		colonTrasversoLayout = new LinearLayout(_context.getContext());
		colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
		field3.addView(colonTrasversoLayout);

		colonTrasversoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_sceltaColonTrasverso != colonTrasversoView.getScelta()) {
					_sceltaColonTrasverso = colonTrasversoView.getScelta();
					if (colonTrasversoView.getScelta() == 1) {
						colonTrasversoSubSection = new CdeisSubSectionTablet(
								_context);
						colonTrasversoLayout.addView(colonTrasversoSubSection);
						colonTrasversoSubSection.setPadding(paddingLeft, 0, 0,
								0);
					} else {
						colonTrasversoLayout.removeAllViews();
						colonTrasversoSubSection = null;
					}
				}
			}
		});

		field4 = new SectionFieldTablet(act,
				"Colon sinistro e sigma esplorato?", false);
		contentLayout.addView(field4);

		colonSinistroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field4.addView(colonSinistroView);

		colonSinistroLayout = new LinearLayout(_context.getContext());
		colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
		field4.addView(colonSinistroLayout);

		colonSinistroView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_sceltaColonSinistro != colonSinistroView.getScelta()) {
					_sceltaColonSinistro = colonSinistroView.getScelta();
					if (colonSinistroView.getScelta() == 1) {
						colonSinistroSubSection = new CdeisSubSectionTablet(
								_context);
						colonSinistroLayout.addView(colonSinistroSubSection);
						colonSinistroSubSection.setPadding(paddingLeft, 0, 0,
								0);
					} else {
						colonSinistroLayout.removeAllViews();
						colonSinistroSubSection = null;
					}
				}
			}
		});

		field5 = new SectionFieldTablet(act, "Retto esplorato?", true);
		contentLayout.addView(field5);

		rettoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field5.addView(rettoView);

		rettoLayout = new LinearLayout(_context.getContext());
		rettoLayout.setOrientation(LinearLayout.VERTICAL);
		field5.addView(rettoLayout);

		rettoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_sceltaRetto != rettoView.getScelta()) {
					_sceltaRetto = rettoView.getScelta();
					if (rettoView.getScelta() == 1) {
						rettoSubSection = new CdeisSubSectionTablet(_context);
						rettoLayout.addView(rettoSubSection);
						rettoSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						rettoLayout.removeAllViews();
						rettoSubSection = null;
					}
				}
					
			}
		});

		// The result panel receives the score value and the four buttons, and is added to the
		// content only after all of them are attached.
		resultLayout = new ResultFieldTablet(_context, "Punteggio CDEIS");
		infoButton = new RedButtonTablet(_context.getContext(),
				"DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the decoding screen, passing the CDEIS title drawable and the asset page
				// through the header and html extras.
				Intent infoIntent = new Intent(
						_context.getContext(),
						DecodificaPunteggioActivityTablet.class);
				infoIntent.putExtra("header",
						R.drawable.title_cdeis_crohn_tablet);
				infoIntent.putExtra("html",
						"file:///android_asset/html/tab_cdeis");
				_context.getContext().startActivity(infoIntent);

			}
		});
		leggiRefertoButton = new RedButtonTablet(_context.getContext(),
				"LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);
		leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty value means notifyDataChanged has not found a complete set of answers,
				// so an error keyed referto_disponibile is shown instead of the report.
				if (resultLayout.getValue().compareTo("") == 0) {
					showErrorMessage("referto_disponibile");
				} else {
					ReportCdeisFragmentTablet infoFragment = new ReportCdeisFragmentTablet(
							act, R.drawable.title_cdeis_crohn_tablet,
							_context);
					// Replaces the whole activity content with the report view, which receives
					// this fragment along with the title drawable.
					act.setContentView(infoFragment);
				}
			}
		});

		inviaRefertoButton = new WhiteButtonTablet(_context.getContext(),
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);
		inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (resultLayout.getValue().compareTo("") == 0) {
					showErrorMessage("referto_disponibile");
				} else {
					Activity act = (Activity) _context.getContext();
					// Runs before the file lookup below, which expects report.html directly under
					// the external storage root.
					ReportCdeisFragmentTablet.createHtmlFile(
							_context.getContext(), app.getLanguage(), _context);

					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");

					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

					File root = Environment.getExternalStorageDirectory();
					String pathToMyAttachedFile = "report.html";
					File file = new File(root, pathToMyAttachedFile);

					// If that file is missing or unreadable, no chooser opens and the click has no
					// visible effect. Otherwise the file is attached through a file URI.
					if (file.exists() && file.canRead()) {
						Uri uri = Uri.fromFile(file);

						emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
						act.startActivity(Intent.createChooser(emailIntent,
								"Pick an Email provider"));
					}
				}

			}
		});

		proseguiCalcoloButton = new RedButtonTablet(_context.getContext(),
				"PROSEGUI CON IL CALCOLO DEL SES-CD");
		proseguiCalcoloButton.setTextSize(0.019);
		resultLayout.addView(proseguiCalcoloButton);
		proseguiCalcoloButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreCdeisSesCdFragmentTablet newFragment = new ScoreCdeisSesCdFragmentTablet(
						_context);
				// The SES-CD fragment is given this fragment before it replaces the activity
				// content.
				newFragment.setCdeisData(_context);
				act.setContentView(newFragment);
			}
		});

		contentLayout.addView(resultLayout);

		// Must stay last, because setLanguage touches every widget created above and calling it
		// earlier would reach unassigned fields.
		setLanguage(app.getLanguage());
	}

	/**
	 * Calls checkAlert on each sub-section whose segment choice is 1, and the || chain stops at
	 * the first one that returns true. Each && reads a sub-section only when its choice is 1,
	 * which is when the listener has created it.
	 */
	private void checkAlert() {
		if (ileoEsploratoView.getScelta() == 1
				&& ileoEsploratoSubSection.checkAlert()
				|| colonDestroView.getScelta() == 1
				&& colonDestroSubSection.checkAlert()
				|| colonTrasversoView.getScelta() == 1
				&& colonTrasversoSubSection.checkAlert()
				|| colonSinistroView.getScelta() == 1
				&& colonSinistroSubSection.checkAlert()
				|| rettoView.getScelta() == 1 && rettoSubSection.checkAlert()) {
		}
	}

	@Override
	public void notifyDataChanged() {
		checkAlert();
		// Clears the result first, so any incomplete form leaves an empty value, which the report
		// and email buttons treat as no score.
		resultLayout.setValue("");
		// Guards against a call before all five choice views have been assigned.
		if (ileoEsploratoView != null && colonDestroView != null
				&& colonTrasversoView != null && colonSinistroView != null
				&& rettoView != null) {

			// Scores only when every segment choice is not -1 and every segment set to 1 has all
			// four sub-section answers not -1. A segment set to 0 needs no sub-section answers,
			// and its sub-section is null.
			if (ileoEsploratoView.getScelta() != -1
					&& (ileoEsploratoView.getScelta() != 1 || (ileoEsploratoSubSection
							.getUlcereProfonde() != -1
							&& ileoEsploratoSubSection.getUlcereSuperficiali() != -1
							&& ileoEsploratoSubSection.getStenosiUlcerata() != -1 && ileoEsploratoSubSection
							.getStenosiNonUlcerata() != -1))
					&& colonDestroView.getScelta() != -1
					&& (colonDestroView.getScelta() != 1 || (colonDestroSubSection
							.getUlcereProfonde() != -1
							&& colonDestroSubSection.getUlcereSuperficiali() != -1
							&& colonDestroSubSection.getStenosiUlcerata() != -1 && colonDestroSubSection
							.getStenosiNonUlcerata() != -1))
					&& colonTrasversoView.getScelta() != -1
					&& (colonTrasversoView.getScelta() != 1 || (colonTrasversoSubSection
							.getUlcereProfonde() != -1
							&& colonTrasversoSubSection.getUlcereSuperficiali() != -1
							&& colonTrasversoSubSection.getStenosiUlcerata() != -1 && colonTrasversoSubSection
							.getStenosiNonUlcerata() != -1))
					&& colonSinistroView.getScelta() != -1
					&& (colonSinistroView.getScelta() != 1 || (colonSinistroSubSection
							.getUlcereProfonde() != -1
							&& colonSinistroSubSection.getUlcereSuperficiali() != -1
							&& colonSinistroSubSection.getStenosiUlcerata() != -1 && colonSinistroSubSection
							.getStenosiNonUlcerata() != -1))
					&& rettoView.getScelta() != -1
					&& (rettoView.getScelta() != 1 || (rettoSubSection
							.getUlcereProfonde() != -1
							&& rettoSubSection.getUlcereSuperficiali() != -1
							&& rettoSubSection.getStenosiUlcerata() != -1 && rettoSubSection
							.getStenosiNonUlcerata() != -1))) {

				// Adds 12 for each segment whose deep-ulcer answer is 1; deep ulcers in two
				// segments give 24.
				int totale1 = 0;
				if (ileoEsploratoSubSection != null
						&& ileoEsploratoSubSection.getUlcereProfonde() == 1)
					totale1 += 12;
				if (colonDestroSubSection != null
						&& colonDestroSubSection.getUlcereProfonde() == 1)
					totale1 += 12;
				if (colonTrasversoSubSection != null
						&& colonTrasversoSubSection.getUlcereProfonde() == 1)
					totale1 += 12;
				if (colonSinistroSubSection != null
						&& colonSinistroSubSection.getUlcereProfonde() == 1)
					totale1 += 12;
				if (rettoSubSection != null
						&& rettoSubSection.getUlcereProfonde() == 1)
					totale1 += 12;

				// Adds 6 for each segment whose superficial-ulcer answer is 1.
				int totale2 = 0;
				if (ileoEsploratoSubSection != null
						&& ileoEsploratoSubSection.getUlcereSuperficiali() == 1)
					totale2 += 6;
				if (colonDestroSubSection != null
						&& colonDestroSubSection.getUlcereSuperficiali() == 1)
					totale2 += 6;
				if (colonTrasversoSubSection != null
						&& colonTrasversoSubSection.getUlcereSuperficiali() == 1)
					totale2 += 6;
				if (colonSinistroSubSection != null
						&& colonSinistroSubSection.getUlcereSuperficiali() == 1)
					totale2 += 6;
				if (rettoSubSection != null
						&& rettoSubSection.getUlcereSuperficiali() == 1)
					totale2 += 6;

				// Each present sub-section adds a tenth of its diseased surface, so a value of 50
				// adds 5.0.
				double totale3 = 0.0;
				if (ileoEsploratoSubSection != null)
					totale3 += ileoEsploratoSubSection
							.getSuperficieCoinvoltaMalattia() / 10.0;
				if (colonDestroSubSection != null)
					totale3 += colonDestroSubSection.getSuperficieCoinvoltaMalattia() / 10.0;
				if (colonTrasversoSubSection != null)
					totale3 += colonTrasversoSubSection.getSuperficieCoinvoltaMalattia() / 10.0;
				if (colonSinistroSubSection != null)
					totale3 += colonSinistroSubSection.getSuperficieCoinvoltaMalattia() / 10.0;
				if (rettoSubSection != null)
					totale3 += rettoSubSection.getSuperficieCoinvoltaMalattia() / 10.0;

				// The same tenth-of-surface sum, taken from the ulcerated surface.
				double totale4 = 0.0;
				if (ileoEsploratoSubSection != null)
					totale4 += ileoEsploratoSubSection
							.getSuperficieCoinvoltaUlcera() / 10.0;
				if (colonDestroSubSection != null)
					totale4 += colonDestroSubSection
							.getSuperficieCoinvoltaUlcera() / 10.0;
				if (colonTrasversoSubSection != null)
					totale4 += colonTrasversoSubSection
							.getSuperficieCoinvoltaUlcera() / 10.0;
				if (colonSinistroSubSection != null)
					totale4 += colonSinistroSubSection
							.getSuperficieCoinvoltaUlcera() / 10.0;
				if (rettoSubSection != null)
					totale4 += rettoSubSection.getSuperficieCoinvoltaUlcera()
							/ 10.0;

				double totaleA = (totale1 + totale2 + totale3 + totale4);

				// Counts the segments set to 1, which is the divisor that turns the total into a
				// per-segment mean.
				int numeroSegmenti = 0;
				if (ileoEsploratoView.getScelta() == 1)
					numeroSegmenti++;
				if (colonDestroView.getScelta() == 1)
					numeroSegmenti++;
				if (colonTrasversoView.getScelta() == 1)
					numeroSegmenti++;
				if (colonSinistroView.getScelta() == 1)
					numeroSegmenti++;
				if (rettoView.getScelta() == 1)
					numeroSegmenti++;

				// With no segment set to 1 this is 0.0 divided by 0, which is NaN in double
				// arithmetic. Math.round of NaN returns 0, so the score shows 0.
				double totaleB = totaleA / numeroSegmenti;

				// Uses assignment, not addition: the value is 3 when any segment reports ulcerated
				// stenosis, however many segments do.
				int totaleC = 0;
				if (ileoEsploratoSubSection != null
						&& ileoEsploratoSubSection.getStenosiUlcerata() == 1)
					totaleC = 3;
				if (colonDestroSubSection != null
						&& colonDestroSubSection.getStenosiUlcerata() == 1)
					totaleC = 3;
				if (colonTrasversoSubSection != null
						&& colonTrasversoSubSection.getStenosiUlcerata() == 1)
					totaleC = 3;
				if (colonSinistroSubSection != null
						&& colonSinistroSubSection.getStenosiUlcerata() == 1)
					totaleC = 3;
				if (rettoSubSection != null
						&& rettoSubSection.getStenosiUlcerata() == 1)
					totaleC = 3;

				// Same any-segment rule for non-ulcerated stenosis, giving 0 or 3.
				int totaleD = 0;
				if (ileoEsploratoSubSection != null
						&& ileoEsploratoSubSection.getStenosiNonUlcerata() == 1)
					totaleD = 3;
				if (colonDestroSubSection != null
						&& colonDestroSubSection.getStenosiNonUlcerata() == 1)
					totaleD = 3;
				if (colonTrasversoSubSection != null
						&& colonTrasversoSubSection.getStenosiNonUlcerata() == 1)
					totaleD = 3;
				if (colonSinistroSubSection != null
						&& colonSinistroSubSection.getStenosiNonUlcerata() == 1)
					totaleD = 3;
				if (rettoSubSection != null
						&& rettoSubSection.getStenosiNonUlcerata() == 1)
					totaleD = 3;

				// Example with ileum and rectum set to Si. Ileum has deep ulcers, surfaces 50 and
				// 20; rectum has superficial ulcers, surfaces 30 and 10, and ulcerated stenosis.
				// That gives 12 + 6 + 8.0 + 3.0 = 29.0, divided by 2 = 14.5, plus 3 = 17.5, which
				// rounds to 18.
				int score = (int) Math.round(totaleC + totaleB + totaleD);

				resultLayout.setValue(Integer.toString(score));

				// Sends the score as text in an analytics event labelled CDEIS each time a
				// complete form is scored.
				Utils.sendAnalyticsEvent(_context.getContext(), "CDEIS", Integer
						.toString(score));
			}
		}
	}

	/**
	 * Passes the language to the base class and to every widget. Sub-sections are skipped when
	 * null, because they exist only for segments currently set to Si.
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
		header.setLanguage(language);
		field1.setLanguage(language);
		field2.setLanguage(language);
		field3.setLanguage(language);
		field4.setLanguage(language);
		field5.setLanguage(language);
		ileoEsploratoView.setLanguage(language);
		colonDestroView.setLanguage(language);
		colonTrasversoView.setLanguage(language);
		colonSinistroView.setLanguage(language);
		rettoView.setLanguage(language);
		if (ileoEsploratoSubSection != null) {
			ileoEsploratoSubSection.setLanguage(language);
		}
		if (colonDestroSubSection != null)
			colonDestroSubSection.setLanguage(language);
		if (colonTrasversoSubSection != null)
			colonTrasversoSubSection.setLanguage(language);
		if (colonSinistroSubSection != null)
			colonSinistroSubSection.setLanguage(language);
		if (rettoSubSection != null)
			rettoSubSection.setLanguage(language);
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		proseguiCalcoloButton.setLanguage(language);
	}
}
