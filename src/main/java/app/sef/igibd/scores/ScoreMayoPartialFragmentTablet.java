/*
 * Builds the tablet version of the partial Mayo screen: the same three four-option radio lists and
 * the same summed score as the phone fragment, drawn with the tablet widget classes and a tablet
 * title drawable. The constructor creates the header, the three sections and the result field in
 * display order, then wires the score-table button, then applies the language. Unlike the phone
 * screen, the score table opens in a separate activity started by an Intent, so this fragment
 * stays in place underneath. setLanguage dereferences every widget except complicanzeListView
 * without a check, which is why it runs only at the end of the constructor.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtonsTablet;

import java.util.ArrayList;

public class ScoreMayoPartialFragmentTablet extends BaseFragmentTablet {

    HeaderViewTablet header;
    SectionFieldTablet field1, field2, field3;
    VerticalRadioButtonsTablet frequenzaEvacuazioniView;
    VerticalRadioButtonsTablet sanguinamentoRettaleView;
    VerticalRadioButtonsTablet giudizioComplessivoView;
    LinearLayout complicanzeLayout;
    VerticalChecksButtons complicanzeListView;
    int _sceltaComplicanze = 0;
    ResultFieldTablet resultLayout;
    RedButtonTablet infoButton;

    boolean bNewFragment = true;
    MyApplication app;
    Context _context;

    public ScoreMayoPartialFragmentTablet(Context context) {
        super(context);

        final BaseActivityTablet act = (BaseActivityTablet) context;
        app = (MyApplication)act.getApplication();
        _context = act;
        Display display = act.getWindowManager().getDefaultDisplay();
		int imgWidth = display.getWidth();
        int spacerWidth = (int) (imgWidth * 0.05);
        // Only header, sections, result field and button are sized by their own classes; these
        // width-derived values feed layout params built here, e.g. spacerWidth 54 on a 1080 px
        // screen.
        int spacerHeight = (int) (imgWidth * 0.13333333333333333333);
        
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(display.getWidth(), spacerHeight);
        
        RelativeLayout.LayoutParams sfParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        sfParams.leftMargin = (int) (display.getWidth() * 0.05);
        
        // The header takes the tablet title drawable and an asset page URL for the rules page.
        header = new HeaderViewTablet(this, R.drawable.title_mayo_clin_tablet, "file:///android_asset/html/regole_mayo_cli");
        headerLayout.addView(header);

        field1 = new SectionFieldTablet(act, "Frequenza di evacuazione (al giorno)", true);
        contentLayout.addView(field1);
        ArrayList<String> values = new ArrayList<String>();
        values.add("Evacuazioni nella norma");
        values.add("1-2 oltre la norma");
        values.add("3-4 oltre la norma");
        values.add("\u2265 5 oltre la norma");
        // Passing this fragment ties the list's selection to this fragment's notifyDataChanged and
        // setLanguage.
        frequenzaEvacuazioniView = new VerticalRadioButtonsTablet(this, values);
        field1.addView(frequenzaEvacuazioniView);

        field2 = new SectionFieldTablet(act, "Sanguinamento rettale (indicare l'episodio più grave della giornata)", false);
        contentLayout.addView(field2);
        ArrayList<String> values2 = new ArrayList<String>();
        values2.add("Assente");
        values2.add("Feci striate di sangue\nin meno della metà dei casi");
        values2.add("Sangue evidente\nnelle feci nella maggior parte dei casi");
        values2.add("Sanguinamento\nin assenza di feci");
        sanguinamentoRettaleView = new VerticalRadioButtonsTablet(this, values2);
        field2.addView(sanguinamentoRettaleView);

        field3 = new SectionFieldTablet(act, "Giudizio complessivo del Medico", true);
        contentLayout.addView(field3);
        ArrayList<String> values3 = new ArrayList<String>();
        values3.add("Normale");
        values3.add("Patologia lieve");
        values3.add("Patologia moderata");
        values3.add("Patologia grave");
        giudizioComplessivoView = new VerticalRadioButtonsTablet(this, values3);
        field3.addView(giudizioComplessivoView);

        // No spacer is added before the button here, unlike the phone layout.
        resultLayout = new ResultFieldTablet(this, "Punteggio MAYO");
        infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
        resultLayout.addView(infoButton);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score table is started as DecodificaPunteggioActivityTablet; it receives the
                // title drawable id under "header" and the asset URL under "html", so both key
                // names must match what that activity reads.
                Intent i = new Intent(_context, DecodificaPunteggioActivityTablet.class);
                i.putExtra("header", R.drawable.title_mayo_clin_tablet);
                i.putExtra("html", "file:///android_asset/html/tab_mayo_cli");
                // Starting from _context works because it holds the activity cast above; a
                // non-activity context would need a new-task flag for startActivity.
                _context.startActivity(i);
            }
        });

        contentLayout.addView(resultLayout);

        setLanguage(app.getLanguage());
    }

    @Override
    public void notifyDataChanged() {

        // Returns quietly if notified before all three lists exist.
        if (frequenzaEvacuazioniView == null || sanguinamentoRettaleView == null || giudizioComplessivoView == null)
            return;

        // Any list still at -1 means the form is incomplete; the previous score in the result
        // field is left unchanged.
        if (frequenzaEvacuazioniView.getScelta() == -1 || sanguinamentoRettaleView.getScelta() == -1 || giudizioComplessivoView.getScelta() == -1)
            return;

        int frequenzaEvacuazioni = frequenzaEvacuazioniView.getScelta();
        int sanguinamentoRettale = sanguinamentoRettaleView.getScelta();
        int giudizioComplessivo = giudizioComplessivoView.getScelta();
        // The three choices are simply added, so choices 0, 3 and 1 show 4.
        int score = frequenzaEvacuazioni + sanguinamentoRettale + giudizioComplessivo;
        resultLayout.setValue(Integer.toString(score));
        // Each recomputation, including one where a choice changes back and forth, sends its own
        // analytics event with the score as label.
        Utils.sendAnalyticsEvent(_context, "MAYO partial", Integer.toString(score));

    }

    @Override
    public void setLanguage(String language){
        super.setLanguage(language);

        header.setLanguage(language);
        field1.setLanguage(language);
        field2.setLanguage(language);
        field3.setLanguage(language);

        frequenzaEvacuazioniView.setLanguage(language);
        sanguinamentoRettaleView.setLanguage(language);
        giudizioComplessivoView.setLanguage(language);

        resultLayout.setLanguage(language);
        infoButton.setLanguage(language);
        // complicanzeListView is never assigned in this class's constructor, so it is relabelled
        // only if something else has set it.
        if(complicanzeListView != null) {
            complicanzeListView.setLanguage(language);
        }
    }

}
