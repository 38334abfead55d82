/*
 * Base activity that sets context and activity to itself before super.onCreate. It binds
 * ButterKnife fields after every setContentView(int), so subclasses can use bound views right
 * after setting their layout.
 */
package cn.com.zennotor.client.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/** Base activity: setContentView(int) also binds the ButterKnife views of the screen. */
public class CoreActivity extends AppCompatActivity {
    protected Activity context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
