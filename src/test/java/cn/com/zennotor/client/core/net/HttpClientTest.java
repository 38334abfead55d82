/*
 * Exercises HttpClient against StubServer. Before each test, StubServer is started with a JSON
 * data file written into a JUnit temporary folder, holding one user, one article and one weather
 * entry. Replies come back asynchronously, so each anonymous HttpCallback appends to the shared
 * results or failures list. await then hands StubServer.waitFor a condition that becomes true once
 * those lists hold enough entries. The tests cover a GET parsed into the callback's generic type,
 * a POST of Bundle parameters that shows and then hides a LoadingDialog, and requests that must
 * end in onFailure.
 */
package cn.com.zennotor.client.core.net;

import android.app.Activity;
import android.os.Bundle;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.util.DecodeUtil;
import cn.com.zennotor.client.core.view.LoadingDialog;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.news.model.ColumnContentBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a fresh instance for each test method, so both lists start empty in every test.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFile("data.json");
        Files.write(data.toPath(), ("{\"users\":[{\"username\":\"li\",\"password\":\"secret\",\"nickname\":\"Li\"}],"
                + "\"articles\":[{\"articleid\":\"1\",\"sortid\":\"5\",\"title\":\"hello\"}],"
                + "\"weather\":{\"101\":{\"001\":\"晴\"}}}").getBytes(StandardCharsets.UTF_8));
        StubServer.start(data);
    }

    /**
     * n counts successes and failures together, so a test that expects errors waits for those too.
     */
    private void await(final int n) {
        StubServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() + failures.size() >= n;
            }
        });
    }

    @Test
    public void getParsesIntoTheCallbackType() {
        HttpClient client = new HttpClient();
        client.request("http://news.example/php/api/index.php?action=listnews&sortid=5&limit=20&start=0", null, null,
                new HttpCallback<ColumnContentBean>() {
                    @Override
                    public void onSuccess(ColumnContentBean data) {
                        results.add(data);
                    }
                });
        // This raw HttpCallback has no type argument, and the loop below treats its data as a
        // String that DecodeUtil must turn into the weather entry stored in the data file.
        client.request("http://news.example/json/interface/weather.php?area=101", null, null, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                results.add(data);
            }
        });
        await(2);
        assertTrue(failures.isEmpty());
        // The two replies may arrive in either order, so each result is checked by its type rather
        // than by its position.
        for (Object r : results) {
            if (r instanceof ColumnContentBean) {
                assertEquals("hello", ((ColumnContentBean) r).getResults().get(0).getTitle());
            } else {
                assertEquals("{\"001\":\"晴\"}", DecodeUtil.decode((String) r));
            }
        }
    }

    @Test
    public void postSendsTheBundleAsFormAndManagesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        Bundle params = new Bundle();
        params.putString("username", "li");
        params.putString("password", "secret");
        new HttpClient().request("https://news.example/usercenter/mblogin.do", params, dialog,
                new HttpCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        results.add(data);
                    }
                });
        // The dialog is already showing when request returns, before any reply has arrived.
        assertTrue(dialog.isShowing());
        await(1);
        // Once the reply has been handled, the dialog passed to request has been dismissed.
        assertFalse(dialog.isShowing());
        UserBean user = (UserBean) results.get(0);
        assertEquals("0", user.getErrCode());
        assertEquals("Li", user.getNickname());
    }

    @Test
    public void failuresReachOnFailure() {
        HttpCallback<UserBean> cb = new HttpCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                results.add(data);
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        };
        HttpClient client = new HttpClient();
        // All three requests share one callback: a connection to port 1 on the loopback address, a
        // path with no entry in the data, and the weather reply, which has to be parsed as a
        // UserBean. Each of them must end in onFailure and never in onSuccess. Only the 404
        // message is checked by its text.
        client.request("http://127.0.0.1:1/nothing", null, null, cb);
        client.request("http://news.example/missing.png", null, null, cb);
        client.request("http://news.example/json/interface/weather.php?area=101", null, null, cb);
        await(3);
        assertTrue(results.isEmpty());
        assertTrue(failures.contains("HTTP 404"));
    }
}
