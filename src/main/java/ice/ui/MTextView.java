/*
 * Text view keyed by its tag whose value is its displayed text.
 */
package ice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MTextView extends TextView implements KeyedValueView {
    private String value;

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getValue() {
        // Reads the displayed text rather than the stored field, so text set directly through
        // setText is returned too.
        return getText().toString();
    }

    @Override
    public void setValue(String value) {
        setText(value);
        this.value = value;
    }


    @Override
    public String getKey() {
        return String.valueOf(getTag());
    }


}
