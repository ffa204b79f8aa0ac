/*
 * Phone fragment that shows a Rutgeerts score as a filled HTML template under a title image. The
 * constructor stores the title drawable, the template base path and the score, and builds a spacer
 * and a WebView. It then calls setLanguage. setLanguage reads the language's template asset into
 * one string and replaces its placeholders with the score and with texts from getRischio and
 * getRischioRecidiva. The resulting page is loaded against the html asset folder.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.SpacerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InfoDetailRutgeertsFragment extends BaseFragment {

	WebView _webView;
	
	ImageView titleView, scoreCliniciView, scoreEndoscopiciView;
	int _redIs;
	String _html, _score;
	Activity _act;
	
	public InfoDetailRutgeertsFragment(Context context, int redIs, String html, String score) 
	{
		super(context);
		
		// The context must be a BaseActivity. It is kept in _act for asset access and text
		// lookups.
		_act = (BaseActivity) context;
		
		MyApplication app = (MyApplication) _act.getApplication();
		
		_redIs = redIs;
		_html = html;
		_score = score;
		
		Display display = _act.getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); 
		
		titleView = BitmapUtils.createImageViewByWidth(_act, redIs, width);
		this.headerLayout.addView(titleView);
		
		// The spacer is added before the WebView, which puts a gap of 5% of the display width
		// above the page.
		contentLayout.addView(new SpacerView(_act, 1, (int)(width * 0.05)));
		
		int buttonHeight = (int) (width * 0.17592592592592593);
		RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(display.getWidth(), (int)buttonHeight);
		
		_webView = new WebView(_act);
		_webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.getSettings().setLoadWithOverviewMode(true);
		_webView.getSettings().setUseWideViewPort(true);
		
		contentLayout.addView(_webView);
		
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang)
	{
		super.setLanguage(lang);
		
		titleView.setImageResource(_redIs);
		
		// A local variable, so each call builds the path fresh from _html. For a language other
		// than Italian or English it stays empty.
		String htmlFile = "";
		
		if(lang.compareTo(LanguageManagement.italianLanguage) == 0) 
		{
			htmlFile = _html + ".html";
		}else if(lang.compareTo(LanguageManagement.englishLanguage) == 0){
			htmlFile = _html + "_en.html";
		}
		
		// Drops the first character of the stored score, so "i3" becomes "3"; a score of length
		// zero makes substring(1) throw.
		String score = _score.substring(1);
    	
    	try {
            StringBuilder buf=new StringBuilder();
            InputStream json=_act.getAssets().open(htmlFile);
            BufferedReader in=new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            // Line endings are dropped, so the template becomes a single line of text.
            while ((str=in.readLine()) != null) {
                    buf.append(str);
            }
            
            in.close();
            
            String html = buf.toString();
            
            String rischio = getRischio(score);
            String rischioRecidiva = getRischioRecidiva(score);
            
            // Placeholders are replaced in this order. {{descrizione}} is always blanked, and
            // {{rischio}} gets the level text and the risk text joined by a line break.
            html = html.replace("{{i}}", score);
            html = html.replace("{{titolo_grafico}}", LanguageManagement.getKeywordLanguageFromDb(_act, lang, "Recidive sintomatiche e lesioni endoscopiche"));
            html = html.replace("{{descrizione}}", "");
            html = html.replace("{{rischio}}", rischio + "<br>" + rischioRecidiva);
            
            String uri = "file:///android_asset/html/";
            
            _webView.loadDataWithBaseURL(uri, html, "text/html", "UTF-8", "");

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
	}
	
	/**
	 * Returns the level description for scores "0" to "4", looked up by its Italian text in the
	 * app language, or an empty string otherwise.
	 */
	private String getRischio(String score)
    {
    	MyApplication app = (MyApplication) _act.getApplication();
    	
    	String result = "";
    	
	    if(score.compareTo("0") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.");
	    else if (score.compareTo("1") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.");
	    else if (score.compareTo("2") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.");
	    else if (score.compareTo("3") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.");
	    else if (score.compareTo("4") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.");
	    
	    return result;
    }
    
    /**
     * Returns the five-year recurrence line for scores "0" to "4". Scores 0 and 1 share the 6%
     * text. Any other score yields an empty string.
     */
    private String getRischioRecidiva(String score)
    {	
    	MyApplication app = (MyApplication) _act.getApplication();
    	
    	String result = "";
    	
	    if(score.compareTo("0") == 0) 
	    {
	    	result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "Rischio di recidiva sintomatica a 5 anni = 6%");
	    }else if (score.compareTo("1") == 0){ 
	    	result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "Rischio di recidiva sintomatica a 5 anni = 6%");
	    }else if (score.compareTo("2") == 0){ 
	    	result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "Rischio di recidiva sintomatica a 5 anni = 27%");	
	    }else if (score.compareTo("3") == 0){ 
	    	result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "Rischio di recidiva sintomatica a 5 anni = 63%");
	    }else if (score.compareTo("4") == 0){ 
	    	result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "Rischio di recidiva sintomatica a 5 anni = 100%");
	    }
		 
	    return result;
    }
}
