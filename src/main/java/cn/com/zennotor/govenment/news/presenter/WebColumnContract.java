/*
 * Empty view and presenter interfaces for the web column screen.
 */
package cn.com.zennotor.govenment.news.presenter;

public interface WebColumnContract {

    interface View {
    }

    interface Presenter {
    }
}
