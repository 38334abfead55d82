/*
 * Lets the user move news columns between a subscribed grid and an other-columns grid, with a
 * short flying animation, and saves the result when leaving. Columns come from a ColumnDao: the
 * subscribe value 0 fills the top grid and 1 fills the lower grid. A tap moves the bean between
 * the two shared lists, updates its subscribe and index, and a bitmap copy of the tapped cell
 * flies on a window overlay to the target cell. The menu button and the back key both save both
 * lists and switch the host to page 0.
 */
package cn.com.zennotor.govenment.news.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.news.view.DragGrid;
import cn.com.zennotor.govenment.news.view.MainColumnAdapter;
import cn.com.zennotor.govenment.news.view.MyColumnTitleView;
import cn.com.zennotor.govenment.news.view.OtherGridView;
import cn.com.zennotor.govenment.news.view.SubColumnAdapter;
import cn.com.zennotor.govenment.ui.BaseFragment;
import cn.com.zennotor.govenment.ui.FragmentTitle;

import java.util.List;

@FragmentTitle(value = R.string.news_my_column)
public class MyColumnFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.top_grid)
    DragGrid mainGV;
    @Bind(R.id.more_grid)
    OtherGridView subGV;
    @Bind(R.id.view_title)
    MyColumnTitleView titleView;

    /**
     * Only the size of this list is used, as the fixed count passed to the top grid.
     */
    List<ColumnBean> fixedColumns;
    List<ColumnBean> mainColumns;
    List<ColumnBean> moreColumns;
    /**
     * Set true when a move animation starts and false when it ends; taps are ignored while it is
     * true.
     */
    boolean isAnimating = false;

    private MainColumnAdapter mainAdapter;
    private SubColumnAdapter moreAdapter;

    ColumnDao columnDao;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is built once and kept; when reused, it is taken out of its old parent first,
        // because a view cannot be added to a second parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_column, null);
            ButterKnife.bind(this, rootView);

            titleView.setTitle(getString(R.string.news_my_column));
            titleView.getBackView().setVisibility(View.GONE);
            titleView.getMenuView().setOnClickListener(menuClickListener);

            columnDao = new ColumnDao(getContext());
            // Note the different argument types: "fixed" is matched with the string "1", while
            // subscribe is matched with the ints 0 and 1.
            fixedColumns = columnDao.query("fixed", "1");
            mainColumns = columnDao.query("subscribe", 0);
            moreColumns = columnDao.query("subscribe", 1);

            mainAdapter = new MainColumnAdapter(activity, mainColumns);
            // Passed before setAdapter, so the grid knows the count when it first lays out.
            mainGV.setFixCount(fixedColumns.size());
            mainGV.setAdapter(mainAdapter);

            moreAdapter = new SubColumnAdapter(activity, moreColumns);
            subGV.setAdapter(moreAdapter);

            // Both grids share onItemClick, which tells them apart by view id.
            mainGV.setOnItemClickListener(this);
            subGV.setOnItemClickListener(this);
        }
        return rootView;
    }

    View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Both lists are written before the host pager switches to its first page.
            saveColumns();

            callback.setCurrentItem(0);

        }
    };

    @Override
    public boolean handleBackPressed() {
        // Back does exactly what the menu button does; returning true marks the key as handled.
        titleView.getMenuView().performClick();
        return true;
    }

    @Override
    public void onDestroyView() {
        // The views are not unbound here, so rootView and its bound fields stay usable when
        // onCreateView runs again.
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int position, long id) {
        if (isAnimating) return;

        switch (adapter.getId()) {
            // A tap in the lower grid subscribes the column, moving it to the end of the top grid.
            case R.id.more_grid: {

                ImageView moveImgView = createDragImage(view);
                if (moveImgView == null) return;

                TextView tv_name = (TextView) view.findViewById(R.id.name);
                final int[] startLocation = new int[2];
                // The animation starts from where the name text sits in the window.
                tv_name.getLocationInWindow(startLocation);
                final ColumnBean moveColumn = ((SubColumnAdapter) adapter.getAdapter()).getColumn(position);
                moveColumn.setSubscribe(0);
                // The new index is the top grid's count before the add: with 5 columns there it
                // becomes 5, the last slot.
                moveColumn.setIndex(mainAdapter.getCount());
                moreColumns.remove(moveColumn);
                mainColumns.add(moveColumn);

                // The target adapter's last-visible flag is switched off here and back on when the
                // animation ends.
                mainAdapter.setLastVisible(false);
                mainAdapter.notifyDataSetChanged();

                // Wait for the target grid to lay out the new item before animating towards it
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final int[] endLocation = new int[2];
                            // If this throws, for example on a null child, the catch swallows it:
                            // the column has still moved between the lists, but no animation runs
                            // and isAnimating stays false.
                            mainGV.getChildAt(mainGV.getLastVisiblePosition()).getLocationInWindow(endLocation);

                            // The grid passed in is the one tapped, subGV here; onAnimationEnd
                            // uses it to choose which adapter's flag to restore.
                            animateMove(moveImgView, startLocation, endLocation, moveColumn, subGV);
                        } catch (Exception e) {
                        }
                    }
                }, 50L);

                break;
            }
            case R.id.top_grid: {
                // Disabled cells in the top grid cannot be moved out.
                if (!view.isEnabled()) break;

                final ImageView moveImgView = createDragImage(view);
                if (moveImgView == null) return;
                TextView tv_name = (TextView) view.findViewById(R.id.name);
                final int[] startLocation = new int[2];
                tv_name.getLocationInWindow(startLocation);
                final ColumnBean moveColumn = ((MainColumnAdapter) adapter.getAdapter()).getColumn(position);
                moveColumn.setSubscribe(1);
                // Index example: with 3 other columns the moved one gets 3, after the existing
                // ones.
                moveColumn.setIndex(moreColumns.size());
                mainColumns.remove(moveColumn);
                moreColumns.add(moveColumn);

                moreAdapter.setLastVisible(false);
                moreAdapter.notifyDataSetChanged();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            final int[] endLocation = new int[2];
                            // Ends at the lower grid's last visible child, where the new item was
                            // appended.
                            int lastVisiblePosition = subGV.getLastVisiblePosition();
                            subGV.getChildAt(lastVisiblePosition).getLocationInWindow(endLocation);

                            animateMove(moveImgView, startLocation, endLocation, moveColumn, mainGV);

                        } catch (Exception e) {
                        }
                    }
                }, 50L);

                break;
            }
        }
    }

    private ImageView createDragImage(View view) {
        // Old cache content is dropped first so the snapshot shows the cell as it looks now; the
        // bitmap is made before caching is switched off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(activity);
        iv.setImageBitmap(cache);
        return iv;
    }

    private void animateMove(View moveView, int[] startLocation, int[] endLocation, final ColumnBean moveColumn, final GridView clickGridView) {
        int[] initLocation = new int[2];
        // Read before the copy is attached to any layer, and then used as its margins inside the
        // overlay.
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = createOverlayLayer();
        moveView = attachToGroup(moveViewGroup, moveView, initLocation);
        // Offsets are in pixels: a name at (100, 400) and a target at (300, 120) make the copy
        // travel 200 right and 280 up over 300 ms.
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The copy does not stay at the end point; it is removed as soon as the animation ends.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        final View finalMoveView = moveView;
        moveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both the copy and its overlay layer are removed, leaving the window as it was
                // before the move.
                moveViewGroup.removeView(finalMoveView);
                // the layer goes with its copy, so moves do not pile layers on the window
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                // A DragGrid source means the move went down, so the lower grid's last item is
                // shown; otherwise it is the top grid's.
                if (clickGridView instanceof DragGrid)
                    moreAdapter.setLastVisible(true);
                else
                    mainAdapter.setLastVisible(true);

                isAnimating = false;

                // Both grids redraw, so the restored cell and the gap left by the move appear
                // together.
                moreAdapter.notifyDataSetChanged();
                mainAdapter.notifyDataSetChanged();
            }
        });
    }

    private View attachToGroup(ViewGroup group, View child, int[] location) {
        int x = location[0];
        int y = location[1];
        group.addView(child);
        // LinearLayout params because the overlay is a LinearLayout; the margins place the copy at
        // the given window position.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = x;
        params.topMargin = y;
        child.setLayoutParams(params);
        return child;
    }

    // Full-screen layer on the window's decor view that hosts the moving copy
    private ViewGroup createOverlayLayer() {
        // The decor view is the window's root, so the overlay covers the whole screen above the
        // fragment's content.
        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout moveAnimLayout = new LinearLayout(getActivity());
        moveAnimLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Each call adds a new layer; onAnimationEnd removes it again.
        viewGroup.addView(moveAnimLayout);
        return moveAnimLayout;
    }

    public void saveColumns() {
        // Both lists are written, so the subscribe and index values changed by the moves are
        // stored for every column moved.
        columnDao.updateColumns(mainColumns);
        columnDao.updateColumns(moreColumns);
    }
}
