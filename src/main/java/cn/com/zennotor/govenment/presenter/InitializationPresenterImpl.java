/*
 * Starts the initialization request. On reply, it caches the bean in the app cache, saves each
 * city the bean carries, sets the received flag in the app config, and only then passes the bean
 * to the view. Because of that order, the cache and city data are already stored when the view
 * reacts.
 */
package cn.com.zennotor.govenment.presenter;

import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.model.InitializationDao;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.CityDao;
import cn.com.zennotor.govenment.presenter.initialization.InitializationPresenter;
import cn.com.zennotor.govenment.presenter.initialization.InitializationView;

/**
 * Requests the init data, keeps it in the app cache, stores its cities, marks the session as
 * initialized and hands the bean to the view.
 */
public class InitializationPresenterImpl implements InitializationPresenter {

    private final InitializationView view;

    public InitializationPresenterImpl(InitializationView view) {
        this.view = view;
    }

    @Override
    public void start() {
        new InitializationDao().requestInitial(new InitializationDao.IInitialBack() {
            @Override
            public void onInitialBack(InitializationBean data) {
                App.getInstance().getCache().put("key_initialization_bean", data);
                // A reply without cities skips the save step but still completes initialization.
                if (data.getCity() != null) {
                    CityDao cityDao = new CityDao(view.getContext());
                    for (CityBean city : data.getCity()) {
                        cityDao.save(city, "cityId");
                    }
                }
                App.getInstance().getConfig().put("key_initialization_receive", true);
                view.onInitialized(data);
            }
        });
    }
}
