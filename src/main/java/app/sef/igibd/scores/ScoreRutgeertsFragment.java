/*
 * Builds the Rutgeerts scoring screen: one five-option radio list of post-operative lesion
 * descriptions, and a result field holding the score plus four actions. The score is the chosen
 * option written as "i" followed by its number, and every action reads it back from resultLayout.
 * The score-table button works without a score, while the graph, report and e-mail buttons each
 * refuse with the "referto_disponibile" message while the result is empty. Three of the actions
 * replace the activity's content view with a new fragment; the e-mail action instead writes an
 * HTML report and hands it to a chooser.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.InfoDetailRutgeertsFragment;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportRutgeertsFragment;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalRadioButtons;
import app.sef.igibd.widgets.WhiteButton;

import java.io.File;
import java.util.ArrayList;

public class ScoreRutgeertsFragment extends BaseFragment {

    HeaderView header;
    SectionField field1;
    VerticalRadioButtons lesioniView;
    LinearLayout complicanzeLayout;
    int _sceltaComplicanze = 0;
    ResultField resultLayout;
    RedButton infoButton;
    Button infoRutgeertsButton;
    RedButton leggiRefertoButton;
    WhiteButton inviaRefertoButton;

    boolean bNewFragment = true;
    MyApplication app;
    Context _context;
    ScoreRutgeertsFragment _fragment;

    public ScoreRutgeertsFragment(Context context) {
        super(context);
        final ScoreRutgeertsFragment fragment = this;
        final BaseActivity act = (BaseActivity) context;
        app = (MyApplication)act.getApplication();
        _context = act;
        _fragment = fragment;

        Display display = act.getWindowManager().getDefaultDisplay();
		int imgWidth = display.getWidth();
        int spacerWidth = (int) (imgWidth * 0.05);
        int spacerHeight = (int) (imgWidth * 0.13333333333333333333);
        
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(display.getWidth(), spacerHeight);
        
        RelativeLayout.LayoutParams sfParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        sfParams.leftMargin = (int) (display.getWidth() * 0.05);

        header = new HeaderView(this, R.drawable.title_rutgeers, "file:///android_asset/html/regole_rutgeerts");
        headerLayout.addView(header);

        // The section has an empty title, and setLanguage below never relabels field1.
        field1 = new SectionField(act, "", true);

        ArrayList<String> values = new ArrayList<String>();
        values.add("Nessuna lesione nell'ileo neoterminale");
        values.add("Non più di 5 lesioni aftoidi anastomotiche o nell'ileo neoterminale");
        values.add("Oltre 5 lesioni aftoidi nell'ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1cm confinate solo alla rima anastomotica");
        values.add("Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte");
        values.add("Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o restringimenti/stenosi");
        // Options are added in grade order, so the selection returned by the list maps straight
        // onto the "i" score built in notifyDataChanged.
        lesioniView = new VerticalRadioButtons(this, values);
        field1.addView(lesioniView);
        contentLayout.addView(field1);

        resultLayout = new ResultField(this, "Punteggio RUTGEERTS");
        resultLayout.addView(new SpacerView(_context, 1, spacerWidth/3));

        RelativeLayout decodificaLayout = new RelativeLayout(_context);
        // The decode row height is a seventh of 90% of the width: on a 1080 px screen 972 / 7 =
        // 138 px.
        int buttonWidth = (int) (display.getWidth() * 0.9);
        int buttonHeight = buttonWidth / 7;

        // The text button is 72% of the width (777 px at 1080) and left-aligned, leaving room on
        // the right for the square info button.
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.72), buttonHeight);
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");
        // Text size is 4% of the screen width in raw pixels, 43.2 px at 1080, so it scales with
        // the screen rather than with the user's font setting.
        infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.04));
        infoButton.setLayoutParams(infoParams);
        decodificaLayout.addView(infoButton);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreHelpFragment helpFragment = new ScoreHelpFragment(act, R.drawable.title_rutgeers, "file:///android_asset/html/tab_rutgeerts");
                act.setContentView(helpFragment);
            }
        });

        int rutgeerts_width_size = (int) (display.getWidth() * 0.9);
        // The square info button matches the row height, 138 x 138 px at 1080 wide, and sits 2%
        // (21 px) from the right edge; 777 + 138 + 21 = 936 px, which fits within the width.
        int pointButtonWidth = rutgeerts_width_size / 7;
        int pointButtonHeight = pointButtonWidth;

        RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(pointButtonWidth, pointButtonHeight);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pointParams.rightMargin = (int) (display.getWidth() * 0.02);

        infoRutgeertsButton = new Button(_context);
        // This button shows only a drawable and no text, which is why setLanguage does not touch
        // it.
        infoRutgeertsButton.setBackgroundResource(R.drawable.button_info_rutgeerts);
        infoRutgeertsButton.setLayoutParams(pointParams);
        decodificaLayout.addView(infoRutgeertsButton);

        infoRutgeertsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String score = resultLayout.getValue();
                // An empty result means no lesion grade has been chosen yet, so the graph screen
                // is not built and the error message is shown instead.
                if (score.compareTo("") == 0) {
                    showErrorMessage("referto_disponibile");
                    return;
                }
                // The graph screen receives the score string itself, e.g. "i3", together with an
                // asset template path.
                InfoDetailRutgeertsFragment fragment = new InfoDetailRutgeertsFragment(_context, R.drawable.title_rutgeers, "html/grafico-template", score);
                act.setContentView(fragment);
            }
        });

        resultLayout.addView(decodificaLayout);
        resultLayout.addView(new SpacerView(_context, 1, (int) (display.getWidth() * 0.02)));

        leggiRefertoButton = new RedButton(_context, "LEGGI IL REFERTO");
        resultLayout.addView(leggiRefertoButton);
        leggiRefertoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String score = resultLayout.getValue();
                if (score.compareTo("") == 0) {
                    showErrorMessage("referto_disponibile");
                    return;
                }
                // The report fragment is built from the same score string and replaces the whole
                // content view, as the help and graph screens do.
                ReportRutgeertsFragment helpFragment = new ReportRutgeertsFragment(act, R.drawable.title_rutgeers, score);
                act.setContentView(helpFragment);
            }
        });

        resultLayout.addView(new SpacerView(_context, 1, (int) (display.getWidth() * 0.02)));
        inviaRefertoButton = new WhiteButton(_context, "INVIA IL REFERTO PER E-MAIL");
        resultLayout.addView(inviaRefertoButton);

        inviaRefertoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String score = resultLayout.getValue();
                if (score.compareTo("") == 0) {
                    showErrorMessage("referto_disponibile");
                    return;
                }
                Activity act = (Activity)_context;

                // The report file is written before the attachment lookup below, so the existence
                // check sees whatever this call produced for the current language and score.
                ReportRutgeertsFragment.createHtmlFile(_context, app.getLanguage(), score);

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.messageSubject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // The attachment is looked up as report.html in the external storage root; if it
                // is absent or unreadable the click ends silently without opening a chooser.
                File root = Environment.getExternalStorageDirectory();
                String pathToMyAttachedFile = "report.html";
                File file = new File(root, pathToMyAttachedFile);
                if (!file.exists() || !file.canRead()) {
                    return;
                }
                Uri uri = Uri.fromFile(file);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
            }
        });

        contentLayout.addView(resultLayout);

        setLanguage(app.getLanguage());
    }

    @Override
    public void notifyDataChanged() {

        // Returns without reading anything if notified before the list has been assigned.
        if (lesioniView == null)
            return;

        // With no option chosen the result field keeps its previous value, so the action buttons
        // keep seeing an empty result until a choice is made.
        if (lesioniView.getScelta() == -1)
            return;

        int lesioni = lesioniView.getScelta();
        // The score is the choice prefixed with "i": choosing the fourth option, returned as 3,
        // shows "i3", while the analytics event carries only "3".
        resultLayout.setValue("i" + Integer.toString(lesioni));
        Utils.sendAnalyticsEvent(_context, "RUTGEERTS", Integer.toString(lesioni));

    }

    @Override
    public void setLanguage(String language){
        super.setLanguage(language);
        header.setLanguage(language);
        resultLayout.setLanguage(language);
        infoButton.setLanguage(language);
        leggiRefertoButton.setLanguage(language);
        inviaRefertoButton.setLanguage(language);
        // lesioniView is checked for null here although every other widget is used unchecked,
        // since all of them are assigned before the constructor's final call to this method.
        if(lesioniView != null) {
            lesioniView.setLanguage(language);
        }
    }

}
