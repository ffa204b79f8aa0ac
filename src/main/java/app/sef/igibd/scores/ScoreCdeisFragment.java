/*
 * Builds a CDEIS scoring form with five bowel segments, recomputes the score whenever the form
 * changes, and links the result to help, report, e-mail and SES-CD screens. The constructor lays
 * out, for each segment, a No/Si radio group and a container that holds a CdeisSubSection only
 * while "Si" is chosen. notifyDataChanged blanks the result, returns early while any answer is
 * missing, and otherwise combines the sub-section answers into a rounded integer score. The report
 * and e-mail buttons act only when that result is non-empty. setLanguage pushes the language to
 * every widget and to the sub-sections that exist at that moment.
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

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportCdeisFragment;
import app.sef.igibd.widgets.CdeisSubSection;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.HorizontalRadioButtons;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;

/**
 * The whole form is built in the constructor, so every widget and listener exists once
 * construction returns.
 */
public class ScoreCdeisFragment extends BaseFragment {

	// header layout
	HeaderView header;

	// content layout
	SectionField field1;
	/**
	 * Segment radio groups. getScelta is 1 for "Si", and -1 means unanswered to notifyDataChanged.
	 * These fields and the sub-sections are public, so other classes can read the form directly.
	 */
	public HorizontalRadioButtons ileoEsploratoView;
	LinearLayout ileoEsploratoLayout;
	SectionField field2;
	public HorizontalRadioButtons colonDestroView;
	LinearLayout colonDestroLayout;
	SectionField field3;
	public HorizontalRadioButtons colonTrasversoView;
	LinearLayout colonTrasversoLayout;
	SectionField field4;
	public HorizontalRadioButtons colonSinistroView;
	LinearLayout colonSinistroLayout;
	SectionField field5;
	public HorizontalRadioButtons rettoView;
	LinearLayout rettoLayout;
	public ResultField resultLayout;
	RedButton infoButton;
	RedButton leggiRefertoButton;
	WhiteButton inviaRefertoButton;
	RedButton proseguiCalcoloButton;

	/**
	 * Non-null only while the matching radio group's last handled choice is 1. The listeners
	 * create and drop them, and the score code checks them for null before reading.
	 */
	public CdeisSubSection ileoEsploratoSubSection;
	public CdeisSubSection colonDestroSubSection;
	public CdeisSubSection colonTrasversoSubSection;
	public CdeisSubSection colonSinistroSubSection;
	public CdeisSubSection rettoSubSection;

	/**
	 * Last choice each listener acted on, starting at 0. A click is processed only when getScelta
	 * differs from it, so picking "No" first does nothing and tapping "Si" twice adds one
	 * sub-section, not two.
	 */
	int _sceltaIleoEsplorato = 0;
	int _sceltaColonDestro = 0;
	int _sceltaColonTrasverso = 0;
	int _sceltaColonSinistro = 0;
	int _sceltaRetto = 0;

	boolean bNewFragment = true;

	MyApplication app;

	/**
	 * Holds this fragment so the anonymous listeners below can reach it, since inside them "this"
	 * is the listener.
	 */
	ScoreCdeisFragment _context;

	@SuppressWarnings("deprecation")
	public ScoreCdeisFragment(BaseFragment context) {
		super(context.getContext());

		// The host context must be a BaseActivity, and its application a MyApplication, or these
		// casts throw ClassCastException.
		final BaseActivity act = (BaseActivity) context.getContext();
		app = (MyApplication) act.getApplication();

		_context = this;

		Display display = act.getWindowManager().getDefaultDisplay();
		// Sizes come from the screen width. For a width of 1080, paddingLeft is 54 and
		// buttonHeight is 144.
		final int paddingLeft = (int) (display.getWidth() * 0.05);
		int buttonHeight = (int) (display.getWidth() * (2.0 / 15.0));

		RelativeLayout.LayoutParams layoutParamsLabel = new RelativeLayout.LayoutParams(
				display.getWidth(), buttonHeight);

		RelativeLayout.LayoutParams layoutParamsContent = new RelativeLayout.LayoutParams(
				(int) (0.9 * display.getWidth()),
				LayoutParams.WRAP_CONTENT);
		layoutParamsContent.leftMargin = (int) (0.05 * display.getWidth());

		header = new HeaderView(this, R.drawable.title_cdeis_crohn, "file:///android_asset/html/regole_cdeis_sescd");
		headerLayout.addView(header);

		field1 = new SectionField(act, "Ileo esplorato?", true);
		contentLayout.addView(field1);

		ileoEsploratoView = new HorizontalRadioButtons(this, "No", "Si");
		field1.addView(ileoEsploratoView);
		ileoEsploratoLayout = new LinearLayout(_context.getContext());
		ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
		field1.addView(ileoEsploratoLayout);
		// The same pattern repeats for all five segments. "Si" appends a fresh indented
		// CdeisSubSection to the segment's container. Any other choice empties the container and
		// nulls the reference, discarding that segment's answers.
		ileoEsploratoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without this guard, each repeated "Si" click would stack another sub-section and
				// lose the reference to the earlier one.
				if(_sceltaIleoEsplorato != ileoEsploratoView.getScelta())
				{
					_sceltaIleoEsplorato = ileoEsploratoView.getScelta();

					if (ileoEsploratoView.getScelta() == 1) {
						ileoEsploratoSubSection = new CdeisSubSection(
								_context);
						ileoEsploratoLayout.addView(ileoEsploratoSubSection);
						// Indents the sub-section by 5% of screen width so it reads as nested
						// under its question.
						ileoEsploratoSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						ileoEsploratoLayout.removeAllViews();
						ileoEsploratoSubSection = null;
					}
				}
			}
		});

		field2 = new SectionField(act, "Colon destro esplorato?", false);
		contentLayout.addView(field2);

		colonDestroView = new HorizontalRadioButtons(this, "No", "Si");
		field2.addView(colonDestroView);
		colonDestroLayout = new LinearLayout(_context.getContext());
		colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
		field2.addView(colonDestroLayout);
		colonDestroView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_sceltaColonDestro != colonDestroView.getScelta())
				{
					_sceltaColonDestro = colonDestroView.getScelta();
					if (colonDestroView.getScelta() == 1) {
						colonDestroSubSection = new CdeisSubSection(_context);
						colonDestroLayout.addView(colonDestroSubSection);
						colonDestroSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						colonDestroLayout.removeAllViews();
						colonDestroSubSection = null;
					}
				}
			}

		});

		field3 = new SectionField(act, "Colon trasverso esplorato?", true);
		contentLayout.addView(field3);

		colonTrasversoView = new HorizontalRadioButtons(this, "No", "Si");
		field3.addView(colonTrasversoView);
		colonTrasversoLayout = new LinearLayout(_context.getContext());
		colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
		field3.addView(colonTrasversoLayout);
		colonTrasversoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_sceltaColonTrasverso != colonTrasversoView.getScelta())
				{
					_sceltaColonTrasverso = colonTrasversoView.getScelta();

					if (colonTrasversoView.getScelta() == 1) {
						colonTrasversoSubSection = new CdeisSubSection(
								_context);
						colonTrasversoLayout.addView(colonTrasversoSubSection);
						colonTrasversoSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						colonTrasversoLayout.removeAllViews();
						colonTrasversoSubSection = null;
					}
				}
			}

		});

		field4 = new SectionField(act, "Colon sinistro e sigma esplorato?", false);
		contentLayout.addView(field4);

		colonSinistroView = new HorizontalRadioButtons(this, "No", "Si");
		field4.addView(colonSinistroView);
		colonSinistroLayout = new LinearLayout(_context.getContext());
		colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
		field4.addView(colonSinistroLayout);
		colonSinistroView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_sceltaColonSinistro != colonSinistroView.getScelta())
				{
					_sceltaColonSinistro = colonSinistroView.getScelta();

					if (colonSinistroView.getScelta() == 1) {
						colonSinistroSubSection = new CdeisSubSection(
								_context);
						colonSinistroLayout.addView(colonSinistroSubSection);
						colonSinistroSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						colonSinistroLayout.removeAllViews();
						colonSinistroSubSection = null;
					}
				}
			}

		});

		field5 = new SectionField(act, "Retto esplorato?", true);
		contentLayout.addView(field5);

		rettoView = new HorizontalRadioButtons(this, "No", "Si");
		field5.addView(rettoView);
		rettoLayout = new LinearLayout(_context.getContext());
		rettoLayout.setOrientation(LinearLayout.VERTICAL);
		field5.addView(rettoLayout);
		rettoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_sceltaRetto != rettoView.getScelta())
				{
					_sceltaRetto = rettoView.getScelta();

					if (rettoView.getScelta() == 1) {
						rettoSubSection = new CdeisSubSection(_context);
						rettoLayout.addView(rettoSubSection);
						rettoSubSection.setPadding(paddingLeft, 0, 0, 0);
					} else {
						rettoLayout.removeAllViews();
						rettoSubSection = null;
					}
				}
			}

		});

		// Everything from here down to the last button is added to resultLayout, which goes below
		// the five segment fields.
		resultLayout = new ResultField(_context,
				"Punteggio CDEIS");
		// Vertical gap of a third of paddingLeft, for example 18 pixels on a 1080-wide screen.
		SpacerView spacer1 = new SpacerView(_context.getContext(), 1, paddingLeft / 3);
		resultLayout.addView(spacer1);

		infoButton = new RedButton(_context.getContext(),
				"DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);

		infoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps the whole activity content for the help page, so this form stays off
				// screen until something restores it.
				ScoreHelpFragment helpFragment = new ScoreHelpFragment(
						act,
						R.drawable.title_cdeis_crohn,
						"file:///android_asset/html/tab_cdeis");
				act.setContentView(helpFragment);
			}
		});

		// A 2% gap, for example 21 pixels at width 1080 after the int cast truncates 21.6.
		SpacerView spacer2 = new SpacerView(_context.getContext(), 1, (int) (display.getWidth() * 0.02));
		resultLayout.addView(spacer2);


		leggiRefertoButton = new RedButton(_context.getContext(),
				"LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);
		leggiRefertoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// notifyDataChanged blanks the result before validating, so a report opens only
				// after a complete form has produced a score.
				if (resultLayout.getValue().compareTo("") == 0) {
					showErrorMessage("referto_disponibile");
				} else {
					// The report receives this fragment and reads the answers from it.
					ReportCdeisFragment helpFragment = new ReportCdeisFragment(
							act,
							R.drawable.title_cdeis_crohn, _context);
					act.setContentView(helpFragment);
				}
			}
		});

		SpacerView spacer5 = new SpacerView(_context.getContext(), 1, (int) (display.getWidth() * 0.02));
		resultLayout.addView(spacer5);

		inviaRefertoButton = new WhiteButton(_context.getContext(),
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);
		inviaRefertoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (resultLayout.getValue().compareTo("") == 0) {
					showErrorMessage("referto_disponibile");
				} else {
					Activity act = (Activity) _context.getContext();

					// Writes the HTML report before the intent is built, because the attachment
					// step below looks for that file.
					ReportCdeisFragment.createHtmlFile(
							_context.getContext(), app.getLanguage(),
							_context);

					// Creo l'intent
					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					// impostazione campo tipo di email
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

					// The attachment is read from report.html at the root of external storage, and
					// it is passed as a file Uri.
					File root = Environment.getExternalStorageDirectory();
					final String pathToMyAttachedFile = "report.html";
					File file = new File(root, pathToMyAttachedFile);
					// The chooser opens only when the file exists and is readable. Otherwise the
					// click has no visible effect.
					if (file == null || !file.exists() || !file.canRead()) {

					} else {

						Uri uri = Uri.fromFile(file);
						emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
						act.startActivity(Intent.createChooser(emailIntent,
								"Pick an Email provider"));
					}
				}
			}
		});

		SpacerView spacer3 = new SpacerView(_context.getContext(), 1, (int) (display.getWidth() * 0.02));
		resultLayout.addView(spacer3);

		proseguiCalcoloButton = new RedButton(_context.getContext(),
				"PROSEGUI CON IL CALCOLO DEL SES-CD");
		// Smaller text size for this longer label than the other buttons use.
		proseguiCalcoloButton.setTextSize(.04);
		resultLayout.addView(proseguiCalcoloButton);
		proseguiCalcoloButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the report buttons, this runs even when no score has been computed. It
				// hands the current form to the SES-CD screen through setCdeisData.
				ScoreCdeisSesCdFragment helpFragment = new ScoreCdeisSesCdFragment(
						_context);
				helpFragment.setCdeisData(_context);

				act.setContentView(helpFragment);
			}
		});

		contentLayout.addView(resultLayout);

		// Must run last, because setLanguage dereferences every widget built above and would throw
		// on any that were still null.
		setLanguage(app.getLanguage());
	}

	private void checkAlert() {
		boolean showAlert = false;
		// Because && short-circuits, a sub-section is queried only when its segment's choice is 1.
		// The else-if chain stops at the first segment that reports an alert.
		if (ileoEsploratoView.getScelta() == 1 && ileoEsploratoSubSection.checkAlert())
			showAlert = true;
		else if (colonDestroView.getScelta()  == 1 && colonDestroSubSection.checkAlert())
			showAlert = true;
		else if (colonTrasversoView.getScelta()  == 1 && colonTrasversoSubSection.checkAlert())
			showAlert = true;
		else if (colonSinistroView.getScelta()  == 1 && colonSinistroSubSection.checkAlert())
			showAlert = true;
		else if (rettoView.getScelta()  == 1 && rettoSubSection.checkAlert())
			showAlert = true;
	}

	@Override
	public void notifyDataChanged() {
		// Runs checkAlert before the null checks below, so it relies on the five radio groups
		// already existing.
		checkAlert();
		// Clears any old score first, so an incomplete form shows no result rather than a stale
		// one.
		resultLayout.setValue("");
		
		// Gives up while any radio group is missing or unanswered, or while any segment marked
		// "Si" has an unanswered ulcer or stenosis question.
		if (ileoEsploratoView == null || colonDestroView == null
				|| colonTrasversoView == null || colonSinistroView == null || rettoView == null
				|| ileoEsploratoView.getScelta() == -1
				|| (ileoEsploratoView.getScelta() == 1 && (ileoEsploratoSubSection.getUlcereProfonde() == -1
						|| ileoEsploratoSubSection.getUlcereSuperficiali() == -1
						|| ileoEsploratoSubSection.getStenosiUlcerata() == -1
						|| ileoEsploratoSubSection.getStenosiNonUlcerata() == -1))
				|| colonDestroView.getScelta() == -1
				|| (colonDestroView.getScelta() == 1 && (colonDestroSubSection.getUlcereProfonde() == -1
						|| colonDestroSubSection.getUlcereSuperficiali() == -1
						|| colonDestroSubSection.getStenosiUlcerata() == -1
						|| colonDestroSubSection.getStenosiNonUlcerata() == -1))
				|| colonTrasversoView.getScelta() == -1
				|| (colonTrasversoView.getScelta() == 1 && (colonTrasversoSubSection.getUlcereProfonde() == -1
						|| colonTrasversoSubSection.getUlcereSuperficiali() == -1
						|| colonTrasversoSubSection.getStenosiUlcerata() == -1
						|| colonTrasversoSubSection.getStenosiNonUlcerata() == -1))
				|| colonSinistroView.getScelta() == -1
				|| (colonSinistroView.getScelta() == 1 && (colonSinistroSubSection.getUlcereProfonde() == -1
						|| colonSinistroSubSection.getUlcereSuperficiali() == -1
						|| colonSinistroSubSection.getStenosiUlcerata() == -1
						|| colonSinistroSubSection.getStenosiNonUlcerata() == -1))
				|| rettoView.getScelta() == -1
				|| (rettoView.getScelta() == 1 && (rettoSubSection.getUlcereProfonde() == -1
						|| rettoSubSection.getUlcereSuperficiali() == -1
						|| rettoSubSection.getStenosiUlcerata() == -1
						|| rettoSubSection.getStenosiNonUlcerata() == -1)))
			return;
		else
		{
			// DA-1 profonde
			int totale1 = 0;
			// Deep ulcers add 12 for each segment that has them. For example, deep ulcers in two
			// segments give 24.
			if (ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereProfonde() == 1)
				totale1 = totale1 + 12;
			if (colonDestroSubSection != null && colonDestroSubSection.getUlcereProfonde() == 1)
				totale1 = totale1 + 12;
			if (colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereProfonde() == 1)
				totale1 = totale1 + 12;
			if (colonSinistroSubSection != null && colonSinistroSubSection.getUlcereProfonde() == 1)
				totale1 = totale1 + 12;
			if (rettoSubSection != null && rettoSubSection.getUlcereProfonde() == 1)
				totale1 = totale1 + 12;

			// DA-1 superficiali			
			int totale2 = 0;
			// Superficial ulcers add 6 for each segment that has them.
			if (ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereSuperficiali() == 1)
				totale2 = totale2 + 6;
			if (colonDestroSubSection != null && colonDestroSubSection.getUlcereSuperficiali() == 1)
				totale2 = totale2 + 6;
			if (colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereSuperficiali() == 1)
				totale2 = totale2 + 6;
			if (colonSinistroSubSection != null && colonSinistroSubSection.getUlcereSuperficiali() == 1)
				totale2 = totale2 + 6;
			if (rettoSubSection != null && rettoSubSection.getUlcereSuperficiali() == 1)
				totale2 = totale2 + 6;

			// DA-2
			double totale3 = 0;
			// Each segment adds its diseased-surface value divided by 10, in floating point. For
			// example, 30 adds 3.0.
			if (ileoEsploratoSubSection != null)
				totale3 = totale3 + (ileoEsploratoSubSection.getSuperficieCoinvoltaMalattia() / 10.0);
			
			if (colonDestroSubSection != null)
				totale3 = totale3 + (colonDestroSubSection.getSuperficieCoinvoltaMalattia() / 10.0);
			
			if (colonTrasversoSubSection != null)
				totale3 = totale3 + (colonTrasversoSubSection.getSuperficieCoinvoltaMalattia() / 10.0);
			
			if (colonSinistroSubSection != null)
				totale3 = totale3 + (colonSinistroSubSection.getSuperficieCoinvoltaMalattia() / 10.0);
			
			if (rettoSubSection != null)
				totale3 = totale3 + (rettoSubSection.getSuperficieCoinvoltaMalattia() / 10.0);
			
			// DA-3 ulcerata
			double totale4 = 0;
			// Each segment adds its ulcerated-surface value divided by 10, in the same way.
			if (ileoEsploratoSubSection != null)
				totale4 = totale4 + (ileoEsploratoSubSection.getSuperficieCoinvoltaUlcera() / 10.0);
			if (colonDestroSubSection != null)
				totale4 = totale4 + (colonDestroSubSection.getSuperficieCoinvoltaUlcera() / 10.0);
			if (colonTrasversoSubSection != null)
				totale4 = totale4 + (colonTrasversoSubSection.getSuperficieCoinvoltaUlcera() / 10.0);
			if (colonSinistroSubSection != null)
				totale4 = totale4 + (colonSinistroSubSection.getSuperficieCoinvoltaUlcera() / 10.0);
			if (rettoSubSection != null)
				totale4 = totale4 + (rettoSubSection.getSuperficieCoinvoltaUlcera() / 10.0);

			// DA-1 + DA-2 + DA-3
			double totaleA = totale1 + totale2 + totale3 + totale4;
			
			// Counts segments answered "Si" and uses that as the divisor for the mean below.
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
			// Double division. With no segment explored, 0.0 / 0 is NaN, and Math.round then gives
			// a score of 0. Example: two segments, ileum with deep ulcers, rectum with superficial
			// ulcers, surfaces 30 and 20, ulcerated surfaces 10 and 5: totaleA = 12 + 6 + 5.0 +
			// 1.5 = 24.5, so totaleB = 12.25.
			double totaleB = totaleA / numeroSegmenti;

			// Stenosi Ulcerata
			int totaleC = 0;
			// Assigned rather than summed, so ulcerated stenosis adds 3 once whether it occurs in
			// one segment or in all five.
			if (ileoEsploratoSubSection != null && ileoEsploratoSubSection.getStenosiUlcerata() == 1)
				totaleC = 3;
			if (colonDestroSubSection != null && colonDestroSubSection.getStenosiUlcerata() == 1)
				totaleC = 3;
			if (colonTrasversoSubSection != null && colonTrasversoSubSection.getStenosiUlcerata() == 1)
				totaleC = 3;
			if (colonSinistroSubSection != null && colonSinistroSubSection.getStenosiUlcerata() == 1)
				totaleC = 3;
			if (rettoSubSection != null && rettoSubSection.getStenosiUlcerata() == 1)
				totaleC = 3;

			// Stenosi Non Ulcerata
			int totaleD = 0;
			// Non-ulcerated stenosis likewise contributes a flat 3 if any explored segment has it.
			if (ileoEsploratoSubSection != null &&  ileoEsploratoSubSection.getStenosiNonUlcerata() == 1)
				totaleD = 3;
			if (colonDestroSubSection != null &&  colonDestroSubSection.getStenosiNonUlcerata() == 1)
				totaleD =  3;
			if (colonTrasversoSubSection != null &&  colonTrasversoSubSection.getStenosiNonUlcerata() == 1)
				totaleD =  3;
			if (colonSinistroSubSection != null &&  colonSinistroSubSection.getStenosiNonUlcerata() == 1)
				totaleD =  3;
			if (rettoSubSection != null &&  rettoSubSection.getStenosiNonUlcerata() == 1)
				totaleD =  3;

			// Continuing the example with ulcerated stenosis in the rectum: round(3 + 12.25 + 0) =
			// 15.
			int score = (int) Math.round(totaleC + totaleB + totaleD);

			resultLayout.setValue(Integer.toString(score));

			// An analytics event is sent on every successful recomputation, not only when the
			// score changes.
			Utils.sendAnalyticsEvent(_context.getContext(), "CDEIS", Integer.toString(score));
		}

	}

	@Override
	public void setLanguage(String language) {
		// The base class handles its own part first, then each widget is updated in turn.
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
		// Only sub-sections present at this moment are updated. One created later by a listener
		// gets no language from here.
		if (ileoEsploratoSubSection != null)
			ileoEsploratoSubSection.setLanguage(language);
		if (colonDestroSubSection != null)
			colonDestroSubSection.setLanguage(language);
		if (colonTrasversoSubSection != null)
			colonTrasversoSubSection.setLanguage(language);
		if (colonSinistroSubSection != null)
			colonSinistroSubSection.setLanguage(language);
		if (rettoSubSection != null)
			rettoSubSection.setLanguage(language);
		// Updates the result box and all four buttons under it.
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		proseguiCalcoloButton.setLanguage(language);
	}
}
