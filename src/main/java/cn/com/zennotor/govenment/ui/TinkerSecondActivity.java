/*
 * An empty activity that only inherits what BaseActivity provides.
 */
package cn.com.zennotor.govenment.ui;

public class TinkerSecondActivity extends BaseActivity {
}
