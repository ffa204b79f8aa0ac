/*
 * Builds a scoring form with five explorable sections; each has a "No"/"Si" choice that adds or
 * removes a CdeisSesCdSubSection of detail inputs, and notifyDataChanged turns those inputs into
 * two totals shown in resultLayout as "Punteggio CDEIS" and "Punteggio SES-CD". Per-section state
 * lives in three places that must stay in step: the radio view, the cached _scelta int and the
 * nullable sub-section field, which is non-null only while "Si" is chosen. Each sub-section is
 * handed this fragment as its owner. The three buttons under the result open a help page, open the
 * report view, or write and e-mail an HTML report; the last two need both totals to be filled in.
 * setCdeisData and setSesCdData copy choices from the single-score fragments of the same names.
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
import app.sef.igibd.reports.ReportCdeisSescdFragment;
import app.sef.igibd.widgets.CdeisSesCdSubSection;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.HorizontalRadioButtons;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultDoppioField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;

public class ScoreCdeisSesCdFragment extends BaseFragment {
	
	/**
	 * Title bar; it also gets the page address of the rules page shown from the header.
	 */
	HeaderView header;
	
	SectionField 					field1;
	public HorizontalRadioButtons 	ileoEsploratoView;
	LinearLayout 					ileoEsploratoLayout;
	public CdeisSesCdSubSection		ileoEsploratoSubSection;
	
	SectionField 					field2;
	public HorizontalRadioButtons 	colonDestroView;
	LinearLayout 					colonDestroLayout;
	public CdeisSesCdSubSection		colonDestroSubSection;
	
	SectionField 					field3;
	public HorizontalRadioButtons 	colonTrasversoView;
	LinearLayout 					colonTrasversoLayout;
	public CdeisSesCdSubSection		colonTrasversoSubSection;
	
	SectionField 					field4;
	public HorizontalRadioButtons 	colonSinistroView;
	LinearLayout 					colonSinistroLayout;
	public CdeisSesCdSubSection		colonSinistroSubSection;
	
	SectionField 					field5;
	public HorizontalRadioButtons 	rettoView;
	LinearLayout 					rettoLayout;
	public CdeisSesCdSubSection		rettoSubSection;
	
	/**
	 * Holds both computed totals as strings; an empty string means the form is incomplete, and
	 * both report buttons test for that.
	 */
	public ResultDoppioField 		resultLayout;
	
	RedButton						infoButton;
	RedButton						leggiRefertoButton;
	WhiteButton						inviaRefertoButton;
	
	LinearLayout					complicanzeLayout;
	VerticalChecksButtons			complicanzeListView;
	
	/**
	 * Last choice each section's listener acted on. Starting at 0 means a first pick of index 0
	 * ("No") changes nothing, which matches the empty layout a section starts with.
	 */
	int 							_sceltaIleoEsplorato = 0;
	int								_sceltaColonDestro = 0;
	int								_sceltaColonTrasverso = 0;
	int								_sceltaColonSinistro = 0;
	int								_sceltaRetto = 0;
	
	MyApplication					app;
	Context							_context;
	
	boolean							bNewFragment = true;
	
	
	/**
	 * Anonymous listeners below need the outer fragment, and inside them plain this is the
	 * listener, so this field carries the reference for sub-sections and the report.
	 */
	ScoreCdeisSesCdFragment 		_fragment = this;
	
	/**
	 * The argument's getContext() must be a BaseActivity, because the cast below is used for the
	 * application, the window manager and setContentView.
	 */
	public ScoreCdeisSesCdFragment(BaseFragment context) {
		super(context.getContext());

		final BaseActivity act = (BaseActivity) context.getContext();

		app = (MyApplication)act.getApplication();
		_context = act;
		
	    Display display = act.getWindowManager().getDefaultDisplay();
	    // All sizes scale with screen width: on a 720 px wide display the padding is 36 px and the
	    // header height is 96 px.
	    int sectionFieldPadding = (int)(display.getWidth() * 0.05);
	    int iconViewHeight = (int)(display.getWidth() * 0.13333333333333333);
	    
		RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(display.getWidth(), iconViewHeight);
		
		RelativeLayout.LayoutParams contentLayoutParam = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParam.leftMargin = (int)(display.getWidth() * 0.05);
		
		// The header is added to headerLayout, and the form fields to contentLayout; both layouts
		// come from BaseFragment.
		header = new HeaderView(this, R.drawable.title_cdeis_ses, "file:///android_asset/html/regole_cdeis_sescd");
		headerLayout.addView(header);
		
		field1 = new SectionField(act, "Ileo esplorato?", true);
		contentLayout.addView(field1);
		
		// getScelta on this view returns 1 for "Si", 0 for "No" and -1 while nothing is chosen;
		// notifyDataChanged relies on the -1 case to spot unanswered sections.
		ileoEsploratoView = new HorizontalRadioButtons(this, "No", "Si");
		field1.addView(ileoEsploratoView);

		// Empty container under the question; it holds the sub-section only while "Si" is chosen.
		ileoEsploratoLayout = new LinearLayout(_context);
		ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
		field1.addView(ileoEsploratoLayout);
		
		// OnClickListener
		ileoEsploratoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Acting only on a real change stops a repeated tap on "Si" from stacking a second
				// sub-section and wiping inputs already entered.
				if( _sceltaIleoEsplorato != ileoEsploratoView.getScelta() ) {
					
					_sceltaIleoEsplorato = ileoEsploratoView.getScelta();
					
					if( ileoEsploratoView.getScelta() == 1 ) {
						// A new sub-section always starts blank, so turning a section off and on
						// again discards what it held.
						ileoEsploratoSubSection = new CdeisSesCdSubSection(_fragment);
						ileoEsploratoLayout.addView(ileoEsploratoSubSection);
						ileoEsploratoSubSection.setPadding(sectionFieldPadding, 0, 0, 0);
					}
					else {
						// Clearing the field as well as the views keeps a "No" segment out of both scores.
						ileoEsploratoLayout.removeAllViews();
						ileoEsploratoSubSection = null;
					}
				}			
			}
		});
		
		// The next four sections repeat the first one exactly: a field, a "No"/"Si" pair, a
		// container and a listener that keeps the container, the cached choice and the sub-section
		// field in step.
		field2 = new SectionField(act, "Colon destro esplorato?", false);
		contentLayout.addView(field2);
		
		colonDestroView = new HorizontalRadioButtons(this, "No", "Si");
		field2.addView(colonDestroView);

		colonDestroLayout = new LinearLayout(_context);
		colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
		field2.addView(colonDestroLayout);
		
		// OnClickListener
		colonDestroView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if( _sceltaColonDestro != colonDestroView.getScelta() ) {
					
					_sceltaColonDestro = colonDestroView.getScelta();
					
					if( colonDestroView.getScelta() == 1 ) {
						colonDestroSubSection = new CdeisSesCdSubSection(_fragment);
						colonDestroLayout.addView(colonDestroSubSection);
						colonDestroSubSection.setPadding(sectionFieldPadding, 0, 0, 0);
					}
					else {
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

		colonTrasversoLayout = new LinearLayout(_context);
		colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
		field3.addView(colonTrasversoLayout);
		
		// OnClickListener
		colonTrasversoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if( _sceltaColonTrasverso != colonTrasversoView.getScelta() ) {
					
					_sceltaColonTrasverso = colonTrasversoView.getScelta();
					
					if( colonTrasversoView.getScelta() == 1 ) {
						colonTrasversoSubSection = new CdeisSesCdSubSection(_fragment);
						colonTrasversoLayout.addView(colonTrasversoSubSection);
						colonTrasversoSubSection.setPadding(sectionFieldPadding, 0, 0, 0);
					}
					else {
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

		colonSinistroLayout = new LinearLayout(_context);
		colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
		field4.addView(colonSinistroLayout);
		
		// OnClickListener
		colonSinistroView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if( _sceltaColonSinistro != colonSinistroView.getScelta() ) {
					
					_sceltaColonSinistro = colonSinistroView.getScelta();
					
					if( colonSinistroView.getScelta() == 1 ) {
						colonSinistroSubSection = new CdeisSesCdSubSection(_fragment);
						colonSinistroLayout.addView(colonSinistroSubSection);
						colonSinistroSubSection.setPadding(sectionFieldPadding, 0, 0, 0);
					}
					else {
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

		rettoLayout = new LinearLayout(_context);
		rettoLayout.setOrientation(LinearLayout.VERTICAL);
		field5.addView(rettoLayout);
		
		// OnClickListener
		rettoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if( _sceltaRetto != rettoView.getScelta() ) {
					
					_sceltaRetto = rettoView.getScelta();
					
					if( rettoView.getScelta() == 1 ) {
						rettoSubSection = new CdeisSesCdSubSection(_fragment);
						rettoLayout.addView(rettoSubSection);
						rettoSubSection.setPadding(sectionFieldPadding, 0, 0, 0);
					}
					else {
						rettoLayout.removeAllViews();
						rettoSubSection = null;
					}
				}			
			}
		});
		
		
		// Result block with the two totals; the spacers and buttons are stacked inside it, and the
		// whole block goes at the end of contentLayout.
		resultLayout = new ResultDoppioField(this, "Punteggio CDEIS", "Punteggio SES-CD");
		resultLayout.addView(new SpacerView(_context, 1, sectionFieldPadding/3));
		
		infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Replaces the activity's whole content with the help page; nothing from this form
				// is passed on.
				ScoreHelpFragment helpFragment = new ScoreHelpFragment(act, R.drawable.title_cdeis_ses, "file:///android_asset/html/tab_cdeis_sescd");
				act.setContentView(helpFragment);
			}
		});

		resultLayout.addView(new SpacerView(_context, 1, (int)(display.getWidth() * 0.02)));
		
		leggiRefertoButton = new RedButton(_context, "LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);
		leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Both strings are blank until notifyDataChanged gets past its completeness check,
				// so an incomplete form shows the "referto_disponibile" message instead of a
				// report.
				String valueCdeis = resultLayout.getValueCdeis();
				String valueSescd = resultLayout.getValueSescd();
				
			    if( valueCdeis.compareTo("") == 0 || valueSescd.compareTo("") == 0 ) {
			    	showErrorMessage("referto_disponibile");
			    }
			    else {
					// The report view gets this fragment so it can read the current choices and
					// totals itself.
					ReportCdeisSescdFragment helpFragment = new ReportCdeisSescdFragment(context.getContext(), R.drawable.title_cdeis_ses, _fragment);
					act.setContentView(helpFragment);
			    }
			}
		});
		
		resultLayout.addView(new SpacerView(_context, 1, (int)(display.getWidth() * 0.02)));
		
		inviaRefertoButton = new WhiteButton(_context, "INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String valueCdeis = resultLayout.getValueCdeis();
				String valueSescd = resultLayout.getValueSescd();
				
			    if( valueCdeis.compareTo("") == 0 || valueSescd.compareTo("") == 0 ) {
			    	showErrorMessage("referto_disponibile");
			    }
			    else {
			    	// _context was set from the BaseActivity in the constructor, so this cast
			    	// holds.
			    	Activity mainActivity = (Activity)_context;

			    	// The HTML report must be written before the file check below; the check then
			    	// looks for it as report.html in the root of external storage.
			    	ReportCdeisSescdFragment.createHtmlFile(_context, app.getLanguage(), _fragment);
					
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.messageSubject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					
					String pathToMyAttachedFile = "report.html";
					File root = Environment.getExternalStorageDirectory();
					File file = new File(root, pathToMyAttachedFile);
					
					// With no readable file the tap ends quietly: no chooser opens and no message
					// is shown.
					if (!file.exists() || !file.canRead()) {
						return;
					}
					
					Uri uri = Uri.fromFile(file);
					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
					
					// Opens the system chooser for an ACTION_SEND intent with the subject from
					// Utils, an empty body and the report as a file Uri.
					mainActivity.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
			    }
			}
		});
		contentLayout.addView(resultLayout);
		
		// Runs last because setLanguage dereferences every view built above; no sub-section exists
		// yet at this point.
		setLanguage(app.getLanguage());
	}

	
	/**
	 * Copies each section's choice from a ScoreCdeisFragment, then its sub-section details when
	 * the source has a sub-section. This fragment's own sub-section is dereferenced without a
	 * check, so it must exist whenever the source's does.
	 */
	public void setCdeisData(ScoreCdeisFragment cdeisData) {
		
		ileoEsploratoView.setScelta(cdeisData.ileoEsploratoView.getScelta());
		if( cdeisData.ileoEsploratoSubSection != null )
			ileoEsploratoSubSection.setCdeisData(cdeisData.ileoEsploratoSubSection);
		
		colonDestroView.setScelta(cdeisData.colonDestroView.getScelta());
		if( cdeisData.colonDestroSubSection != null )
			colonDestroSubSection.setCdeisData(cdeisData.colonDestroSubSection);
		
		colonTrasversoView.setScelta(cdeisData.colonTrasversoView.getScelta());
		if( cdeisData.colonTrasversoSubSection != null )
			colonTrasversoSubSection.setCdeisData(cdeisData.colonTrasversoSubSection);

		colonSinistroView.setScelta(cdeisData.colonSinistroView.getScelta());
		if( cdeisData.colonSinistroSubSection != null )
			colonSinistroSubSection.setCdeisData(cdeisData.colonSinistroSubSection);
		
		rettoView.setScelta(cdeisData.rettoView.getScelta());
		if( cdeisData.rettoSubSection != null )
			rettoSubSection.setCdeisData(cdeisData.rettoSubSection);
	}
	
	/**
	 * Same copy as setCdeisData, but from a ScoreSesCdFragment and through the sub-sections'
	 * setSesCdData.
	 */
	public void setSesCdData(ScoreSesCdFragment sescdData) {
		
		ileoEsploratoView.setScelta(sescdData.ileoEsploratoView.getScelta());
		if( sescdData.ileoEsploratoSubSection != null )
			ileoEsploratoSubSection.setSesCdData(sescdData.ileoEsploratoSubSection);
		
		colonDestroView.setScelta(sescdData.colonDestroView.getScelta());
		if( sescdData.colonDestroSubSection != null )
			colonDestroSubSection.setSesCdData(sescdData.colonDestroSubSection);
		
		colonTrasversoView.setScelta(sescdData.colonTrasversoView.getScelta());
		if( sescdData.colonTrasversoSubSection != null )
			colonTrasversoSubSection.setSesCdData(sescdData.colonTrasversoSubSection);

		colonSinistroView.setScelta(sescdData.colonSinistroView.getScelta());
		if( sescdData.colonSinistroSubSection != null )
			colonSinistroSubSection.setSesCdData(sescdData.colonSinistroSubSection);
		
		rettoView.setScelta(sescdData.rettoView.getScelta());
		if( sescdData.rettoSubSection != null )
			rettoSubSection.setSesCdData(sescdData.rettoSubSection);
	}
	
	public void checkAlert() {
		
		if( ileoEsploratoView.getScelta() == 1 && ileoEsploratoSubSection.checkForAlert() ||
				colonDestroView.getScelta() == 1 && colonDestroSubSection.checkForAlert() ||
				colonTrasversoView.getScelta() == 1 && colonTrasversoSubSection.checkForAlert() ||
				colonSinistroView.getScelta() == 1 && colonSinistroSubSection.checkForAlert() ||
				rettoView.getScelta() == 1 && rettoSubSection.checkForAlert() ) {
		}
	}
	
	/**
	 * Recomputes both totals from scratch. It clears the shown values, returns early while any
	 * answer is missing, then builds the CDEIS total and the SES-CD total from the sub-sections
	 * that exist and writes both at once.
	 */
	public void notifyDataChanged() {
		checkAlert();
		
		// Clearing first means any early return below leaves both values blank, which is what the
		// report buttons test for.
		resultLayout.setValue("", "");
		
		// Stops when a section is unanswered (-1) or a "Si" section has one of its six yes/no or
		// count inputs still at -1. Because || and && short-circuit, a sub-section is only read
		// when its section is "Si", where the listener has created it.
		if( ileoEsploratoView == null || colonDestroView == null || colonTrasversoView == null || colonSinistroView == null || rettoView == null || 
				ileoEsploratoView.getScelta() == -1 ||
				( ileoEsploratoView.getScelta() == 1 && (
						ileoEsploratoSubSection.getUlcereProfonde() == -1 ||
						ileoEsploratoSubSection.getUlcereSuperficiali() == -1 ||
						ileoEsploratoSubSection.getStenosiUlcerata() == -1 ||
						ileoEsploratoSubSection.getStenosiNonUlcerata() == -1 ||
						ileoEsploratoSubSection.getRestringimenti() == -1 ||
						ileoEsploratoSubSection.getUlcere() == -1
					)) ||
				colonDestroView.getScelta() == -1 ||
				( colonDestroView.getScelta() == 1 && (
						colonDestroSubSection.getUlcereProfonde() == -1 ||
						colonDestroSubSection.getUlcereSuperficiali() == -1 ||
						colonDestroSubSection.getStenosiUlcerata() == -1 ||
						colonDestroSubSection.getStenosiNonUlcerata() == -1 ||
						colonDestroSubSection.getRestringimenti() == -1 ||
						colonDestroSubSection.getUlcere() == -1
					)) ||
				colonTrasversoView.getScelta() == -1 ||
				( colonTrasversoView.getScelta() == 1 && (
						colonTrasversoSubSection.getUlcereProfonde() == -1 ||
						colonTrasversoSubSection.getUlcereSuperficiali() == -1 ||
						colonTrasversoSubSection.getStenosiUlcerata() == -1 ||
						colonTrasversoSubSection.getStenosiNonUlcerata() == -1 ||
						colonTrasversoSubSection.getRestringimenti() == -1 ||
						colonTrasversoSubSection.getUlcere() == -1
					)) ||
				colonSinistroView.getScelta() == -1 ||
				( colonSinistroView.getScelta() == 1 && (
						colonSinistroSubSection.getUlcereProfonde() == -1 ||
						colonSinistroSubSection.getUlcereSuperficiali() == -1 ||
						colonSinistroSubSection.getStenosiUlcerata() == -1 ||
						colonSinistroSubSection.getStenosiNonUlcerata() == -1 ||
						colonSinistroSubSection.getRestringimenti() == -1 ||
						colonSinistroSubSection.getUlcere() == -1
					)) ||
				rettoView.getScelta() == -1 ||
				( rettoView.getScelta() == 1 && (
						rettoSubSection.getUlcereProfonde() == -1 ||
						rettoSubSection.getUlcereSuperficiali() == -1 ||
						rettoSubSection.getStenosiUlcerata() == -1 ||
						rettoSubSection.getStenosiNonUlcerata() == -1 ||
						rettoSubSection.getRestringimenti() == -1 ||
						rettoSubSection.getUlcere() == -1
					)) )
			return;

		// Calcolo CDEIS
		// A
		double totaleA = 0;
		
		// Each section with getUlcereProfonde() == 1 adds 12, so this part ranges from 0 to 60;
		// the next block does the same with 6 points for getUlcereSuperficiali().
		int punteggioA = 0;
		if( ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereProfonde() == 1 )
			punteggioA += 12;
		if( colonDestroSubSection != null && colonDestroSubSection.getUlcereProfonde() == 1 )
			punteggioA += 12;
		if( colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereProfonde() == 1 )
			punteggioA += 12;
		if( colonSinistroSubSection != null && colonSinistroSubSection.getUlcereProfonde() == 1 )
			punteggioA += 12;
		if( rettoSubSection != null && rettoSubSection.getUlcereProfonde() == 1 )
			punteggioA += 12;
		totaleA += punteggioA;
		
		int punteggioB = 0;
		if( ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereSuperficiali() == 1 )
			punteggioB += 6;
		if( colonDestroSubSection != null && colonDestroSubSection.getUlcereSuperficiali() == 1 )
			punteggioB += 6;
		if( colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereSuperficiali() == 1 )
			punteggioB += 6;
		if( colonSinistroSubSection != null && colonSinistroSubSection.getUlcereSuperficiali() == 1 )
			punteggioB += 6;
		if( rettoSubSection != null && rettoSubSection.getUlcereSuperficiali() == 1 )
			punteggioB += 6;
		totaleA += punteggioB;
		
		// The two surface values of each present sub-section are divided by 10 before being added.
		// Example: surfaces of 30 and 10 give 3 + 1 = 4 here.
		double punteggioC = 0;
		if( ileoEsploratoSubSection != null ) punteggioC += ileoEsploratoSubSection.getSuperficieCoinvoltaMalattia() / 10.;
		if( colonDestroSubSection != null ) punteggioC += colonDestroSubSection.getSuperficieCoinvoltaMalattia() / 10.;
		if( colonTrasversoSubSection != null ) punteggioC += colonTrasversoSubSection.getSuperficieCoinvoltaMalattia() / 10.;
		if( colonSinistroSubSection != null ) punteggioC += colonSinistroSubSection.getSuperficieCoinvoltaMalattia() / 10.;
		if( rettoSubSection != null ) punteggioC += rettoSubSection.getSuperficieCoinvoltaMalattia() / 10.;
		totaleA += punteggioC;
		
		double punteggioD = 0;
		if( ileoEsploratoSubSection != null ) punteggioD += ileoEsploratoSubSection.getSuperficieCoinvoltaUlcera() / 10.;
		if( colonDestroSubSection != null ) punteggioD += colonDestroSubSection.getSuperficieCoinvoltaUlcera() / 10.;
		if( colonTrasversoSubSection != null ) punteggioD += colonTrasversoSubSection.getSuperficieCoinvoltaUlcera() / 10.;
		if( colonSinistroSubSection != null ) punteggioD += colonSinistroSubSection.getSuperficieCoinvoltaUlcera() / 10.;
		if( rettoSubSection != null ) punteggioD += rettoSubSection.getSuperficieCoinvoltaUlcera() / 10.;
		totaleA += punteggioD;

		// B
		int totaleB = 0;

		// Counts the sections answered "Si"; this is the divisor for the CDEIS part built so far.
		if( ileoEsploratoView.getScelta() == 1 ) totaleB++;
		if( colonDestroView.getScelta() == 1 ) totaleB++;
		if( colonTrasversoView.getScelta() == 1 ) totaleB++;
		if( colonSinistroView.getScelta() == 1 ) totaleB++;
		if( rettoView.getScelta() == 1 ) totaleB++;		
		
		// B finale
		totaleA = totaleA / totaleB;

		// E
		int punteggioE = 0;
		// These are assignments, not sums: any number of sections with getStenosiUlcerata() == 1
		// yields 3 in total, and the following block works the same way for
		// getStenosiNonUlcerata().
		if( ileoEsploratoSubSection != null && ileoEsploratoSubSection.getStenosiUlcerata() == 1 )
			punteggioE = 3;
		if( colonDestroSubSection != null && colonDestroSubSection.getStenosiUlcerata() == 1 )
			punteggioE = 3;
		if( colonTrasversoSubSection != null && colonTrasversoSubSection.getStenosiUlcerata() == 1 )
			punteggioE = 3;
		if( colonSinistroSubSection != null && colonSinistroSubSection.getStenosiUlcerata() == 1 )
			punteggioE = 3;
		if( rettoSubSection != null && rettoSubSection.getStenosiUlcerata() == 1 )
			punteggioE = 3;
		
		int punteggioF = 0;
		if( ileoEsploratoSubSection != null && ileoEsploratoSubSection.getStenosiNonUlcerata() == 1 )
			punteggioF = 3;
		if( colonDestroSubSection != null && colonDestroSubSection.getStenosiNonUlcerata() == 1 )
			punteggioF = 3;
		if( colonTrasversoSubSection != null && colonTrasversoSubSection.getStenosiNonUlcerata() == 1 )
			punteggioF = 3;
		if( colonSinistroSubSection != null && colonSinistroSubSection.getStenosiNonUlcerata() == 1 )
			punteggioF = 3;
		if( rettoSubSection != null && rettoSubSection.getStenosiNonUlcerata() == 1 )
			punteggioF = 3;
			
		// Totale finale
		int totalFinale = (int)Math.round(punteggioE + totaleA + punteggioF);

		
		// Calcolo elementi SESCD
		int valueElementiSesCd = 0;
		// The SES-CD total is a plain integer sum of four inputs over every present sub-section,
		// with no averaging. Example: one section with getUlcere 2, getRestringimenti 1 and the
		// two SES-CD surface values 2 and 1 adds 6.
		if( ileoEsploratoSubSection != null ) valueElementiSesCd += ileoEsploratoSubSection.getUlcere();
		if( colonDestroSubSection != null ) valueElementiSesCd += colonDestroSubSection.getUlcere();
		if( colonTrasversoSubSection != null ) valueElementiSesCd += colonTrasversoSubSection.getUlcere();
		if( colonSinistroSubSection != null ) valueElementiSesCd += colonSinistroSubSection.getUlcere();
		if( rettoSubSection != null ) valueElementiSesCd += rettoSubSection.getUlcere();
		if( ileoEsploratoSubSection != null ) valueElementiSesCd += ileoEsploratoSubSection.getRestringimenti();
		if( colonDestroSubSection != null ) valueElementiSesCd += colonDestroSubSection.getRestringimenti();
		if( colonTrasversoSubSection != null ) valueElementiSesCd += colonTrasversoSubSection.getRestringimenti();
		if( colonSinistroSubSection != null ) valueElementiSesCd += colonSinistroSubSection.getRestringimenti();
		if( rettoSubSection != null ) valueElementiSesCd += rettoSubSection.getRestringimenti();
		if( ileoEsploratoSubSection != null ) valueElementiSesCd += ileoEsploratoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if( colonDestroSubSection != null ) valueElementiSesCd += colonDestroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if( colonTrasversoSubSection != null ) valueElementiSesCd += colonTrasversoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if( colonSinistroSubSection != null ) valueElementiSesCd += colonSinistroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if( rettoSubSection != null ) valueElementiSesCd += rettoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if( ileoEsploratoSubSection != null ) valueElementiSesCd += ileoEsploratoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if( colonDestroSubSection != null ) valueElementiSesCd += colonDestroSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if( colonTrasversoSubSection != null ) valueElementiSesCd += colonTrasversoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if( colonSinistroSubSection != null ) valueElementiSesCd += colonSinistroSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if( rettoSubSection != null ) valueElementiSesCd += rettoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		
		// Both values are written together, so the report buttons never see one total filled and
		// the other blank.
		resultLayout.setValue(Integer.toString(totalFinale), Integer.toString(valueElementiSesCd));
		// The analytics label joins the two totals with a dash, for example "15-6".
		Utils.sendAnalyticsEvent(_context, "CDEIS + SES-CD", Integer.toString(totalFinale) + "-" + Integer.toString(valueElementiSesCd));
	}
	
	/**
	 * Pushes the language down to every child view. Sub-sections are checked for null because they
	 * exist only while their section is "Si"; any sub-section created later does not get this call
	 * from here.
	 */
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
		if( ileoEsploratoSubSection != null ) ileoEsploratoSubSection.setLanguage(language);
		if( colonDestroSubSection != null ) colonDestroSubSection.setLanguage(language);
		if( colonTrasversoSubSection != null ) colonTrasversoSubSection.setLanguage(language);
		if( colonSinistroSubSection != null ) colonSinistroSubSection.setLanguage(language);
		if( rettoSubSection != null ) rettoSubSection.setLanguage(language);
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		if( complicanzeListView != null ) complicanzeListView.setLanguage(language);
	
	}
}
