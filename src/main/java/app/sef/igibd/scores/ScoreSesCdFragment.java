/*
 * Builds a screen that scores five bowel segments. Each segment has a No/Si question, and choosing
 * Si adds a SesCdSubSection under that question, while any other choice removes it. The choice
 * fields cache the last choice per segment. The public subsection fields are null whenever a
 * segment has no subsection. notifyDataChanged fills the result field with a total only once the
 * whole form is complete, and the buttons under the result either require that non-empty result or
 * open other screens, passing this fragment to them. setLanguage has to run after every widget
 * exists, so the constructor calls it last.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportSescdFragment;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.HorizontalRadioButtons;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SesCdSubSection;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;

public class ScoreSesCdFragment extends BaseFragment
{
    /**
     * Last choice seen for each segment's question, compared on each click so only a real change
     * adds or removes a subsection. For example, the first tap on Si gives 1, which is not 0, so a
     * subsection is built; a second tap on Si gives 1 again and nothing is added twice.
     */
    int _sceltaIleoEsplorato = 0;
    int _sceltaColonDestro = 0;
    int _sceltaColonTrasverso = 0;
    int _sceltaColonSinistro = 0;
    int _sceltaRetto = 0;

    MyApplication app;
    Context _context;
    boolean bNewFragment = true;
    /**
     * Inside the anonymous click listeners `this` is the listener, so the listeners use this field
     * to hand the fragment to subsections, the result field and the next screens.
     */
    ScoreSesCdFragment _fragment = this;

    HeaderView header;
    SectionField field1;
    public HorizontalRadioButtons ileoEsploratoView;
    LinearLayout ileoEsploratoLayout;
    SectionField field2;
    public HorizontalRadioButtons colonDestroView;
    LinearLayout colonDestroLayout;
    SectionField field3;
    public HorizontalRadioButtons colonTrasversoView;
    LinearLayout colonTrasversoLayout;
    SectionField field4;
    public HorizontalRadioButtons colonSinistroView;
    LinearLayout colonSinistroLayout;
    SectionField field5;
    public HorizontalRadioButtons rettoView;
    LinearLayout rettoLayout;
    public ResultField resultLayout;
    RedButton infoButton;
    RedButton leggiRefertoButton;
    WhiteButton inviaRefertoButton;
    RedButton proseguiCalcoloButton;

    /**
     * Not built in this constructor, so setLanguage checks complicanzeListView for null before
     * using it.
     */
    LinearLayout complicanzeLayout;
    VerticalChecksButtons complicanzeListView;



    /**
     * The context must be a BaseActivity, because it is cast to one without a check and its
     * application is cast to MyApplication. headerLayout and contentLayout are inherited from
     * BaseFragment.
     */
    public ScoreSesCdFragment(Context context)
    {
        super(context);

        BaseActivity act = (BaseActivity) context;

        app = (MyApplication) act.getApplication();

        _context = act;

        Display display = act.getWindowManager().getDefaultDisplay();
        // Sizes are fractions of the display width. For a width of 1080, leftMargin is 54 and
        // buttonHeight is 144.
        int leftMargin = (int) (display.getWidth()*0.05);
        int buttonHeight = (int) (display.getWidth()*0.13333333333333333);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), buttonHeight);
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams((int) (display.getWidth()*0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        newParams.leftMargin = (int) (display.getWidth()*0.05);


        // Header that shows the SES-CD title image and points to a bundled HTML rules page.
        header = new HeaderView(this, R.drawable.title_sescd, "file:///android_asset/html/regole_cdeis_sescd");
        headerLayout.addView(header);

        field1 = new SectionField(act, "Ileo esplorato?", true);
        contentLayout.addView(field1);
        // Same pattern for each of the five segments: a section, a two-option radio row, and an
        // empty vertical layout below it that holds the subsection while Si is chosen.
        ileoEsploratoView = new HorizontalRadioButtons(this, "No", "Si");
        field1.addView(ileoEsploratoView);
        ileoEsploratoLayout = new LinearLayout(_context);
        ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
        field1.addView(ileoEsploratoLayout);
        ileoEsploratoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that leaves the choice unchanged does nothing, which keeps a segment
                // from getting more than one subsection.
                if (_sceltaIleoEsplorato != ileoEsploratoView.getScelta()) {
                    _sceltaIleoEsplorato = ileoEsploratoView.getScelta();
                    // Choice 1 is the second label, Si, which opens the detail subsection for the
                    // segment.
                    if (ileoEsploratoView.getScelta() == 1) {
                        ileoEsploratoSubSection = new SesCdSubSection(_fragment);
                        ileoEsploratoLayout.addView(ileoEsploratoSubSection);
                        // The subsection is indented by leftMargin, a constructor local that the
                        // listener captures.
                        ileoEsploratoSubSection.setPadding(leftMargin, 0, 0, 0);
                    }
                    else
                    {
                        // Clearing the layout and nulling the field together keep the view and the
                        // field in step. notifyDataChanged relies on the null field to leave this
                        // segment out of the sum.
                        ileoEsploratoLayout.removeAllViews();
                        ileoEsploratoSubSection = null;
                    }
                }
            }
        });

        field2 = new SectionField(act, "Colon destro esplorato?", false);
        contentLayout.addView(field2);
        colonDestroView = new HorizontalRadioButtons(this, "No", "Si");
        field2.addView(colonDestroView);
        colonDestroLayout = new LinearLayout(_context);
        colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
        field2.addView(colonDestroLayout);
        // Same add/remove logic as the ileum question, for the right colon.
        colonDestroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_sceltaColonDestro != colonDestroView.getScelta()) {
                    _sceltaColonDestro = colonDestroView.getScelta();
                    if (colonDestroView.getScelta() == 1) {
                        colonDestroSubSection = new SesCdSubSection(_fragment);
                        colonDestroLayout.addView(colonDestroSubSection);
                        colonDestroSubSection.setPadding(leftMargin, 0, 0, 0);
                    }
                    else
                    {
                        colonDestroLayout.removeAllViews();
                        colonDestroSubSection = null;
                    }
                }
            }
        });

        field3 = new SectionField(act, "Colon trasverso esplorato?", true);
        contentLayout.addView(field3);
        colonTrasversoView = new HorizontalRadioButtons(this, "No", "Si");
        field3.addView(colonTrasversoView);
        colonTrasversoLayout = new LinearLayout(_context);
        colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
        field3.addView(colonTrasversoLayout);
        // Same add/remove logic, for the transverse colon.
        colonTrasversoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_sceltaColonTrasverso != colonTrasversoView.getScelta()) {
                    _sceltaColonTrasverso = colonTrasversoView.getScelta();
                    if (colonTrasversoView.getScelta() == 1) {
                        colonTrasversoSubSection = new SesCdSubSection(_fragment);
                        colonTrasversoLayout.addView(colonTrasversoSubSection);
                        colonTrasversoSubSection.setPadding(leftMargin, 0, 0, 0);
                    }
                    else
                    {
                        colonTrasversoLayout.removeAllViews();
                        colonTrasversoSubSection = null;
                    }
                }
            }
        });

        field4 = new SectionField(act, "Colon sinistro e sigma esplorato?", false);
        contentLayout.addView(field4);
        colonSinistroView = new HorizontalRadioButtons(this, "No", "Si");
        field4.addView(colonSinistroView);
        colonSinistroLayout = new LinearLayout(_context);
        colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
        field4.addView(colonSinistroLayout);
        // Same add/remove logic, for the left colon and sigmoid.
        colonSinistroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_sceltaColonSinistro != colonSinistroView.getScelta()) {
                    _sceltaColonSinistro = colonSinistroView.getScelta();
                    if (colonSinistroView.getScelta() == 1) {
                        colonSinistroSubSection = new SesCdSubSection(_fragment);
                        colonSinistroLayout.addView(colonSinistroSubSection);
                        colonSinistroSubSection.setPadding(leftMargin, 0, 0, 0);
                    }
                    else
                    {
                        colonSinistroLayout.removeAllViews();
                        colonSinistroSubSection = null;
                    }
                }
            }
        });

        field5 = new SectionField(act, "Retto esplorato?", true);
        contentLayout.addView(field5);
        rettoView = new HorizontalRadioButtons(this, "No", "Si");
        field5.addView(rettoView);
        rettoLayout = new LinearLayout(_context);
        rettoLayout.setOrientation(LinearLayout.VERTICAL);
        field5.addView(rettoLayout);
        // Same add/remove logic, for the rectum.
        rettoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_sceltaRetto != rettoView.getScelta()) {
                    _sceltaRetto = rettoView.getScelta();
                    if (rettoView.getScelta() == 1) {
                        rettoSubSection = new SesCdSubSection(_fragment);
                        rettoLayout.addView(rettoSubSection);
                        rettoSubSection.setPadding(leftMargin, 0, 0, 0);
                    }
                    else
                    {
                        rettoLayout.removeAllViews();
                        rettoSubSection = null;
                    }
                }
            }
        });

        // Result field that shows the total; its spacer is leftMargin/3 high, so 18 for a width of
        // 1080.
        resultLayout = new ResultField(_fragment, "Punteggio SES-CD");
        View v = new SpacerView(_context, 1, (int) (leftMargin/3));
        resultLayout.addView(v);

        infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");
        resultLayout.addView(infoButton);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setContentView replaces the activity's whole view with the help screen, which
                // loads a bundled HTML table.
                ScoreHelpFragment helpFragment = new ScoreHelpFragment(act, R.drawable.title_sescd, "file:///android_asset/html/tab_sescd");
                act.setContentView(helpFragment);
            }
        });

        v = new SpacerView(_context, 1, (int)  (display.getWidth()*0.02));
        resultLayout.addView(v);

        leggiRefertoButton = new RedButton(_context, "LEGGI IL REFERTO");
        resultLayout.addView(leggiRefertoButton);
        leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is empty until notifyDataChanged has computed a total, so the report
                // opens only for a complete form; otherwise an error message keyed
                // "referto_disponibile" is shown.
                if (resultLayout.getValue().compareTo("")==0)
                    showErrorMessage("referto_disponibile");
                else {
                    ReportSescdFragment helpFragment = new ReportSescdFragment(act, R.drawable.title_sescd, _fragment);
                    act.setContentView(helpFragment);
                }
            }
        });

        v = new SpacerView(_context, 1, (int)  (display.getWidth()*0.02));
        resultLayout.addView(v);

        inviaRefertoButton = new WhiteButton(_context, "INVIA IL REFERTO PER E-MAIL");
        resultLayout.addView(inviaRefertoButton);
        inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultLayout.getValue().compareTo("")==0)
                    showErrorMessage("referto_disponibile");
                else
                {
                    // This local act hides the constructor's BaseActivity act; only
                    // Activity.startActivity is needed here.
                    Activity act = (Activity) _context;

                    // The HTML report is generated from this fragment's data before the mail
                    // intent is built.
                    ReportSescdFragment.createHtmlFile(_context, app.getLanguage(), _fragment);

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.messageSubject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    // get file
                    File root = Environment.getExternalStorageDirectory();
                    String pathToMyAttachedFile = "report.html";
                    File file = new File(root, pathToMyAttachedFile);
                    if (!file.exists() || !file.canRead())
                    {
                        return;
                    }
                    Uri uri = Uri.fromFile(file);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // createChooser lets the user pick which installed app handles the ACTION_SEND
                    // intent.
                    act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                }
            }
        });

        v = new SpacerView(_context, 1, (int)  (display.getWidth()*0.02));
        resultLayout.addView(v);

        proseguiCalcoloButton = new RedButton(_context, "PROSEGUI CON IL CALCOLO DEL CDEIS");
        proseguiCalcoloButton.setTextSize(0.04);
        resultLayout.addView(proseguiCalcoloButton);
        proseguiCalcoloButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next calculation screen is built from this fragment and also given it
                // through setSesCdData, then replaces the current content.
                ScoreCdeisSesCdFragment fragment = new ScoreCdeisSesCdFragment(_fragment);
                fragment.setSesCdData(_fragment);
                act.setContentView(fragment);
            }
        });

        contentLayout.addView(resultLayout);

        // Called last because it touches every widget built above; called earlier, it would hit
        // fields that are still null.
        setLanguage(app.getLanguage());
    }

    /**
     * Each of these holds a value only while its segment's choice is 1. The click listeners set it
     * and clear it, and other classes can read it because it is public.
     */
    public SesCdSubSection ileoEsploratoSubSection;
    public SesCdSubSection colonDestroSubSection;
    public SesCdSubSection colonTrasversoSubSection;
    public SesCdSubSection colonSinistroSubSection;
    public SesCdSubSection rettoSubSection;

    /**
     * Recomputes the SES-CD total from the current choices and subsections, or leaves the result
     * empty when the form is incomplete.
     */
    @Override
    public void notifyDataChanged()
    {
        // The value is reset first, so any incomplete state leaves the result empty, and the empty
        // value is what blocks the report buttons.
        resultLayout.setValue("");

        // The form is complete when all five radio views exist, none has choice -1, and every
        // segment answered with choice 1 has ulcer and narrowing values other than -1.
        // Short-circuit evaluation means a segment whose choice is not 1 never touches its
        // subsection, which is null then.
        if(
                ((ileoEsploratoView != null) && (colonDestroView != null) &&  (colonTrasversoView != null) &&  (colonSinistroView != null) && (rettoView != null)) &&
                        (
                                (ileoEsploratoView.getScelta() != -1) &&
                                        ((ileoEsploratoView.getScelta() != 1) || ((ileoEsploratoSubSection.getUlcere() != -1) && (ileoEsploratoSubSection.getRestringimenti() != -1))) &&
                                        (colonDestroView.getScelta() != -1) &&
                                        ((colonDestroView.getScelta() != 1) || ((colonDestroSubSection.getUlcere() != -1) && (colonDestroSubSection.getRestringimenti() != -1))) &&
                                        (colonTrasversoView.getScelta() != -1) &&
                                        ((colonTrasversoView.getScelta() != 1) || ((colonTrasversoSubSection.getUlcere() != -1) && (colonTrasversoSubSection.getRestringimenti() != -1))) &&
                                        (colonSinistroView.getScelta() != -1) &&
                                        ((colonSinistroView.getScelta() != 1) || ((colonSinistroSubSection.getUlcere() != -1) && (colonSinistroSubSection.getRestringimenti() != -1))) &&
                                        (rettoView.getScelta() != -1) &&
                                        ((rettoView.getScelta() != 1) || ((rettoSubSection.getUlcere() != -1) && (rettoSubSection.getRestringimenti() != -1)))
                        )
                )
        {
            // The total adds four values from each segment that has a subsection: ulcers,
            // narrowings, affected surface and ulcerated surface. For example, ileum Si with 2, 0,
            // 1, 1, rectum Si with 1, 0, 1, 1, and the other segments No gives 4 + 3 = 7.
            int totale = 0;

            // Segments without a subsection are skipped by the null checks, so they add nothing.
            if (ileoEsploratoSubSection != null) totale += ileoEsploratoSubSection.getUlcere();
            if (colonDestroSubSection != null) totale += colonDestroSubSection.getUlcere();
            if (colonTrasversoSubSection != null) totale += colonTrasversoSubSection.getUlcere();
            if (colonSinistroSubSection != null) totale += colonSinistroSubSection.getUlcere();
            if (rettoSubSection != null) totale += rettoSubSection.getUlcere();
            if (ileoEsploratoSubSection != null) totale += ileoEsploratoSubSection.getRestringimenti();
            if (colonDestroSubSection != null) totale += colonDestroSubSection.getRestringimenti();
            if (colonTrasversoSubSection != null) totale += colonTrasversoSubSection.getRestringimenti();
            if (colonSinistroSubSection != null) totale += colonSinistroSubSection.getRestringimenti();
            if (rettoSubSection != null) totale += rettoSubSection.getRestringimenti();
            if (ileoEsploratoSubSection != null) totale += ileoEsploratoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
            if (colonDestroSubSection != null) totale += colonDestroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
            if (colonTrasversoSubSection != null) totale += colonTrasversoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
            if (colonSinistroSubSection != null) totale += colonSinistroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
            if (rettoSubSection != null) totale += rettoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
            if (ileoEsploratoSubSection != null) totale += ileoEsploratoSubSection.getSuperficieCoinvoltaUlceraSesCd();
            if (colonDestroSubSection != null) totale += colonDestroSubSection.getSuperficieCoinvoltaUlceraSesCd();
            if (colonTrasversoSubSection != null) totale += colonTrasversoSubSection.getSuperficieCoinvoltaUlceraSesCd();
            if (colonSinistroSubSection != null) totale += colonSinistroSubSection.getSuperficieCoinvoltaUlceraSesCd();
            if (rettoSubSection != null) totale += rettoSubSection.getSuperficieCoinvoltaUlceraSesCd();

            // The total is stored as text, and the button handlers compare that text against the
            // empty string.
            resultLayout.setValue(Integer.toString(totale));

            // An analytics event carrying the total is sent each time a complete form is
            // recalculated, not only once per screen.
            Utils.sendAnalyticsEvent(_context, "SES-CD", Integer.toString(totale));
        }
    }

    /**
     * Pushes the language to the base fragment and then to each widget built in the constructor.
     */
    @Override
    public void setLanguage(String language)
    {
        super.setLanguage(language);

        header.setLanguage(language);

        field1.setLanguage(language);
        field2.setLanguage(language);
        field3.setLanguage(language);
        field4.setLanguage(language);
        field5.setLanguage(language);

        ileoEsploratoView.setLanguage(language);
        colonDestroView.setLanguage(language);
        colonTrasversoView.setLanguage(language);
        colonSinistroView.setLanguage(language);
        rettoView.setLanguage(language);

        // Subsections exist only for segments currently answered with choice 1, so each one is
        // checked for null.
        if (ileoEsploratoSubSection != null) ileoEsploratoSubSection.setLanguage(language);
        if (colonDestroSubSection != null) colonDestroSubSection.setLanguage(language);
        if (colonTrasversoSubSection != null) colonTrasversoSubSection.setLanguage(language);
        if (colonSinistroSubSection != null) colonSinistroSubSection.setLanguage(language);
        if (rettoSubSection != null) rettoSubSection.setLanguage(language);

        resultLayout.setLanguage(language);
        infoButton.setLanguage(language);
        leggiRefertoButton.setLanguage(language);
        inviaRefertoButton.setLanguage(language);
        proseguiCalcoloButton.setLanguage(language);

        // complicanzeListView is never built in this class, so the null check keeps this call from
        // failing.
        if (complicanzeListView != null) complicanzeListView.setLanguage(language);
    }
}
