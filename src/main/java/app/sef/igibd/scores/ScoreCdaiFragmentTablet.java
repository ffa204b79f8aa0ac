/*
 * Builds a tablet screen that collects the inputs of the Crohn's Disease Activity Index and
 * computes its score. The constructor sizes widgets from the display width, stacks eight titled
 * sections and a result panel into the inherited header and content layouts, and ends by applying
 * the app's current language. notifyDataChanged derives the standard hematocrit and standard
 * weight from sex and height. Once every input has a value, it sums the weighted terms, shows the
 * rounded total and logs it as an analytics event. The complications checklist exists only while
 * "Si" is selected, so the score and setLanguage both check it for null.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.FieldWithNameEditTablet;
import app.sef.igibd.widgets.FieldWithNameStaticTablet;
import app.sef.igibd.widgets.FilettoViewTablet;
import app.sef.igibd.widgets.GridChecksButtonsTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.HorizontalRadioButtonsTablet;
import app.sef.igibd.widgets.MyIntegerEditTextViewTablet;
import app.sef.igibd.widgets.MyTextViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.VerticalRadioButtonsTablet;

import java.util.ArrayList;

public class ScoreCdaiFragmentTablet extends BaseFragmentTablet {

	/**
	 * Last complications choice applied to the layout. It starts at 0 ("No"), so picking "No"
	 * first adds nothing, and only a real change between choices adds or removes the checklist.
	 */
	int _sceltaComplicanze = 0;

	boolean bNewFragment = true;

	/**
	 * Lets the anonymous click listener pass this fragment to the checklist it builds, because
	 * inside the listener "this" would mean the listener itself.
	 */
	BaseFragmentTablet _fragment = this;

	MyApplication app;

	Context _context;

	HeaderViewTablet header;

	SectionFieldTablet field1;
	MyIntegerEditTextViewTablet numeroEvacuazioniEdit;

	SectionFieldTablet field2;
	VerticalRadioButtonsTablet doloriAddominaliView;
	
	SectionFieldTablet field3;
	VerticalRadioButtonsTablet benesserePazienteView;
	
	SectionFieldTablet field4;
	HorizontalRadioButtonsTablet complicanzeView;
    LinearLayout complicanzeLayout;
	/**
	 * Null whenever complications are not "Si". A new instance is created each time "Si" is
	 * chosen, so earlier ticks are not kept after switching back to "No".
	 */
	GridChecksButtonsTablet complicanzeListView;
	
	SectionFieldTablet field5;
	HorizontalRadioButtonsTablet diffenosalatoView;
	
	SectionFieldTablet field6;
	VerticalRadioButtonsTablet massaAddomminaleView;

	SectionFieldTablet field7;
	MyTextViewTablet sessoText;
	VerticalRadioButtonsTablet ematocritoSessoView;
	FieldWithNameStaticTablet valoreStandardView;
	FieldWithNameEditTablet ematocritoAttualeView;

	SectionFieldTablet field8;
	FieldWithNameEditTablet altezzaView;
	FieldWithNameStaticTablet pesoStandardView;
	FieldWithNameEditTablet pesoAttualeView;

	ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;

	@SuppressWarnings("deprecation")
	public ScoreCdaiFragmentTablet(Context context) {
		super(context);

		// The context must be a BaseActivityTablet, and its application a MyApplication, or these
		// casts throw.
		BaseActivityTablet act = (BaseActivityTablet)context;

		app = (MyApplication)(act.getApplication());
		_context = act;



    // Calcolo dimensioni
		Display display =((BaseActivityTablet) context).getWindowManager().getDefaultDisplay();	
		int heightButton = (int)(display.getWidth() * 0.13333333333333333);
		int widthButton = display.getWidth();
		// Five percent of the width, e.g. 60 px on a 1200 px display. It is the left indent of the
		// complications checklist and of the sex radio buttons.
		int leftMargin = (int)(display.getWidth() * 0.05);
		
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(display.getWidth(), heightButton);

		
 		RelativeLayout.LayoutParams lp_content = new RelativeLayout.LayoutParams((int)(display.getWidth()*0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_content.leftMargin = (int)(display.getWidth() * 0.05);
	    
		// Inserisce l'header 
		header = new HeaderViewTablet(this, R.drawable.title_cdai_tablet, "file:///android_asset/html/regole_cdai");	
		headerLayout.addView(header);

		field1 = new SectionFieldTablet(act, "Numero di evacuazioni liquide o molli (valutate nell’arco di una settimana)", true);
		contentLayout.addView(field1);

		// The evacuations field is an eighth of the screen width, e.g. 150 px on a 1200 px
		// display.
		numeroEvacuazioniEdit = new MyIntegerEditTextViewTablet(this, (int)(widthButton / 8));
		field1.addView(numeroEvacuazioniEdit);
		
		field2 = new SectionFieldTablet(act, "Dolore addominale quotidiano (valutato nell'arco di una settimana)", false);
		contentLayout.addView(field2);		
		
		ArrayList<String> radioList = new ArrayList<String>();
		radioList.add("Assente");
		radioList.add("Lieve");
		radioList.add("Moderato");
		radioList.add("Severo");
		doloriAddominaliView = new VerticalRadioButtonsTablet(this, radioList);
		field2.addView(doloriAddominaliView);

		field3 = new SectionFieldTablet(act, "Benessere del paziente (valutato nell'arco di una settimana)", true);
		contentLayout.addView(field3);
		
		ArrayList<String> radioList2 = new ArrayList<String>();
		radioList2.add("Buono");
		radioList2.add("Leggermente\ninferiore alla norma");
		radioList2.add("Scarso");
		radioList2.add("Molto scarso");
		radioList2.add("Pessimo");
		benesserePazienteView = new VerticalRadioButtonsTablet(this, radioList2);
		field3.addView(benesserePazienteView);		

		field4 = new SectionFieldTablet(act, "Presenza di complicanze", false);
		contentLayout.addView(field4);

		complicanzeView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field4.addView(complicanzeView);
		complicanzeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Acts only when the selection differs from the one last applied, so repeated
				// clicks on the same option never add a second checklist.
				if( _sceltaComplicanze != complicanzeView.getScelta() ) {

				    // Non esiste e va aggiunto
				  if( complicanzeView.getScelta() == 1 ) {

					  ArrayList<String> complicanzeList = new ArrayList<String>();
					  complicanzeList.add("Artralgia o artrite");
					  complicanzeList.add("Irite o uveite");
					  complicanzeList.add("Eritema nodoso, pioderma\ngangrenoso o ulcera aftoide");
					  complicanzeList.add("Fissurazioni, fistole o ascessi anali");
					  complicanzeList.add("Altre fistole");
					  complicanzeList.add("Febbre nel corso della settimana precedente");
					  // The labels are rebuilt on every switch to "Si". The checklist receives the
					  // fragment, not the listener.
					  complicanzeListView = new GridChecksButtonsTablet(_fragment, complicanzeList);
					  // A divider goes in first, so it sits between the radio buttons and the
					  // checklist.
					  complicanzeLayout.addView(new FilettoViewTablet(_context));
		 			  complicanzeLayout.addView(complicanzeListView);
		 			  complicanzeListView.setPadding(leftMargin, 0, 0, 0);

				  }
				  else {

				    // Va rimosso
					complicanzeLayout.removeAllViews();
					// Clearing the reference makes the score count no complications and makes
					// setLanguage skip the checklist.
					complicanzeListView = null;

				  }
				  
				  // Updated only after the layout change, keeping it equal to what is on screen.
				  _sceltaComplicanze = complicanzeView.getScelta();
				}

			}
		});

		// Created after the listener is registered, but the listener reads it only on a click,
		// which comes after construction. It is added right after the radio buttons, so the
		// checklist appears beneath them.
		complicanzeLayout = new LinearLayout(_context);
	    complicanzeLayout.setOrientation(LinearLayout.VERTICAL);
		field4.addView(complicanzeLayout);

		field5 = new SectionFieldTablet(act, "Assunzione di difenossalato o oppiacei come anti-diarroici", true);
		contentLayout.addView(field5);
		
		diffenosalatoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field5.addView(diffenosalatoView);
		
		field6 = new SectionFieldTablet(act, "Massa addominale", false);
		contentLayout.addView(field6);

		
		ArrayList<String> massaAddominale2 = new ArrayList<String>();
		massaAddominale2.add("Nessuna");
		massaAddominale2.add("Dubbia");
		massaAddominale2.add("Presente");
		massaAddomminaleView = new VerticalRadioButtonsTablet(this, massaAddominale2);
		field6.addView(massaAddomminaleView);

		field7 = new SectionFieldTablet(act, "Ematocrito", true);
		contentLayout.addView(field7);
		
		LinearLayout field7Layout = new LinearLayout(_context);
		field7Layout.setOrientation(LinearLayout.HORIZONTAL);
		field7Layout.setGravity(Gravity.CENTER_VERTICAL);
		field7.addView(field7Layout);
		
		LinearLayout field1Layout = new LinearLayout(_context);
		// Each of the three columns gets a third of the 90% content width, e.g. (1200 × 0.9) / 3 =
		// 360 px.
		field1Layout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field7Layout.addView(field1Layout);
		
		LinearLayout field2Layout = new LinearLayout(_context);
		field2Layout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field7Layout.addView(field2Layout);
		
		LinearLayout field3Layout = new LinearLayout(_context);
		field3Layout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field7Layout.addView(field3Layout);
		
		sessoText = new MyTextViewTablet(_context);
		field1Layout.addView(sessoText);		
		
		ArrayList<String> sesso = new ArrayList<String>();
		sesso.add("Uomo");
		sesso.add("Donna");
		ematocritoSessoView = new VerticalRadioButtonsTablet(this, sesso);
		field1Layout.addView(ematocritoSessoView);
		// Indents the sex choices by leftMargin inside the first hematocrit column.
		ematocritoSessoView.setPadding(leftMargin, 0, 0, 0);
		
		valoreStandardView = new FieldWithNameStaticTablet(_context, "Valore standard:", true);
		field2Layout.addView(valoreStandardView);
		
		ematocritoAttualeView = new FieldWithNameEditTablet(this, "Ematocrito attuale:", true);
		field3Layout.addView(ematocritoAttualeView);
		
		field8 = new SectionFieldTablet(act, "Peso corporeo", false);
		contentLayout.addView(field8);
		
		LinearLayout field8Layout = new LinearLayout(_context);
		field8Layout.setOrientation(LinearLayout.HORIZONTAL);
		field8Layout.setGravity(Gravity.CENTER_VERTICAL);
		field8.addView(field8Layout);
		
		LinearLayout field1aLayout = new LinearLayout(_context);
		field1aLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field8Layout.addView(field1aLayout);
		
		LinearLayout field2aLayout = new LinearLayout(_context);
		field2aLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field8Layout.addView(field2aLayout);
		
		LinearLayout field3aLayout = new LinearLayout(_context);
		field3aLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)((display.getWidth()*0.9)/3), ViewGroup.LayoutParams.WRAP_CONTENT));
		field8Layout.addView(field3aLayout);
		
		// Height in centimetres. notifyDataChanged turns it into the standard weight shown in the
		// middle column.
		altezzaView = new FieldWithNameEditTablet(this, "Altezza (cm):");
		field1aLayout.addView(altezzaView);	
		
		pesoStandardView = new FieldWithNameStaticTablet(_context, "Peso standard (kg):", true);
		field2aLayout.addView(pesoStandardView);

		pesoAttualeView = new FieldWithNameEditTablet(this, "Peso attuale:", true);
		field3aLayout.addView(pesoAttualeView);
		
		// The result panel is filled only by notifyDataChanged, once every input is set.
		resultLayout = new ResultFieldTablet(this, "Punteggio CDAI");
		
		infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the score interpretation screen with the same header image as this screen
				// and the CDAI table page from the app's assets.
				Intent intent = new Intent(_context, DecodificaPunteggioActivityTablet.class);
		    	intent.putExtra("header", R.drawable.title_cdai_tablet);
		    	intent.putExtra("html", "file:///android_asset/html/tab_cdai");
		    	_context.startActivity(intent);				
			}
		});
		// Added last, so the result and its button sit below all eight sections.
		contentLayout.addView(resultLayout);
		
		// Setta la lingua
		setLanguage(app.getLanguage());

	}
	// /CONSTRUCTOR	

   @Override
   public void notifyDataChanged() {

	 // Controlla che tutte le viste siano state create
	 if( 
			 numeroEvacuazioniEdit == null ||
    	    doloriAddominaliView == null || 
    	    benesserePazienteView == null || 
    	    complicanzeView == null  || 
    	    diffenosalatoView == null || 
    	    massaAddomminaleView == null || 
    	    ematocritoSessoView == null || 
    	    valoreStandardView == null || 
    	    ematocritoAttualeView == null || 
    	    altezzaView == null || 
    	    pesoStandardView ==null || 
    	    pesoAttualeView == null
	  )
	    return;

	  // Imposto i valori standard in base al sesso
	  if( ematocritoSessoView.getScelta() != -1 ) {

		// Choice 1 (Donna) sets a standard of 42 and choice 0 (Uomo) sets 47. With no sex chosen,
		// the outer test skips this and the field keeps whatever it showed before.
		if( ematocritoSessoView.getScelta() == 1 )
			valoreStandardView.setValue("42");
		else if( ematocritoSessoView.getScelta() == 0 )
				valoreStandardView.setValue("47");
			 
	  }
	  
	  // Controlla se c'e' l'altezza
	  if( altezzaView.getValue() != null && ematocritoSessoView.getScelta() != -1 ) {
		  
		  // Height in cm becomes metres, so 170 gives 1.7.
		  double val = altezzaView.getValue() / 100.0;

		  if( ematocritoSessoView.getScelta() == 1 ) {
				// For Donna, 1.7 × 1.7 × 20.8 = 60.112, which is rounded and shown as 60 kg.
				int myVal = (int)Math.round(val * val * 20.8);
				pesoStandardView.setValue(Integer.toString(myVal));
		  }
		  else if( ematocritoSessoView.getScelta() == 0 ) {
						// For Uomo, 1.7 × 1.7 × 22.1 = 63.869, which is rounded and shown as 64
						// kg.
						int myVal = (int)Math.round(val * val * 22.1);
						pesoStandardView.setValue(Integer.toString(myVal));				  
		  }
	  }	  	  
	  	 
    // Controlla se ci sono tutti i parametri indispensabili per il calcolo del punteggio
    if( 
    	    numeroEvacuazioniEdit.getValue() == null ||
    	    doloriAddominaliView.getScelta() == -1 || 
    	    benesserePazienteView.getScelta() == -1 || 
    	    complicanzeView.getScelta() == -1  || 
    	    diffenosalatoView.getScelta() == -1 || 
    	    massaAddomminaleView.getScelta() == -1 || 
    	    valoreStandardView.getValue() == null || 
    	    ematocritoAttualeView.getValue() == null || 
    	    altezzaView.getValue() == null || 
    	    pesoStandardView.getValue() ==null || 
    	    pesoAttualeView.getValue() == null
    	) 
    {
    	// Leaves resultLayout as it was and sends no analytics until every input, including both
    	// derived standards, has a value.
    	return;
    }
	
    	 // These getters were just checked for null, so unboxing them here cannot fail.
    	 int _numeroEvacuazioni = numeroEvacuazioniEdit.getValue();
	     int _doloreAddominale = doloriAddominaliView.getScelta();
	     int _benessere = benesserePazienteView.getScelta();
	     int _complicanze = 0;
	     // Stays 0 unless "Si" is chosen, because the grid exists only then.
	     if( complicanzeListView != null )
	    	_complicanze = complicanzeListView.getScore();
	     
		 // Index 0 is "No" and 1 is "Si", so taking antidiarrhoeals adds 1 × 30 points.
		 int _diffenosalato = diffenosalatoView.getScelta();
		 
		 int _massaAddominale = massaAddomminaleView.getScelta();
		 double _massaAddominaleDouble = 0;
		 // Index 0/1/2 becomes 0/2/5, worth 0, 20 or 50 points after ×10.
		 if( _massaAddominale == 1 )
			 _massaAddominaleDouble = 2.0;
		 // Any other index, including 0 ("Nessuna"), leaves the value at 0.
		 if( _massaAddominale == 2 )
			 _massaAddominaleDouble = 5.0;
		 
		 double _ematocrito = ematocritoAttualeView.getValue();
		 double _ematocritoStandard = valoreStandardView.getValue();
		 // Positive when the actual hematocrit is below standard: 47 − 40 = 7, worth 42 points. An
		 // actual value above the standard makes this term negative, and it has no limit.
		 double _percEmatocrito = _ematocritoStandard - _ematocrito;
		 
		 double _altezza = altezzaView.getValue();
		 double _peso = pesoAttualeView.getValue();
		 double _pesoStandard = pesoStandardView.getValue();		 
		 // The shortfall is a fraction of the standard weight: standard 64 kg and actual 56 kg
		 // give (64 − 56) / 64 = 0.125.
		 double _percPeso = (_pesoStandard - _peso) / _pesoStandard; 
		 double _valuePeso = 100 * _percPeso;
		 // Only the overweight side is capped. Actual 80 against standard 64 gives (64 − 80) / 64
		 // × 100 = −25, which is raised to −10. Being underweight has no upper bound.
		 if( _valuePeso < -10.0 ) _valuePeso = -10.0;

		 // Example: 20 evacuations (40), moderate pain (10), poor wellbeing (14), no
		 // complications, no antidiarrhoeals, doubtful mass (20), hematocrit 7 under (42) and
		 // weight 12.5% under (12.5). The total of 138.5 rounds to 139.
		 int punteggioFinale = (int)Math.round(
				 _numeroEvacuazioni * 2 + 
				 _doloreAddominale * 5 +
				 _benessere * 7+
				 _complicanze * 20+		 
				 _diffenosalato * 30+
				 _massaAddominaleDouble * 10 +
				 _percEmatocrito *  6 +
				 _valuePeso *  1);
		 
	 // Shows the total and logs it on every call that reaches this point, so each change to an
	 // input with all values present sends another event.
	 resultLayout.setValue(Integer.toString(punteggioFinale));
     Utils.sendAnalyticsEvent(_context, "CDAI", Integer.toString(punteggioFinale));
		 
   }	

	/** 
	 * Cambia la lingua sull'interfaccia
	 * 
	 * @param language
	 */
	@Override
	public void setLanguage(String language) {
		
		// The base class handles its own parts first, then each widget of this screen is switched
		// to the same language.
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
		
		// The sex label is a plain text view with no language support of its own, so its text is
		// looked up by the "Sesso:" keyword for the chosen language.
		sessoText.setText(LanguageManagement.getKeywordLanguageFromDb(_context, language, "Sesso:"));
		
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
		
		// The complications grid exists only while "Si" is chosen.
		if( complicanzeListView != null )
			complicanzeListView.setLanguage(language);
		
	}

}
