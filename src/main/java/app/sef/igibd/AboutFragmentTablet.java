/*
 * Builds the tablet about screen in code: the inherited header and footer are removed, and a
 * full-size RelativeLayout holding four logos and two corner buttons is added to mainLayout. Logos
 * sit at top margins that are fractions of the display height, which alone fixes their order. Logo
 * 2, logo 4 and the credits button open web addresses through ACTION_VIEW intents, logo 3 has no
 * click handler, and the disclaimer button pushes an AboutDisclaimerFragmentTablet onto the
 * activity's history. setLanguage chooses the tablet images for logos 1, 2 and 4.
 */
package app.sef.igibd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AboutFragmentTablet extends BaseFragmentTablet {

	ImageView titleView;
	LinearLayout contentLayout;
	WebView _webView;
	/**
	 * Kept as fields so that setLanguage, which BaseActivityTablet.setLanguage calls for each
	 * fragment in its history, can replace their images.
	 */
	ImageView logo1Image, logo2Image, logo3Image, logo4Image;
	
	public AboutFragmentTablet(Context context) {
		super(context);
		
		// context must be a BaseActivityTablet or the cast fails; act is final so the anonymous
		// listeners can use it.
		final BaseActivityTablet act = (BaseActivityTablet)context;
		Display display = act.getWindowManager().getDefaultDisplay(); 
		int displayWidth = display.getWidth();
		
		Utils.sendAnalyticsView(context, "about");

	    // Remove header and footer
		mainLayout.removeView(headerLayout);
	    // Frees mainLayout for aboutLayout, which is added after all its children.
	    mainLayout.removeView(footerLayout);
	    
	    MyApplication app = ((MyApplication)act.getApplication());
	    
	    RelativeLayout aboutLayout = new RelativeLayout(context);
	    aboutLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	    
	    
	    // Logo 1
		RelativeLayout.LayoutParams logo1Params = new RelativeLayout.LayoutParams(display.getWidth(), LayoutParams.WRAP_CONTENT);
		logo1Params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		logo1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// On a 2560-pixel-high display the top margins work out to 256, 640, 1792 and 1843 for
		// logos 1 to 4 (0.72 × 2560 = 1843.2, truncated).
		logo1Params.setMargins(0, (int)(display.getHeight()*0.1), 0, 0);

		logo1Image = new ImageView(context);
		logo1Image.setLayoutParams(logo1Params);
		aboutLayout.addView(logo1Image);

		
		// Logo 2
		RelativeLayout.LayoutParams logo2Params = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.6), LayoutParams.WRAP_CONTENT);
		// Logos 2, 3 and 4 are 60% of the width, 960 pixels on a 1600-pixel display, while logo 1
		// spans the full width.
		logo2Params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		logo2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		logo2Params.setMargins(0, (int)(display.getHeight()*0.25), 0, 0);

		logo2Image = new ImageView(context);
		logo2Image.setLayoutParams(logo2Params);
		aboutLayout.addView(logo2Image);

		// Passes the address to whatever app handles ACTION_VIEW; logo 4 and the credits button
		// repeat this with their own addresses.
		logo2Image.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
            	String url = "http://www.group-site.example";
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(url));
            	act.startActivity(i);
            }
        });
		
		// Logo 3
		RelativeLayout.LayoutParams logo3Params = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.6), LayoutParams.WRAP_CONTENT);
		logo3Params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		logo3Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		logo3Params.setMargins(0, (int)(display.getHeight()*0.7), 0, 0);

		logo3Image = new ImageView(context);
		logo3Image.setLayoutParams(logo3Params);
		// Logo 3 is the only logo with a fixed image, so it does not follow the language.
		logo3Image.setImageResource(R.drawable.bg_about03_tablet);
		aboutLayout.addView(logo3Image);
		
		
		// Logo 4
		RelativeLayout.LayoutParams logo4Params = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.6), LayoutParams.WRAP_CONTENT);
		logo4Params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		logo4Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		logo4Params.setMargins(0, (int)(display.getHeight()*0.72), 0, 0);

		logo4Image = new ImageView(context);
		logo4Image.setLayoutParams(logo4Params);
		aboutLayout.addView(logo4Image);
		
		logo4Image.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
            	String url = "http://www.sponsor-site.example";
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(url));
            	act.startActivity(i);
            }
        });
		
		
		// Integer division sets the corner spacing: a 1600-pixel width gives 8 pixels, and any
		// width under 200 gives 0.
		int marginDistance = display.getWidth() / 200;

		RelativeLayout.LayoutParams codiceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(display.getHeight() * 0.2));        
		codiceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		codiceParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		codiceParams.setMargins(marginDistance, marginDistance, 0, 0);
		
		
		
		// Disclaimer
		RelativeLayout.LayoutParams disclaimerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(display.getHeight() * 0.2));        
		disclaimerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		disclaimerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Two units up from the bottom and one in from the left; the height is fixed at 20% of the
		// display height.
		disclaimerParams.setMargins(marginDistance, 0, 0, marginDistance*2);

		ImageView disclaimerImage = new ImageView(context);
		disclaimerImage.setImageResource(R.drawable.btn_disclaimer);
		disclaimerImage.setLayoutParams(disclaimerParams);
		aboutLayout.addView(disclaimerImage);
		disclaimerImage.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
            	// Built anew on each tap, so it loads the page for whichever language the
            	// application holds at that moment.
            	AboutDisclaimerFragmentTablet fragment = new AboutDisclaimerFragmentTablet(act);
            	// The one-argument setContentView pushes it onto history, so back returns here.
            	act.setContentView(fragment);
            }
        });
		
		
		RelativeLayout.LayoutParams creditsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);        
		creditsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		creditsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Three units up and one in from the right, in the bottom-right corner at natural size.
		creditsParams.setMargins(0, 0, marginDistance, marginDistance*3);

		ImageView creditsImage = new ImageView(context);
		creditsImage.setImageResource(R.drawable.btn_credits);
		creditsImage.setLayoutParams(creditsParams);
		aboutLayout.addView(creditsImage);
		creditsImage.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
            	String url = "http://developer-site.example";
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(url));
            	act.startActivity(i);
            }
        });
		
		
		RelativeLayout.LayoutParams testoLungoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(display.getHeight() * 0.37));        
		testoLungoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		testoLungoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		testoLungoParams.setMargins(0, marginDistance*2, marginDistance, 0);
		
		
		mainLayout.addView(aboutLayout);
		

		RelativeLayout.LayoutParams registratoParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.8), LayoutParams.WRAP_CONTENT);        
		registratoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		registratoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		registratoParams.setMargins(0, 0, 0, 0);

        
        // Called after every logo field is assigned, since setLanguage dereferences them.
        setLanguage(app.getLanguage());
	}

	@Override
	public void setLanguage(String language) {
		// Once the base class has handled the language, Italian and English each get their own
		// tablet images for logos 1, 2 and 4; other values change nothing.
		super.setLanguage(language);
		
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			logo1Image.setImageResource(R.drawable.bg_about01_tablet);
			logo2Image.setImageResource(R.drawable.bg_about02_tablet);
			logo4Image.setImageResource(R.drawable.bg_about04_tablet);
		}
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			logo1Image.setImageResource(R.drawable.bg_about01_en_tablet);
			logo2Image.setImageResource(R.drawable.bg_about02_en_tablet);
			logo4Image.setImageResource(R.drawable.bg_about04_en_tablet);
		}
	}

}
