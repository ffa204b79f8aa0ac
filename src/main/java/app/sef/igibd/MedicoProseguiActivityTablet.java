/*
 * Builds a full-screen tablet screen from baselayout that shows one width-fitted image, chosen by
 * the app language, above a right-aligned white footer holding one RedButtonTablet. The button
 * label is looked up for the current language with LanguageManagement.getKeywordLanguageFromDb.
 * Tapping the button leads to one of two places. It opens InfoPersonaliActivityTablet with
 * settingMode false when Utils.getInfoSetted is false and the network is up; otherwise it opens
 * MainActivityTablet. Either way this activity finishes.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.sef.igibd.widgets.RedButtonTablet;

public class MedicoProseguiActivityTablet extends Activity {

  /**
   * Null until onCreate assigns it; the click listener relies on it being set first.
   */
  Activity _act;
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // utilizzato per mettere dentro i callbak di android anonimi
    _act = this;
    
    // Declared final so the anonymous listener can capture it for the language and network checks.
    final MyApplication app = ((MyApplication) _act.getApplication()); 
    
    Utils.sendAnalyticsView(this, "cover");
    
    // Getting the user sdisplay dimension.
    //-----------------------------------------------------------------------
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // requestWindowFeature on the line above has to run before setContentView, or Android throws;
    // FLAG_FULLSCREEN also hides the status bar.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);              	
    // Every size below is derived from this display's width.
    Display display = getWindowManager().getDefaultDisplay();
    //-----------------------------------------------------------------------
    
    // Main Layout
    //---------------------------------------------------------------------------------------------------------
    setContentView(R.layout.baselayout);
    LinearLayout mainLayout = (LinearLayout) findViewById(R.id.baseContent);
    LinearLayout footerLayout = (LinearLayout) findViewById(R.id.baseFooter);
    ScrollView scrollView = (ScrollView) findViewById(R.id.baseScrollContent);
    
    mainLayout.setOrientation(LinearLayout.VERTICAL);
    footerLayout.setOrientation(LinearLayout.HORIZONTAL);
    footerLayout.setGravity(Gravity.RIGHT);
    footerLayout.setBackgroundColor(Color.WHITE);
    scrollView.setBackgroundColor(Color.WHITE);

    //Creo l'layout della schermata intera...
    //-------------------------------------------------------------------------------------------------------
	int coverHeight = BitmapUtils.getImageHeight(_act, R.drawable.bg_condizioni_tablet, display.getWidth() );
	
    ImageView desc;
    
    String language = app.getLanguage();
    // Only an exact match with englishLanguage picks the English image; any other value falls back
    // to bg_condizioni_tablet. getLanguage returns null until MyApplication.init or setLanguage
    // has run, and compareTo would then throw.
    if (language.compareTo( LanguageManagement.englishLanguage ) == 0)
      desc = BitmapUtils.createImageViewByWidth(_act, R.drawable.bg_condizioni_en_tablet, display.getWidth() );
    else
      desc = BitmapUtils.createImageViewByWidth(_act, R.drawable.bg_condizioni_tablet, display.getWidth() );
    
    // The height always comes from bg_condizioni_tablet, so the English image is forced to that
    // same height.
    LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(display.getWidth(), coverHeight);
    
    desc.setLayoutParams(descParams);
    
    mainLayout.setBackgroundColor( Color.WHITE );
    
    mainLayout.addView(desc);
    //-------------------------------------------------------------------------------------------------------
    desc.measure(0, 0);
    desc.getMeasuredHeight();

    // Dimensioni della pagina utilizzate per ricavare i vari margini.
    //--------------------------------------------------------------------------------------
    int leftM  = (int)(display.getWidth() * 0.02);
    // For a 1280-pixel-wide display this gives margins of 25 (25.6 truncated), a button 576 wide
    // and 82 tall (576 / 7 = 82.28, truncated).
    int bottom = (int)(display.getWidth() * 0.02);
    int widgetWidth  = (int)(display.getWidth() * 0.45);
    int widgetHeight = (int)(widgetWidth / 7);
    //---------------------------------------------------------------------------------------
    
    RedButtonTablet button = new RedButtonTablet(this, LanguageManagement.getKeywordLanguageFromDb(this, language, "SE SEI UN MEDICO PROSEGUI"));
    
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(widgetWidth, widgetHeight);
    buttonParams.bottomMargin = bottom;
    buttonParams.rightMargin = leftM;
    
    button.setLayoutParams(buttonParams);
    
    footerLayout.addView(button);
    
    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// When info is missing but the device is offline, the code skips the survey and takes
        	// the normal start below.
        	if(!Utils.getInfoSetted(_act))
        	{
        	    boolean networkUp = app.isNetworkAvailable();
        	    if(networkUp)
        	    {
        	    	Utils.sendAnalyticsView(_act, "survey");
        	    	Intent intent = new Intent(_act, InfoPersonaliActivityTablet.class);
        	    	intent.putExtra("settingMode", false);
        	    	startActivity(intent);
        	    	// The return keeps the code from also starting MainActivityTablet; finish
        	    	// removes this screen from the back stack.
        	    	finish();
        	    	return;
        	    }
        	}
        	
        	// Altrimenti vado sull avvio normale.
            Intent intent = new Intent(_act, MainActivityTablet.class);
        	startActivity(intent);
        	finish();
        }
      });
   }
}
