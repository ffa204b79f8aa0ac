/*
 * Builds a vertical questionnaire section from labelled controls: four Si/No questions about deep
 * ulcers, superficial ulcers, ulcerated stenoses and non-ulcerated stenoses, two four-option
 * choices for ulcer size and narrowings, and two drag bars for the involved surface. The
 * constructor must run first, since every other method reads the controls it creates.
 * checkForAlert cross-checks the answers and asks the owning fragment to show an inconsistency
 * alert. getReportSubSection turns the same answers into a localized HTML fragment through keyword
 * lookups. The set methods copy answers in from two other sections, and the getters expose raw,
 * remapped or bucketed values.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.reports.ReportsUtils;
import app.sef.igibd.scores.ScoreCdeisSesCdFragment;

import java.util.ArrayList;

public class CdeisSesCdSubSection extends LinearLayout {
    /**
     * Android context kept for the keyword lookups in getReportSubSection.
     */
    Context _context;
    /**
     * Owning fragment; checkForAlert calls its showAlertIncongruenza when a rule fails.
     */
    ScoreCdeisSesCdFragment _fragment;

    MySubTextView ulcereProfonde;
    public HorizontalMiniRadioButtons ulcereProfondeCheck;

    MySubTextView ulcereSuperficiali;
    public HorizontalMiniRadioButtons ulcereSuperficialiCheck;

    MySubTextView stenosiUlcerate;
    public HorizontalMiniRadioButtons stenosiUlcerateCheck;

    MySubTextView stenosiNonUlcerate;
    public HorizontalMiniRadioButtons stenosiNonUlcerateCheck;

    MySubTextView ulcereView;
    public VerticalRadioButtons ulcereCheck;

    MySubTextView restringimentiView;
    public VerticalRadioButtons restringimentiCheck;

    MySubTextView superficieCoinvoltaMalattia;
    public DragBarWidget superficieCoinvoltaMalattiaWidget;

    MySubTextView superficieCoinvoltaUlcera;
    public DragBarWidget superficieCoinvoltaUlceraWidget;

    /**
     * Adds every child in a fixed order: a FilettoView separator, then a MySubTextView label, then
     * its input control. The Si/No controls list "Si" first, so index 0 means yes and index 1
     * means no, which checkForAlert and the report code rely on.
     */
    public CdeisSesCdSubSection(ScoreCdeisSesCdFragment context) {
        super(context.getContext());
        this.setOrientation(LinearLayout.VERTICAL);

        _context=context.getContext();

        _fragment=context;

        this.addView(new FilettoView(context.getContext()));
        ulcereProfonde = new MySubTextView(context.getContext(),"Ulcere profonde?");
        this.addView(ulcereProfonde);
        // The input controls get the fragment itself, while the labels and separators get only its
        // Context.
        ulcereProfondeCheck=new HorizontalMiniRadioButtons(context,"Si","No");
        this.addView(ulcereProfondeCheck);

        this.addView(new FilettoView(context.getContext()));
        ulcereSuperficiali = new MySubTextView(context.getContext(),"Ulcere superficiali?");
        this.addView(ulcereSuperficiali);
        ulcereSuperficialiCheck=new HorizontalMiniRadioButtons(context,"Si","No");
        this.addView(ulcereSuperficialiCheck);

        this.addView(new FilettoView(context.getContext()));
        stenosiUlcerate = new MySubTextView(context.getContext(),"Stenosi ulcerate?");
        this.addView(stenosiUlcerate);
        stenosiUlcerateCheck=new HorizontalMiniRadioButtons(context,"Si","No");
        this.addView(stenosiUlcerateCheck);

        this.addView(new FilettoView(context.getContext()));
        stenosiNonUlcerate = new MySubTextView(context.getContext(),"Stenosi non-ulcerate?");
        this.addView(stenosiNonUlcerate);
        stenosiNonUlcerateCheck=new HorizontalMiniRadioButtons(context,"Si","No");
        this.addView(stenosiNonUlcerateCheck);

        this.addView(new FilettoView(context.getContext()));
        // This label uses the longer constructor with a drawable and an asset HTML path, as do the
        // labels for narrowings and ulcer surface.
        ulcereView = new MySubTextView(context.getContext(),"Ulcere?",R.drawable.title_cdeis_ses,"file:///android_asset/html/ulcere");
        this.addView(ulcereView);
        ArrayList<String> optionsList = new ArrayList<String>();
        optionsList.add("Assenti");
        optionsList.add("Aftoidi (<0,5 mm)");
        optionsList.add("Grandi (0,5-2 cm)");
        optionsList.add("Vaste (>2 cm)");
        // Option positions matter: index 0 is "Assenti", and checkForAlert treats any index above
        // 0 as ulcers being present.
        ulcereCheck=new VerticalRadioButtons(context,optionsList);
        this.addView(ulcereCheck);

        this.addView(new FilettoView(context.getContext()));
        restringimentiView = new MySubTextView(context.getContext(),"Restringimenti?",R.drawable.title_cdeis_ses,"file:///android_asset/html/restringimenti");
        this.addView(restringimentiView);
        ArrayList<String> options2List = new ArrayList<String>();
        options2List.add("Assenti");
        options2List.add("Singolo, valicabile");
        options2List.add("Multipli, valicabili");
        options2List.add("Stenosi invalicabile");
        restringimentiCheck=new VerticalRadioButtons(context,options2List);
        this.addView(restringimentiCheck);

        this.addView(new FilettoView(context.getContext()));
        superficieCoinvoltaMalattia = new MySubTextView(context.getContext(),"Superficie coinvolta da malattia (scala VAS)");
        this.addView(superficieCoinvoltaMalattia);
        // The two drag bars differ only in their drawable; both report an int through getValue.
        superficieCoinvoltaMalattiaWidget=new DragBarWidget(context, R.drawable.dragbar_mix02);
        this.addView(superficieCoinvoltaMalattiaWidget);

        this.addView(new FilettoView(context.getContext()));
        superficieCoinvoltaUlcera = new MySubTextView(context.getContext(),"Superficie coinvolta da ulcere (scala VAS)",R.drawable.title_cdeis_ses,"file:///android_asset/html/sup_ulc");
        this.addView(superficieCoinvoltaUlcera);
        superficieCoinvoltaUlceraWidget=new DragBarWidget(context, R.drawable.dragbar_mix01);
        this.addView(superficieCoinvoltaUlceraWidget);

    }

    // Checks the answers for consistency and shows an alert on the first mismatch found
    public boolean checkForAlert(){

        // These rules run only when the ulcer-size choice and both ulcer Si/No questions have been
        // answered; -1 marks a control with no choice.
        if (ulcereCheck.getScelta()!=-1&&ulcereProfondeCheck.getScelta()!=-1&&ulcereSuperficialiCheck.getScelta()!=-1) {
            // Returns on the first rule that fails, so at most one alert is shown per call. This
            // rule fires when ulcerated stenoses are marked Si (index 0) but both ulcer questions
            // are No (index 1).
            if (stenosiUlcerateCheck.getScelta() == 0 &&
                    ulcereProfondeCheck.getScelta() == 1 &&
                    ulcereSuperficialiCheck.getScelta()==1
            ){
                _fragment.showAlertIncongruenza();
                return true;
            }

            // A non-zero ulcer surface conflicts with both ulcer questions answered No.
            if (superficieCoinvoltaUlceraWidget.getValue() > 0 &&
                    ulcereProfondeCheck.getScelta() == 1 &&
                    ulcereSuperficialiCheck.getScelta()==1
            ) {
                _fragment.showAlertIncongruenza();
                return true;
            }

            // An ulcer size other than "Assenti" also conflicts with both ulcer questions answered
            // No.
            if (ulcereCheck.getScelta() > 0 &&
                    ulcereProfondeCheck.getScelta() == 1 &&
                    ulcereSuperficialiCheck.getScelta()==1
            ) {
                _fragment.showAlertIncongruenza();
                return true;
            }

            // The reverse case: ulcer size is "Assenti" but at least one ulcer question is Si. For
            // example, ulcer size 0 with deep ulcers 0 and superficial ulcers 1 triggers the
            // alert.
            if (ulcereCheck.getScelta() == 0 &&
                    (ulcereProfondeCheck.getScelta() == 0 ||
                     ulcereSuperficialiCheck.getScelta()==0)
            ) {
                _fragment.showAlertIncongruenza();
                return true;
            }
        }

        // The stenosis rules run only when both stenosis questions and the narrowing choice have
        // been answered.
        if (stenosiUlcerateCheck.getScelta()!=-1&&stenosiNonUlcerateCheck.getScelta()!=-1&&restringimentiCheck.getScelta()!=-1) {

            // Ulcerated stenoses marked Si conflict with non-ulcerated stenoses also marked Si, or
            // with any narrowing other than "Assenti".
            if (stenosiUlcerateCheck.getScelta() == 0 &&
                    (stenosiNonUlcerateCheck.getScelta() == 0 || restringimentiCheck.getScelta() > 0)
            ) {
                _fragment.showAlertIncongruenza();
                return true;
            }
            if ((stenosiUlcerateCheck.getScelta() == 0||stenosiNonUlcerateCheck.getScelta() == 0)&& // Se sono state segnalate delle Stenosi Ulcerate e/o non Ulcerate
                    restringimentiCheck.getScelta() > 0) { // ma anche dei restringimenti
                _fragment.showAlertIncongruenza();
                return true;
            }
        }

        // Reached only when no rule fired or the guards skipped both blocks; no alert is shown.
        return false;

    }

    /**
     * Fills a localized template for one segment. The template text is fetched by keyword for the
     * given language, HTML-encoded, and then has each {{...}} placeholder replaced; String.replace
     * substitutes every occurrence of a placeholder.
     */
    public String getReportSubSection(String language, String strSegmento){

        String templateSegmento;

        templateSegmento= ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"segmento_cdeis_sescd_template"));
        templateSegmento=templateSegmento.replace("{{segmento}}",strSegmento);

        int ulcere = ulcereCheck.getScelta();
        // The lookup key is the raw option index appended to a fixed prefix, so option 2 reads
        // "sescd_ulcere_2".
        String sesCdulcereString = LanguageManagement.getKeywordLanguageFromDb(_context,language,"sescd_ulcere_"+Integer.toString(ulcere));
        templateSegmento=templateSegmento.replace("{{sescd_ulcere}}",sesCdulcereString);

        int restringimenti = restringimentiCheck.getScelta();
        String restringimentiString=LanguageManagement.getKeywordLanguageFromDb(_context,language,"sescd_restringimenti_"+Integer.toString(restringimenti));
        templateSegmento=templateSegmento.replace("{{sescd_restringimenti}}",restringimentiString);

        int superficieCoinvoltaMalattia = superficieCoinvoltaMalattiaWidget.getValue();
        int superficieCoinvoltaUlcere = superficieCoinvoltaUlceraWidget.getValue();

        int indexMalattia;
        int indexUlcera;

        // Buckets the 0-based surface value: 0 gives 0, 1 to 49 gives 1, 50 to 75 gives 2, and
        // above 75 gives 3. A value of 60 picks the key "sescd_sup_malattia_2". This matches
        // getSuperficieCoinvoltaMalattiaSesCd.
        if(superficieCoinvoltaMalattia==0)
            indexMalattia=0;
        else
            if(superficieCoinvoltaMalattia<50)
                indexMalattia=1;
            else
                if(superficieCoinvoltaMalattia<=75)
                    indexMalattia=2;
                else
                    indexMalattia=3;

        // The ulcer surface uses tighter limits: 0 gives 0, 1 to 9 gives 1, 10 to 30 gives 2, and
        // above 30 gives 3. For example, 25 gives index 2, the same as
        // getSuperficieCoinvoltaUlceraSesCd.
        if(superficieCoinvoltaUlcere==0)
            indexUlcera=0;
        else
            if(superficieCoinvoltaUlcere<10)
                indexUlcera=1;
            else
                if(superficieCoinvoltaUlcere<=30)
                    indexUlcera=2;
                else
                    indexUlcera=3;

        templateSegmento=templateSegmento.replace("{{sup_malattia}}",
                ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"sescd_sup_malattia_"+Integer.toString(indexMalattia))));

        templateSegmento=templateSegmento.replace("{{sup_ulcere}}",
                ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"sescd_sup_ulcere_"+Integer.toString(indexUlcera))));


        // The four conditions below cover each pair of Si/No answers exactly once, so their order
        // does not matter. If either question is unanswered (-1), none of them match and
        // {{ulcere}} is replaced by an empty string.
        String ulcereString="";
        int ulcereProfonde = ulcereProfondeCheck.getScelta();
        int ulcereSuperficiali = ulcereSuperficialiCheck.getScelta();

        if(ulcereProfonde==0&&ulcereSuperficiali==0) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_126"));
        if(ulcereProfonde==1&&ulcereSuperficiali==1) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_00"));
        if(ulcereProfonde==0&&ulcereSuperficiali==1) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_120"));
        if(ulcereProfonde==1&&ulcereSuperficiali==0) ulcereString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context,language,"cdeis_ulcere_06"));

        templateSegmento= templateSegmento.replace("{{ulcere}}",ulcereString);

        // Follows the same scheme as the ulcer text: one key per pair of answers, and an empty
        // string when either stenosis question is unanswered.
        String stenosiString="";
        int stenosiUlcerate = stenosiUlcerateCheck.getScelta();
        int stenosiNonUlcerate = stenosiNonUlcerateCheck.getScelta();


        if (stenosiUlcerate == 0 && stenosiNonUlcerate == 0) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_66"));
        if (stenosiUlcerate == 1 && stenosiNonUlcerate == 1) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_00"));
        if (stenosiUlcerate == 0 && stenosiNonUlcerate == 1) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_60"));
        if (stenosiUlcerate == 1 && stenosiNonUlcerate == 0) stenosiString = ReportsUtils.encodeHtml(LanguageManagement.getKeywordLanguageFromDb(_context, language, "cdeis_stenosi_06"));

        templateSegmento= templateSegmento.replace("{{stenosi}}",stenosiString);

        return(templateSegmento);

    }

    /**
     * Copies the ulcer-size choice, the narrowing choice and both surface values from another
     * section, passing the raw indices through unchanged.
     */
    public void setSesCdData(SesCdSubSection sescdData){
        ulcereCheck.setScelta(sescdData.ulcereCheck.getScelta());
        restringimentiCheck.setScelta(sescdData.restringimentiCheck.getScelta());
        superficieCoinvoltaMalattiaWidget.setValue(sescdData.superficieCoinvoltaMalattiaWidget.getValue());
        superficieCoinvoltaUlceraWidget.setValue(sescdData.superficieCoinvoltaUlceraWidget.getValue());


    }

    /**
     * Copies the four Si/No answers and both surface values. Both set methods write the drag bars,
     * so when both are called, the values from the later call are kept.
     */
    public void setCdeisData(CdeisSubSection cdeisData){
        ulcereProfondeCheck.setScelta(cdeisData.ulcereProfondeCheck.getScelta());
        ulcereSuperficialiCheck.setScelta(cdeisData.ulcereSuperficialiCheck.getScelta());
        stenosiUlcerateCheck.setScelta(cdeisData.stenosiUlcerateCheck.getScelta());
        stenosiNonUlcerateCheck.setScelta(cdeisData.stenosiNonUlcerateCheck.getScelta());
        superficieCoinvoltaMalattiaWidget.setValue(cdeisData.superficieCoinvoltaMalattiaWidget.getValue());
        superficieCoinvoltaUlceraWidget.setValue(cdeisData.superficieCoinvoltaUlceraWidget.getValue());


    }

    public int getUlcereProfonde(){
        // Maps the Si/No control to a flag: index 0 ("Si") gives 1, "No" (1) gives 0 and
        // unanswered stays -1.
        return(ulcereProfondeCheck.getScelta() == -1 ? -1 : 1 - ulcereProfondeCheck.getScelta());
    }
    /**
     * Uses the same remapping as getUlcereProfonde: Si becomes 1, No becomes 0, and unanswered
     * stays -1. The two stenosis getters below work the same way.
     */
    public int getUlcereSuperficiali(){
        return(ulcereSuperficialiCheck.getScelta() == -1 ? -1 : 1 - ulcereSuperficialiCheck.getScelta());
    }
    public int getStenosiUlcerata(){
        return(stenosiUlcerateCheck.getScelta() == -1 ? -1 : 1 - stenosiUlcerateCheck.getScelta());
    }
    public int getStenosiNonUlcerata(){
        return(stenosiNonUlcerateCheck.getScelta() == -1 ? -1 : 1 - stenosiNonUlcerateCheck.getScelta());
    }
    /**
     * Returns the raw option index with no remapping, so 0 means "Assenti" and -1 means no choice.
     */
    public int getUlcere(){
        return(ulcereCheck.getScelta());
    }
    public int getRestringimenti(){
        return(restringimentiCheck.getScelta());
    }
    public int getSuperficieCoinvoltaMalattia(){
        return(superficieCoinvoltaMalattiaWidget.getValue());
    }
    public int getSuperficieCoinvoltaUlcera(){
        int ret=superficieCoinvoltaUlceraWidget.getValue();
        return(ret);
    }

    /**
     * Returns the bucket 0 to 3 that getReportSubSection computes for the disease surface, so the
     * score and the report stay in step.
     */
    public int getSuperficieCoinvoltaMalattiaSesCd(){

        int ret;
        int superficieCoinvoltaMalattia = superficieCoinvoltaMalattiaWidget.getValue();
        if( superficieCoinvoltaMalattia==0) ret=0;
        else
        if( superficieCoinvoltaMalattia< 50) ret=1;
        else
        if( superficieCoinvoltaMalattia<=75) ret=2;
        else
            ret=3;
        return ret;
    }

    /**
     * Uses the ulcer-surface limits of 10 and 30 instead of 50 and 75. For example, a value of 5
     * gives 1.
     */
    public int getSuperficieCoinvoltaUlceraSesCd(){

        int ret;
        int superficieCoinvoltaUlcere = superficieCoinvoltaUlceraWidget.getValue();
        if( superficieCoinvoltaUlcere==0) ret=0;
        else
        if( superficieCoinvoltaUlcere< 10) ret=1;
        else
        if( superficieCoinvoltaUlcere<=30) ret=2;
        else
            ret=3;
        return ret;
    }


    /**
     * Passes the language to every label and choice control; the two drag bars get no setLanguage
     * call here.
     */
    public void setLanguage(String language){
        ulcereProfonde.setLanguage(language);
        ulcereProfondeCheck.setLanguage(language);
        ulcereSuperficiali.setLanguage(language);
        ulcereSuperficialiCheck.setLanguage(language);
        stenosiUlcerate.setLanguage(language);
        stenosiUlcerateCheck.setLanguage(language);
        stenosiNonUlcerate.setLanguage(language);
        stenosiNonUlcerateCheck.setLanguage(language);
        ulcereView.setLanguage(language);
        ulcereCheck.setLanguage(language);
        restringimentiView.setLanguage(language);
        restringimentiCheck.setLanguage(language);
        superficieCoinvoltaMalattia.setLanguage(language);
        superficieCoinvoltaUlcera.setLanguage(language);
    }
}
