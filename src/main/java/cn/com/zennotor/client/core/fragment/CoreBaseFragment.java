/*
 * Base fragment that stores the attaching Context and Activity in onAttach. In onCreateView it
 * inflates the subclass's getLayoutId() and binds ButterKnife fields to that view, so bound views
 * are ready once the view exists.
 */
package cn.com.zennotor.client.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/** Base fragment: inflates getLayoutId() and binds its ButterKnife views. */
public abstract class CoreBaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();
}
