/*
 * Builds one vertical form panel for a bowel segment and turns its answers into alert checks and
 * an HTML report fragment. The constructor stacks label and input pairs, each after a separator:
 * four Si/No questions, two four-option radio groups and two drag bars. checkForAlert compares
 * these answers and tells the owning fragment when they conflict. getReportSubSection fills a
 * language-specific template with keyword texts chosen by the answers. setSesCdData and
 * setCdeisData copy answers in from two other panels, and the getters expose the answers or banded
 * scores to callers.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.reports.ReportsUtils;
import app.sef.igibd.scores.ScoreCdeisSesCdFragmentTablet;

import java.util.ArrayList;

public class CdeisSesCdSubSectionTablet extends LinearLayout {

	/**
	 * Kept for the keyword lookups in getReportSubSection, which run long after construction.
	 */
	Context _context;
	/**
	 * The owning fragment, used only to raise the incongruence alert from checkForAlert.
	 */
	ScoreCdeisSesCdFragmentTablet _fragment;
	
	MySubTextViewTablet ulcereProfonde;
	/**
	 * In checkForAlert and the report, each Si/No widget is compared by its raw getScelta index,
	 * so 0 means Si, 1 means No and -1 means unanswered.
	 */
	public HorizontalMiniRadioButtonsTablet ulcereProfondeCheck;
	
	MySubTextViewTablet ulcereSuperficiali;
	public HorizontalMiniRadioButtonsTablet ulcereSuperficialiCheck;
	
	MySubTextViewTablet stenosiUlcerate;
	public HorizontalMiniRadioButtonsTablet stenosiUlcerateCheck;
	
	MySubTextViewTablet stenosiNonUlcerate;
	public HorizontalMiniRadioButtonsTablet stenosiNonUlcerateCheck;
	
	MySubTextViewTablet ulcereView;
	public VerticalRadioButtonsTablet ulcereCheck;
	
	MySubTextViewTablet restringimentiView;
	public VerticalRadioButtonsTablet restringimentiCheck;
	
	MySubTextViewTablet superficieCoinvoltaMalattia;
	public DragBarWidgetTablet superficieCoinvoltaMalattiaWidget;
	
	MySubTextViewTablet superficieCoinvoltaUlcera;
	public DragBarWidgetTablet superficieCoinvoltaUlceraWidget;
	
	/**
	 * The parameter is the fragment, not a Context. Its context builds every child view, and the
	 * fragment itself goes to the input widgets.
	 */
	public CdeisSesCdSubSectionTablet(ScoreCdeisSesCdFragmentTablet context)
	{
		super(context.getContext());
		
		setOrientation(VERTICAL);
		_context = context.getContext();
		_fragment = context;
		
		// Each question follows the same order: a separator, then the title, then its input. Child
		// order therefore sets the on-screen order.
		addView(new FilettoViewTablet(context.getContext()));
		ulcereProfonde = new MySubTextViewTablet(context.getContext(), "Ulcere profonde?");
		addView(ulcereProfonde);
		ulcereProfondeCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		addView(ulcereProfondeCheck);
		
		addView(new FilettoViewTablet(context.getContext()));
		ulcereSuperficiali = new MySubTextViewTablet(context.getContext(), "Ulcere superficiali?");
		addView(ulcereSuperficiali);
		ulcereSuperficialiCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		addView(ulcereSuperficialiCheck);
		
		addView(new FilettoViewTablet(context.getContext()));	
		stenosiUlcerate = new MySubTextViewTablet(context.getContext(), "Stenosi ulcerate?");
		addView(stenosiUlcerate);
		stenosiUlcerateCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		addView(stenosiUlcerateCheck);
		
		addView(new FilettoViewTablet(context.getContext()));
		stenosiNonUlcerate = new MySubTextViewTablet(context.getContext(), "Stenosi non-ulcerate?");
		addView(stenosiNonUlcerate);
		stenosiNonUlcerateCheck = new HorizontalMiniRadioButtonsTablet(context, "Si", "No");
		addView(stenosiNonUlcerateCheck);
		
		addView(new FilettoViewTablet(context.getContext()));
		// This title and two others also get a drawable and an asset path, while the rest take
		// text only.
		ulcereView = new MySubTextViewTablet(context.getContext(), "Ulcere?", R.drawable.title_cdeis_ses_tablet, "file:///android_asset/html/ulcere");
		addView(ulcereView);
		ArrayList<String> optionsList = new ArrayList<String>();
		// The list order fixes the indices that getScelta returns: 0 Assenti up to 3 Vaste. Any
		// index above 0 therefore means some ulcer was chosen.
		optionsList.add("Assenti");optionsList.add("Aftoidi (<0,5 mm)");optionsList.add("Grandi (0,5-2 cm)");optionsList.add("Vaste (>2 cm)");
		ulcereCheck = new VerticalRadioButtonsTablet(context, optionsList);
		addView(ulcereCheck);
		
		addView(new FilettoViewTablet(context.getContext()));
		restringimentiView = new MySubTextViewTablet(context.getContext(), "Restringimenti?", R.drawable.title_cdeis_ses_tablet, "file:///android_asset/html/restringimenti");
		addView(restringimentiView);
		ArrayList<String> options2List = new ArrayList<String>();
		// Index 0 Assenti again, so restringimentiCheck.getScelta() > 0 below means any narrowing
		// was chosen.
		options2List.add("Assenti");options2List.add("Singolo, valicabile");options2List.add("Multipli, valicabili");options2List.add("Stenosi invalicabile");
		restringimentiCheck = new VerticalRadioButtonsTablet(context, options2List);
		addView(restringimentiCheck);
		
		addView(new FilettoViewTablet(context.getContext()));
		superficieCoinvoltaMalattia = new MySubTextViewTablet(context.getContext(), "Superficie coinvolta da malattia (scala VAS)");
		addView(superficieCoinvoltaMalattia);
		superficieCoinvoltaMalattiaWidget = new DragBarWidgetTablet(context, R.drawable.dragbar_mix02_tablet);
		addView(superficieCoinvoltaMalattiaWidget);
		
		addView(new FilettoViewTablet(context.getContext()));
		superficieCoinvoltaUlcera = new MySubTextViewTablet(context.getContext(), "Superficie coinvolta da ulcere (scala VAS)", R.drawable.title_cdeis_ses_tablet, "file:///android_asset/html/sup_ulc");
		addView(superficieCoinvoltaUlcera);
		superficieCoinvoltaUlceraWidget = new DragBarWidgetTablet(context, R.drawable.dragbar_mix01_tablet);
		addView(superficieCoinvoltaUlceraWidget);
		
	}

	/**
	 * Rules are tried in order, and the first match shows the alert and returns true, so later
	 * rules are skipped. If none match, or their answers are incomplete, it returns false without
	 * showing anything.
	 */
	public boolean checkForAlert()
	{
		// The ulcer rules run only once these three questions are answered. stenosiUlcerateCheck
		// is not in this guard, so rule one simply fails while it is still -1.
		if (
		 ulcereCheck.getScelta() != -1 && 
		 ulcereProfondeCheck.getScelta() != -1 && 
		 ulcereSuperficialiCheck.getScelta() != -1
		 ) // Se è stato risposto a tutto
		{
			// Ulcerated stenosis answered Si (0) while both ulcer questions are No (1).
			if (
			 stenosiUlcerateCheck.getScelta() == 0 && 
			 ulcereProfondeCheck.getScelta() == 1 && 
			 ulcereSuperficialiCheck.getScelta() == 1
			 ) // presenza stenosi ulcerata in assenza di ulcere...
			{
				_fragment.showAlertIncongruenza();
				return true;
			}
		
			// Example: the ulcer drag bar at 5 with both ulcer questions No triggers the alert.
			if (
				 superficieCoinvoltaUlceraWidget.getValue() > 0 &&
				 ulcereProfondeCheck.getScelta() == 1 &&
				 ulcereSuperficialiCheck.getScelta() == 1
				)
			 {
				 _fragment.showAlertIncongruenza();
				 return true;
			 }
		
			// Ulcer size is above Assenti while both ulcer questions are No.
			if (
				 ulcereCheck.getScelta() > 0 &&
				 ulcereProfondeCheck.getScelta() == 1 &&
				 ulcereSuperficialiCheck.getScelta() == 1
				)
			 {
				 _fragment.showAlertIncongruenza();
				 return true;
			 }
		
			// The reverse case: Assenti chosen while at least one ulcer question is Si.
			if (
				 ulcereCheck.getScelta() == 0 &&
				 ( ulcereProfondeCheck.getScelta() == 0 || ulcereSuperficialiCheck.getScelta() == 0 )
				)
			 {
				 _fragment.showAlertIncongruenza();
				 return true;
			 }
		}
		
		// The stenosis rules need all three stenosis answers. They also run when the ulcer block
		// was skipped.
		if (
		 stenosiUlcerateCheck.getScelta() != -1 && 
		 stenosiNonUlcerateCheck.getScelta() != -1 && 
		 restringimentiCheck.getScelta() != -1
		 ) // Se è stato risposto a tutto
		 {
			 // Example: stenosiUlcerate Si (0) with stenosiNonUlcerate Si (0) alerts, and so does
			 // stenosiUlcerate Si with restringimenti 1.
			 if (
				 stenosiUlcerateCheck.getScelta() == 0 &&
				 ( stenosiNonUlcerateCheck.getScelta() == 0 || restringimentiCheck.getScelta() > 0 )
				)
				{
					_fragment.showAlertIncongruenza();
					return true;
				}
			
			 
			 // Either stenosis answered Si together with any narrowing beyond Assenti.
			 if (
				 ( stenosiUlcerateCheck.getScelta() == 0 || 
				  stenosiNonUlcerateCheck.getScelta() == 0 )
				  &&
				  restringimentiCheck.getScelta() > 0
				 )
			 {
				 _fragment.showAlertIncongruenza();
				 return true;
			 }
		 }
		
		return false;
	}
	
	/**
	 * Builds the report by string replacement on a template fetched in the given language. Each
	 * placeholder is replaced by a keyword looked up with a suffix built from the answers.
	 * strSegmento goes in unencoded.
	 */
	public String getReportSubSection(String language, String strSegmento)
	{
		// The template itself is HTML-encoded before its placeholders are filled.
		String templateSegmento = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "segmento_cdeis_sescd_template"));
		
		templateSegmento = templateSegmento.replace("{{segmento}}", strSegmento);
		
		int ulcere = ulcereCheck.getScelta();
		// The key suffix is the raw index, so an unanswered group looks up a key ending in -1.
		String sesCdulcereString = LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_ulcere_" + Integer.toString(ulcere));
		templateSegmento = templateSegmento.replace("{{sescd_ulcere}}", sesCdulcereString);
		
		int restringimenti = restringimentiCheck.getScelta();
		String restringimentiString = LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_restringimenti_" + Integer.toString(restringimenti));
		templateSegmento = templateSegmento.replace("{{sescd_restringimenti}}", restringimentiString);
		
		
		int superficieCoinvoltaMalattia = superficieCoinvoltaMalattiaWidget.getValue();
		int superficieCoinvoltaUlcere = superficieCoinvoltaUlceraWidget.getValue();
		
		int indexMalattia, indexUlcera;
		// Same bands as getSuperficieCoinvoltaMalattiaSesCd: 0 maps to 0, below 50 to 1, 50–75 to
		// 2 and above 75 to 3. Example: 60 gives 2.
		if ( superficieCoinvoltaMalattia == 0 ) indexMalattia = 0;
		else if ( superficieCoinvoltaMalattia < 50 ) indexMalattia = 1;
		else if ( superficieCoinvoltaMalattia <= 75 ) indexMalattia = 2;
		else indexMalattia = 3;
		
		// Ulcer bands are narrower: 0 maps to 0, below 10 to 1, 10–30 to 2 and above 30 to 3.
		// Example: 25 gives 2, and 31 gives 3.
		if ( superficieCoinvoltaUlcere == 0 ) indexUlcera = 0;
		else if ( superficieCoinvoltaUlcere < 10 ) indexUlcera = 1;
		else if ( superficieCoinvoltaUlcere <= 30 ) indexUlcera = 2;
		else indexUlcera = 3;
		
		templateSegmento = templateSegmento.replace("{{sup_malattia}}", ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_sup_malattia_" + Integer.toString(indexMalattia) ) ) );
		templateSegmento = templateSegmento.replace("{{sup_ulcere}}", ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_sup_ulcere_" + Integer.toString(indexUlcera) ) ) );
		
		/*------------------------------
		 * CDEIS
		 *------------------------------*/
		String ulcereString = "";
		int ulcereProfonde = ulcereProfondeCheck.getScelta();
		int ulcereSuperficiali = ulcereSuperficialiCheck.getScelta();
		// The four branches cover every answered Si/No pair (0 = Si). If either question is -1,
		// none matches.
		if ( ulcereProfonde == 0 && ulcereSuperficiali == 0 ) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_ulcere_126"));
		if ( ulcereProfonde == 1 && ulcereSuperficiali == 1 ) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_ulcere_00"));
		if ( ulcereProfonde == 0 && ulcereSuperficiali == 1 ) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_ulcere_120"));
		if ( ulcereProfonde == 1 && ulcereSuperficiali == 0 ) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_ulcere_06"));
		
		// An unanswered ulcer pair leaves ulcereString empty, so the placeholder is removed rather
		// than left in place.
		templateSegmento = templateSegmento.replace("{{ulcere}}", ulcereString);
		
		String stenosiString = "";
		int stenosiUlcerate = stenosiUlcerateCheck.getScelta();
		int stenosiNonUlcerate = stenosiNonUlcerateCheck.getScelta();
		// Same pattern as the ulcer keys, with its own key suffixes. An unanswered pair again
		// yields an empty string.
		if ( stenosiUlcerate == 0 && stenosiNonUlcerate == 0 ) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_66"));
		if ( stenosiUlcerate == 1 && stenosiNonUlcerate == 1 ) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_00"));
		if ( stenosiUlcerate == 0 && stenosiNonUlcerate == 1 ) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_60"));
		if ( stenosiUlcerate == 1 && stenosiNonUlcerate == 0 ) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_06"));
		
		templateSegmento = templateSegmento.replace("{{stenosi}}", stenosiString);
		
		return templateSegmento;
	}

	/**
	 * Copies the four SES-CD answers from the other panel by index or value. The two drag bars are
	 * shared with setCdeisData, so whichever of the two runs last sets them.
	 */
	public void setSesCdData(SesCdSubSectionTablet sescdData)
	{
		ulcereCheck.setScelta(sescdData.ulcereCheck.getScelta());
		restringimentiCheck.setScelta(sescdData.restringimentiCheck.getScelta());
		superficieCoinvoltaMalattiaWidget.setValue(sescdData.superficieCoinvoltaMalattiaWidget.getValue());
		superficieCoinvoltaUlceraWidget.setValue(sescdData.superficieCoinvoltaUlceraWidget.getValue());
	}
	
	/**
	 * Copies the four Si/No answers and both drag bars. The two radio groups are left as they are.
	 */
	public void setCdeisData(CdeisSubSectionTablet cdeisData)
	{
		ulcereProfondeCheck.setScelta(cdeisData.ulcereProfondeCheck.getScelta());
		ulcereSuperficialiCheck.setScelta(cdeisData.ulcereSuperficialiCheck.getScelta());
		stenosiUlcerateCheck.setScelta(cdeisData.stenosiUlcerateCheck.getScelta());
		stenosiNonUlcerateCheck.setScelta(cdeisData.stenosiNonUlcerateCheck.getScelta());
		superficieCoinvoltaMalattiaWidget.setValue(cdeisData.superficieCoinvoltaMalattiaWidget.getValue());
		superficieCoinvoltaUlceraWidget.setValue(cdeisData.superficieCoinvoltaUlceraWidget.getValue());
	}
	
	/**
	 * These four map "Si" (index 0) to 1, "No" (index 1) to 0 and keep -1 for no answer. The
	 * other getters return the raw index or value, -1 included.
	 */
	public int getUlcereProfonde() { return (ulcereProfondeCheck.getScelta() == -1 ? -1 : 1 - ulcereProfondeCheck.getScelta()); }
	public int getUlcereSuperficiali() { return (ulcereSuperficialiCheck.getScelta() == -1 ? -1 : 1 - ulcereSuperficialiCheck.getScelta()); }
	public int getStenosiUlcerata() { return (stenosiUlcerateCheck.getScelta() == -1 ? -1 : 1 - stenosiUlcerateCheck.getScelta()); }
	public int getStenosiNonUlcerata() { return (stenosiNonUlcerateCheck.getScelta() == -1 ? -1 : 1 - stenosiNonUlcerateCheck.getScelta()); }
	public int getUlcere() { return ulcereCheck.getScelta(); }
	public int getRestringimenti() { return restringimentiCheck.getScelta(); }
	public int getSuperficieCoinvoltaMalattia() { return superficieCoinvoltaMalattiaWidget.getValue(); }
	public int getSuperficieCoinvoltaUlcera() 
	{ 
		return superficieCoinvoltaUlceraWidget.getValue();
	}
	
	/**
	 * Returns the same band that getReportSubSection computes for the disease surface, so the
	 * score and the report text agree.
	 */
	public int getSuperficieCoinvoltaMalattiaSesCd() { 
		int value = superficieCoinvoltaMalattiaWidget.getValue();
		return ( value == 0 ? 0 : 
				( 
					value < 50 ? 1 : 
					( 
						value <= 75 ? 2 : 3
					) 
				)
		);
	}
	
	/**
	 * Same banding as the ulcer surface in getReportSubSection: 0, below 10, 10–30, then above 30.
	 */
	public int getSuperficieCoinvoltaUlceraSesCd()
	{
		int value = superficieCoinvoltaUlceraWidget.getValue();
		return 
				(
					value == 0 ? 0 : 
					(
						value < 10 ? 1 : 
						(
							value <= 30 ? 2 : 3
						)
					)
				)
		;
	}
	
	/**
	 * Passes the language to each title and to each Si/No and radio input. The drag bars are not
	 * passed it.
	 */
	public void setLanguage(String language)
	{
		ulcereProfonde.setLanguage(language);
		ulcereProfondeCheck.setLanguage(language);
		ulcereSuperficiali.setLanguage(language);
		ulcereSuperficialiCheck.setLanguage(language);
		stenosiUlcerate.setLanguage(language);
		stenosiUlcerateCheck.setLanguage(language);
		stenosiNonUlcerate.setLanguage(language);
		stenosiNonUlcerateCheck.setLanguage(language);
		
		ulcereView.setLanguage(language);
		ulcereCheck.setLanguage(language);
		restringimentiView.setLanguage(language);
		restringimentiCheck.setLanguage(language);
		
		superficieCoinvoltaMalattia.setLanguage(language);
		superficieCoinvoltaUlcera.setLanguage(language);
	}
}
