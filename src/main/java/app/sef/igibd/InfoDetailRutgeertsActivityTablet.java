/*
 * Tablet activity that shows one Rutgeerts score as an HTML page in a window smaller than the
 * screen. onCreate builds a header with a close button and a WebView set below the header. It
 * reads the score from the intent and calls setLanguage with the app language. setLanguage picks
 * the template asset for the language and reads it into one string. It fills the placeholders with
 * the score and with level and risk texts from getRischio and getRischioRecidiva, then loads the
 * result. The close button shows its pressed image briefly and then finishes the activity.
 */
package app.sef.igibd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class InfoDetailRutgeertsActivityTablet extends Activity {

	WebView contentView;

	Bitmap closeBitmap, closeBitmapRollover;

	Activity _act;
	
	int _resId;
	
	String htmlFile, _score;
	
	@Override
	protected void onStart() 
	{
		// Window attributes are applied on every start. On a 1280x800 display they size the window
		// to 1024x720.
		super.onStart();
		
		Display display = getWindowManager().getDefaultDisplay();
		
	    WindowManager.LayoutParams params = this.getWindow().getAttributes();
	    params.width = (int) (display.getWidth() * 0.8);
	    params.height = (int) (display.getHeight() * 0.9);
	    this.getWindow().setAttributes(params);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        
    	// This must be requested before setContentView, which is called near the end of onCreate.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); //Get rid of the text bar
    	
        Display display = getWindowManager().getDefaultDisplay();
        
        // Kept so the anonymous click and timer classes, and setLanguage, can reach the activity.
        _act = this;
        
        _resId =  R.drawable.title_rutgeers_tablet;
        // The base asset path has no extension; setLanguage appends the language suffix to it.
        htmlFile =  "html/grafico-template";
        
       // The intent must carry a "score" extra. Its first character is dropped later, so a value
       // of "i2" is matched as "2".
       _score = this.getIntent().getExtras().getString("score");
        
        // Main layout
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth()*0.8), (int)(display.getHeight()*0.8)));
        mainLayout.setBackgroundColor(0x0);

        // Header Layout
        RelativeLayout headerLayout = new RelativeLayout(this);
        headerLayout.setBackgroundResource(_resId);
        ImageView headerView = new ImageView(this);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerView.setImageResource(_resId);
        headerLayout.addView(headerView);
        mainLayout.addView(headerLayout);
        // A measure spec of 0 means UNSPECIFIED, so h is the header's natural height; it sizes the
        // close button and the content offset.
        headerLayout.measure(0,0);
        int h = headerLayout.getMeasuredHeight();
        
        // Close btn
        int btnSize = (int)(h / 1.6);
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_chiudi);
        closeBitmap = Bitmap.createScaledBitmap(closeBitmap, btnSize, btnSize, false);
        closeBitmapRollover = BitmapFactory.decodeResource(getResources(), R.drawable.btn_chiudi_r);
        closeBitmapRollover = Bitmap.createScaledBitmap(closeBitmapRollover, btnSize, btnSize, false);
        final ImageView closeImg = new ImageView(this);
        closeImg.setImageBitmap(closeBitmap);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The pressed bitmap is shown first. A Timer thread waits 250 ms, then hands the
                // reset and finish back to the UI thread, because views may only be changed there.
                closeImg.setImageBitmap(closeBitmapRollover);
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                closeImg.setImageBitmap(closeBitmap);
                                _act.finish();
                            }
                        };
                        runOnUiThread(r);
                    }
                };
                Timer t = new Timer();
                t.schedule(tt, 250);
            }
        });      
        RelativeLayout.LayoutParams cLp = new RelativeLayout.LayoutParams(btnSize, btnSize);
        cLp.rightMargin = (int)(display.getWidth()*0.007);
        cLp.addRule(RelativeLayout.CENTER_VERTICAL);
        cLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeImg.setLayoutParams(cLp);
        closeImg.setPadding(0, 0, 0, 0);
        headerLayout.addView(closeImg);
        
        // Content view 
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams((int)(display.getWidth()*0.8),RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin equals the header height, so the page starts just below the header.
        rp.topMargin = h;

        contentView = new WebView(this);
        contentView.setLayoutParams(rp);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setLoadWithOverviewMode(true);
        contentView.getSettings().setUseWideViewPort(true);
        
        mainLayout.addView(contentView);
        
        // Keeps the header and close button drawn above the WebView, since the WebView was added
        // after them.
        headerLayout.bringToFront();
        mainLayout.setBackgroundColor(Color.WHITE);
        
        setContentView(mainLayout);
        
    	MyApplication app = (MyApplication) this.getApplication();
    	setLanguage(app.getLanguage());
    }
    
    /**
     * Builds the score page and loads it into contentView. Any exception from reading the asset is
     * caught and only printed, which leaves the WebView empty.
     */
    public void setLanguage(String lang)
	{
    	if(lang.compareTo(LanguageManagement.italianLanguage) == 0) 
    	{
    		// This appends to the field itself, so the suffix is added to whatever htmlFile
    		// already holds. For any other language no suffix is added.
    		htmlFile += ".html";
    	}else if(lang.compareTo(LanguageManagement.englishLanguage) == 0){
    		htmlFile += "_en.html";
    	}
    	
		String score = _score.substring(1);
    	
    	try {
            StringBuilder buf=new StringBuilder();
            InputStream json=_act.getAssets().open(htmlFile);
            BufferedReader in=new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            // readLine strips line endings, so the template lines are joined with no newlines
            // between them.
            while ((str=in.readLine()) != null) {
                    buf.append(str);
            }
            
            in.close();
            
            String html = buf.toString();
            
            String rischio = getRischio(score);
            String rischioRecidiva = getRischioRecidiva(score);
            
            html = html.replace("{{i}}", score);
            html = html.replace("{{titolo_grafico}}", LanguageManagement.getKeywordLanguageFromDb(_act, lang, "Recidive sintomatiche e lesioni endoscopiche"));
            html = html.replace("{{descrizione}}", "");
            // The level text and the recurrence-risk text are joined with an HTML line break under
            // the one placeholder.
            html = html.replace("{{rischio}}", rischio + "<br>" + rischioRecidiva);
            
            // With this base URL, relative links inside the template resolve against the html
            // folder of the app assets.
            String uri = "file:///android_asset/html/";
            
            contentView.loadDataWithBaseURL(uri, html, "text/html", "UTF-8", "");

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    }
    
    /**
     * Maps a score of "0" to "4" to a level description. The Italian text and the current app
     * language are passed to getKeywordLanguageFromDb. Any other score returns an empty string.
     */
    private String getRischio(String score)
    {
    	MyApplication app = (MyApplication) this.getApplication();
    	
    	String result = "";
    	
	    // The language comes from the application here and is not passed in, so it follows
	    // app.getLanguage().
	    if(score.compareTo("0") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.");
	    else if (score.compareTo("1") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.");
	    else if (score.compareTo("2") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.");
	    else if (score.compareTo("3") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.");
	    else if (score.compareTo("4") == 0) result = LanguageManagement.getKeywordLanguageFromDb(_act, app.getLanguage(), "<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.");
	    
	    return result;
    }
    
    /**
     * Maps a score of "0" to "4" to a five-year recurrence line: 6% for 0 and 1, 27% for 2, 63%
     * for 3 and 100% for 4. Any other score returns an empty string.
     */
    private String getRischioRecidiva(String score)
    {	
    	MyApplication app = (MyApplication) this.getApplication();
    	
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
