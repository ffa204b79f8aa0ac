/*
 * Builds an edit box whose padding, height and text size scale with the display width, and ties it
 * to its owning fragment. The constructor gets the Activity from the fragment's context, measures
 * the default display and applies the sizes. It then registers a text watcher that calls the
 * fragment's notifyDataChanged whenever the text changes. MyDoubleEditTextView and
 * MyIntegerEditTextView extend it, setting only the input type and parsing the text.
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

import app.sef.igibd.BaseFragment;
import app.sef.igibd.R;

/**
 * A view specifically for editing text.
 */
public class MyEditTextView extends EditText {
    /**
     * Constructs a edit text.
     *
     * @param context The context.
     */
    public MyEditTextView(final BaseFragment context, int width) {
        super(context.getContext());

        // The fragment's context must be an Activity, because its window manager supplies the
        // display; any other context makes this cast throw ClassCastException.
        Activity act = (Activity) context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();
        // Padding is 1.5% of display width, e.g. 720 px gives (int)10.8 = 10 px on each side; the
        // height below is 10% (72 px) and the text size 5% (36 px), with unit 0 meaning raw
        // pixels.
        int paddingSize = (int) (display.getWidth() * 0.015);
        this.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        setBackgroundResource(R.drawable.edittext);
        this.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (display.getWidth() * 0.1)));
        this.setGravity(Gravity.CENTER);
        this.setTextSize(0, (float) (display.getWidth() * 0.05));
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
