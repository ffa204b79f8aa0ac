package app.sef.igibd.widgets;

import app.sef.igibd.BaseFragment;

/**
 * A view specifically for editing double.
 */
public class MyDoubleEditTextView extends MyEditTextView {
    /**
     * Constructs an edit text accepting decimal numbers.
     *
     * @param context The fragment owning this view.
     * @param width   The width of the view.
     */
    public MyDoubleEditTextView(BaseFragment context, int width) {
        // Any context not hosted by an Activity makes the superclass constructor's cast throw.
        super(context, width);
        this.setInputType(8194); // 8194 = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * Bold text is not supported; does nothing.
     *
     * @param bold Bold or not.
     */
    @Override
    public void setBold(boolean bold) {
    }

    /**
     * Returns the current value associated to this given view
     *
     * @return the associated double value, or null otherwise
     */
    public Double getValue() {
        Double d = null;

        // Empty text, a lone "." or "-", or anything else Double.parseDouble rejects throws; the
        // exception is swallowed and null is returned.
        try {
            String strValue = this.getText().toString();
            // Only "." is accepted as the decimal separator, so "1,5" yields null.
            d = Double.parseDouble(strValue);
        } catch (Exception e) {
        }

        return d;
    }
}
