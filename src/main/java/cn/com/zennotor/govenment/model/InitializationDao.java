/*
 * Sends the startup initialization request and passes the parsed InitializationBean to the
 * caller's IInitialBack. It then caches the response's config under a fixed key in the app cache
 * when one is present.
 */
package cn.com.zennotor.govenment.model;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.config.ConfigClient;

public class InitializationDao {

    public void requestInitial(final IInitialBack back){
        ConfigClient configClient = new ConfigClient();
        String url = "/php/api/init.php?branch=2&apptype=1&uuid="+ DeviceUtils.getUuid();
        configClient.request(url, new HttpCallback<InitializationBean>() {
            @Override
            public void onSuccess(InitializationBean data) {
                // The callback runs before the config is cached, so code inside onInitialBack
                // cannot yet read it from the cache. Only onSuccess is overridden here, so no
                // failure is forwarded to back.
                back.onInitialBack(data);
                InitialConfigBean config = data.getConfig();
                if(config != null){
                    App.getInstance().getCache().put("key_initialization_config",config);
                }
            }
        });
    }

    public interface IInitialBack{
        void onInitialBack(InitializationBean data);
    }
}
