/*
 * Builds the CDAI scoring form and computes its score. The constructor fills the inherited header
 * and content layouts with eight input sections, a result field and a button that opens a help
 * page. notifyDataChanged fills in the standard haematocrit and standard weight derived from sex
 * and height. Once every input has a value, it computes the weighted score, shows it and sends an
 * analytics event. setLanguage relabels every widget and must run after all of them exist. The
 * complications checklist is created or removed as the Si/No choice changes, and complicanzeChoice
 * records the last choice applied.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.FieldWithNameEdit;
import app.sef.igibd.widgets.FieldWithNameStatic;
import app.sef.igibd.widgets.FilettoView;
import app.sef.igibd.widgets.HeaderView;
import app.sef.igibd.widgets.HorizontalRadioButtons;
import app.sef.igibd.widgets.MyIntegerEditTextView;
import app.sef.igibd.widgets.MyTextView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtons;

import java.util.ArrayList;

public class ScoreCdaiFragment extends BaseFragment
{
	/**
	 * Input widgets read by notifyDataChanged; a getScelta of -1 means no option is chosen yet.
	 */
	MyIntegerEditTextView numeroEvacuazioniEdit;
	VerticalRadioButtons doloriAddominaliView;
	VerticalRadioButtons benesserePazienteView;
	HorizontalRadioButtons complicanzeView;
	VerticalChecksButtons complicanzeListView;
	HorizontalRadioButtons diffenosalatoView;
	VerticalRadioButtons massaAddomminaleView;
	VerticalRadioButtons ematocritoSessoView;
	FieldWithNameStatic valoreStandardView;
	FieldWithNameEdit ematocritoAttualeView;
	FieldWithNameEdit altezzaView;
	FieldWithNameStatic pesoStandardView;
	FieldWithNameEdit pesoAttualeView;
	ResultField resultLayout;
	
	HeaderView header;
	SectionField field1;
	SectionField field2;
	SectionField field3;
	SectionField field4;
	SectionField field5;
	SectionField field6;
	SectionField field7;
	SectionField field8;
	MyTextView sessoText;
	
	RedButton infoButton;
	
	LinearLayout complicanzeLayout;
	/**
	 * The last applied complications choice; it starts at 0 ("No"), so a first click on "No"
	 * changes nothing.
	 */
	int complicanzeChoice = 0;
		
    boolean bNewFragment = true;
    /**
     * Lets the anonymous click listener pass the fragment, since this inside the listener is the
     * listener itself.
     */
    BaseFragment fragment = this;
	
	MyApplication app;
	Context activityContext;
	public ScoreCdaiFragment(final Context context)
	{		
		super(context);
		
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		final BaseActivity act = (BaseActivity) context;
		app = (MyApplication) act.getApplication();
		activityContext = act;

		Display display = act.getWindowManager().getDefaultDisplay(); 
		// d is 5% of the display width; it indents sub-lists, and d/3 sets the spacer height.
		int d = (int)(display.getWidth() * 0.05);
		
		int h = (int)(display.getWidth() * 0.13333333333333333);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(display.getWidth(), h);
        
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll.leftMargin = (int)(display.getWidth() * 0.05);

        header = new HeaderView(this, R.drawable.title_cdai,"file:///android_asset/html/regole_cdai");
        headerLayout.addView(header);
        
        field1 = new SectionField(act,"Numero di evacuazioni liquide o molli (valutate nell\u2019arco di una settimana)", true);
        contentLayout.addView(field1);

        // The evacuations input is a third of the display width wide.
        numeroEvacuazioniEdit = new MyIntegerEditTextView(this, display.getWidth() / 3);
        field1.addView(numeroEvacuazioniEdit);
        		 
        field2 = new SectionField(act, "Dolore addominale quotidiano (valutato nell'arco di una settimana)", false);
        contentLayout.addView(field2);
        

        ArrayList<String> list = new ArrayList<String>();
        list.add("Assente");
        list.add("Lieve");
        list.add("Moderato");
        list.add("Severo");

        doloriAddominaliView = new VerticalRadioButtons(this, list);
        field2.addView(doloriAddominaliView);

        field3 = new SectionField(act, "Benessere del paziente (valutato nell'arco di una settimana)", true);
        contentLayout.addView(field3);        

        ArrayList<String> list2 = new ArrayList<String>();
        list2.add("Buono");
        list2.add("Leggermente\ninferiore alla norma");
        list2.add("Scarso");
        list2.add("Molto scarso");
        list2.add("Pessimo");
        
        benesserePazienteView = new VerticalRadioButtons(this, list2);
        field3.addView(benesserePazienteView);

        field4 = new SectionField(act, "Presenza di complicanze", false);
        contentLayout.addView(field4);       

        // "No" is choice 0 and "Si" is choice 1; the listener builds the checklist only on choice
        // 1.
        complicanzeView = new HorizontalRadioButtons(this, "No", "Si");
        field4.addView(complicanzeView);
        
        complicanzeView.setOnClickListener
        (new View.OnClickListener()
        {
            public void onClick(View v) {
                // Clicks that leave the choice unchanged are ignored, so selecting "Si" again does
                // not add a second checklist.
                if (complicanzeChoice != complicanzeView.getScelta())
                {
                	if (complicanzeView.getScelta() == 1) {
				    	ArrayList<String> list = new ArrayList<String>();
				    	list.add("Artralgia o artrite");
				    	list.add("Irite o uveite");
				    	list.add("Eritema nodoso, pioderma\ngangrenoso o ulcera aftoide");
				    	list.add("Fissurazioni, fistole o ascessi anali"); 
				    	list.add("Altre fistole");
				    	list.add("Febbre nel corso della settimana precedente");
				    	
				    	// A fresh list and separator are built on each switch to "Si"; switching
				    	// to "No" removes them from the layout and clears the field.
				    	complicanzeListView = new VerticalChecksButtons(fragment, list);
				    	complicanzeLayout.addView(new FilettoView(activityContext));
				    	complicanzeLayout.addView(complicanzeListView);
					    // Indents the checklist by d under the Si/No buttons.
					    complicanzeListView.setPadding(d,0,0,0);
                	}
                	else
                	{
                		complicanzeLayout.removeAllViews();
                		// With the list set to null, notifyDataChanged counts zero complications
                		// and setLanguage skips the list.
                		complicanzeListView = null;
                	}
                		
                	complicanzeChoice = complicanzeView.getScelta();
                }
            }         
        });      
        
        // The listener above uses this layout only when clicked, so creating it after the listener
        // is registered still works.
        complicanzeLayout = new LinearLayout(activityContext);
        complicanzeLayout.setOrientation(LinearLayout.VERTICAL);
        field4.addView(complicanzeLayout);

        field5 = new SectionField(act, "Assunzione di difenossalato o oppiacei come anti-diarroici", true);
        contentLayout.addView(field5);       

        diffenosalatoView = new HorizontalRadioButtons(this, "No", "Si");
        field5.addView(diffenosalatoView);
        
        field6 = new SectionField(act, "Massa addominale", false);
        contentLayout.addView(field6);       

        ArrayList<String> list3 = new ArrayList<String>();
        list3.add("Nessuna");
        list3.add("Dubbia");
        list3.add("Presente");
        
        massaAddomminaleView = new VerticalRadioButtons(this, list3);
        field6.addView(massaAddomminaleView);
        
        field7 = new SectionField(act, "Ematocrito", true);
        contentLayout.addView(field7);       
        
        sessoText = new MyTextView(activityContext);
        field7.addView(sessoText);
        
        ArrayList<String> list4 = new ArrayList<String>();
        list4.add("Uomo");
        list4.add("Donna");        
        
        ematocritoSessoView = new VerticalRadioButtons(this, list4);
        field7.addView(ematocritoSessoView);
        // Indents the sex options by d under the "Sesso:" label.
        ematocritoSessoView.setPadding(d, 0, 0, 0);

        // This value is not typed by the user; notifyDataChanged fills it once a sex is chosen.
        valoreStandardView = new FieldWithNameStatic(activityContext, "Valore standard:");
        field7.addView(valoreStandardView);

        ematocritoAttualeView = new FieldWithNameEdit(this, "Ematocrito attuale:");
        field7.addView(ematocritoAttualeView);
        
        field8 = new SectionField(act, "Peso corporeo", false);
        contentLayout.addView(field8);       

        altezzaView = new FieldWithNameEdit(this, "Altezza (cm):"); 
        field8.addView(altezzaView);
        
        // notifyDataChanged fills this from the height and the chosen sex.
        pesoStandardView = new FieldWithNameStatic(activityContext, "Peso standard (kg):");                 
        field8.addView(pesoStandardView);

        pesoAttualeView = new FieldWithNameEdit(this, "Peso attuale:");                
        field8.addView(pesoAttualeView);
        
        resultLayout = new ResultField(this, "Punteggio CDAI");                
        resultLayout.addView(new SpacerView(activityContext, 1, d/3));
        
        infoButton = new RedButton(activityContext,"DECODIFICA DEL PUNTEGGIO");
        resultLayout.addView(infoButton);

        infoButton.setOnClickListener
        (new View.OnClickListener()
        {
            public void onClick(View v) {
            	// The help view replaces the whole activity content through setContentView.
            	ScoreHelpFragment sf = new ScoreHelpFragment(act,R.drawable.title_cdai,"file:///android_asset/html/tab_cdai");
            	act.setContentView(sf);            	
            }});	        
        
        contentLayout.addView(resultLayout);
        
		// Runs last because setLanguage dereferences every widget field built above.
		String language = app.getLanguage();
		setLanguage(language);
	}

	public void notifyDataChanged()
	{
		// Does nothing until every widget field has been assigned.
		if ( numeroEvacuazioniEdit != null &&
		     doloriAddominaliView  != null &&
	         benesserePazienteView  != null &&
	         complicanzeView  != null &&
	         diffenosalatoView  != null &&
	         massaAddomminaleView  != null &&
	         ematocritoSessoView  != null &&
	         valoreStandardView != null &&
	         ematocritoAttualeView != null &&
	         altezzaView != null &&
	         pesoStandardView != null &&
	         pesoAttualeView != null ) 
		{
			
		  // Choice 0 ("Uomo") gives a standard of 47 and choice 1 ("Donna") gives 42, following
		  // the list order.
		  if (ematocritoSessoView.getScelta() != -1) {
			  if (ematocritoSessoView.getScelta() == 1)
				  valoreStandardView.setValue("42");
			  else if (ematocritoSessoView.getScelta() == 0)
				  valoreStandardView.setValue("47");
		  }
		  
		  // Standard weight is the height in metres squared times 22.1 for men or 20.8 for women.
		  // Example: a 175 cm man gives 1.75² × 22.1 = 67.68, shown as 68.
		  if (altezzaView.getValue() != null && ematocritoSessoView.getScelta() != -1)
		  {
			  double altezza = altezzaView.getValue() / 100.0;
			  if (ematocritoSessoView.getScelta() == 1) {
				  int peso = (int)Math.round(altezza * altezza * 20.8);
				  pesoStandardView.setValue(Integer.toString(peso));
			  }
			  else if (ematocritoSessoView.getScelta() == 0) {
				  int peso = (int)Math.round(altezza * altezza * 22.1);
				  pesoStandardView.setValue(Integer.toString(peso));
			  }
		  }
		
		  
		  // The score is computed only when every input has a value; otherwise the previous result
		  // stays shown. Sex is covered through valoreStandardView, which only gets a value after
		  // a sex is chosen.
		  if (numeroEvacuazioniEdit.getValue() != null &&
				     doloriAddominaliView.getScelta()  != -1 &&
			         benesserePazienteView.getScelta()  != -1  &&
			         complicanzeView.getScelta()  != -1  &&
			         diffenosalatoView.getScelta()  != -1  &&
			         massaAddomminaleView.getScelta()  != -1  &&
			         valoreStandardView.getValue() != null &&
			         ematocritoAttualeView.getValue() != null &&
			         altezzaView.getValue() != null &&
			         pesoStandardView.getValue() != null &&
			         pesoAttualeView.getValue() != null)   
		  {
	        	
	        	int numeroEvacuazioni = numeroEvacuazioniEdit.getValue();
	        	int doloriAddominali = doloriAddominaliView.getScelta();
	        	int benesserePaziente = benesserePazienteView.getScelta();
	        	
	        	// With "No" selected the checklist is null, so complications count as 0.
	        	int complicanze = 0;
	        	if (complicanzeListView != null)
	        	  complicanze = complicanzeListView.getScore();
	        	int diffenoloSalato = diffenosalatoView.getScelta();
	        	int massaAddominale = massaAddomminaleView.getScelta();
	        	// Mass choice 0 (none) maps to 0, 1 (doubtful) to 2, and 2 (present) to 5.
	        	double dMassaAddominale = 0.0;
	        	if (massaAddominale == 1)
	        		dMassaAddominale = 2.0;
	        	if (massaAddominale == 2)
	        		dMassaAddominale = 5.0;
	        	
	        	double ematocrito = ematocritoAttualeView.getValue();
	        	double ematocritoStandard = valoreStandardView.getValue();
	        	
	        	// Haematocrit points below standard. Example: a man at 40 gives 47 − 40 = 7, which
	        	// adds 42 to the score.
	        	double percEmatocrito = ematocritoStandard - ematocrito; 
	        	
	        	double altezza = altezzaView.getValue();
	        	double peso = pesoAttualeView.getValue();
	        	double pesoStandard = pesoStandardView.getValue();
	        	
	        	// Percent of body weight below standard. Example: standard 68 and actual 61 gives
	        	// 7/68 × 100 ≈ 10.29.
	        	double valuePeso = ((pesoStandard-peso)/pesoStandard)*100;
	        	
	        	// Weight above standard lowers the score by at most 10 points.
	        	if (valuePeso < -10.0)
	        		valuePeso = -10.0;
	        		  
	        	// Weights: 2 per evacuation, 5 per pain level (0–3), 7 per wellbeing level (0–4),
	        	// 20 per complication, 30 for antidiarrhoeal use, and 10 times the mass factor (0,
	        	// 2 or 5). Each haematocrit point adds 6 and each weight percent adds 1. The
	        	// sum can be negative when haematocrit and weight are above standard.
	        	int result = (int)Math.round(numeroEvacuazioni * 2 + doloriAddominali * 5 + benesserePaziente * 7 + complicanze * 20 + diffenoloSalato * 30 +  dMassaAddominale * 10 + percEmatocrito * 6 + valuePeso * 1);
	        	// Example: 10 evacuations (20), pain 1 (5), wellbeing 1 (7), the haematocrit above
	        	// (42) and the weight above (10.29) sum to 84.29, so 84 is shown and sent under
	        	// "CDAI".
	        	resultLayout.setValue(Integer.toString(result));
	            Utils.sendAnalyticsEvent(activityContext, "CDAI" , Integer.toString(result));
		  }	
				
		}
	}	

	/**
	 * The base class is updated first, then each widget is relabelled in the given language.
	 */
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		header.setLanguage(language);
        field1.setLanguage(language);
        field2.setLanguage(language);
        field3.setLanguage(language);
        field4.setLanguage(language);
        field5.setLanguage(language);
        field6.setLanguage(language);
        field7.setLanguage(language);
        field8.setLanguage(language);
        
        
        // Translates the "Sesso:" key through the language database.
        sessoText.setText(LanguageManagement.getKeywordLanguageFromDb(activityContext, language, "Sesso:"));
        
        doloriAddominaliView.setLanguage(language);
        benesserePazienteView.setLanguage(language);
        complicanzeView.setLanguage(language);
        diffenosalatoView.setLanguage(language);
        massaAddomminaleView.setLanguage(language);
        ematocritoSessoView.setLanguage(language);
        valoreStandardView.setLanguage(language);
        ematocritoAttualeView.setLanguage(language);
        altezzaView.setLanguage(language);
        pesoStandardView.setLanguage(language);
        pesoAttualeView.setLanguage(language);
        resultLayout.setLanguage(language);
        infoButton.setLanguage(language);
        // The complications list exists only while "Si" is chosen.
        if (complicanzeListView != null)
        	complicanzeListView.setLanguage(language);
	}
		
}
