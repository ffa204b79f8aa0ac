/*
 * Builds a tablet detail page for one score level: a title image above a web view that shows an
 * HTML asset template filled in with the level and a localized description. The constructor stores
 * the title resource, the template base name and the score, and builds the views. It then calls
 * setLanguage, which does all the loading, so calling setLanguage again reloads both the title and
 * the page. getRischio turns the level digit into the localized text that goes into the template.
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

public class InfoDetailRutgeertsFragmentTablet extends BaseFragmentTablet 
{
	/**
	 * The constructor's Context cast to BaseActivity; it supplies the assets, the window manager
	 * and the keyword lookups.
	 */
	Activity _act;
	
	ImageView titleView;
	
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	WebView _webView;

	/**
	 * Asset path without a suffix; setLanguage appends ".html" or "_en.html".
	 */
	String _html = "";
	int _resId;
	/**
	 * Only the characters after the first are used, as the level.
	 */
	String _score = "";
	
	//costruttore tablet
	public InfoDetailRutgeertsFragmentTablet(Context con, int resId, String html, String score)
	{
		super(con);
		
		_act = (BaseActivity)con;
		MyApplication app = (MyApplication)_act.getApplication();
		
		_resId = resId;
		_html = html;
		_score = score;
		

		// The screen width in pixels drives every size below.
		Display display = _act.getWindowManager().getDefaultDisplay();
		int _width = display.getWidth(); 
		
		titleView = BitmapUtils.createImageViewByWidth(_act, resId, _width);
		headerLayout.addView(titleView);
		
		
        // The gap is 5% of the width, so a 1080 px screen gives 54 px.
        contentLayout.addView(new SpacerView(_act, 1, (int)(_width * 0.05)));


        //webview
        int webviewHeight = (int)(_width * (38.0 / 216.0));
        RelativeLayout.LayoutParams webviewContainerParams = new RelativeLayout.LayoutParams(display.getWidth(), webviewHeight); 
        _webView = new WebView(_act);
        RelativeLayout.LayoutParams wvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_webView.setLayoutParams(wvParams);
		// Scripts in the template need JavaScript enabled, and the next two settings scale the
		// page to the view width.
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.getSettings().setLoadWithOverviewMode(true); 
		_webView.getSettings().setUseWideViewPort(true); 
		contentLayout.addView(_webView);
		
		
		// Runs last because setLanguage uses titleView and _webView.
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang) 
	{
		super.setLanguage(lang);

		titleView.setImageResource(_resId);
		
		String htmlDesc = "";
		
		// Only Italian and English pick a template file.
		if(lang.compareTo(LanguageManagement.italianLanguage)==0)
		{
			htmlDesc = _html + ".html";
		}
		else if(lang.compareTo(LanguageManagement.englishLanguage)==0)
		{
			htmlDesc = _html + "_en.html";
		}

		// A score of "i3" gives "3". The score must have at least one character, otherwise this
		// throws before the try block.
		String livello = _score.substring(1);
		
		try 
		{        
	        StringBuilder buf = new StringBuilder();
	        InputStream json = _act.getAssets().open(htmlDesc);
	        BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
	        String str;
	        // readLine drops line endings, so the lines are joined with no newline between them.
	        while ((str = in.readLine()) != null) 
	        {
	            buf.append(str);
	        }
	        in.close();
			String tmpHTML = buf.toString();
			
			String _rischio = getRischio(livello);
			
			// String.replace swaps every occurrence of the placeholder, not only the first.
			tmpHTML = tmpHTML.replace("{{i}}", livello);
			tmpHTML = tmpHTML.replace("{{titolo_grafico}}", 
					LanguageManagement.getKeywordLanguageFromDb(_act, lang, "Recidive sintomatiche e lesioni endoscopiche"));
			
			tmpHTML = tmpHTML.replace("{{descrizione}}", "");
			tmpHTML = tmpHTML.replace("{{rischio}}", _rischio);
			
			// With this base URL, relative links in the template resolve inside the html asset
			// folder.
			_webView.loadDataWithBaseURL("file:///android_asset/html/", tmpHTML, "text/html", "UTF-8", "");
		}
		catch(Exception ex)
		{
			// If the asset is missing or unreadable, the error is printed and the web view keeps
			// whatever it showed before.
			ex.printStackTrace();
		}	
	}

	/**
	 * Gives the localized description for level "0" to "4". Any other value returns an empty
	 * string, so {{rischio}} becomes blank.
	 */
	private String getRischio(String i)
	{
		String _rischio = "";
		
		if(i.compareTo("0")==0)
		{
			_rischio =
			LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), 
			"<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.");
		}
		else if(i.compareTo("1")==0)
		{
			_rischio =
			LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), 
			"<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.");
		}
		else if(i.compareTo("2")==0)
		{
			_rischio =
			LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), 
			"<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.");
		}
		else if(i.compareTo("3")==0)
		{
			_rischio =
			LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), 
			"<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.");
		}
		else if(i.compareTo("4")==0)
		{
			_rischio =
			LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), 
			"<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.");
		}

		return _rischio;
	}
}
