/*
 * Builds the tablet variant of a CDEIS segment form, with the same four yes/no questions and two
 * drag bars, made from the Tablet widget classes and the tablet bar drawable. The owning
 * ScoreCdeisFragmentTablet reads the answers through the getters and calls checkAlert to report
 * inconsistent combinations through the fragment. It calls getReportSubSection to turn the current
 * answers into a filled, localized HTML fragment. No answer is stored in this class itself; every
 * call reads the child widgets' current state.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.reports.ReportsUtils;
import app.sef.igibd.scores.ScoreCdeisFragmentTablet;

public class CdeisSubSectionTablet extends LinearLayout {

	
	/**
	 * These answer controls are public, so code outside this class can reach them directly besides
	 * the getters.
	 */
	public HorizontalMiniRadioButtonsTablet ulcereProfondeCheck;
	public HorizontalMiniRadioButtonsTablet ulcereSuperficialiCheck;
	public HorizontalMiniRadioButtonsTablet stenosiUlcerateCheck;
	public HorizontalMiniRadioButtonsTablet stenosiNonUlcerateCheck;
	public DragBarWidgetTablet superficieCoinvoltaMalattiaWidget;
	public DragBarWidgetTablet superficieCoinvoltaUlceraWidget;
	/**
	 * Label views are held only so that setLanguage can update their text.
	 */
	MySubTextViewTablet ulcereProfonde;
	MySubTextViewTablet ulcereSuperficiali;
	MySubTextViewTablet stenosiUlcerate;
	MySubTextViewTablet stenosiNonUlcerate;
	MySubTextViewTablet superficieCoinvoltaMalattia;
	MySubTextViewTablet superficieCoinvoltaUlcera;
	/**
	 * Fragment that created this view; it is notified on deep-ulcer clicks and shows the alert
	 * raised by checkAlert.
	 */
	ScoreCdeisFragmentTablet _fragment;
	/**
	 * Context used by getReportSubSection to look up localized keywords.
	 */
	Context _context;
	public CdeisSubSectionTablet(final ScoreCdeisFragmentTablet context) {

		super(context.getContext()); 
		_fragment = context;
		this.setOrientation(LinearLayout.VERTICAL);
		_context = context.getContext();

		// Each question block is preceded by a divider; nothing is added after the final drag bar.
		this.addView(new FilettoViewTablet(context.getContext()));

		//ULCERE PROFONDE
		
        ulcereProfonde= new MySubTextViewTablet(context.getContext(), "Ulcere profonde?");        
		
        this.addView(ulcereProfonde);
		
		// Raw getScelta indices follow this option order: 0 for "Si", 1 for "No".
		ulcereProfondeCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");		
		this.addView(ulcereProfondeCheck);
		
		// Among all the controls, only this row registers a listener here, so only its clicks
		// reach notifyDataChanged from this class.
		ulcereProfondeCheck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.notifyDataChanged();
				
			}
		});		
		
		this.addView(new FilettoViewTablet(context.getContext()));
		
		//ULCERE SUPERFICIALI
		
        ulcereSuperficiali= new MySubTextViewTablet(context.getContext(), "Ulcere superficiali?");        
		
        this.addView(ulcereSuperficiali);
		
        ulcereSuperficialiCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		this.addView(ulcereSuperficialiCheck);
		
		this.addView(new FilettoViewTablet(context.getContext()));
		
		//STENOSI ULCERATE
		
		stenosiUlcerate = new MySubTextViewTablet(context.getContext(), "Stenosi ulcerate?");
		
		this.addView(stenosiUlcerate);	    
	    
		stenosiUlcerateCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		
		this.addView(stenosiUlcerateCheck);
		
		this.addView(new FilettoViewTablet(context.getContext()));
		
		//STENOSI NON ULCERATE
		
		stenosiNonUlcerate = new MySubTextViewTablet(context.getContext(), "Stenosi non-ulcerate?");
		
		this.addView(stenosiNonUlcerate);
		
		stenosiNonUlcerateCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");		
		this.addView(stenosiNonUlcerateCheck);
		
		this.addView(new FilettoViewTablet(context.getContext()));
		
		//SUPERFICIE COINVOLTA MALATTIA
		
		
		superficieCoinvoltaMalattia = new MySubTextViewTablet(context.getContext(), "Superficie coinvolta da malattia (scala VAS)");
		
		this.addView(superficieCoinvoltaMalattia);
		
		// Both bars use the tablet neutral drawable; getValue returns an int that the alert rules
		// and the report use directly.
		superficieCoinvoltaMalattiaWidget= new DragBarWidgetTablet(context, R.drawable.dragbar_neutra_tablet);
		
		this.addView(superficieCoinvoltaMalattiaWidget);
		
		this.addView(new FilettoViewTablet(context.getContext()));
		
		//SUPERFICIE COINVOLTA ULCERE
		
		superficieCoinvoltaUlcera = new MySubTextViewTablet(context.getContext(), "Superficie coinvolta da ulcere (scala VAS)");
		
		this.addView(superficieCoinvoltaUlcera);
		
		superficieCoinvoltaUlceraWidget= new DragBarWidgetTablet(context, R.drawable.dragbar_neutra_tablet);
		
		this.addView(superficieCoinvoltaUlceraWidget);
		

		
	}

	/**
	 * Checks three inconsistencies in a fixed order and reports only the first that matches. The
	 * fragment's alert appears at most once, and the return value says whether it did.
	 */
	public boolean checkAlert() {
		boolean alert =  false;
		
		
		// Deep ulcers "No" (1) together with a positive ulcer surface, e.g. a bar at 20, raises
		// the alert.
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
	 * Returns 1 for "Si" (index 0), 0 for "No" (index 1) and -1 while unanswered. The three
	 * getters below behave the same way.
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
	 * Fetches the localized template and HTML-encodes it, then replaces the segment, ulcer,
	 * stenosis and surface placeholders in that order. The segment text and surface numbers are
	 * inserted as given.
	 */
	public String getReportSubSection(String language, String strSegmento){
		
		//TEMPLATE SECTION
		
		
		String templateSegmento = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"segmento_cdeis_template"));
		
		// Every occurrence is replaced; if the template has no such placeholder, it is returned
		// unchanged.
		templateSegmento = templateSegmento.replace("{{segmento}}", strSegmento);

		//ULCERE

		String ulcereString = "";
		
		// raw choice index: 0 = "Si", 1 = "No"
		int ulcereProfonde = ulcereProfondeCheck.getScelta();
		int ulcereSuperficiali = ulcereSuperficialiCheck.getScelta(); 		
		
		// At most one of these four branches can match. An unanswered row matches none, and
		// {{ulcere}} is replaced with an empty string. Example: deep "No" (1) with superficial
		// "Si" (0) picks the fourth keyword.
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
		
		// The stenosis pair is resolved the same way with its own keywords; an unanswered row
		// empties {{stenosi}}.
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

		// Values appear as plain decimal text, e.g. a bar at 70 becomes "70".
		templateSegmento = templateSegmento.replace("{{sup_ulcere}}", Integer.toString(superficieCoinvoltaUlceraWidget.getValue()));	
		templateSegmento = templateSegmento.replace("{{sup_malattia}}", Integer.toString(superficieCoinvoltaMalattia));
		
		return templateSegmento;
	
	}

	/**
	 * Forwards the language to each label and radio row; the drag bars and dividers receive
	 * nothing here.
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
