/*
 * Single-choice group for RbRadioButton children. check unchecks the earlier child through toggle,
 * checks the new one, and tracks the choice in checkedId, where -1 means none.
 */
package cn.com.zennotor.govenment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class RbRadioGroup extends RadioGroup {

    private int checkedId = -1;

    public RbRadioGroup(Context context) {
        super(context);
    }

    public RbRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void check(int id) {
        super.check(id);
        if (this.checkedId == id) return;
        if (this.checkedId != -1) {
            RbRadioButton rbRadioButton = (RbRadioButton) findViewById(checkedId);
            rbRadioButton.toggle();
        }
        // checkedId is stored before setChecked because setChecked can re-enter check through the
        // button's click. That re-entry then returns at the equality test.
        this.checkedId = id;
        RbRadioButton button = (RbRadioButton) findViewById(id);
        if (button != null) {
            button.setChecked(true);
        }
    }
}
