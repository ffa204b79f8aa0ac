/*
 * Assembles one segment's SesCd input block, with dividers separating an ulcer radio group, a
 * stenosis radio group and two drag bars for disease and ulcer surface. The fragment is handed to
 * each group and bar, and the radio groups report clicks to it through notifyDataChanged. Getters
 * expose the raw choices and bar values and bucket the bar values into 0–3 brackets.
 * getReportSubSection fills a translated per-segment template with translated phrases picked by
 * those same indices.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.reports.ReportsUtils;

import java.util.ArrayList;

public class SesCdSubSection extends LinearLayout {
	public VerticalRadioButtons ulcereCheck,restringimentiCheck;
	public DragBarWidget superficieCoinvoltaMalattiaWidget,superficieCoinvoltaUlceraWidget;
	Context _context;
	MySubTextView ulcereView,restringimentiView,superficieCoinvoltaMalattia,superficieCoinvoltaUlcera;
	
	/**
	 * Children are added top to bottom in this order. The option strings are translation keys, and
	 * each radio index matches its list position, so picking Grandi stores 2.
	 */
	public SesCdSubSection(BaseFragment context) {
		super(context.getContext());
        this.setOrientation(LinearLayout.VERTICAL);
        _context = context.getContext();
        this.addView(new FilettoView(context.getContext()));
        ulcereView = new MySubTextView(context.getContext(),"Ulcere?",R.drawable.title_sescd,"file:///android_asset/html/ulcere");
        this.addView(ulcereView);
		ArrayList<String> ulcereList = new ArrayList<String>();
		ulcereList.add("Assenti");
		ulcereList.add("Aftoidi (<0,5 mm)");
		ulcereList.add("Grandi (0,5-2 cm)");
		ulcereList.add("Vaste (>2 cm)");
		ulcereCheck = new VerticalRadioButtons(context,ulcereList);
		this.addView(ulcereCheck);
		this.addView(new FilettoView(context.getContext()));
		restringimentiView = new MySubTextView(context.getContext(),"Restringimenti?", R.drawable.title_sescd, "file:///android_asset/html/restringimenti");
        this.addView(restringimentiView);
		ArrayList<String> restringimentiList = new ArrayList<String>();
		restringimentiList.add("Assenti");
		restringimentiList.add("Singolo, valicabile");
		restringimentiList.add("Multipli, valicabili");
		restringimentiList.add("Stenosi invalicabile");
		restringimentiCheck = new VerticalRadioButtons(context,restringimentiList);
		this.addView(restringimentiCheck);
		this.addView(new FilettoView(context.getContext()));
		// This title gets no help drawable or html link, unlike the other three.
		superficieCoinvoltaMalattia = new MySubTextView(context.getContext(),"Superficie coinvolta da malattia (scala VAS)");
		this.addView(superficieCoinvoltaMalattia);
		superficieCoinvoltaMalattiaWidget = new DragBarWidget(context,R.drawable.dragbar_affetta);
		this.addView(superficieCoinvoltaMalattiaWidget);
		this.addView(new FilettoView(context.getContext()));
		superficieCoinvoltaUlcera = new MySubTextView(context.getContext(),"Superficie coinvolta da ulcere (scala VAS)",R.drawable.title_sescd,"file:///android_asset/html/sup_ulc");
		this.addView(superficieCoinvoltaUlcera);
		superficieCoinvoltaUlceraWidget = new DragBarWidget(context,R.drawable.dragbar_ulcerata);
		this.addView(superficieCoinvoltaUlceraWidget);
	}
	
	/**
	 * Relabels the titles and both radio groups; the drag bars get no language call.
	 */
	public void setLanguage(String language){
		ulcereView.setLanguage(language);
		ulcereCheck.setLanguage(language);
		restringimentiView.setLanguage(language);
		restringimentiCheck.setLanguage(language);
		superficieCoinvoltaMalattia.setLanguage(language);
		superficieCoinvoltaUlcera.setLanguage(language);
	}
	
	/**
	 * Returns -1 until the user picks an option or setScelta is called on the group.
	 */
	public int getUlcere(){
		return ulcereCheck.getScelta();
	}
	public int getRestringimenti(){
		return restringimentiCheck.getScelta();
	}
	public int getSuperficieCoinvoltaMalattia(){
		return superficieCoinvoltaMalattiaWidget.getValue();
	}
	
	/**
	 * Buckets the disease-surface bar value: 0 gives 0, other values below 50 give 1, 50 to 75
	 * give 2, and larger values give 3. For example, 50 returns 2 and 76 returns 3.
	 */
	public int getSuperficieCoinvoltaMalattiaSesCd(){
		int sup=superficieCoinvoltaMalattiaWidget.getValue();
    	if (sup==0){
			return 0;
		}else if (sup<50){
			return 1;
		}else if (sup<=75){
			return 2;
		}else{
			return 3;
		}
	}
	
	/**
	 * Fills the HTML-encoded segment template by string replacement. {{segmento}} gets strSegmento
	 * as passed. {{ulcere}} and {{restringimenti}} get phrases keyed by the radio index, such as
	 * sescd_ulcere_2. The two surface placeholders get HTML-encoded phrases keyed by bracket
	 * index. With no ulcer choice the key becomes sescd_ulcere_-1.
	 */
	public String getReportSubSection(String language, String strSegmento){
		// sezione ses cd
		String segmentoSesCdTemplate = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "segmento_sescd_template"));
		
		String strSegmentoSescd = segmentoSesCdTemplate.replace("{{segmento}}", strSegmento);
		
		int ulcere = this.getUlcere();
		String strUlcere = LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_ulcere_" + Integer.toString(ulcere));
		strSegmentoSescd= strSegmentoSescd.replace("{{ulcere}}",strUlcere);
		
		int restringimenti = this.getRestringimenti();
		String strRestringimenti = LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_restringimenti_" + Integer.toString(restringimenti));
		strSegmentoSescd = strSegmentoSescd.replace("{{restringimenti}}",strRestringimenti);
		
		int supMalattia = this.getSuperficieCoinvoltaMalattia();
		int supUlcera = this.getSuperficieCoinvoltaUlcera();
		
		int indexsupMalattia,indexsupUl;
		// Uses the same brackets as getSuperficieCoinvoltaMalattiaSesCd.
		if (supMalattia==0){
			indexsupMalattia =  0;
		}else if (supMalattia<50){
			indexsupMalattia =  1;
		}else if (supMalattia<=75){
			indexsupMalattia =  2;
		}else{
			indexsupMalattia = 3;
		}
		
		// Uses the same brackets as getSuperficieCoinvoltaUlceraSesCd; for example, 25 maps to
		// index 2 and key sescd_sup_ulcere_2.
		if (supUlcera==0){
			indexsupUl =  0;
		}else if (supUlcera<10){
			indexsupUl =  1;
		}else if (supUlcera<=30){
			indexsupUl =  2;
		}else{
			indexsupUl = 3;
		}
		
		strSegmentoSescd = strSegmentoSescd.replace("{{sup_malattia}}",ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_sup_malattia_" + Integer.toString(indexsupMalattia))));
		
		strSegmentoSescd = strSegmentoSescd.replace("{{sup_ulcere}}",ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "sescd_sup_ulcere_" + Integer.toString(indexsupUl))));
		
		return strSegmentoSescd;
	}
	
	public int getSuperficieCoinvoltaUlcera(){
		return superficieCoinvoltaUlceraWidget.getValue();
	}
	
	/**
	 * Ulcer-surface brackets are narrower: 0 gives 0, other values below 10 give 1, 10 to 30 give
	 * 2, and larger values give 3. For example, 10 returns 2 and 31 returns 3.
	 */
	public int getSuperficieCoinvoltaUlceraSesCd(){
		int supUl = superficieCoinvoltaUlceraWidget.getValue();
    	if (supUl==0){
			return 0;
		}else if (supUl<10){
			return 1;
		}else if (supUl<=30){
			return 2;
		}else{
			return 3;
		}
	}
}
