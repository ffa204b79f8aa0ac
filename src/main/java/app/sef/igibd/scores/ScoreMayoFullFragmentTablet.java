/*
 * Tablet version of the full Mayo score form. It builds the same header, four single-choice
 * sections and result block from the tablet widget classes, and sums the four selections in
 * notifyDataChanged. There are two differences: the score-decoding button starts a separate
 * activity with header and page extras instead of replacing the content view, and no spacers are
 * placed between the result buttons. The e-mail button still generates its attachment through the
 * phone report class, ReportMayoFullFragment.createHtmlFile. The report buttons depend only on the
 * endoscopic selection.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.content.Context;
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
import app.sef.igibd.reports.ReportMayoFullFragment;
import app.sef.igibd.reports.ReportMayoFullFragmentTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtonsTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;
import java.util.ArrayList;

public class ScoreMayoFullFragmentTablet extends BaseFragmentTablet {

	MyApplication app;
	Context _context;

	LinearLayout complicanzeLayout;
	VerticalChecksButtons complicanzeListView;

	int _sceltaComplicanze = 0;
	boolean bNewFragment = true;

	HeaderViewTablet header;
	SectionFieldTablet field1;
	VerticalRadioButtonsTablet frequenzaEvacuazioniView;
	SectionFieldTablet field2;
	VerticalRadioButtonsTablet sanguinamentoRettaleView;
	SectionFieldTablet field3;
	VerticalRadioButtonsTablet valutazioniEndoscopicheView;
	SectionFieldTablet field4;
	VerticalRadioButtonsTablet giudizioComplessivoView;

	ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;
	RedButtonTablet leggiRefertoButton;
	WhiteButtonTablet inviaRefertoButton;

	/**
	 * The context must be a BaseActivityTablet, or the cast throws. The listeners keep this
	 * activity to swap its content view and to start intents.
	 */
	public ScoreMayoFullFragmentTablet(final Context context) {
		super(context);
		final BaseActivityTablet act = (BaseActivityTablet) context;
		app = (MyApplication) act.getApplication();

		_context = act;

		Display display = ((BaseActivityTablet) _context).getWindowManager()
				.getDefaultDisplay();

		// Five percent of the display width is computed, but in this class it sizes no view that
		// is added to the layout.
		int paddingLeft = (int) (display.getWidth() * 0.05);

		int heightBottomBar = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				display.getWidth(), heightBottomBar);
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		param3.leftMargin = (int) (display.getWidth() * 0.05);

		////////////////////////////////////
		// Header
		header = new HeaderViewTablet(this, R.drawable.title_mayo_completo_tablet,
				"file:///android_asset/html/regole_mayo_full");
		// The header pairs the tablet title drawable with the rules asset page.
		headerLayout.addView(header);

		////////////////////////////////////
		// FIRST FIELD
		////////////////////////////////////
		field1 = new SectionFieldTablet(context, "Frequenza di evacuazione (al giorno)",
				true);
		contentLayout.addView(field1);
		// Each section lists its four options from mildest to most severe, and notifyDataChanged
		// sums the selections in that order.
		ArrayList<String> optionsList = new ArrayList<String>();
		optionsList.add("Evacuazioni nella norma");
		optionsList.add("1-2 oltre la norma");
		optionsList.add("3-4 oltre la norma");
		optionsList.add("\u2265 5 oltre la norma");
		frequenzaEvacuazioniView = new VerticalRadioButtonsTablet(this, optionsList);
		field1.addView(frequenzaEvacuazioniView);

		////////////////////////////////////
		// SECOND FIELD
		////////////////////////////////////
		field2 = new SectionFieldTablet(context,
				"Sanguinamento rettale (indicare l'episodio più grave della giornata)",
				false);
		contentLayout.addView(field2);
		ArrayList<String> options2List = new ArrayList<String>();
		options2List.add("Assente");
		options2List.add("Feci striate di sangue\nin meno della metà dei casi");
		options2List.add("Sangue evidente\nnelle feci nella maggior parte dei casi");
		options2List.add("Sanguinamento\nin assenza di feci");
		sanguinamentoRettaleView = new VerticalRadioButtonsTablet(this,
				options2List);
		field2.addView(sanguinamentoRettaleView);

		////////////////////////////////////
		// THIRD FIELD
		////////////////////////////////////
		field3 = new SectionFieldTablet(context,
				"Valutazioni endoscopiche", true,
				"file:///android_asset/html/valutazioni",
				R.drawable.title_mayo_completo_tablet);
		contentLayout.addView(field3);
		ArrayList<String> options3List = new ArrayList<String>();
		options3List.add("Mucosa normale\no esiti di guarigione");
		options3List.add("Patologia lieve");
		options3List.add("Patologia moderata");
		options3List.add("Patologia grave");
		valutazioniEndoscopicheView = new VerticalRadioButtonsTablet(this,
				options3List);
		field3.addView(valutazioniEndoscopicheView);

		////////////////////////////////////
		// FOURTH FIELD
		////////////////////////////////////
		field4 = new SectionFieldTablet(context,
				"Giudizio complessivo del Medico", false);
		contentLayout.addView(field4);
		ArrayList<String> options4List = new ArrayList<String>();
		options4List.add("Normale");
		options4List.add("Patologia lieve");
		options4List.add("Patologia moderata");
		options4List.add("Patologia grave");
		giudizioComplessivoView = new VerticalRadioButtonsTablet(this,
				options4List);
		field4.addView(giudizioComplessivoView);

		////////////////////////////////////
		// result section
		////////////////////////////////////
		resultLayout = new ResultFieldTablet(this, "Punteggio MAYO");

		infoButton = new RedButtonTablet(_context,
				"DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);

		// set info button behavior
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The decoding page opens as a new activity. Its header drawable id and asset path
				// are passed as the "header" and "html" extras, so the receiving activity must
				// read those exact keys.
				Intent helpIntent = new Intent(_context,
						DecodificaPunteggioActivityTablet.class);
				helpIntent.putExtra("header",
						R.drawable.title_mayo_completo_tablet);
				helpIntent.putExtra("html",
						"file:///android_asset/html/tab_mayo_full");
				_context.startActivity(helpIntent);
			}
		});

		leggiRefertoButton = new RedButtonTablet(act,
				"LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);

		// set read report button behavior
		leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The report is gated on the endoscopic choice alone. A value of -1 means no
				// choice yet and shows the "referto_disponibile" error instead.
				int score = valutazioniEndoscopicheView.getScelta();
				if (score == -1)
					showErrorMessage("referto_disponibile");
				else {
					// The tablet report fragment replaces the activity content and receives the
					// endoscopic selection as a string, such as "3", not the summed score.
					ReportMayoFullFragmentTablet helpFragment = new ReportMayoFullFragmentTablet(
							act, R.drawable.title_mayo_completo_tablet, Integer
									.toString(score));
					act.setContentView(helpFragment);
				}
			}
		});

		// Send the report by e-mail button
		inviaRefertoButton = new WhiteButtonTablet(act,
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		// set send report button behavior
		inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The boxed Integer unboxes when compared with -1, so unset input is detected by
				// value.
				Integer score = valutazioniEndoscopicheView.getScelta();
				if (score == -1)
					showErrorMessage("referto_disponibile");
				else {
					Activity act = (Activity) _context;
					// The HTML is produced by the phone report class before the file lookup below.
					// Both screen sizes therefore share the same attachment generation and file
					// name.
					ReportMayoFullFragment.createHtmlFile(_context,
							app.getLanguage(), Integer
									.toString(score));
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					// The attachment is read from report.html at the external storage root. If it
					// does not exist or cannot be read, the chooser never opens and nothing tells
					// the user.
					File root = Environment.getExternalStorageDirectory();
					String pathToMyAttachedFile = "report.html";
					File file = new File(root, pathToMyAttachedFile);
					if (file.exists() && file.canRead()) {
						Uri uri = Uri.fromFile(file);
						emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
						act.startActivity(Intent.createChooser(emailIntent,
								"Pick an Email provider"));
					}
				}
			}
		});

		// Add the summary block to the main layout
		contentLayout.addView(resultLayout);

		// This runs last because setLanguage touches every widget without null checks, and all of
		// them are assigned only by this point.
		setLanguage(app.getLanguage());
	}

	/**
	 * Shows the total only after all four views exist and each has a choice other than -1.
	 * Example: selections 0, 1, 3 and 2 display "6" and log it to analytics. If a section is
	 * unset, the displayed value is left unchanged.
	 */
	public void notifyDataChanged() {

		// if all the values has been set
		if (frequenzaEvacuazioniView != null
				&& sanguinamentoRettaleView != null
				&& valutazioniEndoscopicheView != null
				&& giudizioComplessivoView != null
				&& frequenzaEvacuazioniView.getScelta() != -1
				&& sanguinamentoRettaleView.getScelta() != -1
				&& valutazioniEndoscopicheView.getScelta() != -1
				&& giudizioComplessivoView.getScelta() != -1) {

			int frequenzaEvacuazioni = frequenzaEvacuazioniView.getScelta();
			int sanguinamentoRettale = sanguinamentoRettaleView.getScelta();
			int valutazioniEndoscopiche = valutazioniEndoscopicheView
					.getScelta();
			int giudizioComplessivo = giudizioComplessivoView.getScelta();
			int score = frequenzaEvacuazioni + sanguinamentoRettale
					+ valutazioniEndoscopiche + giudizioComplessivo;

			resultLayout.setValue(Integer.toString(score));

			// A "MAYO full" analytics event with the score is sent every time a complete answer
			// set is recomputed.
			Utils.sendAnalyticsEvent(_context, "MAYO full", Integer.toString(score));

		}
	}

	/**
	 * Updates the base class first, then every widget built in the constructor. It fails with a
	 * null pointer if called before those fields are set.
	 */
	public void setLanguage(String language){
		super.setLanguage(language);
		
		header.setLanguage(language);
		field1.setLanguage(language);
		field2.setLanguage(language);
		field3.setLanguage(language);
		field4.setLanguage(language);
		frequenzaEvacuazioniView.setLanguage(language);
		sanguinamentoRettaleView.setLanguage(language);
		valutazioniEndoscopicheView.setLanguage(language);
		giudizioComplessivoView.setLanguage(language);
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		
		// No code in this class assigns complicanzeListView, so this branch does not run here.
		if(complicanzeListView!=null)
			complicanzeListView.setLanguage(language);
	}
}
