/*
 * An activity that adds no behaviour of its own to BaseActivity.
 */
package cn.com.zennotor.govenment.ui;

public class TinkerFirstActivity extends BaseActivity {

}
