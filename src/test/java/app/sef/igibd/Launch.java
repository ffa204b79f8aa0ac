/*
 * Follows the app's start chain for a phone and a tablet configuration. It builds StartActivity,
 * then repeatedly builds whichever activity the current one started, until either language screen
 * is reached. Each screen reached has its visible texts printed and its decor view drawn to a PNG.
 * Native graphics mode is needed for that drawing to produce real pixels.
 */
package app.sef.igibd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README runs it (mvn test -Dtest=Launch): StartActivity as a phone and as
 * a tablet, each started screen followed up to the language screen, whose texts are printed and
 * whose screenshot is saved under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void phone() throws Exception {
		run("phone");
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void tablet() throws Exception {
		run("tablet");
	}

	private void run(String device) throws Exception {
		Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// StartActivity itself is never printed or captured, only the screens it leads to.
		while (!(activity instanceof StartSceltaLinguaActivity || activity instanceof StartSceltaLinguaActivityTablet)) {
			Intent next = null;
			// Polls up to 50 times with 100 ms real sleeps, about 5 seconds of wall time, before
			// declaring that the chain stopped.
			for (int i = 0; i < 50 && next == null; i++) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (next == null)
					Thread.sleep(100);
			}
			if (next == null)
				throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
			// Passing the intent on gives the new activity its extras. setup() takes it to the
			// resumed, visible state, so the decor view is laid out and has a size to draw.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + device + ": " + activity.getClass().getSimpleName());
			printTexts(root);
			// The bitmap matches the decor view's laid-out width and height.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(shot));
			// The path is relative to the working directory, so target/ must already exist.
			// Try-with-resources closes the stream even if compress throws.
			try (FileOutputStream out = new FileOutputStream("target/" + device + "-" + activity.getClass().getSimpleName() + ".png")) {
				// PNG is lossless, so the quality value 100 has no effect.
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/**
	 * Walks the tree depth-first in child order. The visibility check comes before the children,
	 * so a hidden or gone group hides its whole subtree. Empty texts are skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
