/*
 * Declares the single call, start(), that begins an initialization presenter's work.
 */
package cn.com.zennotor.govenment.presenter.initialization;

public interface InitializationPresenter {
    void start();
}
