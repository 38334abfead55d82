/*
 * Drives the feedback screen against the stub server. A submit with empty content shows the
 * empty-text toast. Once content and a name are filled, a second submit is followed by the success
 * toast, and the content field is expected to be cleared.
 */
package cn.com.zennotor.govenment.me.ui;

import cn.com.zennotor.govenment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static org.junit.Assert.*;
import static stubs.StubServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void postsFeedbackAndRefusesEmptyText() throws Exception {
        StubServer.start(StubServer.DEFAULT);
        final FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        MyTemplateActivityTest.click(a.findViewById(R.id.btn_submit));
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        a.et_content.setText("很好");
        a.et_user.setText("读者");
        MyTemplateActivityTest.click(a.findViewById(R.id.btn_submit));
        // The reply arrives asynchronously, so the test polls for the success toast rather than
        // asserting at once.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", a.et_content.getText().toString());
    }
}
