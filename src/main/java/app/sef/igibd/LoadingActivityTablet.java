/*
 * Tablet splash screen. On a fresh start it initialises the application object and fills the
 * screen with the tablet splash background. After about 1.5 seconds on a background thread, it
 * opens StartSceltaLinguaActivityTablet and closes itself. A recreated instance finishes at once,
 * so only the first run's timer opens the next screen.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class LoadingActivityTablet extends Activity {

	Activity activity;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			this.finish();
		}
		else {
			activity = this;

			app = (MyApplication)getApplication();
			app.init(this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								 WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			// real size of device
			Display display = getWindowManager().getDefaultDisplay();
			RelativeLayout mainLayout = new RelativeLayout(this);
			mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			
			
			
			// Set as background, the splash image is stretched over the whole full-screen layout
			// rather than scaled by width.
			mainLayout.setBackgroundResource(R.drawable.splash_tablet);
			
			setContentView(mainLayout);
	
			Thread loadingThread = new Thread()
			{
				@Override
				public void run() {
					Looper.prepare();
					try {
						// If interrupted, the wait ends early and the hand-off still happens.
						sleep(1500);
					} catch (InterruptedException ignored) {}
	
					Intent intent = new Intent(activity, StartSceltaLinguaActivityTablet.class);
					startActivity(intent);
	
					finish();
				}
			};
			
			loadingThread.start();
	
		}
	}
	
}
