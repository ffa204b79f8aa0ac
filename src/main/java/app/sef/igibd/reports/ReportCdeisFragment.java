/*
 * Builds a localized HTML report of a CDEIS score, shows it in the fragment's web view, and lets
 * the user email it as an attachment. The constructor wires the send button and then calls
 * setLanguage, which renders the report through createReportCdeis. The static builder fills a
 * template fetched through LanguageManagement: it lists segments by their getScelta choice, fills
 * one subsection per chosen segment, inserts the score, and places the finished body into the
 * page. The send handler first calls createHtmlFile. It then expects report.html in the external
 * storage root and passes that file to an email chooser.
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
import app.sef.igibd.scores.ScoreCdeisFragment;

import java.io.File;

/**
 * Keeps the score fragment whose selections feed every render, and the context used for keyword
 * lookups both here and in the send handler.
 */
public class ReportCdeisFragment extends ReportBaseFragment {
    ScoreCdeisFragment _score;
    Context _context;

    static String spanStart="<span style=\"background-color: #FFFF00\">";
    static String spanEnd="</span>";

    /**
     * The context must be a BaseActivity whose application is a MyApplication, or the casts throw.
     * The send button is wired before the initial render at the end.
     */
    public ReportCdeisFragment(Context context, int resId, ScoreCdeisFragment fragment) {
        super(context, resId);

        BaseActivity act = (BaseActivity)context;
        final MyApplication app = (MyApplication)act.getApplication();

        this._score = fragment;
        this._context = context;

        Utils.sendAnalyticsView(this._act,"referto CDEIS");

        inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result value means no score exists yet. The handler shows the error and
                // returns before any file is written or intent built.
                if (fragment.resultLayout.getValue().compareTo("")==0) {
                    showErrorMessage("referto_disponibile");
                    return;
                }

                Activity act = (Activity) context;
                // Rebuilds the report in the application's current language just before the file
                // lookup below, so the attachment reflects the selections at the moment of the
                // click.
                createHtmlFile(_context, app.getLanguage(), fragment);

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The message text is empty; the report travels only as the attached file.
                emailIntent.setType("text/plain");

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                //questo preleva il file HTML
                File root = Environment.getExternalStorageDirectory();
                String pathToMyAttachedFile = "report.html";
                File file = new File(root, pathToMyAttachedFile);
                // If report.html is missing or unreadable in the external storage root, the
                // handler returns silently, with no chooser and no message.
                if (!file.exists() || !file.canRead()) {
                    return;
                }
                Uri uri = Uri.fromFile(file);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

                //questo apre il menu per la scelta del provider
                act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
            }
        });

        // Initial render. The click handler reads app.getLanguage() again on each click rather
        // than caching it here.
        this.setLanguage(app.getLanguage());
    }

    @Override
    public void setLanguage(String language) {
        // After the base class handles the language, only Italian and English trigger a re-render.
        // Any other value leaves the web view's content as it was.
        super.setLanguage(language);

        if (language.compareTo(LanguageManagement.italianLanguage)==0) {
            String html = createReportCdeis(this._context, LanguageManagement.italianLanguage, this._score);
            // loadData receives the whole page as a string, declared as UTF-8 HTML.
            _webView.loadData(html, "text/html", "utf-8");
        } else
        if (language.compareTo(LanguageManagement.englishLanguage)==0) {
            String html = createReportCdeis(this._context, LanguageManagement.englishLanguage, this._score);
            _webView.loadData(html, "text/html", "utf-8");
        }
    }

    /**
     * Produces the same HTML as the on-screen view and hands it to ReportsUtils.createReportFile.
     * The send handler calls this immediately before looking for report.html.
     */
    public static void createHtmlFile(Context context,String language, ScoreCdeisFragment fragment) {
        String html = createReportCdeis(context, language, fragment);
        ReportsUtils.createReportFile(html);
    }

    /**
     * Order matters. The template title is filled, then every body placeholder, and the body is
     * inserted last. Each keyword goes through encodeHtml, and segment labels are fetched twice:
     * once for the lists and once for the subsections. String.replace swaps every occurrence of a
     * placeholder, and a placeholder missing from the body is simply left alone.
     */
    public static String createReportCdeis(Context context,String language, ScoreCdeisFragment fragment) {
        String html = ReportsUtils.encodeHtml(
                LanguageManagement.getKeywordLanguageFromDb(context, language, "html_referto_template")
        );

        String reportTitle = ReportsUtils.encodeHtml(
                LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_titolo")
        );
        String reportBody = ReportsUtils.encodeHtml(
                LanguageManagement.getKeywordLanguageFromDb(context, language, "cdeis_referto")
        );

        // The title is replaced before the body is inserted, so only a {{titolo}} in the template
        // itself is filled.
        html = html.replace("{{titolo}}", reportTitle);

        //si/no
        String strSegmentiSi="";
        // Only a choice of exactly 1 puts a segment in this list. Example: choices ileo 1, colon
        // destro 0, traverso 1, sinistro 2, retto 0 give the ileo and traverso labels joined by ",
        // ". Sinistro appears in neither list.
        if (fragment.ileoEsploratoView.getScelta()==1) {
            // The separator is added only once something is already present, so the list never
            // starts with a comma. It stays empty when no segment is chosen.
            if (strSegmentiSi.length()>0) strSegmentiSi +=", ";
            strSegmentiSi +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo")
                    );
        }

        if (fragment.colonDestroView.getScelta()==1) {
            if (strSegmentiSi.length()>0) strSegmentiSi +=", ";
            strSegmentiSi +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro")
                    );
        }

        if (fragment.colonTrasversoView.getScelta()==1) {
            if (strSegmentiSi.length()>0) strSegmentiSi +=", ";
            strSegmentiSi +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso")
                    );
        }

        if (fragment.colonSinistroView.getScelta()==1) {
            if (strSegmentiSi.length()>0) strSegmentiSi +=", ";
            strSegmentiSi +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro")
                    );
        }

        if (fragment.rettoView.getScelta()==1) {
            if (strSegmentiSi.length()>0) strSegmentiSi +=", ";
            strSegmentiSi +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto")
                    );
        }

        // Replaced even when empty, so the placeholder never shows in the report.
        reportBody = reportBody.replace("{{segmenti_si}}", strSegmentiSi);

        //testo fisso in mezzo, letto dal db
        String segmentiNoTesto=ReportsUtils.encodeHtml(
                LanguageManagement.getKeywordLanguageFromDb(context, language, "segmenti_no_testo")
        );
        reportBody = reportBody.replace("{{segmenti_no_testo}}", segmentiNoTesto);

        //i NO
        String strSegmentiNo="";
        // Mirror of the list above for choice 0. The segment order is the same, so both lists read
        // ileo, destro, traverso, sinistro, retto.
        if (fragment.ileoEsploratoView.getScelta()==0) {
            if (strSegmentiNo.length()>0) strSegmentiNo +=", ";
            strSegmentiNo +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo")
                    );
        }

        if (fragment.colonDestroView.getScelta() == 0) {
            if (strSegmentiNo.length()>0) strSegmentiNo +=", ";
            strSegmentiNo +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro")
                    );
        }

        if (fragment.colonTrasversoView.getScelta()==0) {
            if (strSegmentiNo.length()>0) strSegmentiNo +=", ";
            strSegmentiNo +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso")
                    );
        }

        if (fragment.colonSinistroView.getScelta() == 0) {
            if (strSegmentiNo.length()>0) strSegmentiNo +=", ";
            strSegmentiNo +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro")
                    );
        }

        if (fragment.rettoView.getScelta() == 0) {
            if (strSegmentiNo.length()>0) strSegmentiNo +=", ";
            strSegmentiNo +=
                    ReportsUtils.encodeHtml(
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto")
                    );
        }

        // The absent-segment placeholder is then always blanked, so any choice other than 0 or 1
        // leaves a segment out of both lists.
        reportBody = reportBody.replace("{{segmenti_no}}", strSegmentiNo);

        //i segmenti assenti non vengono riportati
        reportBody = reportBody.replace("{{segmenti_assenti}}", "");

        //a
        if (fragment.ileoEsploratoView.getScelta()==1) {
            // The placeholders map ileo to a, colon destro to b, traverso to c, sinistro to d and
            // retto to e. Each subsection receives the language and the localized segment label,
            // and its result is encoded like the other texts.
            String reportSegmento = ReportsUtils.encodeHtml(
                    fragment.ileoEsploratoSubSection.getReportSubSection(
                            language,
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_ileo")
                    )
            );
            reportBody = reportBody.replace("{{segmento_a}}", reportSegmento);
        } else {
            // Any choice other than 1 blanks this subsection, including 0 and unexpected values.
            reportBody = reportBody.replace("{{segmento_a}}", "");
        }

        //b
        if (fragment.colonDestroView.getScelta()==1) {
            String reportSegmento = ReportsUtils.encodeHtml(
                    fragment.colonDestroSubSection.getReportSubSection(
                            language,
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_destro")
                    )
            );
            reportBody = reportBody.replace("{{segmento_b}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_b}}", "");
        }

        //c
        if (fragment.colonTrasversoView.getScelta()==1) {
            String reportSegmento = ReportsUtils.encodeHtml(
                    fragment.colonTrasversoSubSection.getReportSubSection(
                            language,
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_traverso")
                    )
            );
            reportBody = reportBody.replace("{{segmento_c}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_c}}", "");
        }

        //d
        if (fragment.colonSinistroView.getScelta()==1) {
            String reportSegmento = ReportsUtils.encodeHtml(
                    fragment.colonSinistroSubSection.getReportSubSection(
                            language,
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_colon_sinistro")
                    )
            );
            reportBody = reportBody.replace("{{segmento_d}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_d}}", "");
        }

        //e
        if (fragment.rettoView.getScelta()==1) {
            String reportSegmento = ReportsUtils.encodeHtml(
                    fragment.rettoSubSection.getReportSubSection(
                            language,
                            LanguageManagement.getKeywordLanguageFromDb(context, language, "segmento_retto")
                    )
            );
            reportBody = reportBody.replace("{{segmento_e}}", reportSegmento);
        } else {
            reportBody = reportBody.replace("{{segmento_e}}", "");
        }

        //punteggio
        reportBody = reportBody.replace("{{punteggio}}", fragment.resultLayout.getValue());

        // The body is inserted after all its placeholders are filled. The score value above is
        // inserted as returned by resultLayout, without encodeHtml.
        html = html.replace("{{referto}}",reportBody);

        return html;
    }
}
