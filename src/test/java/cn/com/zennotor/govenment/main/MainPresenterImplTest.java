/*
 * Checks MainPresenterImpl.checkUpgrade using a minimal MainContract.View that records whatever
 * bean reaches showUpgradeDialog.
 */
package cn.com.zennotor.govenment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zennotor.govenment.model.VersionBean;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterImplTest {

    private VersionBean shown;

    /**
     * Builds a VersionBean through Gson with only versionCode set, so every other field keeps its
     * default.
     */
    private static VersionBean version(int code) {
        return new Gson().fromJson("{\"versionCode\":" + code + "}", VersionBean.class);
    }

    /** The app is version code 1: only a higher code shows the dialog. */
    @Test
    public void upgradeDialogOnlyForANewerVersion() {
        MainPresenterImpl presenter = new MainPresenterImpl(new MainContract.View() {
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            public void showUpgradeDialog(VersionBean versionBean) {
                shown = versionBean;
            }
        });
        presenter.checkUpgrade(null);
        presenter.checkUpgrade(version(1));
        presenter.checkUpgrade(version(0));
        // A null bean, the same code 1 and the lower code 0 all leave shown unset.
        assertNull(shown);
        VersionBean newer = version(2);
        presenter.checkUpgrade(newer);
        assertEquals(newer, shown);
    }
}
