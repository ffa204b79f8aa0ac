/*
 * Builds the tablet screen for the SES-CD score. Five bowel segments (ileum, right colon,
 * transverse colon, left colon with sigma, rectum) each get a No/Si radio row, and choosing Si
 * attaches a SesCdSubSectionTablet under that row. notifyDataChanged checks that every segment is
 * answered and that every shown subsection has its ulcer and stricture values, then adds four
 * values per subsection into the result field and logs an analytics event. The result field's text
 * also controls the report buttons: while it is empty, reading or e-mailing the report shows an
 * error instead. Other buttons open the score decoding page, replace the activity content with the
 * report view, or pass this fragment to the CDEIS calculation screen.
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
import app.sef.igibd.reports.ReportSescdFragmentTablet;
import app.sef.igibd.widgets.GridChecksButtonsTablet;
import app.sef.igibd.widgets.HeaderViewTablet;
import app.sef.igibd.widgets.HorizontalRadioButtonsTablet;
import app.sef.igibd.widgets.RedButtonTablet;
import app.sef.igibd.widgets.ResultFieldTablet;
import app.sef.igibd.widgets.SectionFieldTablet;
import app.sef.igibd.widgets.SesCdSubSectionTablet;
import app.sef.igibd.widgets.WhiteButtonTablet;

import java.io.File;

/**
 * Holds one group of five members per segment, all built in the constructor, plus the result area
 * and its buttons.
 */
@SuppressWarnings("deprecation")
public class ScoreSesCdFragmentTablet extends BaseFragmentTablet
{
	/**
	 * Read for the current language when the screen is built and again when the report file is
	 * written for e-mail.
	 */
	MyApplication app;
	Context _context;
	
	HeaderViewTablet header;
	
	/**
	 * Each segment uses the same members: a labelled field, a No/Si radio row, a vertical
	 * container for the optional subsection, the subsection itself (non-null only while Si is the
	 * recorded choice), and the last choice the click handler saw.
	 */
	SectionFieldTablet ileoEsploratoField;
	public HorizontalRadioButtonsTablet ileoEsploratoView;
	LinearLayout ileoEsploratoLayout;
	public SesCdSubSectionTablet ileoEsploratoSubSection;
	/**
	 * Starts at 0, the No index, because no subsection exists yet. A click that leaves getScelta()
	 * equal to this value does nothing, so repeated taps on Si never add a second subsection.
	 */
	int _sceltaIleoEsplorato = 0;
	
	SectionFieldTablet colonDestroField;
	public HorizontalRadioButtonsTablet colonDestroView;
	LinearLayout colonDestroLayout;
	public SesCdSubSectionTablet colonDestroSubSection;
	int _sceltaColonDestro = 0;
	
	SectionFieldTablet colonTrasversoField;
	public HorizontalRadioButtonsTablet colonTrasversoView;
	LinearLayout colonTrasversoLayout;
	public SesCdSubSectionTablet colonTrasversoSubSection;
	int _sceltaColonTrasverso = 0;
	
	SectionFieldTablet colonSinistroField;
	public HorizontalRadioButtonsTablet colonSinistroView;
	LinearLayout colonSinistroLayout;
	public SesCdSubSectionTablet colonSinistroSubSection;
	int _sceltaColonSinistro = 0;
	
	SectionFieldTablet rettoField;
	public HorizontalRadioButtonsTablet rettoView;
	LinearLayout rettoLayout;
	public SesCdSubSectionTablet rettoSubSection;
	int _sceltaRetto = 0;
	
	/**
	 * Its text is the computed score, or empty while the form is incomplete; the report buttons
	 * test that emptiness.
	 */
	public ResultFieldTablet resultLayout;
	RedButtonTablet infoButton;
	RedButtonTablet leggiRefertoButton;
	WhiteButtonTablet inviaRefertoButton;
	RedButtonTablet proseguiCalcoloButton;
	
	LinearLayout complicanzeLayout;
	GridChecksButtonsTablet complicanzeListView;
	
	boolean bNewFragment = true;
	/**
	 * Alias for the fragment, because inside the anonymous listeners below this means the
	 * listener; subsections, the report view and the CDEIS screen all receive this alias.
	 */
	ScoreSesCdFragmentTablet _fragment = this;
	
	@SuppressWarnings("static-access")
	public ScoreSesCdFragmentTablet(Context context) 
	{
		super(context);
		
		// The context must be a BaseActivityTablet, or this cast throws; act is captured by the
		// report and CDEIS listeners to swap the content view.
		BaseActivityTablet act = (BaseActivityTablet) context;
		app = (MyApplication) act.getApplication();
		_context = act;
		
		Display display = act.getWindowManager().getDefaultDisplay();
		// Five percent of the screen width, used to indent each subsection under its radio row; on
		// a 1280 px wide display that is 64 px.
		int paddingLeft = (int)(display.getWidth() * 0.05);
		// Width divided by 7.5; for 1280 px this is 170 after the int cast drops the fraction.
		int buttonHeight = (int)(display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams layoutLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), buttonHeight);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.90), RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int)(display.getWidth() * 0.05);
		
		// The header gets the SES-CD title image and the rules page from the app's HTML assets.
		header = new HeaderViewTablet(this, R.drawable.title_sescd_tablet, "file:///android_asset/html/regole_cdeis_sescd");
        headerLayout.addView(header);
        
        // ileo esplorato
        ileoEsploratoField = new SectionFieldTablet(act, "Ileo esplorato?", true);
        contentLayout.addView(ileoEsploratoField);
        // Labels are passed in display order, so index 0 is No and index 1 is Si; the handler
        // below relies on that order.
        ileoEsploratoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
        ileoEsploratoField.addView(ileoEsploratoView);
        ileoEsploratoLayout = new LinearLayout(_context);
        ileoEsploratoLayout.setOrientation(LinearLayout.VERTICAL);
        ileoEsploratoField.addView(ileoEsploratoLayout);
        ileoEsploratoView.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        			{
        				// Compares with the recorded choice rather than acting on every click, so
        				// only a real change adds or clears the subsection.
        				if(_sceltaIleoEsplorato != ileoEsploratoView.getScelta())
        				{
        					_sceltaIleoEsplorato = ileoEsploratoView.getScelta();
        					// Si builds a new, empty subsection each time. Switching to No and
        					// back to Si therefore loses any values entered before.
        					if(ileoEsploratoView.getScelta() == 1)
        					{
        						ileoEsploratoSubSection = new SesCdSubSectionTablet(_fragment);
                        		ileoEsploratoLayout.addView(ileoEsploratoSubSection);
                        		ileoEsploratoSubSection.setPadding(paddingLeft, 0, 0, 0);
        					}
        					else
        					{
        						// Any other choice, including -1 if the row reports no selection,
        						// empties the container and nulls the field, so notifyDataChanged
        						// adds nothing for this segment.
        						ileoEsploratoLayout.removeAllViews();
        						ileoEsploratoSubSection = null;
        					}
        				}
        		    }
        		}
        	);
        
        // colon destro esplorato
        colonDestroField = new SectionFieldTablet(act, "Colon destro esplorato?", false);
        contentLayout.addView(colonDestroField);
        colonDestroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
        colonDestroField.addView(colonDestroView);
        colonDestroLayout = new LinearLayout(_context);
        colonDestroLayout.setOrientation(LinearLayout.VERTICAL);
        colonDestroField.addView(colonDestroLayout);
		// Same toggle logic as the ileum row, applied to the right colon members.
		colonDestroView.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        			{
        				if(_sceltaColonDestro != colonDestroView.getScelta())
        				{
        					_sceltaColonDestro = colonDestroView.getScelta();
        					if(colonDestroView.getScelta() == 1)
        					{
        						colonDestroSubSection = new SesCdSubSectionTablet(_fragment);
        						colonDestroLayout.addView(colonDestroSubSection);
        						colonDestroSubSection.setPadding(paddingLeft, 0, 0, 0);
        					}
        					else
        					{
        						colonDestroLayout.removeAllViews();
        						colonDestroSubSection = null;
        					}
        				}
        		    }
        		}
        	);
		
		// colon trasverso esplorato
        colonTrasversoField = new SectionFieldTablet(act, "Colon trasverso esplorato?", true);
        contentLayout.addView(colonTrasversoField);
        colonTrasversoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
        colonTrasversoField.addView(colonTrasversoView);
        colonTrasversoLayout = new LinearLayout(_context);
        colonTrasversoLayout.setOrientation(LinearLayout.VERTICAL);
        colonTrasversoField.addView(colonTrasversoLayout);
        // Same toggle logic as the ileum row, applied to the transverse colon members.
        colonTrasversoView.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        			{
        				if(_sceltaColonTrasverso != colonTrasversoView.getScelta())
        				{
        					_sceltaColonTrasverso = colonTrasversoView.getScelta();
        					if(colonTrasversoView.getScelta() == 1)
        					{
        						colonTrasversoSubSection = new SesCdSubSectionTablet(_fragment);
        						colonTrasversoLayout.addView(colonTrasversoSubSection);
        						colonTrasversoSubSection.setPadding(paddingLeft, 0, 0, 0);
        					}
        					else
        					{
        						colonTrasversoLayout.removeAllViews();
        						colonTrasversoSubSection = null;
        					}
        				}
        		    }
        		}
        	);
        
        // colon sinistro esplorato
        colonSinistroField = new SectionFieldTablet(act, "Colon sinistro e sigma esplorato?", false);
        contentLayout.addView(colonSinistroField);
        colonSinistroView = new HorizontalRadioButtonsTablet(this, "No", "Si");
        colonSinistroField.addView(colonSinistroView);
        colonSinistroLayout = new LinearLayout(_context);
        colonSinistroLayout.setOrientation(LinearLayout.VERTICAL);
        colonSinistroField.addView(colonSinistroLayout);
        // Same toggle logic as the ileum row, applied to the left colon and sigma members.
        colonSinistroView.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        			{
        				if(_sceltaColonSinistro != colonSinistroView.getScelta())
        				{
        					_sceltaColonSinistro = colonSinistroView.getScelta();
        					if(colonSinistroView.getScelta() == 1)
        					{
        						colonSinistroSubSection = new SesCdSubSectionTablet(_fragment);
        						colonSinistroLayout.addView(colonSinistroSubSection);
        						colonSinistroSubSection.setPadding(paddingLeft, 0, 0, 0);
        					}
        					else
        					{
        						colonSinistroLayout.removeAllViews();
        						colonSinistroSubSection = null;
        					}
        				}
        		    }
        		}
        	);
        
        // retto esplorato
        rettoField = new SectionFieldTablet(act, "Retto esplorato?", true);
        contentLayout.addView(rettoField);
        rettoView = new HorizontalRadioButtonsTablet(this, "No", "Si");
        rettoField.addView(rettoView);
        rettoLayout = new LinearLayout(_context);
        rettoLayout.setOrientation(LinearLayout.VERTICAL);
        rettoField.addView(rettoLayout);
        // Same toggle logic as the ileum row, applied to the rectum members.
        rettoView.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        			{
        				if(_sceltaRetto != rettoView.getScelta())
        				{
        					_sceltaRetto = rettoView.getScelta();
        					if(rettoView.getScelta() == 1)
        					{
        						rettoSubSection = new SesCdSubSectionTablet(_fragment);
        						rettoLayout.addView(rettoSubSection);
        						rettoSubSection.setPadding(paddingLeft, 0, 0, 0);
        					}
        					else
        					{
        						rettoLayout.removeAllViews();
        						rettoSubSection = null;
        					}
        				}
        		    }
        		}
        	);
        
        // Created after the segment rows and added to the content at the end of the constructor,
        // so it sits below all five rows with its buttons inside it.
        resultLayout = new ResultFieldTablet(_fragment, "Punteggio SES-CD");
        infoButton = new RedButtonTablet(_context, "DECODIFICA DEL PUNTEGGIO");
        resultLayout.addView(infoButton);
        infoButton.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        		    {
        				// The decoding screen gets the same title image as the header plus the
        				// score table page.
        				Intent helpIntent = new Intent(_context, DecodificaPunteggioActivityTablet.class);
        				helpIntent.putExtra("header", R.drawable.title_sescd_tablet);
        				helpIntent.putExtra("html", "file:///android_asset/html/tab_sescd");
        				_context.startActivity(helpIntent);
        		    }
        		}
        );
        leggiRefertoButton = new RedButtonTablet(_context, "LEGGI IL REFERTO");
        resultLayout.addView(leggiRefertoButton);
        leggiRefertoButton.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        		    {
        				// compareTo("") is 0 only for the empty string, which is what
        				// notifyDataChanged leaves when the form is incomplete.
        				if(resultLayout.getValue().compareTo("") == 0)
        					showErrorMessage("referto_disponibile");
        				else
        				{
        					// Replaces the whole activity content with the report view instead of
        					// starting a new activity; the report gets this fragment as its source
        					// of values.
        					ReportSescdFragmentTablet helpFragment = new ReportSescdFragmentTablet(act, R.drawable.title_sescd_tablet, _fragment);
        			        act.setContentView(helpFragment);
        				}
        		    }
        		}
        );
        inviaRefertoButton = new WhiteButtonTablet(_context, "INVIA IL REFERTO PER E-MAIL");
        resultLayout.addView(inviaRefertoButton);
        inviaRefertoButton.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        		    {
        				if(resultLayout.getValue().compareTo("") == 0)
        					showErrorMessage("referto_disponibile");
        				else
        				{
        					Activity act = (Activity)_context;
        					// The report HTML is written first, then looked up below as
        					// report.html at the root of external storage.
        					ReportSescdFragmentTablet.createHtmlFile(_context, app.getLanguage(), _fragment);
        					Intent emailIntent = new Intent(Intent.ACTION_SEND);
        					emailIntent.setType("text/plain");
        					emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.messageSubject);
        					// The body is empty; the report travels only as the attachment.
        					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        					
        					File sd = Environment.getExternalStorageDirectory();
        					String pathToMyAttachedFile = "report.html";
        					File attachment = new File(sd, pathToMyAttachedFile);
        					// If the file is missing or unreadable, no chooser opens and no
        					// message is shown.
        					if (attachment.exists() && attachment.canRead()) 
        					{
        					    Uri uri = Uri.fromFile(attachment);
        					    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        					    act.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
        					}
        				}
        		    }
        		}
        );
        proseguiCalcoloButton = new RedButtonTablet(_context, "PROSEGUI CON IL CALCOLO DEL CDEIS");
        proseguiCalcoloButton.setTextSize(0.019);
        resultLayout.addView(proseguiCalcoloButton);
        proseguiCalcoloButton.setOnClickListener(
        		new View.OnClickListener() 
        		{
        			@Override
        		    public void onClick(View v) 
        		    {
        				// This button is not gated on a score. The CDEIS screen is built from this
        				// fragment, given it again through setSesCdData, then shown by replacing
        				// the content view.
        				ScoreCdeisSesCdFragmentTablet fragment =  new ScoreCdeisSesCdFragmentTablet(_fragment);
        				fragment.setSesCdData(_fragment);
        				act.setContentView(fragment);
        		    }
        		}
        );
        contentLayout.addView(resultLayout);
        
        // Runs last because setLanguage dereferences every widget built above.
        this.setLanguage(app.getLanguage());
	}
	
	@Override
	public void notifyDataChanged()
	{
		// Cleared first so every early return below leaves an empty result, which makes both
		// report buttons show the error.
		resultLayout.setValue("");
		// Stops while any radio row is still unassigned; the constructor assigns them one by one,
		// so a call that comes before all five exist ends here.
		if(ileoEsploratoView == null || colonDestroView == null ||
				colonTrasversoView == null || colonSinistroView == null ||
				rettoView == null)
			return;
		
		// A segment blocks the score when unanswered (-1) or answered Si with its ulcer or
		// stricture value still -1; the two surface values are not checked. The subsection is read
		// only when the choice is 1, and the click handler creates one whenever it records that
		// choice.
		if(ileoEsploratoView.getScelta() == -1 || 
				(ileoEsploratoView.getScelta() == 1 && (ileoEsploratoSubSection.getUlcere() == -1 ||
					ileoEsploratoSubSection.getRestringimenti() == -1)))
			return;
		
		if(colonDestroView.getScelta() == -1 || 
				(colonDestroView.getScelta() == 1 && (colonDestroSubSection.getUlcere() == -1 ||
					colonDestroSubSection.getRestringimenti() == -1)))
			return;
		
		if(colonTrasversoView.getScelta() == -1 || 
				(colonTrasversoView.getScelta() == 1 && (colonTrasversoSubSection.getUlcere() == -1 ||
					colonTrasversoSubSection.getRestringimenti() == -1)))
			return;
		
		if(colonSinistroView.getScelta() == -1 || 
				(colonSinistroView.getScelta() == 1 && (colonSinistroSubSection.getUlcere() == -1 ||
					colonSinistroSubSection.getRestringimenti() == -1)))
			return;
		
		if(rettoView.getScelta() == -1 || 
				(rettoView.getScelta() == 1 && (rettoSubSection.getUlcere() == -1 ||
					rettoSubSection.getRestringimenti() == -1)))
			return;
		
		// Adds ulcers, strictures, diseased surface and ulcerated surface over every segment that
		// has a subsection; segments answered No add nothing. Example: ileum Si with 1, 0, 2, 1
		// and rectum Si with 2, 0, 1, 1, the rest No, gives 4 + 4 = 8.
		int totale = 0;
		if(ileoEsploratoSubSection != null)
			totale += ileoEsploratoSubSection.getUlcere();
		if(colonDestroSubSection != null)
			totale += colonDestroSubSection.getUlcere();
		if(colonTrasversoSubSection != null)
			totale += colonTrasversoSubSection.getUlcere();
		if(colonSinistroSubSection != null)
			totale += colonSinistroSubSection.getUlcere();
		if(rettoSubSection != null)
			totale += rettoSubSection.getUlcere();
		
		if(ileoEsploratoSubSection != null)
			totale += ileoEsploratoSubSection.getRestringimenti();
		if(colonDestroSubSection != null)
			totale += colonDestroSubSection.getRestringimenti();
		if(colonTrasversoSubSection != null)
			totale += colonTrasversoSubSection.getRestringimenti();
		if(colonSinistroSubSection != null)
			totale += colonSinistroSubSection.getRestringimenti();
		if(rettoSubSection != null)
			totale += rettoSubSection.getRestringimenti();
		
		if(ileoEsploratoSubSection != null)
			totale += ileoEsploratoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if(colonDestroSubSection != null)
			totale += colonDestroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if(colonTrasversoSubSection != null)
			totale += colonTrasversoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if(colonSinistroSubSection != null)
			totale += colonSinistroSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		if(rettoSubSection != null)
			totale += rettoSubSection.getSuperficieCoinvoltaMalattiaSesCd();
		
		if(ileoEsploratoSubSection != null)
			totale += ileoEsploratoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if(colonDestroSubSection != null)
			totale += colonDestroSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if(colonTrasversoSubSection != null)
			totale += colonTrasversoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if(colonSinistroSubSection != null)
			totale += colonSinistroSubSection.getSuperficieCoinvoltaUlceraSesCd();
		if(rettoSubSection != null)
			totale += rettoSubSection.getSuperficieCoinvoltaUlceraSesCd();
		
		// The same text goes to the result field and, as the event label under the SES-CD
		// category, to analytics; this happens on every run that reaches a complete score.
		resultLayout.setValue(Integer.toString(totale));
		Utils.sendAnalyticsEvent(_context, "SES-CD", Integer.toString(totale));
	}
	
	@Override
	public void setLanguage(String language) 
	{
		super.setLanguage(language);
		header.setLanguage(language);
        ileoEsploratoField.setLanguage(language);
        colonDestroField.setLanguage(language);
        colonTrasversoField.setLanguage(language);
        colonSinistroField.setLanguage(language);
        rettoField.setLanguage(language);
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
        proseguiCalcoloButton.setLanguage(language);
        if(complicanzeListView != null)
        	complicanzeListView.setLanguage(language);
	}
}
