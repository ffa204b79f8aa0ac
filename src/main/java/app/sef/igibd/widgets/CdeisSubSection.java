/*
 * Builds a vertical form for one segment of a CDEIS score. It has four yes/no questions, answered
 * with two-option radio rows: deep ulcers, superficial ulcers, ulcerated stenoses and
 * non-ulcerated stenoses. Two drag bars record the surface involved by disease and by ulcers, and
 * dividers separate the blocks. The owning ScoreCdeisFragment reads the answers through the
 * getters, calls checkAlert to flag inconsistent combinations, and calls getReportSubSection to
 * fill a localized HTML template. Answers live only in the child widgets, so each getter and the
 * report read their state at the moment of the call.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.reports.ReportsUtils;
import app.sef.igibd.scores.ScoreCdeisFragment;

public class CdeisSubSection extends LinearLayout {

	
	/**
	 * The answer widgets are public, so other code can read or change them directly as well as
	 * through the getters below.
	 */
	public HorizontalMiniRadioButtons ulcereProfondeCheck;
	public HorizontalMiniRadioButtons ulcereSuperficialiCheck;
	public HorizontalMiniRadioButtons stenosiUlcerateCheck;
	public HorizontalMiniRadioButtons stenosiNonUlcerateCheck;
	public DragBarWidget superficieCoinvoltaMalattiaWidget;
	public DragBarWidget superficieCoinvoltaUlceraWidget;
	/**
	 * Labels are kept as fields only so that setLanguage can relabel them later.
	 */
	MySubTextView ulcereProfonde;
	MySubTextView ulcereSuperficiali;
	MySubTextView stenosiUlcerate;
	MySubTextView stenosiNonUlcerate;
	MySubTextView superficieCoinvoltaMalattia;
	MySubTextView superficieCoinvoltaUlcera;
	/**
	 * Owning fragment; it receives change notifications from the deep-ulcer row and the
	 * inconsistency alert from checkAlert.
	 */
	ScoreCdeisFragment _fragment;
	/**
	 * The fragment's context, used by getReportSubSection for localized keyword lookups.
	 */
	Context _context;
	
	public CdeisSubSection(final ScoreCdeisFragment context) {

		super(context.getContext()); 
		_fragment = context;
		this.setOrientation(LinearLayout.VERTICAL);
		_context = context.getContext();

		// A divider goes before every question block; none follows the last drag bar.
		this.addView(new FilettoView(context.getContext()));

		//ULCERE PROFONDE
		
        ulcereProfonde= new MySubTextView(context.getContext(), "Ulcere profonde?");        
		
        this.addView(ulcereProfonde);
		
		// The option order fixes the raw getScelta values used throughout this class: index 0 is
		// "Si" and index 1 is "No".
		ulcereProfondeCheck = new HorizontalMiniRadioButtons(context, "Si", "No");		
		this.addView(ulcereProfondeCheck);
		
		// Only the deep-ulcer row gets a click listener here, so only its changes notify the
		// fragment from this class; the other rows and the drag bars set none.
		ulcereProfondeCheck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.notifyDataChanged();
				
			}
		});		
		
		this.addView(new FilettoView(context.getContext()));
		
		//ULCERE SUPERFICIALI
		
        ulcereSuperficiali= new MySubTextView(context.getContext(), "Ulcere superficiali?");        
		
        this.addView(ulcereSuperficiali);
		
        ulcereSuperficialiCheck = new HorizontalMiniRadioButtons(context, "Si", "No");
		this.addView(ulcereSuperficialiCheck);
		
		this.addView(new FilettoView(context.getContext()));
		
		//STENOSI ULCERATE
		
		stenosiUlcerate = new MySubTextView(context.getContext(), "Stenosi ulcerate?");
		
		this.addView(stenosiUlcerate);	    
	    
		stenosiUlcerateCheck = new HorizontalMiniRadioButtons(context, "Si", "No");
		
		this.addView(stenosiUlcerateCheck);
		
		this.addView(new FilettoView(context.getContext()));
		
		//STENOSI NON ULCERATE
		
		stenosiNonUlcerate = new MySubTextView(context.getContext(), "Stenosi non-ulcerate?");
		
		this.addView(stenosiNonUlcerate);
		
		stenosiNonUlcerateCheck = new HorizontalMiniRadioButtons(context, "Si", "No");		
		this.addView(stenosiNonUlcerateCheck);
		
		this.addView(new FilettoView(context.getContext()));
		
		//SUPERFICIE COINVOLTA MALATTIA
		
		
		superficieCoinvoltaMalattia = new MySubTextView(context.getContext(), "Superficie coinvolta da malattia (scala VAS)");
		
		this.addView(superficieCoinvoltaMalattia);
		
		// Both bars use the neutral drawable, and their getValue result feeds the alert rules and
		// the report as a plain integer.
		superficieCoinvoltaMalattiaWidget= new DragBarWidget(context, R.drawable.dragbar_neutra);
		
		this.addView(superficieCoinvoltaMalattiaWidget);
		
		this.addView(new FilettoView(context.getContext()));
		
		//SUPERFICIE COINVOLTA ULCERE
		
		superficieCoinvoltaUlcera = new MySubTextView(context.getContext(), "Superficie coinvolta da ulcere (scala VAS)");
		
		this.addView(superficieCoinvoltaUlcera);
		
		superficieCoinvoltaUlceraWidget= new DragBarWidget(context, R.drawable.dragbar_neutra);
		
		this.addView(superficieCoinvoltaUlceraWidget);
		

		
	}

	/**
	 * Tests three rules in order and stops at the first match, so the fragment's alert is shown at
	 * most once per call. Returns whether it was shown.
	 */
	public boolean checkAlert() {
		boolean alert =  false;
		
		
		// No deep ulcers but an ulcer surface above zero is flagged, e.g. deep ulcers answered
		// "No" (1) with the ulcer bar at 30.
		if ((ulcereProfondeCheck.getScelta() == 1) && (superficieCoinvoltaUlceraWidget.getValue() > 0)){
			_fragment.showAlertIncongruenza();
			alert = true;
		}
		else if ((ulcereSuperficialiCheck.getScelta() == 1) && (stenosiUlcerateCheck.getScelta() == 1) && (superficieCoinvoltaUlceraWidget.getValue() > 0)){
			_fragment.showAlertIncongruenza();
			alert = true;
			
		}
		else if ((ulcereProfondeCheck.getScelta() == 1) && (ulcereSuperficialiCheck.getScelta() == 1) && (stenosiUlcerateCheck.getScelta() == 0)){
			_fragment.showAlertIncongruenza();
			alert = true;			
		} 
		
		
		return alert;
	}

	/**
	 * Maps the raw choice to a flag: 1 for "Si" (index 0), 0 for "No" (index 1) and -1 while
	 * unanswered. The three getters below follow the same rule.
	 */
	public int getUlcereProfonde() {
		if (ulcereProfondeCheck.getScelta() == 0){
			return 1;
		}
		else
			return ulcereProfondeCheck.getScelta() == 1 ? 0 : -1;

	}	
	
	public int getUlcereSuperficiali() {
		if (ulcereSuperficialiCheck.getScelta() == 0){
			return 1;
		}
		else
			return ulcereSuperficialiCheck.getScelta() == 1 ? 0 : -1;

	}
	
	public int getStenosiUlcerata() {
		if (stenosiUlcerateCheck.getScelta() == 0){
			return 1;
		}
		else
			return stenosiUlcerateCheck.getScelta() == 1 ? 0 : -1;

	}	

	public int getStenosiNonUlcerata() {
		if (stenosiNonUlcerateCheck.getScelta() == 0){
			return 1;
		}
		else
			return stenosiNonUlcerateCheck.getScelta() == 1 ? 0 : -1;
	}
	
	public int getSuperficieCoinvoltaMalattia() {
		return superficieCoinvoltaMalattiaWidget.getValue();
	}	

	public int getSuperficieCoinvoltaUlcera(){
		return superficieCoinvoltaUlceraWidget.getValue();
	}
	
	/**
	 * Loads the localized template, HTML-encodes it, then fills each placeholder in turn.
	 * strSegmento and the two surface numbers go in without encoding.
	 */
	public String getReportSubSection(String language, String strSegmento){
		
		//TEMPLATE SECTION
		
		
		String templateSegmento = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"segmento_cdeis_template"));
		
		// String.replace substitutes every occurrence; a template lacking the placeholder comes
		// through unchanged.
		templateSegmento = templateSegmento.replace("{{segmento}}", strSegmento);

		//ULCERE

		String ulcereString = "";
		
		// raw choice index: 0 = "Si", 1 = "No"
		int ulcereProfonde = ulcereProfondeCheck.getScelta();
		int ulcereSuperficiali = ulcereSuperficialiCheck.getScelta(); 		
		
		// The four pairings exclude each other. If either row is unanswered, no branch matches and
		// {{ulcere}} becomes empty. Example: deep "Si" (0) with superficial "No" (1) selects the
		// third keyword.
		if ((ulcereProfonde == 0) && (ulcereSuperficiali == 0)){
			ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_126"));
		}
			
		if ((ulcereProfonde == 1) && (ulcereSuperficiali == 1)){
			ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_00"));
		}	
		
		if ((ulcereProfonde == 0) && (ulcereSuperficiali == 1)){
			ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_120"));
		}		
		
		if ((ulcereProfonde == 1) && (ulcereSuperficiali == 0)){
			ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_06"));
		}
		
		templateSegmento = templateSegmento.replace("{{ulcere}}", ulcereString);

		//STENOSI

		String stenosiString = "";
		
		int stenosiUlcerate = stenosiUlcerateCheck.getScelta();
		int stenosiNonUlcerate = stenosiNonUlcerateCheck.getScelta(); 		
		
		// Uses the same scheme for the stenosis rows with their own four keywords; an unanswered
		// row leaves {{stenosi}} empty.
		if ((stenosiUlcerate == 0) && (stenosiNonUlcerate == 0)){
			stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_stenosi_66"));
		}
			
		if ((stenosiUlcerate == 1) && (stenosiNonUlcerate == 1)){
			stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_stenosi_00"));
		}	
		
		if ((stenosiUlcerate == 0) && (stenosiNonUlcerate == 1)){
			stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_stenosi_60"));
		}		
		
		if ((stenosiUlcerate == 1) && (stenosiNonUlcerate == 0)){
			stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_stenosi_06"));
		}
		
		
		templateSegmento = templateSegmento.replace("{{stenosi}}", stenosiString);		
		
		
		//SUPERFICIE COINVOLTA
		
		int superficieCoinvoltaMalattia = superficieCoinvoltaMalattiaWidget.getValue();

		// Surfaces are written as decimal integers, e.g. a bar at 45 yields "45".
		templateSegmento = templateSegmento.replace("{{sup_ulcere}}", Integer.toString(superficieCoinvoltaUlceraWidget.getValue()));	
		templateSegmento = templateSegmento.replace("{{sup_malattia}}", Integer.toString(superficieCoinvoltaMalattia));
		
		return templateSegmento;
	
	}

	/**
	 * Pushes the language to every label and radio row; the drag bars and dividers are not given
	 * it here.
	 */
	public void setLanguage(String language) {
		ulcereProfonde.setLanguage(language);		
		ulcereProfondeCheck.setLanguage(language);
		ulcereSuperficiali.setLanguage(language);
		ulcereSuperficialiCheck.setLanguage(language);
		stenosiUlcerate.setLanguage(language);
		stenosiUlcerateCheck.setLanguage(language);
		stenosiNonUlcerateCheck.setLanguage(language);
		stenosiNonUlcerate.setLanguage(language);
		superficieCoinvoltaMalattia.setLanguage(language);
		superficieCoinvoltaUlcera.setLanguage(language);
		
	}
	
}
