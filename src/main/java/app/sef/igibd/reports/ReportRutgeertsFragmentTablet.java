/*
 * Shows and emails a localized HTML report for a Rutgeerts score that arrives as a string. The
 * constructor stores the score and context and wires the send button. It then calls setLanguage,
 * which builds the page with createReportRutgeertsFull and loads it into the web view. On send, a
 * non-empty score is rendered again through createHtmlFile and ReportsUtils.createReportFile, then
 * report.html from the external storage root is attached to an ACTION_SEND chooser. All text comes
 * from the language database by key and is filled into the shared report template.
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

import java.io.File;

public class ReportRutgeertsFragmentTablet extends ReportBaseFragmentTablet {

    static String spanStart = "<span style=\"background-color: #FFFF00\">";
    static String spanEnd = "</span>";

    /**
     * Raw score string read by both setLanguage and the send handler; createReportRutgeertsFull
     * needs it to be one leading character followed by an integer.
     */
    String _score;       // punteggio calcolato
    Context _context;

    public ReportRutgeertsFragmentTablet(final Context context, int resource,
                                         final String score) {

        super(context, resource);

        // ottiene la lingua scelta dall'applicazione
        BaseActivityTablet act = (BaseActivityTablet) context;
        // The context must be a BaseActivityTablet whose application is MyApplication, otherwise
        // these casts throw ClassCastException.
        final MyApplication app = (MyApplication) act.getApplication();

        _score = score;
        // Both fields must be set before the setLanguage call at the end of the constructor,
        // because it reads them to build the page.
        _context = context;

        // log evento analytics
        Utils.sendAnalyticsView(_act, "referto RUTGEERTS");

        inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty score shows an error message instead of a report, which also keeps
                // substring(1) in the builder from failing on empty input.
                if (score.compareTo("") == 0) {
                    showErrorMessage("referto_disponibile");
                } else {
                    Activity act = (Activity) context;
                    createHtmlFile(_context, app.getLanguage(), score);

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                    String root = Environment.getExternalStorageDirectory().toString();
                    String pathToMyAttachedFile = "report.html";
                    File file = new File(root, pathToMyAttachedFile);
                    // If report.html is missing or unreadable, the handler returns without opening
                    // any chooser and without telling the user.
                    if (!file.exists() || !file.canRead()) {
                        return;
                    }

                    Uri uri = Uri.fromFile(file);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                }
            }
        });

        // setta la lingua per la visualizzazione
        setLanguage(app.getLanguage());
    }

    public void setLanguage(String language) {
        super.setLanguage(language);

        // crea la pagina html con il referto
        if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
            String html = createReportRutgeertsFull(_context, LanguageManagement.italianLanguage, _score);
            _webView.loadData(html, "text/html", "utf-8");
        } else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
            String html = createReportRutgeertsFull(_context, LanguageManagement.englishLanguage, _score);
            _webView.loadData(html, "text/html", "utf-8");
        }
    }

    public static void createHtmlFile(Context context, String language, String score) {
        String html = createReportRutgeertsFull(context, language, score);
        ReportsUtils.createReportFile(html);
    }

    public static String createReportRutgeertsFull(Context context, String language, String strScore) {
        String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template"));

        String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "rutgeerts_titolo"));
        String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "rutgeerts_referto"));

        // decodifica il punteggio
        int score = Integer.parseInt(strScore.substring(1));
        String strRisultato = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language,
                "rutgeerts_risultato_" + Integer.toString(score)));

        // The body's {{risultato}} is filled before the body goes into {{referto}}, so the
        // template receives finished text.
        html = html.replace("{{titolo}}", reportTitle);
        reportBody = reportBody.replace("{{risultato}}", strRisultato);
        return html.replace("{{referto}}", reportBody);
    }

}
