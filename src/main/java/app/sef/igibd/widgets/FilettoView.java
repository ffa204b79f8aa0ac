/*
 * Displays the score divider drawable as an ImageView padded above and below by 2% of the display
 * width (21 pixels at 1080). The context must be an Activity.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.widget.ImageView;

import app.sef.igibd.R;

public class FilettoView extends ImageView {

	public FilettoView(Context context) {
		super(context);
		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();
		int padding = (int) (0.02*display.getWidth());
		ImageView filetto = new ImageView(context);
		setImageResource(R.drawable.filetto_score);
		setPadding(0, padding, 0, padding);
	}
}
