/*
 * Phone screen for the endoscopic Mayo score: a four-option radio list whose selected index
 * becomes the score shown in a result field. The constructor builds the header, the options
 * section and the result field with three buttons, then applies the application language. When
 * notifyDataChanged runs, it copies the selection into the result field and sends an analytics
 * event. Both the read and email buttons first check that the result field holds a value. The read
 * button replaces the activity content with a report view. The email button writes a report file
 * and attaches report.html from external storage to a send intent.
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
import app.sef.igibd.reports.ReportMayoEndoFragment;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalRadioButtons;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;
import java.util.ArrayList;

public class ScoreMayoEndoscopicFragment extends BaseFragment {

	int _sceltaComplicanze = 0;
	boolean bNewFragment = true;

	MyApplication application;

	Context _context;

	HeaderView header;
	SectionField field1;
	VerticalRadioButtons lesioniView;
	LinearLayout complicanzeLayout;
	ResultField resultLayout;
	RedButton infoButton;
	RedButton leggiRefertoButton;
	WhiteButton inviaRefertoButton;

	/**
	 * The context must be a BaseActivity; the cast below throws ClassCastException for anything
	 * else.
	 */
	public ScoreMayoEndoscopicFragment(Context context) {
		super(context);

		BaseActivity act = (BaseActivity) context;
		application = ((MyApplication) ((BaseActivity) context)
				.getApplication());
		_context = act;

		Display display = act.getWindowManager().getDefaultDisplay();
		int margin = (int) (display.getWidth() * 0.05);
		int headerHeigh = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				display.getWidth(), headerHeigh);

		// The content is 90% of the display width with a 5% left margin. On a 720 px display that
		// is 648 px with a 36 px margin.
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int) (display.getWidth() * 0.05);

		// The second argument is the rules page path without extension, handed to the header.
		header = new HeaderView(this, R.drawable.title_mayo_endo,
				"file:///android_asset/html/regole_mayoEndo");
		headerLayout.addView(header);

		field1 = new SectionField(act, "Valutazioni endoscopiche", true,
				"file:///android_asset/html/valutazioni", R.drawable.title_mayo_endo);
		// List order fixes the score: notifyDataChanged writes the selected index as the score, so
		// normal mucosa is 0 and severe disease is 3. Reordering or inserting options changes the
		// scores.
		ArrayList<String> optionsList = new ArrayList<String>();
		optionsList.add("Mucosa normale o esiti di guarigione");
		optionsList
				.add("Patologia lieve (eritema, reticolo vascolare diradato/distorto, lieve friabilità da contatto)");
		optionsList
				.add("Patologia moderata (eritema marcato, reticolo vascolare non riconoscibile, rilevante fragilità da contatto, erosioni)");
		optionsList
				.add("Patologia grave (sanguinamento spontaneo, ampie ulcerazioni)");

		lesioniView = new VerticalRadioButtons(this, optionsList);

		field1.addView(lesioniView);

		contentLayout.addView(field1);

		 resultLayout = new ResultField(this, "Punteggio MAYO");

		int marginResultLayout = (int) (display.getWidth() * 0.05);
		// The spacer height is a third of 5% of the width: 720 px gives 36 px, then 12 px after
		// integer division.
		resultLayout.addView(new SpacerView(_context, 1, marginResultLayout/3));

		RelativeLayout decodificaLayout = new RelativeLayout(_context);

		RelativeLayout.LayoutParams decodificaLayoutParams = new RelativeLayout.LayoutParams(
				(int) (display.getWidth() * 0.55), LayoutParams.WRAP_CONTENT);
		decodificaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");

		decodificaLayout.addView(infoButton);

		// The info button swaps the whole activity content for a help page. That page's
		// ScoreHelpFragment adds the phone suffix to tab_mayo_endo for the current language.
		infoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				ScoreHelpFragment helpFragment = new ScoreHelpFragment(act,
						R.drawable.title_mayo_endo,
						"file:///android_asset/html/tab_mayo_endo");

				((BaseActivity) act).setContentView(helpFragment);

			}
		});

		resultLayout.addView(decodificaLayout);

		resultLayout.addView(new SpacerView(_context, 1, (int) (display
				.getWidth() * 0.02)));

		leggiRefertoButton = new RedButton(_context, "LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);

		leggiRefertoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// An empty value means no option has been chosen yet. In that case an error is
				// shown, keyed "referto_disponibile", instead of a report.
				String valore = resultLayout.getValue();

				if (valore.compareTo("") == 0)
					ScoreMayoEndoscopicFragment.this.showErrorMessage("referto_disponibile");
				else {

					// The score string, e.g. "2", is passed to the report view, which replaces the
					// activity content.
					ReportMayoEndoFragment helpFragment = new ReportMayoEndoFragment(
							act, R.drawable.title_mayo_endo, valore);

					((BaseActivity) act).setContentView(helpFragment);
				}

			}
		});

		resultLayout.addView(new SpacerView(_context, 1, (int) (display
				.getWidth() * 0.02)));

		inviaRefertoButton = new WhiteButton(_context,
				"INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		inviaRefertoButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				String valore = resultLayout.getValue();
				if (valore.compareTo("") == 0)
					ScoreMayoEndoscopicFragment.this.showErrorMessage("referto_disponibile");
				else {

					Activity mapActivity = ((Activity) _context);

					// The report file is written first, and the attachment is then looked up as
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
					// If that file is missing or unreadable, no chooser opens and the click has no
					// visible effect.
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
	 * A selection of -1 means nothing is chosen, and nothing happens. Choosing the third option
	 * gives index 2: the result shows "2" and the analytics event "MAYO endoscopic" carries "2".
	 */
	public void notifyDataChanged() {

		if (lesioniView != null && lesioniView.getScelta() != -1) {

			int lesioni = lesioniView.getScelta();

			resultLayout.setValue(Integer.toString(lesioni));

			Utils.sendAnalyticsEvent(_context, "MAYO endoscopic", Integer.toString(lesioni));
		}
	}

	/**
	 * Propagates the language to every child view. All of them except lesioniView are used without
	 * a null check, so this relies on the constructor having built them first, which is why the
	 * constructor calls it last.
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
