/*
 * A blank view that only reserves a fixed width and height, in pixels, through its layout params.
 */
package app.sef.igibd.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SpacerView extends View {

	public SpacerView(Context c,int width, int height) {
		super(c);
		
		this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

}
