/*
 * Builds the phone screen for a partial Mayo score: three four-option radio lists for stool
 * frequency, rectal bleeding and the physician's overall judgement, then a result field with a
 * button that opens a score table. The constructor adds each section to contentLayout in display
 * order and hands the fragment itself to each radio list and to the result field.
 * notifyDataChanged recomputes the score once all three lists have a choice, and setLanguage
 * relabels the widgets; the constructor calls it last because it uses every widget without a null
 * check.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtons;

import java.util.ArrayList;

public class ScoreMayoPartialFragment extends BaseFragment {

    HeaderView header;
    SectionField field1, field2, field3;
    VerticalRadioButtons frequenzaEvacuazioniView;
    VerticalRadioButtons sanguinamentoRettaleView;
    VerticalRadioButtons giudizioComplessivoView;
    LinearLayout complicanzeLayout;
    VerticalChecksButtons complicanzeListView;
    int _sceltaComplicanze = 0;
    ResultField resultLayout;
    RedButton infoButton;

    boolean bNewFragment = true;
    MyApplication app;
    Context _context;

    public ScoreMayoPartialFragment(Context context) {
        super(context);

        final BaseActivity act = (BaseActivity) context;
        app = (MyApplication)act.getApplication();
        _context = act;
        Display display = act.getWindowManager().getDefaultDisplay();
		int imgWidth = display.getWidth();
        // Sizes are fractions of the screen width; on a 1080 px wide screen spacerWidth comes out
        // as 54.
        int spacerWidth = (int) (imgWidth * 0.05);
        int spacerHeight = (int) (imgWidth * 0.13333333333333333333);
        
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(display.getWidth(), spacerHeight);
        
        RelativeLayout.LayoutParams sfParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        sfParams.leftMargin = (int) (display.getWidth() * 0.05);
        
        // The header gets the title drawable and an asset page URL, the same drawable the
        // score-table button reuses below.
        header = new HeaderView(this, R.drawable.title_mayo_clin, "file:///android_asset/html/regole_mayo_cli");
        headerLayout.addView(header);

        field1 = new SectionField(act, "Frequenza di evacuazione (al giorno)", true);
        contentLayout.addView(field1);
        ArrayList<String> values = new ArrayList<>();
        values.add("Evacuazioni nella norma");
        values.add("1-2 oltre la norma");
        values.add("3-4 oltre la norma");
        values.add("\u2265 5 oltre la norma");
        // The radio list receives this fragment rather than the activity, which ties its selection
        // to this fragment's notifyDataChanged and setLanguage.
        frequenzaEvacuazioniView = new VerticalRadioButtons(this, values);
        field1.addView(frequenzaEvacuazioniView);

        field2 = new SectionField(act, "Sanguinamento rettale (indicare l'episodio più grave della giornata)", false);
        contentLayout.addView(field2);
        ArrayList<String> values2 = new ArrayList<>();
        values2.add("Assente");
        values2.add("Feci striate di sangue\nin meno della metà dei casi");
        values2.add("Sangue evidente\nnelle feci nella maggior parte dei casi");
        values2.add("Sanguinamento\nin assenza di feci");
        sanguinamentoRettaleView = new VerticalRadioButtons(this, values2);
        field2.addView(sanguinamentoRettaleView);

        field3 = new SectionField(act, "Giudizio complessivo del Medico", true);
        contentLayout.addView(field3);
        ArrayList<String> values3 = new ArrayList<>();
        values3.add("Normale");
        values3.add("Patologia lieve");
        values3.add("Patologia moderata");
        values3.add("Patologia grave");
        giudizioComplessivoView = new VerticalRadioButtons(this, values3);
        field3.addView(giudizioComplessivoView);

        resultLayout = new ResultField(this, "Punteggio MAYO");
        // The spacer is built with spacerWidth/3, which is 18 on a 1080 px screen, and sits
        // between the score and the button.
        resultLayout.addView(new SpacerView(_context, 1, spacerWidth/3));
        infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");
        resultLayout.addView(infoButton);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the score table replaces the activity's whole content view with a
                // ScoreHelpFragment built from the same title drawable, so this fragment is no
                // longer displayed afterwards.
                ScoreHelpFragment helpFragment = new ScoreHelpFragment(act, R.drawable.title_mayo_clin, "file:///android_asset/html/tab_mayo_cli");
                act.setContentView(helpFragment);
            }
        });

        contentLayout.addView(resultLayout);

        setLanguage(app.getLanguage());
    }

    @Override
    public void notifyDataChanged() {

        // The guard makes a call that arrives before all three lists are assigned return without
        // reading any of them.
        if (frequenzaEvacuazioniView == null || sanguinamentoRettaleView == null || giudizioComplessivoView == null)
            return;

        // A list reporting -1 has no choice yet; the method then returns and leaves the result
        // field showing whatever it held before, rather than a partial sum.
        if (frequenzaEvacuazioniView.getScelta() == -1 || sanguinamentoRettaleView.getScelta() == -1 || giudizioComplessivoView.getScelta() == -1)
            return;

        int frequenzaEvacuazioni = frequenzaEvacuazioniView.getScelta();
        int sanguinamentoRettale = sanguinamentoRettaleView.getScelta();
        int giudizioComplessivo = giudizioComplessivoView.getScelta();
        // The score is the plain sum of the three returned choices; for example choices 2, 1 and 3
        // give 6.
        int score = frequenzaEvacuazioni + sanguinamentoRettale + giudizioComplessivo;
        resultLayout.setValue(Integer.toString(score));
        // Each completed recomputation logs an analytics event labelled with the score, so every
        // change of answer sends another event.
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
        // The constructor never assigns complicanzeListView, so this check keeps the call from
        // failing while it is null.
        if(complicanzeListView != null) {
            complicanzeListView.setLanguage(language);
        }
    }

}
