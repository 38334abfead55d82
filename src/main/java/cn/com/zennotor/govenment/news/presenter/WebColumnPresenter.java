package cn.com.zennotor.govenment.news.presenter;

/**
 * The web column loads its link itself; the presenter only holds the view.
 */
public class WebColumnPresenter implements WebColumnContract.Presenter {

    private final WebColumnContract.View view;

    public WebColumnPresenter(WebColumnContract.View view) {
        this.view = view;
    }
}
