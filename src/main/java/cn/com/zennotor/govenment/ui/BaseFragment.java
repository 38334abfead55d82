/*
 * Stores the context and the activity from onAttach. hostActivity and callback point to the same
 * FragmentHostActivity, and both stay null under any other host.
 */
package cn.com.zennotor.govenment.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The app's fragment base; its host is a FragmentHostActivity.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected FragmentHostActivity hostActivity;
    protected FragmentHostActivity callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        if (activity instanceof FragmentHostActivity) {
            hostActivity = (FragmentHostActivity) activity;
            callback = hostActivity;
        }
    }

    public FragmentHostActivity getHostActivity() {
        return hostActivity;
    }

    /**
     * True when the fragment used the back key itself.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public boolean isLoaded() {
        // isAdded can be true before onCreateView has produced a view; also requiring getView
        // keeps callers from touching views that do not exist yet.
        return isAdded() && getView() != null;
    }
}
