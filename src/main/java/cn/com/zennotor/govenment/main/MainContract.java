/*
 * Defines the main screen's view, which supplies a context and shows the upgrade prompt. It also
 * defines the presenter calls that screen makes for init data, the start ad and upgrade checks.
 */
package cn.com.zennotor.govenment.main;

import android.content.Context;

import cn.com.zennotor.govenment.model.AdBean;
import cn.com.zennotor.govenment.model.VersionBean;

public interface MainContract {

    interface View {
        Context getContext();

        void showUpgradeDialog(VersionBean versionBean);
    }

    interface Presenter {
        void start();

        void loadColumn(int index);

        void loadStartAd(AdBean adBean);

        void checkUpgrade(VersionBean versionBean);
    }
}
