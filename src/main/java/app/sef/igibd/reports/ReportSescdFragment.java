/*
 * Shows and emails a localized HTML report for an SES-CD score, reading its inputs directly from
 * the views of a ScoreSesCdFragment. The constructor stores the fragment and context and wires the
 * send button, then calls setLanguage, which builds the page with createReportSescd and loads it
 * into the web view. createReportSescd fills the shared report template with a title and a body.
 * The body's placeholders list explored and unexplored segments, take each explored segment's own
 * subsection report and show the final score. On send, the same page is written through
 * ReportsUtils.createReportFile, and report.html from the external storage root is attached to an
 * ACTION_SEND chooser.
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
import app.sef.igibd.scores.ScoreSesCdFragment;

import java.io.File;

public class ReportSescdFragment extends ReportBaseFragment {

    static String spanStart = "<span style=\"background-color: #FFFF00\">";
    static String spanEnd = "</span>";

    /**
     * The fragment is read at render time: each call to createReportSescd sees its current choices
     * and result, so the shown and sent reports reflect its state at that moment.
     */
    ScoreSesCdFragment _score; // frammento con il punteggio calcolato
    Context _context;

    public ReportSescdFragment(final Context context, int resource,
                               final ScoreSesCdFragment score) {

        super(context, resource);

        // ottiene la lingua scelta dall'applicazione
        BaseActivity act = (BaseActivity) context;
        // These casts require a BaseActivity context whose application is MyApplication; any other
        // context type throws ClassCastException.
        final MyApplication app = (MyApplication) act.getApplication();

        _score = score;
        // Must be assigned before the closing setLanguage call, which passes both to
        // createReportSescd.
        _context = context;

        // log evento analytics
        Utils.sendAnalyticsView(_act, "referto SES-CD");

        inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty result value stops the send with an error message, so no file is
                // written and no chooser opens.
                if (score.resultLayout.getValue().compareTo("") == 0) {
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
                    // A missing or unreadable report.html ends the handler without a chooser or
                    // any message.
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
            String html = createReportSescd(_context, LanguageManagement.italianLanguage, _score);
            _webView.loadData(html, "text/html", "utf-8");
        } else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
            String html = createReportSescd(_context, LanguageManagement.englishLanguage, _score);
            _webView.loadData(html, "text/html", "utf-8");
        }
    }

    /**
     * Builds the same page the web view shows and hands it to ReportsUtils.createReportFile before
     * the send handler looks for report.html.
     */
    public static void createHtmlFile(Context context, String language, ScoreSesCdFragment score) {
        String html = createReportSescd(context, language, score);
        ReportsUtils.createReportFile(html);
    }

    public static String createReportSescd(Context context, String language, ScoreSesCdFragment score) {
        String html = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template"));

        String reportTitle = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "sescd_titolo"));
        String reportBody = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "sescd_referto"));

        // The title goes into the template now, while {{referto}} stays in place until the body is
        // complete at the end.
        html = html.replace("{{titolo}}", reportTitle);

        // inserisce le stringhe per i segmenti esplorati
        String strSegmentiSi = "";
        // Names of segments whose choice is 1 are joined with ", " in the fixed order ileo, colon
        // destro, colon traverso, colon sinistro, retto. With only ileo and retto chosen, the
        // result is those two names with one comma between them; with none chosen it stays empty.
        if (score.ileoEsploratoView.getScelta() == 1) {
            if (strSegmentiSi.length() > 0) strSegmentiSi = strSegmentiSi + ", ";
            strSegmentiSi = strSegmentiSi + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
        }
        if (score.colonDestroView.getScelta() == 1) {
            if (strSegmentiSi.length() > 0) strSegmentiSi = strSegmentiSi + ", ";
            strSegmentiSi = strSegmentiSi + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
        }
        if (score.colonTrasversoView.getScelta() == 1) {
            if (strSegmentiSi.length() > 0) strSegmentiSi = strSegmentiSi + ", ";
            strSegmentiSi = strSegmentiSi + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
        }
        if (score.colonSinistroView.getScelta() == 1) {
            if (strSegmentiSi.length() > 0) strSegmentiSi = strSegmentiSi + ", ";
            strSegmentiSi = strSegmentiSi + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
        }
        if (score.rettoView.getScelta() == 1) {
            if (strSegmentiSi.length() > 0) strSegmentiSi = strSegmentiSi + ", ";
            strSegmentiSi = strSegmentiSi + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
        }
        reportBody = reportBody.replace("{{segmenti_si}}", strSegmentiSi);

        // The text for the unexplored part is inserted whether or not any segment is actually
        // unexplored.
        String segmentiNoTesto = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmenti_no_testo"));
        reportBody = reportBody.replace("{{segmenti_no_testo}}", segmentiNoTesto);

        // inserisce le stringhe per i segmenti NON esplorati
        String strSegmentiNo = "";
        // Same joining for choice 0. A segment whose choice is neither 0 nor 1 appears in neither
        // list.
        if (score.ileoEsploratoView.getScelta() == 0) {
            if (strSegmentiNo.length() > 0) strSegmentiNo = strSegmentiNo + ", ";
            strSegmentiNo = strSegmentiNo + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
        }
        if (score.colonDestroView.getScelta() == 0) {
            if (strSegmentiNo.length() > 0) strSegmentiNo = strSegmentiNo + ", ";
            strSegmentiNo = strSegmentiNo + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
        }
        if (score.colonTrasversoView.getScelta() == 0) {
            if (strSegmentiNo.length() > 0) strSegmentiNo = strSegmentiNo + ", ";
            strSegmentiNo = strSegmentiNo + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
        }
        if (score.colonSinistroView.getScelta() == 0) {
            if (strSegmentiNo.length() > 0) strSegmentiNo = strSegmentiNo + ", ";
            strSegmentiNo = strSegmentiNo + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
        }
        if (score.rettoView.getScelta() == 0) {
            if (strSegmentiNo.length() > 0) strSegmentiNo = strSegmentiNo + ", ";
            strSegmentiNo = strSegmentiNo + ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
        }
        reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo);
        reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo);
        // Cleared to an empty string so the raw placeholder never appears in the page.
        reportBody = reportBody.replace("{{segmenti_assenti}}", "");

        // ELENCA I DATI DI CIASCUN SEGMENTO ESPLORATO
        // inserisce la descrizione di ileo
        if (score.ileoEsploratoView.getScelta() == 1) {
            // Each explored segment's subsection renders its own text into its lettered slot, from
            // a for ileo through e for retto. The segment name passed here is the database text
            // without encodeHtml, unlike the names in the lists above.
            String reportSegmento = score.ileoEsploratoSubSection.getReportSubSection(language,
                    LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo"));
            reportBody = reportBody.replace("{{segmento_a}}", reportSegmento);
        } else {
            // An unexplored segment gets an empty slot so the marker does not remain in the page.
            reportBody = reportBody.replace("{{segmento_a}}", "");
        }

        // inserisce la descrizione di colon_destro
        if (score.colonDestroView.getScelta() == 1) {
            // Slot b belongs to colon destro, with the same explored or empty rule as slot a.
            String reportSegmento = score.colonDestroSubSection.getReportSubSection(language,
                    LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro"));
            reportBody = reportBody.replace("{{segmento_b}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_b}}", "");
        }

        // inserisce la descrizione di colon_traverso
        if (score.colonTrasversoView.getScelta() == 1) {
            // Slot c belongs to colon trasverso, looked up under the segmento_colon_traverso key
            // used in the lists.
            String reportSegmento = score.colonTrasversoSubSection.getReportSubSection(language,
                    LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso"));
            reportBody = reportBody.replace("{{segmento_c}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_c}}", "");
        }

        // inserisce la descrizione di colon_sin
        if (score.colonSinistroView.getScelta() == 1) {
            // Slot d belongs to colon sinistro.
            String reportSegmento = score.colonSinistroSubSection.getReportSubSection(language,
                    LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro"));
            reportBody = reportBody.replace("{{segmento_d}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_d}}", "");
        }
        // inserisce la descrizione di retto
        if (score.rettoView.getScelta() == 1) {
            // Slot e belongs to retto, the last segment in the fixed order.
            String reportSegmento = score.rettoSubSection.getReportSubSection(language,
                    LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto"));
            reportBody = reportBody.replace("{{segmento_e}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_e}}", "");
        }

        // inserisce il punteggio
        reportBody = reportBody.replace("{{punteggio}}", score.resultLayout.getValue());

        // {{punteggio}} has just received the result value as is, without encodeHtml; the finished
        // body now replaces {{referto}} in the template.
        return html.replace("{{referto}}", reportBody);
    }

}
