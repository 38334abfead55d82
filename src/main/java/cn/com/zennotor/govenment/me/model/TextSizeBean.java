/*
 * Holds one text-size option, made of a display label, a size value and whether it is checked,
 * with plain getters and setters.
 */
package cn.com.zennotor.govenment.me.model;

import cn.com.zennotor.client.core.model.RbBean;

public class TextSizeBean extends RbBean {

    private String label;

    private float textSize;

    private boolean isChecked;

    /**
     * The no-argument constructor leaves label null, size 0 and the option unchecked, while the
     * two-argument one leaves isChecked false.
     */
    public TextSizeBean() {
    }

    public TextSizeBean(String label, float textSize) {
        this.label = label;
        this.textSize = textSize;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
