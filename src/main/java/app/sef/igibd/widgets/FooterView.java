/*
 * Shows the footer image scaled to the full display width, inside a RelativeLayout that fills its
 * parent horizontally and wraps the image height.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

public class FooterView extends RelativeLayout {

	public ImageView bkImage;

	public FooterView(Context context) {
		super(context);

		Activity act = (Activity) context;
		bkImage = BitmapUtils.createImageViewByWidth(context, R.drawable.footer, act.getWindowManager().getDefaultDisplay().getWidth());
		addView(bkImage);
		// A zero spec is MeasureSpec.UNSPECIFIED, so the image gets its natural measured size
		// before layout.
		bkImage.measure(0, 0);
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	}
}
