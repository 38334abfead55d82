package cn.com.zennotor.govenment.me.contract;

/**
 * The settings screen as a view; no presenter calls it.
 */
public interface SettingView {
}
