/*
 * Builds a tablet form that computes two endoscopic scores at once, CDEIS and SES-CD, over five
 * bowel segments: ileum, right colon, transverse colon, left colon with sigma, and rectum. Each
 * segment has a No/Si question. Answering Si adds a CdeisSesCdSubSectionTablet holding that
 * segment's findings, and moving away from Si removes it. notifyDataChanged, which overrides the
 * base class hook, clears both results and refills them only when the form is complete. The report
 * and e-mail buttons read the displayed values, so they work only after scoring, and setCdeisData
 * and setSesCdData prefill the form from the single-score fragments.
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

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.reports.ReportCdeisSescdFragmentTablet;
import app.sef.igibd.widgets.CdeisSesCdSubSectionTablet;
import app.sef.igibd.widgets.GridChecksButtonsTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.HorizontalRadioButtonsTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultDoppioFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;

public class ScoreCdeisSesCdFragmentTablet extends BaseFragmentTablet {		
	
	/**
	 * Last choice seen by each segment's click listener, starting at 0. A listener acts only when
	 * the widget's choice differs from this value, so tapping the already selected option neither
	 * adds a second sub-section nor clears the present one.
	 */
	int _sceltaIleoEsplorato = 0;
	int _sceltaColonDestro = 0; 
	int _sceltaColonTrasverso = 0;
	int _sceltaColonSinistro = 0; 
	int _sceltaRetto = 0; 
	
    MyApplication app;
    boolean bNewFragment = true;
    Context _context;
    ScoreCdeisSesCdFragmentTablet _fragment;
	
	HeaderViewTablet header;
	public HorizontalRadioButtonsTablet ileoEsploratoView;
	LinearLayout ileoEsploratoLayout;
	public HorizontalRadioButtonsTablet colonDestroView;
	LinearLayout colonDestroLayout;
	public HorizontalRadioButtonsTablet colonTrasversoView;
	LinearLayout colonTrasversoLayout;
	public HorizontalRadioButtonsTablet colonSinistroView;
	LinearLayout colonSinistroLayout;	
	public HorizontalRadioButtonsTablet rettoView;
	LinearLayout rettoLayout;
	public ResultDoppioFieldTablet resultLayout;
	RedButtonTablet leggiRefertoButton;
	RedButtonTablet infoButton;
	WhiteButtonTablet inviaRefertoButton;
	SectionFieldTablet field1;
	SectionFieldTablet field2;
	SectionFieldTablet field3;
	SectionFieldTablet field4;
	SectionFieldTablet field5;
	
	/**
	 * Non-null only while the matching question is answered with the second option (value 1). The
	 * score code and setLanguage rely on this and skip null sub-sections, so an unexplored segment
	 * adds nothing to any total.
	 */
	public CdeisSesCdSubSectionTablet ileoEsploratoSubSection;
	public CdeisSesCdSubSectionTablet colonDestroSubSection;
	public CdeisSesCdSubSectionTablet colonTrasversoSubSection;
	public CdeisSesCdSubSectionTablet colonSinistroSubSection;
	public CdeisSesCdSubSectionTablet rettoSubSection;
	
	LinearLayout complicanzeLayout;
	GridChecksButtonsTablet complicanzeListView;
	
	/**
	 * The passed fragment's context is cast to BaseActivityTablet, so the fragment must be hosted
	 * in that activity type. The cast activity supplies the MyApplication instance, the display
	 * width and the target for setContentView.
	 */
	public ScoreCdeisSesCdFragmentTablet(BaseFragmentTablet context)
	{		
		super(context.getContext());
		_fragment = this;
		BaseActivityTablet act = (BaseActivityTablet) context.getContext();
		app = (MyApplication) act.getApplication();
				
		_context = act;
		Display display = act.getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();  // deprecated
		// Indent for the sub-sections, taken as 5% of the display width. For example, a 1280 px
		// wide display gives (int) 64.0 = 64 px of left padding.
		int PADDING_LEFT_PORTRAIT = (int) (width * 0.05);
		int IMAGE_BUTTON_WIDTH = width;
		int IMAGE_BUTTON_HEIGHT = (int) (width * 0.13333333333333333);
		RelativeLayout.LayoutParams imageButtonParams = new RelativeLayout.LayoutParams(IMAGE_BUTTON_WIDTH,IMAGE_BUTTON_HEIGHT);
		int BUTTONS_LAYOUT_PORTRAIT = (int) (0.90 * width);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(BUTTONS_LAYOUT_PORTRAIT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		int BUTTONS_LEFT_MARGIN = (int) (0.05 * width);
		contentLayoutParams.leftMargin = BUTTONS_LEFT_MARGIN;
		
		// The header gets the title image and an asset HTML page with the score rules.
		header = new HeaderViewTablet(this, R.drawable.title_cdeis_ses_tablet, "file:///android_asset/html/regole_cdeis_sescd");
		headerLayout.addView(header);

		field1 = new SectionFieldTablet(act, "Ileo esplorato?", true);
		contentLayout.addView(field1);
		
		ileoEsploratoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field1.addView(ileoEsploratoView);
		
		ileoEsploratoLayout = new LinearLayout(_context);
		ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
		field1.addView(ileoEsploratoLayout);
		// Runs after each tap on the ileum question. When the choice becomes 1, it creates a fresh
		// sub-section inside ileoEsploratoLayout. For any other choice it empties the layout and
		// drops the reference, so the findings entered earlier are lost if the user toggles back.
		ileoEsploratoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_sceltaIleoEsplorato != ileoEsploratoView.getScelta())
				{
					_sceltaIleoEsplorato = ileoEsploratoView.getScelta();
					if(ileoEsploratoView.getScelta() == 1)
					{
						ileoEsploratoSubSection = new CdeisSesCdSubSectionTablet(_fragment);
			    		ileoEsploratoLayout.addView(ileoEsploratoSubSection);
			    		ileoEsploratoSubSection.setPadding(PADDING_LEFT_PORTRAIT, 0, 0, 0);
					}
					else
					{
						ileoEsploratoLayout.removeAllViews();
						ileoEsploratoSubSection = null;
						
					}
				}
			}
		});
		
		// The right colon block repeats the ileum pattern with its own layout, field and stored
		// choice.
		field2 = new SectionFieldTablet(act, "Colon destro esplorato?", false);
		contentLayout.addView(field2);
		
		colonDestroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field2.addView(colonDestroView);
		
		colonDestroLayout = new LinearLayout(_context);
		colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
		field2.addView(colonDestroLayout);
		colonDestroView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_sceltaColonDestro != colonDestroView.getScelta())
				{
					_sceltaColonDestro = colonDestroView.getScelta();
					if(colonDestroView.getScelta() == 1)
					{
						colonDestroSubSection = new CdeisSesCdSubSectionTablet(_fragment);
			    		colonDestroLayout.addView(colonDestroSubSection);
			    		colonDestroSubSection.setPadding(PADDING_LEFT_PORTRAIT, 0, 0, 0);
					}
					else
					{
						colonDestroLayout.removeAllViews();
						colonDestroSubSection = null;
						
					}
				}
			}
		});
		
		// The transverse colon block follows the same add-on-1, remove-otherwise pattern.
		field3 = new SectionFieldTablet(act, "Colon trasverso esplorato?", true);
		contentLayout.addView(field3);
		
		colonTrasversoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field3.addView(colonTrasversoView);
		
		colonTrasversoLayout = new LinearLayout(_context);
		colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
		field3.addView(colonTrasversoLayout);
		colonTrasversoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_sceltaColonTrasverso != colonTrasversoView.getScelta())
				{
					_sceltaColonTrasverso = colonTrasversoView.getScelta();
					if(colonTrasversoView.getScelta() == 1)
					{
						colonTrasversoSubSection = new CdeisSesCdSubSectionTablet(_fragment);
			    		colonTrasversoLayout.addView(colonTrasversoSubSection);
			    		colonTrasversoSubSection.setPadding(PADDING_LEFT_PORTRAIT, 0, 0, 0);
					}
					else
					{
						colonTrasversoLayout.removeAllViews();
						colonTrasversoSubSection = null;
						
					}
				}
			}
		});
		
		// The left colon and sigma block follows the same pattern.
		field4 = new SectionFieldTablet(act, "Colon sinistro e sigma esplorato?", false);
		contentLayout.addView(field4);
		
		colonSinistroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field4.addView(colonSinistroView);
		
		colonSinistroLayout = new LinearLayout(_context);
		colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
		field4.addView(colonSinistroLayout);
		colonSinistroView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_sceltaColonSinistro != colonSinistroView.getScelta()) 
				{
					_sceltaColonSinistro = colonSinistroView.getScelta();
					if(colonSinistroView.getScelta() == 1)
					{
						colonSinistroSubSection = new CdeisSesCdSubSectionTablet(_fragment);
			    		colonSinistroLayout.addView(colonSinistroSubSection);
			    		colonSinistroSubSection.setPadding(PADDING_LEFT_PORTRAIT, 0, 0, 0);
					}
					else
					{
						colonSinistroLayout.removeAllViews();
						colonSinistroSubSection = null;
					}
				}
			}
		});
		
		// The rectum block follows the same pattern. Together with the four blocks above it gives
		// the five segments that every loop-like sequence below walks in the same order.
		field5 = new SectionFieldTablet(act, "Retto esplorato?", true);
		contentLayout.addView(field5);
		
		rettoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
		field5.addView(rettoView);
		
		rettoLayout = new LinearLayout(_context);
		rettoLayout.setOrientation(LinearLayout.VERTICAL);
		field5.addView(rettoLayout);
		rettoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_sceltaRetto != rettoView.getScelta())
				{
					_sceltaRetto = rettoView.getScelta();
					if(rettoView.getScelta() == 1)
					{
						rettoSubSection = new CdeisSesCdSubSectionTablet(_fragment);
			    		rettoLayout.addView(rettoSubSection);
			    		rettoSubSection.setPadding(PADDING_LEFT_PORTRAIT, 0, 0, 0);
					}
					else
					{
						rettoLayout.removeAllViews();
						rettoSubSection = null;
					}
				}
			}
		});
		
		// Shared result widget showing both scores. The three buttons are added into it, and it is
		// added to the content last so it sits below all five segments.
		resultLayout = new ResultDoppioFieldTablet(this, "Punteggio CDEIS", "Punteggio SES-CD");
		
		leggiRefertoButton = new RedButtonTablet(_context, "LEGGI IL REFERTO");
		resultLayout.addView(leggiRefertoButton);
		// Opens the report screen only when both displayed scores are non-empty. Because
		// notifyDataChanged blanks them whenever the form is incomplete, an empty value means the
		// form is not fully answered, and the user sees the "referto_disponibile" message instead.
		// The report view replaces the whole activity content and gets this fragment to read the
		// data from.
		leggiRefertoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String scoreCdeis = resultLayout.getValueCdeis();
				String scoreSescd = resultLayout.getValueSescd();
				if(scoreCdeis.compareTo("") != 0 && scoreSescd.compareTo("") != 0)
				{
					ReportCdeisSescdFragmentTablet helpFragment = new ReportCdeisSescdFragmentTablet(context.getContext(),R.drawable.title_cdeis_ses_tablet, _fragment);
					((BaseActivityTablet)act).setContentView(helpFragment);
				}
				else
				{
					showErrorMessage("referto_disponibile");
				}
			}
		});
		
		infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
		resultLayout.addView(infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Starts the score decoding activity, passing the same title image and an asset
				// HTML table through the "header" and "html" extras.
				Intent helpIntent = new Intent(_context, DecodificaPunteggioActivityTablet.class);
				helpIntent.putExtra("header", R.drawable.title_cdeis_ses_tablet);
				helpIntent.putExtra("html", "file:///android_asset/html/tab_cdeis_sescd");
				_context.startActivity(helpIntent);
			}
		});
		inviaRefertoButton = new WhiteButtonTablet(_context, "INVIA IL REFERTO PER E-MAIL");
		resultLayout.addView(inviaRefertoButton);

		// Uses the same completeness gate as the read button. It first has
		// ReportCdeisSescdFragmentTablet.createHtmlFile write the report, then expects report.html
		// in the external storage root and attaches it as EXTRA_STREAM to a plain-text ACTION_SEND
		// intent shown through a chooser. The file must be written before the existence check. If
		// the file is missing or unreadable, the click returns without opening any chooser and
		// without a message.
		inviaRefertoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				String scoreCdeis = resultLayout.getValueCdeis();
				String scoreSescd = resultLayout.getValueSescd();
				if(scoreCdeis.compareTo("") != 0 && scoreSescd.compareTo("") != 0)
				{
					Activity act = (Activity) _context;
					ReportCdeisSescdFragmentTablet.createHtmlFile(_context,app.getLanguage(),_fragment);
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");

					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.messageSubject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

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
				else
				{
					showErrorMessage("referto_disponibile");
				}
			}
		});
		
		contentLayout.addView(resultLayout);

		// Applies the app language last, after every widget referenced by setLanguage has been
		// created.
		this.setLanguage(app.getLanguage());
		
	}
	
	/**
	 * Copies each segment's choice from a CDEIS-only fragment. Sub-section data is copied for a
	 * segment only where the source has a sub-section, which in the source means that segment was
	 * answered with 1. The local sub-section must already exist at that point for setCdeisData on
	 * it to run.
	 */
	public void setCdeisData(ScoreCdeisFragmentTablet cdeisData)
	{
		ileoEsploratoView.setScelta(cdeisData.ileoEsploratoView.getScelta());
		if(cdeisData.ileoEsploratoSubSection != null)
			ileoEsploratoSubSection.setCdeisData(cdeisData.ileoEsploratoSubSection);

		colonDestroView.setScelta(cdeisData.colonDestroView.getScelta());
		if(cdeisData.colonDestroSubSection != null)
			colonDestroSubSection.setCdeisData(cdeisData.colonDestroSubSection);

		colonTrasversoView.setScelta(cdeisData.colonTrasversoView.getScelta());
		if(cdeisData.colonTrasversoSubSection != null)
			colonTrasversoSubSection.setCdeisData(cdeisData.colonTrasversoSubSection);

		colonSinistroView.setScelta(cdeisData.colonSinistroView.getScelta());
		if(cdeisData.colonSinistroSubSection != null)
			colonSinistroSubSection.setCdeisData(cdeisData.colonSinistroSubSection);

		rettoView.setScelta(cdeisData.rettoView.getScelta());
		if(cdeisData.rettoSubSection != null)
			rettoSubSection.setCdeisData(cdeisData.rettoSubSection);
	}
	
	/**
	 * Mirror of setCdeisData for a SES-CD-only fragment. It takes the same choices per segment and
	 * calls setSesCdData on each local sub-section whose source counterpart exists.
	 */
	public void setSesCdData(ScoreSesCdFragmentTablet sescdData)
	{
		ileoEsploratoView.setScelta(sescdData.ileoEsploratoView.getScelta());
		if(sescdData.ileoEsploratoSubSection != null)
			ileoEsploratoSubSection.setSesCdData(sescdData.ileoEsploratoSubSection);

		colonDestroView.setScelta(sescdData.colonDestroView.getScelta());
		if(sescdData.colonDestroSubSection != null)
			colonDestroSubSection.setSesCdData(sescdData.colonDestroSubSection);

		colonTrasversoView.setScelta(sescdData.colonTrasversoView.getScelta());
		if(sescdData.colonTrasversoSubSection != null)
			colonTrasversoSubSection.setSesCdData(sescdData.colonTrasversoSubSection);

		colonSinistroView.setScelta(sescdData.colonSinistroView.getScelta());
		if(sescdData.colonSinistroSubSection != null)
			colonSinistroSubSection.setSesCdData(sescdData.colonSinistroSubSection);

		rettoView.setScelta(sescdData.rettoView.getScelta());
		if(sescdData.rettoSubSection != null)
			rettoSubSection.setSesCdData(sescdData.rettoSubSection);
	}
	
	/**
	 * Asks the explored segments' sub-sections for an alert through checkForAlert. Short-circuit
	 * evaluation means a segment's sub-section is consulted only when its choice is 1, and
	 * evaluation stops at the first true.
	 */
	public void checkAlert()
	{
		if((ileoEsploratoView.getScelta() == 1 && ileoEsploratoSubSection.checkForAlert()==true) ||
				(colonDestroView.getScelta() == 1 && colonDestroSubSection.checkForAlert()==true) ||
						(colonTrasversoView.getScelta() == 1 && colonTrasversoSubSection.checkForAlert()==true) ||
								(colonSinistroView.getScelta() == 1 && colonSinistroSubSection.checkForAlert()==true) ||
										(rettoView.getScelta() == 1 && rettoSubSection.checkForAlert()==true))
		{
			
		}
	}
	
	/**
	 * Recomputes both scores from scratch on every change. It first blanks the result so that an
	 * incomplete form never keeps a stale score.
	 */
	@Override
	public void notifyDataChanged()
	{
		checkAlert();
		resultLayout.setValue("", "");
		// The fields are tested for null because the view fields are assigned during construction
		// and this hook could run before all five exist.
		if(ileoEsploratoView != null && colonDestroView != null && colonTrasversoView != null && colonSinistroView != null && rettoView != null)
		{
			// every segment must be answered, and every explored segment fully filled in
			if(	ileoEsploratoView.getScelta()!=-1 && 
					(
							ileoEsploratoView.getScelta() != 1 ||
									(ileoEsploratoSubSection.getUlcereProfonde()!=-1 && 
									ileoEsploratoSubSection.getUlcereSuperficiali()!=-1 &&
									ileoEsploratoSubSection.getStenosiUlcerata()!=-1 &&
									ileoEsploratoSubSection.getStenosiNonUlcerata()!=-1 &&
									ileoEsploratoSubSection.getRestringimenti()!=-1 &&
									ileoEsploratoSubSection.getUlcere()!=-1)
					) &&
					colonDestroView.getScelta()!=-1 &&
					(
							colonDestroView.getScelta() != 1 ||
									(colonDestroSubSection.getUlcereProfonde()!=-1 && 
									colonDestroSubSection.getUlcereSuperficiali()!=-1 &&
									colonDestroSubSection.getStenosiUlcerata()!=-1 &&
									colonDestroSubSection.getStenosiNonUlcerata()!=-1 &&
									colonDestroSubSection.getRestringimenti()!=-1 &&
									colonDestroSubSection.getUlcere()!=-1)
					) &&
					colonTrasversoView.getScelta()!=-1 &&
					(
							colonTrasversoView.getScelta() != 1 ||
									(colonTrasversoSubSection.getUlcereProfonde()!=-1 && 
									colonTrasversoSubSection.getUlcereSuperficiali()!=-1 &&
									colonTrasversoSubSection.getStenosiUlcerata()!=-1 &&
									colonTrasversoSubSection.getStenosiNonUlcerata()!=-1 &&
									colonTrasversoSubSection.getRestringimenti()!=-1 &&
									colonTrasversoSubSection.getUlcere()!=-1)
					) &&
					colonSinistroView.getScelta()!=-1 &&
					(	
							colonSinistroView.getScelta() != 1 ||
									(colonSinistroSubSection.getUlcereProfonde()!=-1 && 
									colonSinistroSubSection.getUlcereSuperficiali()!=-1 &&
									colonSinistroSubSection.getStenosiUlcerata()!=-1 &&
									colonSinistroSubSection.getStenosiNonUlcerata()!=-1 &&
									colonSinistroSubSection.getRestringimenti()!=-1 &&
									colonSinistroSubSection.getUlcere()!=-1)
					) &&
					rettoView.getScelta()!=-1 &&
					(
							rettoView.getScelta() != 1 ||
									(rettoSubSection.getUlcereProfonde()!=-1 && 
									rettoSubSection.getUlcereSuperficiali()!=-1 &&
									rettoSubSection.getStenosiUlcerata()!=-1 &&
									rettoSubSection.getStenosiNonUlcerata()!=-1 &&
									rettoSubSection.getRestringimenti()!=-1 &&
									rettoSubSection.getUlcere()!=-1)
					)
					)
				{
					// CDEIS item: 12 points for each explored segment with deep ulcers (value 1).
					// For example, deep ulcers in ileum and rectum give 24.
					int totale1 = 0;
					if(ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereProfonde()==1)
						totale1+=12;
					if(colonDestroSubSection != null && colonDestroSubSection.getUlcereProfonde()==1)
						totale1+=12;
					if(colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereProfonde()==1)
						totale1+=12;
					if(colonSinistroSubSection != null && colonSinistroSubSection.getUlcereProfonde()==1)
						totale1+=12;
					if(rettoSubSection != null && rettoSubSection.getUlcereProfonde()==1)
						totale1+=12;
	
								
					// 6 points for each explored segment with superficial ulcers (value 1).
					int totale2 = 0;
					if(ileoEsploratoSubSection != null && ileoEsploratoSubSection.getUlcereSuperficiali()==1)
						totale2+=6;
					if(colonDestroSubSection != null && colonDestroSubSection.getUlcereSuperficiali()==1)
						totale2+=6;
					if(colonTrasversoSubSection != null && colonTrasversoSubSection.getUlcereSuperficiali()==1)
						totale2+=6;
					if(colonSinistroSubSection != null && colonSinistroSubSection.getUlcereSuperficiali()==1)
						totale2+=6;
					if(rettoSubSection != null && rettoSubSection.getUlcereSuperficiali()==1)
						totale2+=6;
								
					// Each explored segment's diseased surface value is divided by 10.0 and summed
					// as a double, so fractions are kept until the final rounding.
					double totale3 = 0.0;
					if(ileoEsploratoSubSection != null)
						totale3+=ileoEsploratoSubSection.getSuperficieCoinvoltaMalattia()/10.0;
					if(colonDestroSubSection != null)
						totale3+=colonDestroSubSection.getSuperficieCoinvoltaMalattia()/10.0;
					if(colonTrasversoSubSection != null)
						totale3+=colonTrasversoSubSection.getSuperficieCoinvoltaMalattia()/10.0;
					if(colonSinistroSubSection != null)
						totale3+=colonSinistroSubSection.getSuperficieCoinvoltaMalattia()/10.0;
					if(rettoSubSection != null)
						totale3+=rettoSubSection.getSuperficieCoinvoltaMalattia()/10.0;
								
					// The ulcerated surface value is summed in the same way, divided by 10.0 per
					// segment.
					double totale4 = 0.0;
					if(ileoEsploratoSubSection != null)
						totale4+=ileoEsploratoSubSection.getSuperficieCoinvoltaUlcera()/10.0;
					if(colonDestroSubSection != null)
						totale4+=colonDestroSubSection.getSuperficieCoinvoltaUlcera()/10.0;
					if(colonTrasversoSubSection != null)
						totale4+=colonTrasversoSubSection.getSuperficieCoinvoltaUlcera()/10.0;
					if(colonSinistroSubSection != null)
						totale4+=colonSinistroSubSection.getSuperficieCoinvoltaUlcera()/10.0;
					if(rettoSubSection != null)
						totale4+=rettoSubSection.getSuperficieCoinvoltaUlcera()/10.0;
					
					double totaleA = (totale1 + totale2 + totale3 + totale4);
				
					int numeroSegmenti = 0;
					if(ileoEsploratoView.getScelta() == 1)
						numeroSegmenti++;
					if(colonDestroView.getScelta() == 1)
						numeroSegmenti++;
					if(colonTrasversoView.getScelta() == 1)
						numeroSegmenti++;
					if(colonSinistroView.getScelta() == 1)
						numeroSegmenti++;
					if(rettoView.getScelta() == 1)
						numeroSegmenti++;
									
					// The per-segment total is averaged over the explored segments. Example: ileum
					// and rectum explored, ileum with deep ulcers, diseased surface 5 and
					// ulcerated surface 3, rectum all zero. That gives totaleA = 12 + 0 + 0.5 +
					// 0.3 = 12.8 and totaleB = 12.8 / 2 = 6.4. With no segment explored the
					// division is 0.0/0, which gives NaN, and Math.round(NaN) later yields 0.
					double totaleB = (totaleA / numeroSegmenti);
					
					// Ulcerated stenosis is assigned, not added. The item is 3 if any explored
					// segment reports it, and stays 3 however many do.
					int totaleC = 0;
					if(ileoEsploratoSubSection != null && ileoEsploratoSubSection.getStenosiUlcerata()==1)
						totaleC = 3;
					if(colonDestroSubSection != null && colonDestroSubSection.getStenosiUlcerata()==1)
						totaleC = 3;
					if(colonTrasversoSubSection != null && colonTrasversoSubSection.getStenosiUlcerata()==1)
						totaleC = 3;
					if(colonSinistroSubSection != null && colonSinistroSubSection.getStenosiUlcerata()==1)
						totaleC = 3;
					if(rettoSubSection != null && rettoSubSection.getStenosiUlcerata()==1)
						totaleC = 3;
								
					// Non-ulcerated stenosis follows the same rule: 3 if at least one explored
					// segment reports it.
					int totaleD = 0;
					if(ileoEsploratoSubSection != null && ileoEsploratoSubSection.getStenosiNonUlcerata()==1)
						totaleD = 3;
					if(colonDestroSubSection != null && colonDestroSubSection.getStenosiNonUlcerata()==1)
						totaleD = 3;
					if(colonTrasversoSubSection != null && colonTrasversoSubSection.getStenosiNonUlcerata()==1)
						totaleD = 3;
					if(colonSinistroSubSection != null && colonSinistroSubSection.getStenosiNonUlcerata()==1)
						totaleD = 3;
					if(rettoSubSection != null && rettoSubSection.getStenosiNonUlcerata()==1)
						totaleD = 3;
								
					// Math.round rounds half up to the nearest integer. Continuing the example,
					// with ulcerated stenosis only in the rectum: 3 + 6.4 + 0 = 9.4, which rounds
					// to 9.
					int score_cdeis = (int) Math.round(totaleC + totaleB + totaleD);
					
					// SES-CD is a plain integer sum, with no averaging, of four values from each
					// explored segment: ulcer size, narrowing, and the SES-CD forms of diseased
					// and ulcerated surface. The completeness check above guarantees the ulcer and
					// narrowing values are not -1 when added.
					int score_sescd = 0;
					if(ileoEsploratoSubSection != null)
						score_sescd+=ileoEsploratoSubSection.getUlcere();
					if(colonDestroSubSection != null)
						score_sescd+=colonDestroSubSection.getUlcere();
					if(colonTrasversoSubSection != null)
						score_sescd+=colonTrasversoSubSection.getUlcere();
					if(colonSinistroSubSection != null)
						score_sescd+=colonSinistroSubSection.getUlcere();
					if(rettoSubSection != null)
						score_sescd+=rettoSubSection.getUlcere();
					
					if(ileoEsploratoSubSection != null)
						score_sescd+=ileoEsploratoSubSection.getRestringimenti();
					if(colonDestroSubSection != null)
						score_sescd+=colonDestroSubSection.getRestringimenti();
					if(colonTrasversoSubSection != null)
						score_sescd+=colonTrasversoSubSection.getRestringimenti();
					if(colonSinistroSubSection != null)
						score_sescd+=colonSinistroSubSection.getRestringimenti();
					if(rettoSubSection != null)
						score_sescd+=rettoSubSection.getRestringimenti();
					
					if(ileoEsploratoSubSection != null)
						score_sescd+=ileoEsploratoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
					if(colonDestroSubSection != null)
						score_sescd+=colonDestroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
					if(colonTrasversoSubSection != null)
						score_sescd+=colonTrasversoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
					if(colonSinistroSubSection != null)
						score_sescd+=colonSinistroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
					if(rettoSubSection != null)
						score_sescd+=rettoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
					
					if(ileoEsploratoSubSection != null)
						score_sescd+=ileoEsploratoSubSection.getSuperficieCoinvoltaUlceraSesCd();
					if(colonDestroSubSection != null)
						score_sescd+=colonDestroSubSection.getSuperficieCoinvoltaUlceraSesCd();
					if(colonTrasversoSubSection != null)
						score_sescd+=colonTrasversoSubSection.getSuperficieCoinvoltaUlceraSesCd();
					if(colonSinistroSubSection != null)
						score_sescd+=colonSinistroSubSection.getSuperficieCoinvoltaUlceraSesCd();
					if(rettoSubSection != null)
						score_sescd+=rettoSubSection.getSuperficieCoinvoltaUlceraSesCd();
					
		
					
					// Filling both values is what enables the report and e-mail buttons, since
					// they check only that these strings are non-empty.
					resultLayout.setValue(Integer.toString(score_cdeis),Integer.toString(score_sescd));
					
					// An analytics event is sent on each completed recomputation, labelled
					// "CDEIS-SESCD", for example "9-7".
					Utils.sendAnalyticsEvent(_context,"CDEIS + SES-CD",Integer.toString(score_cdeis)+"-"+Integer.toString(score_sescd));
				}
		}
	}
	
	/**
	 * Pushes the language to the base class and to every child widget. Sub-sections exist only for
	 * explored segments, so they are updated only when present. A sub-section created later is not
	 * updated by this call.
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
		if(ileoEsploratoSubSection != null)
			ileoEsploratoSubSection.setLanguage(language);
		if(colonDestroSubSection != null)
			colonDestroSubSection.setLanguage(language);
		if(colonTrasversoSubSection != null)
			colonTrasversoSubSection.setLanguage(language);
		if(colonSinistroSubSection != null)
			colonSinistroSubSection.setLanguage(language);
		if(rettoSubSection != null)
			rettoSubSection.setLanguage(language);
		
		resultLayout.setLanguage(language);
		infoButton.setLanguage(language);
		leggiRefertoButton.setLanguage(language);
		inviaRefertoButton.setLanguage(language);
		if(complicanzeListView!=null)
			complicanzeListView.setLanguage(language);
	}
	
}
