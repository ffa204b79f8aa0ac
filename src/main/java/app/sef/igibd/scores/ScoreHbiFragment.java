/*
 * Builds the phone version of the HBI score form: a header, four answer sections (three radio
 * lists and one integer entry), a No/Si choice for complications that shows a checklist only while
 * "Si" is picked, and a result field with a button for the score's decoding page. The widgets
 * receive this fragment, and notifyDataChanged reads all of them, warns once when the evacuation
 * count goes past 25, and otherwise shows and logs the sum of the answers. setLanguage runs last
 * in the constructor because it calls into every widget. The checklist field is null whenever "No"
 * is chosen, so both methods test it before use.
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
import app.sef.igibd.widgets.HorizontalRadioButtons;
import app.sef.igibd.widgets.MyIntegerEditTextView;
import app.sef.igibd.widgets.RedButton;
import app.sef.igibd.widgets.ResultField;
import app.sef.igibd.widgets.SectionField;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.VerticalChecksButtons;
import app.sef.igibd.widgets.VerticalRadioButtons;

import java.util.ArrayList;

public class ScoreHbiFragment extends BaseFragment {

	HeaderView header;
	SectionField benessereSection, doloreSection, evacuazioniSection, massaSection, complicanzeSection;
	
	VerticalRadioButtons benesserePazienteView;
	VerticalRadioButtons doloreAddominaleView;
	MyIntegerEditTextView evacuazioniEdit;
	VerticalRadioButtons massaAddominaleView;
	HorizontalRadioButtons complicanzeView;
	VerticalChecksButtons complicanzeListView;
	LinearLayout complicanzeLayout;
	/**
	 * Last complicanzeView choice acted on. It starts at 0, so a first click that leaves the
	 * choice at 0 neither builds nor removes anything.
	 */
	int _sceltaComplicanze = 0;
	ResultField resultLayout;
	RedButton infoButton;
	//  Mettiamo a true di mostrare il messaggio di avviso quando scattano i 25 e riponiamo a false apena scende sotto
	boolean bWarningShow = false;
	
	/**
	 * The anonymous click listener needs the fragment to hand to VerticalChecksButtons, and inside
	 * it "this" would be the listener.
	 */
	BaseFragment _fragment = this;
	
	MyApplication app;
	Context _context;
	
	public ScoreHbiFragment(Context context)
	{
		super(context);
		
		BaseActivity act = (BaseActivity)context;
		app = (MyApplication)act.getApplication();
		_context = act;
		
		// Sizes are fractions of the display width. On a screen 1080 px wide, startX is 54 and
		// cellWidth is 360.
		Display display = act.getWindowManager().getDefaultDisplay(); 
		final int startX = (int)(display.getWidth() * 0.05);
		int cellHeight = (int)(display.getWidth() * 0.13333333333333333d);
		int cellWidth = display.getWidth() / 3;
		
		RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(display.getWidth(), cellHeight);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = (int)(display.getWidth() * 0.05);

		// Header
		header = new HeaderView(this, R.drawable.title_hbi, "file:///android_asset/html/regole_hbi");
		headerLayout.addView(header);

		// ------------------------------------------------------------------------------------------------
		// Benessere
		benessereSection = new SectionField(act, "benessere", true);
		contentLayout.addView(benessereSection);
		ArrayList<String> benesserePaziente = new ArrayList<String>();
		benesserePaziente.add("Buono");
		benesserePaziente.add("Leggermente\ninferiore alla norma");
		benesserePaziente.add("Scarso");
		benesserePaziente.add("Molto scarso");
		benesserePaziente.add("Pessimo");
		
		// notifyDataChanged adds this view's getScelta() unchanged to the total and treats -1 as
		// no answer yet, so the order of these labels matters.
		benesserePazienteView = new VerticalRadioButtons(this, benesserePaziente);
		benessereSection.addView(benesserePazienteView);

		// ------------------------------------------------------------------------------------------------
		// dolore addominale
		doloreSection = new SectionField(act, "Dolore addominale (giorno precedente)", false);
		contentLayout.addView(doloreSection);
		ArrayList<String> doloreAddominale = new ArrayList<String>();
		doloreAddominale.add("Assente");
		doloreAddominale.add("Lieve");
		doloreAddominale.add("Moderato");
		doloreAddominale.add("Severo");
		
		doloreAddominaleView = new VerticalRadioButtons(this, doloreAddominale);
		doloreSection.addView(doloreAddominaleView);

		// ------------------------------------------------------------------------------------------------
		// evacuazioni al giorno
		evacuazioniSection = new SectionField(act, "Numero di evacuazioni liquide o molli (giorno precedente)", true);
		contentLayout.addView(evacuazioniSection);
		// The entered count goes into the total as it is, one point per evacuation.
		evacuazioniEdit = new MyIntegerEditTextView(this, cellWidth);
		evacuazioniSection.addView(evacuazioniEdit);
		
		// ------------------------------------------------------------------------------------------------
		// Massa addominale
		massaSection = new SectionField(act, "Massa addominale", false);
		contentLayout.addView(massaSection);
		ArrayList<String> massa = new ArrayList<String>();
		massa.add("Assente");
		massa.add("Dubbia");
		massa.add("Definita");
		massa.add("Definita e sensibile \nalla palpazione");
		massaAddominaleView = new VerticalRadioButtons(this, massa);
		massaSection.addView(massaAddominaleView);
		
		// ------------------------------------------------------------------------------------------------
		// scelta delle complicanze
		complicanzeSection = new SectionField(act, "Presenza di complicanze", true);
		contentLayout.addView(complicanzeSection);
		complicanzeView = new HorizontalRadioButtons(this, "No", "Si");
		complicanzeSection.addView(complicanzeView);
		// Starts empty and holds the checklist only while "Si" is selected.
		complicanzeLayout = new LinearLayout(_context);
		complicanzeSection.addView(complicanzeLayout);
		complicanzeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acting only on a change means repeated clicks on "Si" never stack a second
				// checklist.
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
						
						complicanzeListView = new VerticalChecksButtons(_fragment, complicanze);
						complicanzeLayout.addView(complicanzeListView);
						
						complicanzeListView.setPadding(startX, 0, 0, 0);
					} else {
						// Dropping the views and nulling the field makes notifyDataChanged leave
						// out the complications score and setLanguage skip the list.
						complicanzeLayout.removeAllViews();
						complicanzeListView = null;
					}
					
					_sceltaComplicanze = complicanzeView.getScelta();
				}
			}
		});
		
		resultLayout = new ResultField(this, "Punteggio HBI");
		SpacerView spacer2 = new SpacerView(_context, 1, startX / 3);
		resultLayout.addView(spacer2);
		
		infoButton = new RedButton(_context, "DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the decoding table by replacing the whole activity content with a
				// ScoreHelpFragment, not by starting a new screen.
				ScoreHelpFragment dialog = new ScoreHelpFragment((BaseActivity) act, R.drawable.title_hbi, "file:///android_asset/html/tab_hbi");
				((BaseActivity)act).setContentView(dialog);
			}
		});
		
		contentLayout.addView(resultLayout);
		
		// Must come after every widget is created, since setLanguage calls each one without null
		// checks apart from the checklist.
		setLanguage(app.getLanguage());
		
	}

	@Override
	public void notifyDataChanged() {
		// Nothing is computed until the evacuation field exists and holds a number.
		if (evacuazioniEdit != null) {
			Integer numero_evacuazioni = evacuazioniEdit.getValue();
			if (numero_evacuazioni != null) {
				// Example: entering 30 shows the warning and sets the flag, 31 then does nothing,
				// and going back to 20 clears the flag and lets the score be computed.
				if (numero_evacuazioni > 25 && !bWarningShow) {
					// mostriamo il messaggio di avviso 
					showErrorMessage("avviso_numero_evacuazioni");
					bWarningShow = true;
				} else if (numero_evacuazioni <= 25){
					bWarningShow = false;
					// The score is shown only once all four radio groups have an answer (not -1)
					// and the count is present.
					if (benesserePazienteView != null && doloreAddominaleView != null && massaAddominaleView != null && complicanzeView != null &&
							benesserePazienteView.getScelta() != -1 && doloreAddominaleView.getScelta() != -1 && evacuazioniEdit.getValue() != null &&
							massaAddominaleView.getScelta() != -1 && complicanzeView.getScelta() != -1) {
						
						int scorePaziente = benesserePazienteView.getScelta();
						int scoreDoloreAddominale = doloreAddominaleView.getScelta();
						int scoreEvacuazioni = numero_evacuazioni;
						int scoreMassaAddominale = massaAddominaleView.getScelta();
						int scoreComplicanze = complicanzeView.getScelta();
						// The No/Si index itself is not added. Example: choices 1 and 2, count 3,
						// mass 0 give 6, and a checklist scoring 2 makes 8.
						int punteggio = scorePaziente + scoreDoloreAddominale + scoreEvacuazioni + scoreMassaAddominale;
						// Ticked complications add their score only while "Si" keeps a checklist.
						if (complicanzeListView != null) {
							punteggio += complicanzeListView.getScore();
						}
						
						resultLayout.setValue(Integer.toString(punteggio));
						// Every recomputation with complete answers sends one event, so each edit
						// can log a new value.
						Utils.sendAnalyticsEvent(_context, "HBI", Integer.toString(punteggio));
					}					
				}
			}
		}
	}

	@Override
	public void setLanguage(String language) {
		// The base class is updated first, then each widget it does not know about.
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
		// The checklist exists only while "Si" is chosen.
		if (complicanzeListView!=null)
			complicanzeListView.setLanguage(language);
	}

}
