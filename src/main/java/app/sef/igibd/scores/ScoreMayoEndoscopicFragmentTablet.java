/*
 * Tablet screen for the endoscopic Mayo score: four radio options whose selected index is shown as
 * the score in a result field. The constructor builds the header, the options section and the
 * result field with its buttons, then applies the application language. When notifyDataChanged
 * runs, it writes the selected index into the result field and logs an analytics event. The read
 * and email buttons need a non-empty result. Read replaces the activity content with a tablet
 * report view. Email writes the report through ReportMayoEndoFragment.createHtmlFile and attaches
 * report.html from external storage. Score decoding opens a separate activity rather than swapping
 * content.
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
import app.sef.igibd.reports.ReportMayoEndoFragment;
import app.sef.igibd.reports.ReportMayoEndoFragmentTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.VerticalRutgeertsRadioButtonsTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;
import java.util.ArrayList;

public class ScoreMayoEndoscopicFragmentTablet extends BaseFragmentTablet {

	int _sceltaComplicanze = 0;
	boolean bNewFragment = true;

	MyApplication application;

	Context _context;

	HeaderViewTablet header;
	SectionFieldTablet field1;
	VerticalRutgeertsRadioButtonsTablet lesioniView;
	LinearLayout complicanzeLayout;
	ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;
	RedButtonTablet leggiRefertoButton;
	WhiteButtonTablet inviaRefertoButton;

	/**
	 * The context must be a BaseActivityTablet; the cast below throws for any other type.
	 */
	public ScoreMayoEndoscopicFragmentTablet(Context context) {
		super(context);

		BaseActivityTablet act = (BaseActivityTablet) context;
		application = ((MyApplication) ((BaseActivityTablet) context)
				.getApplication());
		_context = act;

		Display display = act.getWindowManager().getDefaultDisplay();
		int margin = (int) (display.getWidth() * 0.05);
		int headerHeigh = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				display.getWidth(), headerHeigh);

		// 90% of the display width with a 5% left margin: a 1280 px display gives 1152 px and 64
		// px.
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int) (display.getWidth() * 0.05);

		// The header receives the tablet title image and the rules page path without extension.
		header = new HeaderViewTablet(this, R.drawable.title_mayo_endo_tablet,
				"file:///android_asset/html/regole_mayoEndo");
		headerLayout.addView(header);

		field1 = new SectionFieldTablet(act, "Valutazioni endoscopiche", true,
				"file:///android_asset/html/valutazioni", R.drawable.title_mayo_endo_tablet);
		// Option order is the score scale: the chosen index is written as the score, so index 0 is
		// normal mucosa and 3 is severe disease. Changing the order changes the scores.
		ArrayList<String> optionsList = new ArrayList<String>();
		optionsList.add("Mucosa normale o esiti di guarigione");
		optionsList
				.add("Patologia lieve (eritema, reticolo vascolare diradato/distorto, lieve friabilità da contatto)");
		optionsList
				.add("Patologia moderata (eritema marcato, reticolo vascolare non riconoscibile, rilevante fragilità da contatto, erosioni)");
		optionsList
				.add("Patologia grave (sanguinamento spontaneo, ampie ulcerazioni)");

		// The options use the VerticalRutgeertsRadioButtonsTablet widget; notifyDataChanged reads
		// its selection through getScelta.
		lesioniView = new VerticalRutgeertsRadioButtonsTablet(this, optionsList);

		field1.addView(lesioniView);

		contentLayout.addView(field1);

		 resultLayout = new ResultFieldTablet(this, "Punteggio MAYO");

		RelativeLayout decodificaLayout = new RelativeLayout(_context);

		RelativeLayout.LayoutParams decodificaLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.55), LayoutParams.WRAP_CONTENT);
		decodificaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");

		decodificaLayout.addView(infoButton);

		infoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Unlike the phone screen, score decoding starts
				// DecodificaPunteggioActivityTablet. It passes the header image id under "header"
				// and the page base path under "html".
				Intent helpIntent = new Intent(ScoreMayoEndoscopicFragmentTablet.this._context,	DecodificaPunteggioActivityTablet.class);
				helpIntent.putExtra ("header", R.drawable.title_mayo_endo_tablet);
				helpIntent.putExtra ("html", "file:///android_asset/html/tab_mayo_endo");

				_context.startActivity(helpIntent);

			}
		});

		resultLayout.addView(decodificaLayout);

		leggiRefertoButton = new RedButtonTablet(_context, "LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);

		leggiRefertoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// An empty value means no option is selected yet. An error keyed
				// "referto_disponibile" is shown instead of opening the report.
				String valore = resultLayout.getValue();

				if (valore.compareTo("") == 0)
					ScoreMayoEndoscopicFragmentTablet.this.showErrorMessage("referto_disponibile");
				else {

					// The score string, e.g. "3", goes to the tablet report view, which becomes
					// the activity content.
					ReportMayoEndoFragmentTablet helpFragment = new ReportMayoEndoFragmentTablet(
							act, R.drawable.title_mayo_endo_tablet, valore);

					((BaseActivityTablet) act).setContentView(helpFragment);
				}

			}
		});

		inviaRefertoButton = new WhiteButtonTablet(_context,
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		inviaRefertoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				String valore = resultLayout.getValue();
				if (valore.compareTo("") == 0)
					ScoreMayoEndoscopicFragmentTablet.this.showErrorMessage("referto_disponibile");
				else {

					Activity mapActivity = ((Activity) _context);

					// The phone report class writes the HTML here. The code then expects
					// report.html at the external storage root.
					ReportMayoEndoFragment.createHtmlFile(_context,
							application.getLanguage(), valore);

					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);

					/* Fill it with Data */
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							Utils.messageSubject);
					emailIntent
							.putExtra(android.content.Intent.EXTRA_TEXT, "");

					File root = Environment.getExternalStorageDirectory();

					String pathToMyAttachedFile = "report.html";
					File file = new File(root, pathToMyAttachedFile);
					// If report.html is absent or unreadable, the chooser is never shown and the
					// click does nothing visible.
					if (file.exists()) {
						if (file.canRead()) {
							Uri uri = Uri.fromFile(file);
							emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

							((Activity) mapActivity).startActivity(Intent
									.createChooser(emailIntent,
											"Pick an Email provider"));
						}
					}

				}
			}
		});

		contentLayout.addView(resultLayout);

		setLanguage(application.getLanguage());

	}

	/**
	 * getScelta returning -1 means no selection, so nothing changes. Picking the second option
	 * gives index 1: the result field shows "1" and the analytics event "MAYO endoscopic" carries
	 * "1".
	 */
	public void notifyDataChanged() {

		if (lesioniView != null && lesioniView.getScelta() != -1) {

			int lesioni = lesioniView.getScelta();

			resultLayout.setValue(Integer.toString(lesioni));

			Utils.sendAnalyticsEvent(_context, "MAYO endoscopic", Integer.toString(lesioni));
		}
	}

	/**
	 * Every child except lesioniView is used without a null check. That is why the constructor
	 * calls this only after creating all of them.
	 */
	public void setLanguage(String language) {

		super.setLanguage(language);
		header.setLanguage(language);

		field1.setLanguage(language);
		resultLayout.setLanguage(language);

		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);

		if (lesioniView != null)
			lesioniView.setLanguage(language);

	}

}
