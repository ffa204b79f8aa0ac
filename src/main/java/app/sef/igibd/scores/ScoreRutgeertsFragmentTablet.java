/*
 * Builds the tablet screen for the Rutgeerts score: a header, a section with one vertical radio
 * group of five lesion descriptions, and a result field holding four buttons. When the selection
 * changes, notifyDataChanged writes "i" plus the selected value into the result field and logs an
 * analytics event. The info, read and send buttons read that value back and only show an error
 * while it is empty. Reading swaps the activity's whole content view for a report view. Sending
 * writes an HTML report and offers it to an e-mail chooser.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.InfoDetailRutgeertsActivityTablet;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportRutgeertsFragment;
import app.sef.igibd.reports.ReportRutgeertsFragmentTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.VerticalRutgeertsRadioButtonsTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;
import java.util.ArrayList;

public class ScoreRutgeertsFragmentTablet extends BaseFragmentTablet {
	
	HeaderViewTablet header;
	SectionField sectionField;
	ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;
	Button infoRutgeertsButton;
	RedButtonTablet leggiRefertoButton;
	WhiteButtonTablet inviaRefertoButton;
	
	VerticalRutgeertsRadioButtonsTablet lesioniView;
	
	int _sceltaComplicanze = 0;
	
	Context _context;
	ScoreRutgeertsFragmentTablet _fragment;
	
	boolean bNewFragment = true;
	
	LinearLayout complicanzeLayout;
	MyApplication app;
	
	@SuppressWarnings("deprecation")
	public ScoreRutgeertsFragmentTablet(Context context) {
		super(context);
		
		// The context must be a BaseActivityTablet or this cast throws ClassCastException; the
		// application object used for the language comes from it.
		final BaseActivityTablet act = (BaseActivityTablet)context;
		
		app = (MyApplication) act.getApplication();
		
		_context = act;	
		_fragment = this;

		Display display = act.getWindowManager().getDefaultDisplay();
		int topmargin = (int)(display.getWidth()* 0.05);
		int sep = (int)(display.getWidth()* 0.08 * (5.0/3.0));
		
		RelativeLayout.LayoutParams headerFieldsLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(),sep);

		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams((int)(display.getWidth()*0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int)((display.getWidth()* 0.05));
		
		header = new HeaderViewTablet(this, R.drawable.title_rutgeers_tablet, "file:///android_asset/html/regole_rutgeerts");
		
		headerLayout.addView(header);
		
		sectionField = new SectionField(act,"",true);
		
		// The order of this list is the order handed to the radio group, whose selection getScelta
		// reports back in notifyDataChanged.
		ArrayList<String> options = new ArrayList<String>();
		options.add("Nessuna lesione nell'ileo neoterminale");
		options.add("Non pi\u00f9 di 5 lesioni aftoidi anastomotiche o nell'ileo neoterminale");
		options.add("Oltre 5 lesioni aftoidi nell'ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1cm confinate solo alla rima anastomotica");
		options.add("Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte");
		options.add("Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o restringimenti/stenosi");
		
		lesioniView = new VerticalRutgeertsRadioButtonsTablet(this, options);
		sectionField.addView(lesioniView);
		
		contentLayout.addView(sectionField);

		resultLayout = new ResultFieldTablet(this, "Punteggio RUTGEERTS");
		
		RelativeLayout decodificaLayout = new RelativeLayout(_context);
		decodificaLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth()*0.45), RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		// One seventh of the 45% column: on a 1280 px wide display the column is 576 px, so the
		// button is 82 px high and 486 px wide.
		int infoButtonHeight=(int)(display.getWidth()* 0.45)/7;
		RelativeLayout.LayoutParams infoButtonLayoutParams = new RelativeLayout.LayoutParams((int)((display.getWidth()* 0.38)), infoButtonHeight);
		infoButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth()* 0.02));
		infoButton.setLayoutParams(infoButtonLayoutParams);
		decodificaLayout.addView(infoButton);
		infoButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This target gets only a fixed header and HTML asset and no score, so it opens
				// even before any lesion is chosen.
				Intent myIntent = new Intent(_context,DecodificaPunteggioActivityTablet.class);
				myIntent.putExtra("header", R.drawable.title_rutgeers_tablet);
				myIntent.putExtra("html", "file:///android_asset/html/tab_rutgeerts");
				_context.startActivity(myIntent);
			}
		});
		
		int infoButtonRutgHeight=(int)(display.getWidth()* 0.45)/7;
		// A square of the same 82 px side, pinned right and centred vertically; next to the 486 px
		// red button it fills 568 of the 576 px column.
		RelativeLayout.LayoutParams infoButtonRutgLayoutParams = new RelativeLayout.LayoutParams(infoButtonRutgHeight, infoButtonRutgHeight);
		infoButtonRutgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		infoButtonRutgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		infoRutgeertsButton = new Button (_context);
		infoRutgeertsButton.setBackgroundResource(R.drawable.button_info_rutgeerts_tablet);
		infoRutgeertsButton.setLayoutParams(infoButtonRutgLayoutParams);
		decodificaLayout.addView(infoRutgeertsButton);
		infoRutgeertsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty result means notifyDataChanged has not yet seen a selection, so no
				// score detail can be shown.
				if (resultLayout.getValue().compareTo("")==0) {
					showErrorMessage("referto_disponibile");
				} else {
					Intent myIntent = new Intent(_context,InfoDetailRutgeertsActivityTablet.class);
					myIntent.putExtra("score", resultLayout.getValue());
					_context.startActivity(myIntent);					
				}
			}
		});
		resultLayout.addView(decodificaLayout);
		
		
		leggiRefertoButton = new RedButtonTablet(_context, "LEGGI IL REFERTO");			
		resultLayout.addView(leggiRefertoButton);
		leggiRefertoButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// show the report
				String score = resultLayout.getValue();				
				if (score.compareTo("")==0) {
					showErrorMessage("referto_disponibile");
				} else {
					// Replaces the activity's entire content view with the report, rather than
					// adding it to this fragment's layout.
					ReportRutgeertsFragmentTablet html = new ReportRutgeertsFragmentTablet(act, R.drawable.title_rutgeers_tablet,score);
					act.setContentView(html);
				}
			}
		});
		
		inviaRefertoButton = new WhiteButtonTablet(_context, "INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);
		inviaRefertoButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// send the report by e-mail
				String score = resultLayout.getValue();				
				if (score.compareTo("")==0) {
					showErrorMessage("referto_disponibile");
				} else {					
								
					Activity act = (Activity)_context;
					
					// The HTML file has to be written before the existence check below, because
					// that check looks for it at the external storage root.
					ReportRutgeertsFragment.createHtmlFile(_context, app.getLanguage(), score);
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			        emailIntent.setType("text/plain");
			        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
			        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			        File root = Environment.getExternalStorageDirectory();
			        String pathToMyAttachedFile = "report.html";
			        File file = new File(root, pathToMyAttachedFile);
			        // If the report file is missing or unreadable, the click does nothing further
			        // and no chooser opens.
			        if (!file.exists() || !file.canRead()) {
			        }
			        else
			        {
				        Uri uri = Uri.fromFile(file);
				        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				        act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));			        	
			        }
				}
			
			}
		});
		
		contentLayout.addView(resultLayout);
		
		// Must stay last in the constructor, since setLanguage dereferences the header, the result
		// field and three of the buttons created above.
		setLanguage(app.getLanguage());		
	}
	

	/**
	 * A selection of -1 means nothing is chosen, and the previous result is left as it is.
	 * Otherwise, a selection of 3 stores "i3" as the score and sends "3" as the analytics label.
	 */
	@Override
	public void notifyDataChanged() {
		if (lesioniView != null && lesioniView.getScelta() != -1) {
			int lesioni = lesioniView.getScelta();
			
			resultLayout.setValue("i" + Integer.toString(lesioni));
			Utils.sendAnalyticsEvent(_context, "RUTGEERTS", Integer.toString(lesioni));

		}
	}
	
	/**
	 * Pushes the language to the header, the result field, the red and white buttons and the radio
	 * group; the round info button has only a background image and gets no text update.
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
		header.setLanguage(language);
		
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		
		// This null check leaves the other fields unguarded, so those fields must already exist
		// when this method runs.
		if(lesioniView != null) {
			lesioniView.setLanguage(language);
		}
	}

}
