/*
 * Builds the SES-CD report as HTML from the score fragment's segment choices and from
 * language-specific text in the keyword database. The report is shown in the inherited web view
 * and sent by email as an attachment. createReportSescd is the single builder: setLanguage calls
 * it to refresh the on-screen copy, and createHtmlFile calls it to write the same HTML to
 * report.html in the external storage root. The send button writes that file first and then
 * attaches it from the same path, so both places must keep naming the same location. The
 * fragment's views are read on every build, so each report reflects the choices at that moment.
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
import app.sef.igibd.scores.ScoreSesCdFragmentTablet;

import java.io.File;

//###########################################################
public class ReportSescdFragmentTablet extends ReportBaseFragmentTablet 
{
		static String spanStart = "<span style=\"background-color: #FFFF00\">";
		static String spanEnd = "</span>";
		
		/**
		 * Score fragment whose segment views, subsections and result are read on every rebuild in
		 * setLanguage; it must be assigned before the constructor's final setLanguage call.
		 */
		ScoreSesCdFragmentTablet _score;
		/**
		 * Context kept for keyword lookups in setLanguage and for writing the file from the click
		 * handler.
		 */
		Context _context;

//######################################################################
		public ReportSescdFragmentTablet(final Context context, int idActivity, final ScoreSesCdFragmentTablet fragment) 
	  	{
			super(context, idActivity);
			BaseActivityTablet act =  (BaseActivityTablet)context;
	  		final MyApplication app = (MyApplication)act.getApplication();
			_score = fragment;
			_context = context;
			Utils.sendAnalyticsView(_act, "referto SES-CD");

			// Sending is refused while the score value is empty. Otherwise the report is
			// regenerated in the current application language just before sending, so the
			// attachment matches the present choices rather than an earlier display.
			inviaRefertoButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if(fragment.resultLayout.getValue().compareTo("") == 0) {
			        	showErrorMessage("referto_disponibile");
					}
					else {
						Activity act = (Activity)context;
		            	// Writes report.html to the external storage root; the file checked below
		            	// is built from the same root and name, so changing one path without the
		            	// other would stop the attachment.
		            	createHtmlFile(_context, app.getLanguage(), fragment);
		    			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
		    			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
		    			// The message text is empty; the report travels only as the attached file.
		    			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

		    			File root = Environment.getExternalStorageDirectory();
		    			String pathToMyAttachedFile = "report.html";

		    			File file = new File(root, pathToMyAttachedFile);
		    			// If the write failed, createReportFile deletes the file, this check fails
		    			// and no chooser opens, so the tap has no visible effect.
		    			if (file.exists() && file.canRead()) 
		    			{
		    			    Uri uri = Uri.fromFile(file);
		    			    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		    			    act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
		    			}
					}
				}
			});

			// Runs last, after _score and _context are set, because setLanguage builds the report
			// from them.
			setLanguage(app.getLanguage());

	  	}	


//######################################################################
		@Override
		public void setLanguage(String _language) 
		{
			// Only Italian and English rebuild the page; any other language code leaves the web
			// view showing its previous content.
			super.setLanguage(_language);
			if(_language.compareTo(LanguageManagement.italianLanguage) == 0) {
				String html = createReportSescd(_context, LanguageManagement.italianLanguage, _score);	
				_webView.loadData(html, "text/html", "utf-8");
			}	    
			else if(_language.compareTo(LanguageManagement.englishLanguage) == 0)	{
				String html = createReportSescd(_context, LanguageManagement.englishLanguage, _score);	
				_webView.loadData(html, "text/html", "utf-8");
			}
		}

//######################################################################
		public static void createHtmlFile(Context context, String _language, ScoreSesCdFragmentTablet fragment) 
		{
			// create report html file (destination: sdcard)
			String html = createReportSescd(context, _language, fragment);			
			// Uses the language passed in, which may differ from the one on screen, and overwrites
			// any earlier report file.
			ReportsUtils.createReportFile(html);
		
		}

//######################################################################
		public static String createReportSescd(Context context, String _language, ScoreSesCdFragmentTablet fragment) 
		{

			// The template, title and body come from the keyword database for the given language
			// and are entity-encoded here, so each segment name inserted later must be encoded
			// separately.
			String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "html_referto_template"));

			String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "sescd_titolo"));
			String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "sescd_referto"));
			
			//replace tags in referto
			html = html.replace("{{titolo}}", reportTitle);
			
			// Each segment view whose choice is 1 joins the yes list and each whose choice is 0
			// joins the no list, joined by ", " with no leading separator. For example, with
			// ileoEsploratoView and rettoView at 1 and the other three at 0, the yes list holds
			// those two texts and the no list the three colon texts. A choice other than 0 or 1
			// puts a segment in neither list.
			String strSegmentiSi = "";
			String strSegmentiNo = "";
			
			//SEGMENTI SI
			// segmento_a
			if(fragment.ileoEsploratoView.getScelta() == 1) {
				if(strSegmentiSi.length() > 0)
					strSegmentiSi += ", ";
				strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_ileo"));
			}
			// segmento_b
			if(fragment.colonDestroView.getScelta() == 1) {
				if(strSegmentiSi.length() > 0)
					strSegmentiSi += ", ";
				strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_destro"));
			}
			// segmento_c
			if(fragment.colonTrasversoView.getScelta() == 1) {
				if(strSegmentiSi.length() > 0)
					strSegmentiSi += ", ";
				strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_traverso"));
			}
			// segmento_d
			if(fragment.colonSinistroView.getScelta() == 1) {
				if(strSegmentiSi.length() > 0)
					strSegmentiSi += ", ";
				strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_sinistro"));
			}
			// segmento_e
			if(fragment.rettoView.getScelta() == 1) {
				if(strSegmentiSi.length() > 0)
					strSegmentiSi += ", ";
				strSegmentiSi += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_retto"));
			}
			reportBody = reportBody.replace("{{segmenti_si}}", strSegmentiSi);

			//SEGMENTI NO
			String segmentiNoTesto = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmenti_no_testo"));
			// The no-list caption is filled in regardless of the choices, even when the no list
			// turns out empty.
			reportBody = reportBody.replace("{{segmenti_no_testo}}", segmentiNoTesto);

			// segmento_a
			if(fragment.ileoEsploratoView.getScelta() == 0) {
				if(strSegmentiNo.length() > 0)
					strSegmentiNo += ", ";
				strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_ileo"));
			}
			// segmento_b
			if(fragment.colonDestroView.getScelta() == 0) {
				if(strSegmentiNo.length() > 0)
					strSegmentiNo += ", ";
				strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_destro"));
			}
			// segmento_c
			if(fragment.colonTrasversoView.getScelta() == 0) {
				if(strSegmentiNo.length() > 0)
					strSegmentiNo += ", ";
				strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_traverso"));
			}
			// segmento_d
			if(fragment.colonSinistroView.getScelta() == 0) {
				if(strSegmentiNo.length() > 0)
					strSegmentiNo += ", ";
				strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_sinistro"));
			}
			// segmento_e
			if(fragment.rettoView.getScelta() == 0) {
				if(strSegmentiNo.length() > 0)
					strSegmentiNo += ", ";
				strSegmentiNo += ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_retto"));
			}
			// {{segmenti_assenti}} is always cleared, so it never shows as a literal placeholder.
			reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo)
								.replace("{{segmenti_no}}", strSegmentiNo)
								.replace("{{segmenti_assenti}}", "");

			// Each placeholder from {{segmento_a}} to {{segmento_e}} gets its subsection's report
			// text when that segment's choice is 1 and is emptied otherwise, so none survives for
			// any choice value. Unlike the lists above, the segment name handed to
			// getReportSubSection is not passed through encodeHtml.
			String reportSegmento;

			// segmento_a
			if(fragment.ileoEsploratoView.getScelta() == 1) {
				reportSegmento = fragment.ileoEsploratoSubSection.getReportSubSection(_language, LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_ileo"));
				reportBody = reportBody.replace("{{segmento_a}}", reportSegmento);
			}
			else reportBody = reportBody.replace("{{segmento_a}}", "");

			// segmento_b
			if(fragment.colonDestroView.getScelta() == 1) {
				reportSegmento = fragment.colonDestroSubSection.getReportSubSection(_language, LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_destro"));
				reportBody = reportBody.replace("{{segmento_b}}", reportSegmento);
			}
			else reportBody = reportBody.replace("{{segmento_b}}", "");
			
			// segmento_c
			if(fragment.colonTrasversoView.getScelta() == 1) {
				reportSegmento = fragment.colonTrasversoSubSection.getReportSubSection(_language, LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_traverso"));
				reportBody = reportBody.replace("{{segmento_c}}", reportSegmento);				
			}
			else reportBody = reportBody.replace("{{segmento_c}}", "");
			
			// segmento_d
			if(fragment.colonSinistroView.getScelta() == 1) {
				reportSegmento = fragment.colonSinistroSubSection.getReportSubSection(_language, LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_colon_sinistro"));
				reportBody = reportBody.replace("{{segmento_d}}", reportSegmento);				
			}
			else reportBody = reportBody.replace("{{segmento_d}}", "");
			
			// segmento_e
			if(fragment.rettoView.getScelta() == 1) {
				reportSegmento = fragment.rettoSubSection.getReportSubSection(_language, LanguageManagement.getKeywordLanguageFromDb(context, _language, "segmento_retto"));
				reportBody = reportBody.replace("{{segmento_e}}", reportSegmento);				
			}
			else reportBody = reportBody.replace("{{segmento_e}}", "");
			
			// The score is inserted exactly as the result layout returns it, without encoding.
			reportBody = reportBody.replace("{{punteggio}}", fragment.resultLayout.getValue());
			
			//main html
			return html.replace("{{referto}}", reportBody);
		}
}
//###########################################################
