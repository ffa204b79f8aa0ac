/*
 * Builds the tablet edit box, sized from the display width and tied to its owning fragment. The
 * constructor gets the Activity from the fragment's context, measures the default display and
 * applies a compact layout with no padding. It then registers a text watcher that calls the
 * fragment's notifyDataChanged whenever the text changes. MyDoubleEditTextViewTablet and
 * MyIntegerEditTextViewTablet extend it, setting only the input type and parsing the text.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.R;

/**
 * A view specifically for editing text.
 */
public class MyEditTextViewTablet extends EditText {
    /**
     * Constructs a edit text.
     *
     * @param context The context.
     */
    public MyEditTextViewTablet(final BaseFragmentTablet context, int width) {
        super(context.getContext());

        // The fragment's context must be an Activity, because its window manager supplies the
        // display; any other context makes this cast throw ClassCastException.
        Activity act = (Activity) context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();
        int paddingSize = 0;
        this.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        int layoutHeight = (int) (display.getWidth() * 0.04);
        setBackgroundResource(R.drawable.edittext);
        // Height is 4% of display width and text size 2%, in raw pixels (unit 0), e.g. 1280 px
        // gives a 51 px tall box holding 25.6 px text.
        this.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (display.getWidth() * 0.04)));
        this.setGravity(Gravity.CENTER);
        this.setTextSize(0, (float) (display.getWidth() * 0.020));
        this.setTextColor(Color.rgb(56, 56, 56));
        this.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // All three callbacks notify the fragment, so a single edit, including a programmatic
        // setText, reaches notifyDataChanged three times.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                context.notifyDataChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                context.notifyDataChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                context.notifyDataChanged();
            }
        });

    }

    /**
     * Bold text is not supported; does nothing.
     *
     * @param bold Bold or not.
     */
    public void setBold(boolean bold) {
    }

}
