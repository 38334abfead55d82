package cn.com.zennotor.govenment.news.ui;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.com.zennotor.govenment.news.model.ColumnBean;

import java.util.List;

/**
 * One page per column, titled by its sortname: a column with links is a web page; else its type
 * picks the list ("3" affairs, "4" interview, "5" subject, any other the news list).
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ColumnBean> columns;

    public ColumnPagerAdapter(FragmentActivity activity, List<ColumnBean> columns, FragmentManager fm) {
        super(fm);
        this.columns = columns;
        // Pages the manager restored with a rebuilt screen have no column; the pager makes new ones.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment page : fm.getFragments()) {
            ft.remove(page);
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBean column = columns.get(position);
        if (!TextUtils.isEmpty(column.getLinks())) {
            return WebColumnFragment.newInstance(column);
        }
        switch (String.valueOf(column.getType())) {
            case "3":
                return AffairsListFragment.newInstance(column);
            case "4":
                return InterviewListFragment.newInstance(column);
            case "5":
                return SubjectListFragment.newInstance(column);
            default:
                return NewsListFragment.newInstance(column);
        }
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getSortname();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * No saved pages: the pager is refilled from the column list whenever the home view is built.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
