/*
 * Builds a CDEIS plus SES-CD report as HTML, shows it in a web view and lets the user send it by
 * email. createReportCdeisSescd fills a language-specific template from the database with the
 * segments chosen in the given ScoreCdeisSesCdFragment and its two scores. setLanguage renders
 * that HTML, and createHtmlFile hands the same HTML to ReportsUtils.createReportFile. The send
 * button acts only when both scores are non-empty; it writes the report file, then attaches
 * report.html from external storage to a send intent. The score fragment is kept and read again on
 * every render, so the report follows its current selections.
 */
package app.sef.igibd.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.Utils;
import app.sef.igibd.scores.ScoreCdeisSesCdFragment;

import java.io.File;

public class ReportCdeisSescdFragment extends ReportBaseFragment {

	static String spanStart = "<span style=\"background-color: #FFFF00\">";
	static String spanEnd = "</span>";
	ScoreCdeisSesCdFragment _score;
	Context _context;
	
	/**
	 * The context must be a BaseActivity whose application is a MyApplication, otherwise the casts
	 * throw ClassCastException.
	 */
	public ReportCdeisSescdFragment(final Context context, int resId, final ScoreCdeisSesCdFragment fragment) {
		super(context, resId);
		
		final BaseActivity act = (BaseActivity)context;
		final MyApplication app = ((MyApplication)act.getApplication());
		// Both fields must be set before the setLanguage call at the end of the constructor,
		// because that call renders the report from them.
		_score = fragment;
		_context = context;
		
		Utils.sendAnalyticsView(_act, "referto CDEIS + SES-CD");
				
		inviaRefertoButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String scoreCdeis = fragment.resultLayout.getValueCdeis();
				String scoreSescd = fragment.resultLayout.getValueSescd();
				
				
				// An empty score means the result is not ready, so an error message is shown and
				// no report is produced; a null score would throw here instead of counting as
				// empty.
				if(scoreCdeis.compareTo("") == 0 || scoreSescd.compareTo("") == 0){
					showErrorMessage("referto_disponibile");
				}
				else{
					final Activity act = (Activity)context;
					
					// The file is built in the application's language at click time.
					createHtmlFile(_context, app.getLanguage(), fragment);
			    	
			    	 
			    	 final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    	 emailIntent.setType("text/plain");
			    	 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
			    	 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			    	 
			    	 // The attachment is looked up as report.html at the external storage root; if
			    	 // it is missing or unreadable, nothing is sent and no message is shown.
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
		
		// Renders the first report only after the score fragment and context fields are in place.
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
	
	public static void createHtmlFile(Context context, String language, ScoreCdeisSesCdFragment fragment){
		String html = createReportCdeisSescd(context, language, fragment);
		
		ReportsUtils.createReportFile(html);
	}
	
	
	/**
	 * Works in three stages: the encoded template gets the title, the encoded body template gets
	 * the segment lists, segment subsections and scores, and then the body replaces {{referto}}.
	 * Placeholders other than {{titolo}} and {{referto}} are filled only inside the body, so they
	 * stay as they are if they appear in the outer template.
	 */
	public static String createReportCdeisSescd(Context context, String language, ScoreCdeisSesCdFragment fragment){
		String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template"));
		String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_sescd_titolo"));
		String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_sescd_referto"));
		
		html = html.replace("{{titolo}}", reportTitle);
		
		// Joins with ", " the names of segments whose getScelta() is 1, in the fixed order ileo,
		// colon destro, colon traverso, colon sinistro, retto. With ileo and retto at 1 and the
		// rest at 0, this holds the ileo name, ", ", then the retto name.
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
		
		// Mirrors the selected list for getScelta() of 0; a segment with any other value goes into
		// neither list, and an empty list turns its placeholder into an empty string.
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
		

		// {{segmenti_assenti}} is cleared unconditionally.
		reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo)
							   .replace("{{segmenti_no}}", strSegmentiNo)
							   .replace("{{segmenti_assenti}}", "");
		
		

		
		// Each segment at 1 puts its subsection report into one of the slots a to e, passing the
		// segment name without encodeHtml; other segments clear their slot so no placeholder text
		// is left.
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
		
		// Scores are inserted exactly as resultLayout returns them, without HTML encoding.
		reportBody = reportBody.replace("{{punteggio_cdeis}}", fragment.resultLayout.getValueCdeis());
		reportBody = reportBody.replace("{{punteggio_sescd}}", fragment.resultLayout.getValueSescd());
		
		return html.replace("{{referto}}", reportBody);
	}
}
