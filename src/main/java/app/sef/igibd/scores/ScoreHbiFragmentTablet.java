/*
 * Builds the tablet version of the HBI score form with the same questions, warning and scoring as
 * the phone form, using the tablet widget set. Choosing "Si" for complications adds a separator
 * line and a grid of checkboxes to a vertical container, and "No" clears both. The decoding button
 * starts DecodificaPunteggioActivityTablet through an Intent carrying a header drawable and an
 * HTML path. notifyDataChanged sums the choice indexes, the evacuation count and any ticked
 * complication score. setLanguage passes the language to every widget and must run only after all
 * of them exist.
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
import app.sef.igibd.widgets.FilettoViewTablet;
import app.sef.igibd.widgets.GridChecksButtonsTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.HorizontalRadioButtonsTablet;
import app.sef.igibd.widgets.MyIntegerEditTextViewTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.VerticalRadioButtonsTablet;

import java.util.ArrayList;

public class ScoreHbiFragmentTablet extends BaseFragmentTablet {

	HeaderViewTablet header;
	SectionFieldTablet benessereSection, doloreSection, evacuazioniSection, massaSection, complicanzeSection;
	
	VerticalRadioButtonsTablet benesserePazienteView;
	VerticalRadioButtonsTablet doloreAddominaleView;
	MyIntegerEditTextViewTablet evacuazioniEdit;
	VerticalRadioButtonsTablet massaAddominaleView;
	HorizontalRadioButtonsTablet complicanzeView;
	GridChecksButtonsTablet complicanzeListView;
	LinearLayout complicanzeLayout;
	/**
	 * Last complicanzeView choice acted on. It starts at 0, so the container changes only when the
	 * choice really differs.
	 */
	int _sceltaComplicanze = 0;
	ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;
	//  Mettiamo a true di mostrare il messaggio di avviso quando scattano i 25 e riponiamo a false apena scende sotto
	boolean bWarningShow = false;
	
	/**
	 * Lets the anonymous listener pass the fragment to GridChecksButtonsTablet, since "this"
	 * inside it is the listener.
	 */
	BaseFragmentTablet _fragment = this;
	
	MyApplication app;
	Context _context;
	
	public ScoreHbiFragmentTablet(Context context)
	{
		super(context);
		
		BaseActivityTablet act = (BaseActivityTablet)context;
		app = (MyApplication)act.getApplication();
		_context = act;
		
		Display display = act.getWindowManager().getDefaultDisplay(); 
		// Fractions of the display width. A 1280 px wide screen gives startX 64 and cellWidth 426.
		final int startX = (int)(display.getWidth() * 0.05);
		int cellHeight = (int)(display.getWidth() * 0.13333333333333333d);
		int cellWidth = display.getWidth() / 3;
		
		RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(display.getWidth(), cellHeight);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = (int)(display.getWidth() * 0.05);

		// Header
		header = new HeaderViewTablet(this, R.drawable.title_hbi_tablet, "file:///android_asset/html/regole_hbi");
		headerLayout.addView(header);

		// ------------------------------------------------------------------------------------------------
		// Benessere
		benessereSection = new SectionFieldTablet(act, "benessere", true);
		contentLayout.addView(benessereSection);
		ArrayList<String> benesserePaziente = new ArrayList<String>();
		benesserePaziente.add("Buono");
		benesserePaziente.add("Leggermente\ninferiore alla norma");
		benesserePaziente.add("Scarso");
		benesserePaziente.add("Molto scarso");
		benesserePaziente.add("Pessimo");
		
		// notifyDataChanged adds getScelta() of this view directly to the total and reads -1 as
		// unanswered, so label order matters.
		benesserePazienteView = new VerticalRadioButtonsTablet(this, benesserePaziente);
		benessereSection.addView(benesserePazienteView);

		// ------------------------------------------------------------------------------------------------
		// dolore addominale
		doloreSection = new SectionFieldTablet(act, "Dolore addominale (giorno precedente)", false);
		contentLayout.addView(doloreSection);
		ArrayList<String> doloreAddominale = new ArrayList<String>();
		doloreAddominale.add("Assente");
		doloreAddominale.add("Lieve");
		doloreAddominale.add("Moderato");
		doloreAddominale.add("Severo");
		
		doloreAddominaleView = new VerticalRadioButtonsTablet(this, doloreAddominale);
		doloreSection.addView(doloreAddominaleView);

		// ------------------------------------------------------------------------------------------------
		// evacuazioni al giorno
		evacuazioniSection = new SectionFieldTablet(act, "Numero di evacuazioni liquide o molli (giorno precedente)", true);
		contentLayout.addView(evacuazioniSection);
		evacuazioniEdit = new MyIntegerEditTextViewTablet(this, cellWidth);
		evacuazioniSection.addView(evacuazioniEdit);
		
		// ------------------------------------------------------------------------------------------------
		// Massa addominale
		massaSection = new SectionFieldTablet(act, "Massa addominale", false);
		contentLayout.addView(massaSection);
		ArrayList<String> massa = new ArrayList<String>();
		massa.add("Assente");
		massa.add("Dubbia");
		massa.add("Definita");
		massa.add("Definita e sensibile \nalla palpazione");
		massaAddominaleView = new VerticalRadioButtonsTablet(this, massa);
		massaSection.addView(massaAddominaleView);
		
		// ------------------------------------------------------------------------------------------------
		// scelta delle complicanze
		complicanzeSection = new SectionFieldTablet(act, "Presenza di complicanze", true);
		contentLayout.addView(complicanzeSection);
		complicanzeView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		complicanzeSection.addView(complicanzeView);
		complicanzeLayout = new LinearLayout(_context);
		// LinearLayout defaults to horizontal. Vertical puts the separator above the grid instead
		// of beside it.
		complicanzeLayout.setOrientation(LinearLayout.VERTICAL);
		complicanzeSection.addView(complicanzeLayout);
		complicanzeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acting only on a change keeps repeated "Si" clicks from adding another separator
				// and grid.
				if (_sceltaComplicanze != complicanzeView.getScelta()) {
					// E' cambiato ...
					if (complicanzeView.getScelta() == 1) {
						ArrayList<String> complicanze = new ArrayList<String>();
						complicanze.add("Artralgia");
						complicanze.add("Uveite");
						complicanze.add("Eritema nodoso");
						complicanze.add("Ulcera aftoide");
						complicanze.add("Pioderma gangrenoso");
						complicanze.add("Fissurazione anale");
						complicanze.add("Comparsa di una nuova fistola");
						complicanze.add("Ascesso");
						
						// A fresh grid is made on each switch to "Si", so earlier ticks do not
						// survive a trip through "No".
						complicanzeListView = new GridChecksButtonsTablet(_fragment, complicanze);
						
						// The separator goes in before the grid, and removeAllViews in the other
						// branch takes out both.
						complicanzeLayout.addView(new FilettoViewTablet(_context));
						complicanzeLayout.addView(complicanzeListView);
						
						complicanzeListView.setPadding(startX, 0, 0, 0);
					} else {
						// With the field null, notifyDataChanged adds no complications score and
						// setLanguage skips the grid.
						complicanzeLayout.removeAllViews();
						complicanzeListView = null;
					}
					
					_sceltaComplicanze = complicanzeView.getScelta();
				}
			}
		});
		
		resultLayout = new ResultFieldTablet(this, "Punteggio HBI");
		
		infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the decoding table as its own activity, passing the tablet header drawable
				// id and the HTML path without extension as extras.
				Intent intent = new Intent(_context, DecodificaPunteggioActivityTablet.class);
				intent.putExtra("header", R.drawable.title_hbi_tablet);
				intent.putExtra("html", "file:///android_asset/html/tab_hbi");
				_context.startActivity(intent);
			}
		});
		
		contentLayout.addView(resultLayout);
		
		// Runs after every widget it touches has been created.
		setLanguage(app.getLanguage());
		
	}

	@Override
	public void notifyDataChanged() {
		if (evacuazioniEdit != null) {
			Integer numero_evacuazioni = evacuazioniEdit.getValue();
			if (numero_evacuazioni != null) {
				// Example: a count of 30 shows the warning once, 40 stays silent, and 10 clears
				// the flag and recomputes.
				if (numero_evacuazioni > 25 && !bWarningShow) {
					// mostriamo il messaggio di avviso 
					showErrorMessage("avviso_numero_evacuazioni");
					bWarningShow = true;
				} else if (numero_evacuazioni <= 25){
					bWarningShow = false;
					// Requires an answer in all four radio groups and a number in the count field.
					if (benesserePazienteView != null && doloreAddominaleView != null && massaAddominaleView != null && complicanzeView != null &&
							benesserePazienteView.getScelta() != -1 && doloreAddominaleView.getScelta() != -1 && evacuazioniEdit.getValue() != null &&
							massaAddominaleView.getScelta() != -1 && complicanzeView.getScelta() != -1) {
						
						int scorePaziente = benesserePazienteView.getScelta();
						int scoreDoloreAddominale = doloreAddominaleView.getScelta();
						int scoreEvacuazioni = numero_evacuazioni;
						int scoreMassaAddominale = massaAddominaleView.getScelta();
						int scoreComplicanze = complicanzeView.getScelta();
						// The No/Si index is not part of the sum. Choices 2, 1 and 1 with count 4
						// give 8, plus whatever the ticked grid items score.
						int punteggio = scorePaziente + scoreDoloreAddominale + scoreEvacuazioni + scoreMassaAddominale;
						// Ticked complications add their score only while "Si" keeps a grid.
						if (complicanzeListView != null) {
							punteggio += complicanzeListView.getScore();
						}
						
						resultLayout.setValue(Integer.toString(punteggio));
						// Each complete recomputation logs one analytics event with the new total.
						Utils.sendAnalyticsEvent(_context, "HBI", Integer.toString(punteggio));
					}					
				}
			}
		}
	}

	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
				
		header.setLanguage(language);
		benessereSection.setLanguage(language);
		doloreSection.setLanguage(language);
		evacuazioniSection.setLanguage(language);
		massaSection.setLanguage(language);
		complicanzeSection.setLanguage(language);
		benesserePazienteView.setLanguage(language);
		doloreAddominaleView.setLanguage(language);
		massaAddominaleView.setLanguage(language);
		complicanzeView.setLanguage(language);
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		// The grid exists only while "Si" is selected.
		if (complicanzeListView!=null)
			complicanzeListView.setLanguage(language);
	}

}
