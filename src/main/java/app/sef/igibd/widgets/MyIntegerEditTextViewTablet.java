package app.sef.igibd.widgets;

import app.sef.igibd.BaseFragmentTablet;

/**
 * A view specifically for editing integer.
 */
public class MyIntegerEditTextViewTablet extends MyEditTextViewTablet {
    /**
     * Constructs an edit text accepting integer numbers.
     *
     * @param context The fragment owning this view.
     * @param width   The width of the view.
     */
    public MyIntegerEditTextViewTablet(BaseFragmentTablet context, int width) {
        // The fragment's context must be an Activity, or the superclass constructor's cast throws.
        super(context, width);
        this.setInputType(2); // 2 = InputType.TYPE_CLASS_NUMBER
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
     * @return the associated integer value, or null otherwise
     */
    public Integer getValue() {
        Integer integer = null;

        // Empty text, a lone sign, or a value beyond int range such as "3000000000" throws; the
        // exception is swallowed and null is returned.
        try {
            String strValue = this.getText().toString();
            // Decimals are rejected, so "1.0" yields null.
            integer = Integer.parseInt(strValue);
        } catch (Exception e) {
        }

        return integer;
    }
}
