/*
 * Builds the full Mayo score form for the phone layout. It stacks a header and four single-choice
 * sections into the base fragment's layouts, then adds a result block with three buttons.
 * notifyDataChanged adds up the four selections once every one is set, shows the total and logs it
 * as an analytics event. The read and e-mail buttons use only the endoscopic selection, and stop
 * with an error message while it is unset. setLanguage pushes the current language to every
 * widget, so it must run only after all of them exist.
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

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportMayoFullFragment;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtons;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;
import java.util.ArrayList;

public class ScoreMayoFullFragment extends BaseFragment {

	MyApplication app;
	Context _context;

	LinearLayout complicanzeLayout;
	VerticalChecksButtons complicanzeListView;

	int _sceltaComplicanze = 0;
	boolean bNewFragment = true;

	HeaderView header;
	SectionField field1;
	VerticalRadioButtons frequenzaEvacuazioniView;
	SectionField field2;
	VerticalRadioButtons sanguinamentoRettaleView;
	SectionField field3;
	VerticalRadioButtons valutazioniEndoscopicheView;
	SectionField field4;
	VerticalRadioButtons giudizioComplessivoView;

	ResultField resultLayout;
	RedButton infoButton;
	RedButton leggiRefertoButton;
	WhiteButton inviaRefertoButton;

	/**
	 * The context must be a BaseActivity, or the cast below throws. The same activity is captured
	 * by the click listeners, which later swap its content view or start intents from it.
	 */
	public ScoreMayoFullFragment(final Context context) {
		super(context);
		final BaseActivity act = (BaseActivity) context;
		app = (MyApplication) act.getApplication();

		_context = act;

		Display display = ((BaseActivity) _context).getWindowManager()
				.getDefaultDisplay();

		// Five percent of the screen width. On a 720 px wide display this gives 36, which only
		// sizes the first spacer in the result block.
		int paddingLeft = (int) (display.getWidth() * 0.05);

		int heightBottomBar = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				display.getWidth(), heightBottomBar);
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		param3.leftMargin = (int) (display.getWidth() * 0.05);

		////////////////////////////////////
		// Header
		header = new HeaderView(this, R.drawable.title_mayo_completo,
				"file:///android_asset/html/regole_mayo_full");
		// The header gets the title drawable and an asset page path, so the screen's rules page is
		// reachable from it.
		headerLayout.addView(header);

		////////////////////////////////////
		// FIRST FIELD
		////////////////////////////////////
		field1 = new SectionField(context, "Frequenza di evacuazione (al giorno)",
				true);
		contentLayout.addView(field1);
		// The options are added in order from mildest to most severe. The same order holds for all
		// four sections, and notifyDataChanged adds the four selections together directly.
		ArrayList<String> optionsList = new ArrayList<String>();
		optionsList.add("Evacuazioni nella norma");
		optionsList.add("1-2 oltre la norma");
		optionsList.add("3-4 oltre la norma");
		optionsList.add("\u2265 5 oltre la norma");
		frequenzaEvacuazioniView = new VerticalRadioButtons(this, optionsList);
		field1.addView(frequenzaEvacuazioniView);

		////////////////////////////////////
		// SECOND FIELD
		////////////////////////////////////
		field2 = new SectionField(context,
				"Sanguinamento rettale (indicare l'episodio più grave della giornata)",
				false);
		contentLayout.addView(field2);
		ArrayList<String> options2List = new ArrayList<String>();
		options2List.add("Assente");
		options2List.add("Feci striate di sangue\nin meno della metà dei casi");
		options2List.add("Sangue evidente\nnelle feci nella maggior parte dei casi");
		options2List.add("Sanguinamento\nin assenza di feci");
		sanguinamentoRettaleView = new VerticalRadioButtons(this,
				options2List);
		field2.addView(sanguinamentoRettaleView);

		////////////////////////////////////
		// THIRD FIELD
		////////////////////////////////////
		field3 = new SectionField(context,
				"Valutazioni endoscopiche", true,
				"file:///android_asset/html/valutazioni",
				R.drawable.title_mayo_completo);
		contentLayout.addView(field3);
		ArrayList<String> options3List = new ArrayList<String>();
		options3List.add("Mucosa normale\no esiti di guarigione");
		options3List.add("Patologia lieve");
		options3List.add("Patologia moderata");
		options3List.add("Patologia grave");
		valutazioniEndoscopicheView = new VerticalRadioButtons(this,
				options3List);
		field3.addView(valutazioniEndoscopicheView);

		////////////////////////////////////
		// FOURTH FIELD
		////////////////////////////////////
		field4 = new SectionField(context,
				"Giudizio complessivo del Medico", false);
		contentLayout.addView(field4);
		ArrayList<String> options4List = new ArrayList<String>();
		options4List.add("Normale");
		options4List.add("Patologia lieve");
		options4List.add("Patologia moderata");
		options4List.add("Patologia grave");
		giudizioComplessivoView = new VerticalRadioButtons(this,
				options4List);
		field4.addView(giudizioComplessivoView);

		////////////////////////////////////
		// result section
		////////////////////////////////////
		resultLayout = new ResultField(this, "Punteggio MAYO");
		// The spacer is sized from paddingLeft / 3, for example 36 / 3 = 12 on a 720 px display.
		// Integer division drops any remainder.
		resultLayout.addView(new SpacerView(_context, 1, paddingLeft / 3));

		infoButton = new RedButton(_context,
				"DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);

		// set info button behavior
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScoreHelpFragment helpFragment = new ScoreHelpFragment(act,
						R.drawable.title_mayo_completo,
						"file:///android_asset/html/tab_mayo_full");
				// The help page replaces the whole activity content view rather than being pushed
				// as a fragment. Leaving it depends on how the activity restores its content.
				act.setContentView(helpFragment);
			}
		});

		resultLayout.addView(new SpacerView(act, 1, (int) (display.getWidth() * 0.02)));

		leggiRefertoButton = new RedButton(act,
				"LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);

		// set read report button behavior
		leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the endoscopic section decides whether a report is available. The other
				// three sections may still be unset here, and -1 means no choice has been made.
				int score = valutazioniEndoscopicheView.getScelta();
				if (score == -1)
					showErrorMessage("referto_disponibile");
				else {
					// The report receives the endoscopic selection as a string, for example "2",
					// not the total score.
					ReportMayoFullFragment helpFragment = new ReportMayoFullFragment(
							act, R.drawable.title_mayo_completo, Integer
									.toString(score));
					act.setContentView(helpFragment);
				}
			}
		});

		resultLayout.addView(new SpacerView(act, 1, (int) (display.getWidth() * 0.02)));

		// Send the report by e-mail button
		inviaRefertoButton = new WhiteButton(act,
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		// set send report button behavior
		inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Comparing the Integer with -1 unboxes it, so this is a value comparison, not an
				// identity check.
				Integer score = valutazioniEndoscopicheView.getScelta();
				if (score == -1)
					showErrorMessage("referto_disponibile");
				else {
					Activity act = (Activity) _context;
					// The report HTML is generated for the current app language before the
					// attachment is looked up. This order matters because the lookup below expects
					// the file to be present.
					ReportMayoFullFragment.createHtmlFile(_context,
							app.getLanguage(), Integer
									.toString(score));
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					// The attachment is expected as report.html at the root of external storage.
					// If it is missing or unreadable, no intent is started and the user gets no
					// message.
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

		// This call comes last because setLanguage dereferences every widget field, and all of
		// them are assigned only by this point.
		setLanguage(app.getLanguage());
	}

	/**
	 * Recomputes the total, but only when all four views exist and each getScelta differs from -1.
	 * The null checks cover calls made before the constructor has assigned the views. Example:
	 * selections 1, 2, 0 and 3 give a score of 6.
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

			// The result field shows the score as text, and it is not cleared when a section later
			// becomes unset. Because the guard skips incomplete input, the last complete total
			// stays on screen.
			resultLayout.setValue(Integer.toString(score));

			// An analytics event carrying the score is sent on every recomputation, so changing
			// any answer logs a new event.
			Utils.sendAnalyticsEvent(_context, "MAYO full", Integer.toString(score));

		}
	}

	/**
	 * Calls the base class first, then updates the header, the sections, the radio groups, the
	 * result block and the buttons. None of these fields is null-checked.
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
		
		// complicanzeListView is never assigned in this class, so this guard skips it here.
		if(complicanzeListView!=null)
			complicanzeListView.setLanguage(language);
	}
}
