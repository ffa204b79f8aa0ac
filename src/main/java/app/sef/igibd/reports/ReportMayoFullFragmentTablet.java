/*
 * Tablet counterpart of the full Mayo report screen, extending ReportBaseFragmentTablet.
 * Construction stores score and context, attaches the send-button handler and then renders via
 * setLanguage. createReportMayoFull builds the HTML from a database template, title and body,
 * inserting a result text whose key ends with the parsed score. Sending writes the HTML with
 * createHtmlFile and attaches report.html from external storage to an ACTION_SEND chooser. A
 * static helper returns a fixed table of Mayo scores 0 to 3 in Italian or English.
 */
package app.sef.igibd.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.Utils;

import java.io.File;

public class ReportMayoFullFragmentTablet extends ReportBaseFragmentTablet {
	static String spanStart = "<span style=\"background-color: #FFFF00\">";
	static String spanEnd = "</span>";

	/**
	 * Kept for setLanguage to rebuild the page; both are set in the constructor before setLanguage
	 * is first called there.
	 */
	String _score;
	Context _context;
	
	/**
	 * The base class applies the language first; the page is then regenerated for Italian or
	 * English only, and other values leave it untouched.
	 */
	@Override
	public void setLanguage(String language) {
		
		super.setLanguage(language);
		
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {  
			String html = createReportMayoFull(_context, LanguageManagement.italianLanguage, _score);
			_webView.loadData(html, "text/html", "utf-8");

		} else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			String html = createReportMayoFull(_context, LanguageManagement.englishLanguage, _score);
			_webView.loadData(html, "text/html", "utf-8");
		}
	}


	public ReportMayoFullFragmentTablet(final Context context, int resId, final String score) {
		super(context, resId);
		
		// The context must be a BaseActivityTablet or the cast throws ClassCastException.
		BaseActivityTablet act = (BaseActivityTablet)context;
		final MyApplication app = (MyApplication) act.getApplication();
		_score = score;
		_context = context;
		

		// One analytics view per constructed fragment.
		Utils.sendAnalyticsView(_act, "referto MAYO full");

		// Add a listener to the inviaRefertoButton button that sends an e-mail message with the report attached
		inviaRefertoButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// No score means no report, so an error message is shown instead of composing an
				// e-mail.
				if (score.compareTo("") == 0) {
					showErrorMessage("referto_disponibile");
					return;
				} else {
					Activity act = (Activity) context;
					
					// Create file to attach with the report
					createHtmlFile(_context, app.getLanguage(), score);
					
					// Only a subject and empty text are set here; the report reaches the recipient
					// as the EXTRA_STREAM attachment.
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					File root = android.os.Environment.getExternalStorageDirectory();    
					String pathToMyAttachedFile = "report.html";
					File file = new File(root, pathToMyAttachedFile);
					// If the file under the external storage root is missing or unreadable, the
					// click ends with no chooser and no message to the user.
					if (!file.exists() || !file.canRead()) {
						return;
					}
					Uri uri = Uri.fromFile(file);
					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
					act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
				}
			}});

		// Must follow the field assignments above, since setLanguage reads _score and _context.
		setLanguage(app.getLanguage());
	}
		
	/**
	 * Generates the displayed HTML and stores it through ReportsUtils.createReportFile.
	 */
	public static void createHtmlFile(Context context, String language, String score) {
		String html = createReportMayoFull(context, language, score);
		ReportsUtils.createReportFile(html);
	}

	/**
	 * Takes template, title and body from the language database, each encoded with
	 * ReportsUtils.encodeHtml. A non-numeric or empty strScore makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static String createReportMayoFull(Context context, String language, String strScore) {

		String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template"));
		
		String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "mayo_titolo"));
		String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "mayo_referto"));
		
		// Mayo score
		int score = Integer.parseInt(strScore);
		// Because the parsed value is printed back, "2" and "02" both lead to the key
		// "mayo_risultato_2".
		String strRisultato = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "mayo_risultato_"+ Integer.toString(score)));
		
		// Replace tags with values from db
		html = html.replace("{{titolo}}", reportTitle);
		// The title is placed before the body is inserted, so a {{titolo}} appearing in the body
		// text is not replaced.
		reportBody = reportBody.replace("{{risultato}}", strRisultato);

		String finalReport = html.replace("{{referto}}", reportBody);
		return finalReport;
	}
	
	
	 /**
	  * Italian and English each get a fixed array, a header pair followed by one score-and-wording
	  * pair for scores 0 to 3, handed to ReportsUtils.createTable with 4 and 2. Any other language
	  * yields an empty string.
	  */
	 public static String createTableMayoFull(String language) {
		 String tableHtml ="";
		 if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			String table[] = {"<b>Score Mayo</b>", "Decodifica",
					"0", "remissione endoscopica",
					"1", "attivit&agrave; endoscopica lieve",
					"2", "attivit&agrave; endoscopica moderata",
					"3", "attivit&agrave endoscopica grave"};
			tableHtml = ReportsUtils.createTable(4, 2, table);
			
		} else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			String table[] = {"<b>Mayo score</b>", "Decoding",
					"0", "endoscopic remission",
					"1", "mild endoscopic activity",
					"2", "moderate endoscopic activity",
					"3", "severe endoscopic activity"};
			tableHtml = ReportsUtils.createTable(4, 2, table);
		} 
		return tableHtml;
	}


}
