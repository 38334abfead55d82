/*
 * Builds a comment form from the view's article, the user's access token and the device uuid,
 * posts it and shows the server's message. The progress indicator is switched on before the
 * request and off on both outcomes. Only a reply with errCode "0" is stored in CommentDao and
 * reported to the view.
 */
package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;
import android.os.Bundle;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.me.model.CommentBean;
import cn.com.zennotor.govenment.me.model.CommentDao;
import cn.com.zennotor.govenment.news.model.CommentSubmitBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

import com.google.gson.Gson;

/**
 * Posts a comment (a reply when parentId is set) and keeps a sent one for "My comments".
 */
public class CommentPresenter {

    private CommentContract.CommentView view;
    private Context context;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        // The view must also be a Context, or this cast throws ClassCastException.
        this.context = (Context) view;
    }

    public void submitComment(String parentId, final String content) {
        final NewsBean news = view.getNews();
        // Read once before the request, so the stored comment keeps the token that was sent.
        final String token = UserManager.getInstance(context).getAccessToken();
        Bundle params = new Bundle();
        params.putString("articleid", news.getArticleid());
        // A null parentId becomes an empty string, and so does a null token below.
        params.putString("parentid", parentId == null ? "" : parentId);
        params.putString("content", content);
        params.putString("useraccesstoken", token == null ? "" : token);
        params.putString("uuid", DeviceUtils.getUuid());
        view.showRefreshing(true);
        new ConfigClient().request("/php/api/index.php?action=comment", params, null,
                new HttpCallback<CommentSubmitBean>() {
                    @Override
                    public void onSuccess(CommentSubmitBean data) {
                        view.showRefreshing(false);
                        // The server's message is shown whatever the errCode is.
                        ToastUtil.show(context, data.getErrMsg());
                        // errCode "0" marks an accepted comment; any other value stores nothing.
                        if ("0".equals(data.getErrCode())) {
                            CommentBean bean = new CommentBean();
                            // The raw token is stored here, which may be null where an empty
                            // string was sent.
                            bean.setUserAccessToken(token);
                            bean.setContent(content);
                            bean.setArticleTitle(news.getTitle());
                            bean.setJson(new Gson().toJson(news));
                            bean.setTime(System.currentTimeMillis());
                            new CommentDao(context).save(bean);
                            view.onCommentSent();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showRefreshing(false);
                        // On failure the request's message is shown and nothing is stored.
                        ToastUtil.show(context, message);
                    }
                });
    }
}
