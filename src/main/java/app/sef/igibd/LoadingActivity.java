/*
 * Splash screen shown at launch. It initialises the application object and shows the splash image
 * centred at full display width. After about 1.5 seconds it opens StartSceltaLinguaActivity and
 * closes itself. The wait and the hand-off run on a separate thread, so the UI thread stays free
 * while the image is shown.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LoadingActivity extends Activity {

	Activity activity;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated splash closes at once, as on the tablet, so only the first timer opens the
		// next screen.
		if (savedInstanceState != null) { finish(); return; }

		activity = this;

		app = (MyApplication)getApplication();
		// On a fresh start app.init runs before the layout is built; a recreated instance has
		// already returned above and skips it.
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
		mainLayout.setBackgroundColor(Color.WHITE);

		
		ImageView iconView = BitmapUtils.createImageViewByWidth(this, R.drawable.splash, display.getWidth());
		RelativeLayout.LayoutParams rProp = new RelativeLayout.LayoutParams(display.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Width is the display width and height wraps the scaled image, centred both ways in the
		// white full-screen layout.
		rProp.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconView.setLayoutParams(rProp);
		mainLayout.addView(iconView);
		

		// loading for 1,5 sec
		Thread loadingThread = new Thread()
		{
			@Override
			public void run() {
				Looper.prepare();
				try {
					// An interrupt only cuts the wait short; the next screen still opens.
					sleep(1500);
				} catch (InterruptedException ignored) {}

				Intent intent = new Intent(activity, StartSceltaLinguaActivity.class);
				startActivity(intent);

				finish();

				super.run();
			}
		};

		loadingThread.start();
		
		setContentView(mainLayout);
	}
}
