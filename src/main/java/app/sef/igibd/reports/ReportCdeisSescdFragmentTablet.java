/*
 * Produces a CDEIS plus SES-CD report as HTML for a ScoreCdeisSesCdFragmentTablet, displays it in
 * a web view and offers to email it. createReportCdeisSescd is the single builder: setLanguage
 * loads its output into the web view, and createHtmlFile passes its output to
 * ReportsUtils.createReportFile. Clicking the send button checks that both scores are filled,
 * writes the file, and if report.html is readable at the external storage root, opens an email
 * chooser with it attached. The score fragment is held by reference, so each rebuild reads its
 * latest selections.
 */
package app.sef.igibd.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.Utils;
import app.sef.igibd.scores.ScoreCdeisSesCdFragmentTablet;

import java.io.File;

public class ReportCdeisSescdFragmentTablet extends ReportBaseFragmentTablet {

	static String spanStart = "<span style=\"background-color: #FFFF00\">";
	static String spanEnd = "</span>";
	ScoreCdeisSesCdFragmentTablet _score;
	Context _context;
	
	/**
	 * Requires a BaseActivityTablet context backed by a MyApplication; any other context fails
	 * with ClassCastException at the casts.
	 */
	public ReportCdeisSescdFragmentTablet(final Context context, int resId, final ScoreCdeisSesCdFragmentTablet fragment) {
		super(context, resId);
		
		final BaseActivityTablet act = (BaseActivityTablet)context;
		final MyApplication app = ((MyApplication)act.getApplication());
		// These must be assigned before setLanguage runs at the end of the constructor, since it
		// builds the report from _score and _context.
		_score = fragment;
		_context = context;
		
		Utils.sendAnalyticsView(_act, "referto CDEIS + SES-CD");
				
		inviaRefertoButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String scoreCdeis = fragment.resultLayout.getValueCdeis();
				String scoreSescd = fragment.resultLayout.getValueSescd();
				
				
				// A blank CDEIS or SES-CD value blocks sending and shows the "referto_disponibile"
				// message; a null value would throw on compareTo.
				if(scoreCdeis.compareTo("") == 0 || scoreSescd.compareTo("") == 0){
					showErrorMessage("referto_disponibile");
				}
				else{					
					final Activity act = (Activity)context;
					
					// The language used for the file comes from the application at the moment of
					// the click.
					createHtmlFile(_context, app.getLanguage(), fragment);
			    	
			    	 
			    	 final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    	 emailIntent.setType("text/plain");
			    	 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
			    	 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			    	 
			    	 // Sending depends on report.html existing and being readable at the external
			    	 // storage root; otherwise the click ends silently with no chooser.
			    	 File root = Environment.getExternalStorageDirectory();
			         String pathToMyAttachedFile = "report.html";
			         File file = new File(root, pathToMyAttachedFile);
			         if (file.exists() && file.canRead()) {
				         Uri uri = Uri.fromFile(file);
				         emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				    	 act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
			         }
				}
			}});
		
		// Shows the initial report once all fields used by the builder are set.
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String language){
		super.setLanguage(language);
		
		if(language.compareTo(LanguageManagement.italianLanguage) == 0){
			String html = createReportCdeisSescd(_context, LanguageManagement.italianLanguage, _score);
			_webView.loadData(html, "text/html", "utf-8");
		}
		else if(language.compareTo(LanguageManagement.englishLanguage) == 0){
			String html = createReportCdeisSescd(_context, LanguageManagement.englishLanguage, _score);
			_webView.loadData(html, "text/html", "utf-8");
		}
	}
	
	/**
	 * Writes the same HTML the web view would show for this language and fragment.
	 */
	public static void createHtmlFile(Context context, String language, ScoreCdeisSesCdFragmentTablet fragment){
		String html = createReportCdeisSescd(context, language, fragment);
		
		ReportsUtils.createReportFile(html);
	}
	
	
	/**
	 * The template, title and body texts are read from the database for the given language and
	 * HTML-encoded. The body placeholders are filled first, and only the finished body is then put
	 * into the template at {{referto}}, so body-only placeholders written in the outer template
	 * are left untouched.
	 */
	public static String createReportCdeisSescd(Context context, String language, ScoreCdeisSesCdFragmentTablet fragment){
		String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template"));
		String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_sescd_titolo"));
		String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_sescd_referto"));
		
		html = html.replace("{{titolo}}", reportTitle);
		
		// Segments with getScelta() equal to 1 are named here, separated by ", " and always
		// ordered ileo, colon destro, colon traverso, colon sinistro, retto. For example, colon
		// destro and colon sinistro at 1 give those two names with one separator and no leading
		// comma.
		String strSegmentiSi = "";
		
		if(fragment.ileoEsploratoView.getScelta() == 1){
			if(strSegmentiSi.length() > 0) strSegmentiSi += ", ";
			strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
		}
		if(fragment.colonDestroView.getScelta() == 1){
			if(strSegmentiSi.length() > 0) strSegmentiSi += ", ";
			strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
		}
		if(fragment.colonTrasversoView.getScelta() == 1){
			if(strSegmentiSi.length() > 0) strSegmentiSi += ", ";
			strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
		}
		if(fragment.colonSinistroView.getScelta() == 1){
			if(strSegmentiSi.length() > 0) strSegmentiSi += ", ";
			strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
		}
		if(fragment.rettoView.getScelta() == 1){
			if(strSegmentiSi.length() > 0) strSegmentiSi += ", ";
			strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
		}
		
		reportBody = reportBody.replace("{{segmenti_si}}", strSegmentiSi);

		String segmentiNoTesto = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmenti_no_testo"));
		reportBody = reportBody.replace("{{segmenti_no_testo}}", segmentiNoTesto);
		
		// Segments at 0 are gathered the same way; a value other than 0 or 1 excludes a segment
		// from both lists, and no matches leaves an empty string.
		String strSegmentiNo = "";
		
		if(fragment.ileoEsploratoView.getScelta() == 0){
			if(strSegmentiNo.length() > 0) strSegmentiNo += ", ";
			strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
		}
		if(fragment.colonDestroView.getScelta() == 0){
			if(strSegmentiNo.length() > 0) strSegmentiNo += ", ";
			strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
		}
		if(fragment.colonTrasversoView.getScelta() == 0){
			if(strSegmentiNo.length() > 0) strSegmentiNo += ", ";
			strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
		}
		if(fragment.colonSinistroView.getScelta() == 0){
			if(strSegmentiNo.length() > 0) strSegmentiNo += ", ";
			strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
		}
		if(fragment.rettoView.getScelta() == 0){
			if(strSegmentiNo.length() > 0) strSegmentiNo += ", ";
			strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
		}
		

		// The absent-segments placeholder is always replaced with an empty string.
		reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo)
							   .replace("{{segmenti_no}}", strSegmentiNo)
							   .replace("{{segmenti_assenti}}", "");
		
		

		
		// Slots a to e map to the five segments in the list order; a segment at 1 fills its slot
		// with its subsection report, given the unencoded segment name, and any other value
		// empties the slot.
		if(fragment.ileoEsploratoView.getScelta() == 1){
			String reportSegmento = fragment.ileoEsploratoSubSection.getReportSubSection(language, LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
			reportBody = reportBody.replace("{{segmento_a}}", reportSegmento);
		}
		else{
			reportBody = reportBody.replace("{{segmento_a}}", "");
		}
		
		if(fragment.colonDestroView.getScelta() == 1){
			String reportSegmento = fragment.colonDestroSubSection.getReportSubSection(language, LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
			reportBody = reportBody.replace("{{segmento_b}}", reportSegmento);
		}
		else{
			reportBody = reportBody.replace("{{segmento_b}}", "");
		}
		
		if(fragment.colonTrasversoView.getScelta() == 1){
			String reportSegmento = fragment.colonTrasversoSubSection.getReportSubSection(language, LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
			reportBody = reportBody.replace("{{segmento_c}}", reportSegmento);
		}
		else{
			reportBody = reportBody.replace("{{segmento_c}}", "");
		}
		
		if(fragment.colonSinistroView.getScelta() == 1){
			String reportSegmento = fragment.colonSinistroSubSection.getReportSubSection(language, LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
			reportBody = reportBody.replace("{{segmento_d}}", reportSegmento);
		}
		else{
			reportBody = reportBody.replace("{{segmento_d}}", "");
		}
		
		if(fragment.rettoView.getScelta() == 1){
			String reportSegmento = fragment.rettoSubSection.getReportSubSection(language, LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
			reportBody = reportBody.replace("{{segmento_e}}", reportSegmento);
		}
		else{
			reportBody = reportBody.replace("{{segmento_e}}", "");
		}
		
		// The score strings are placed without HTML encoding.
		reportBody = reportBody.replace("{{punteggio_cdeis}}", fragment.resultLayout.getValueCdeis());
		reportBody = reportBody.replace("{{punteggio_sescd}}", fragment.resultLayout.getValueSescd());

		
		return html.replace("{{referto}}", reportBody);
	}
}
