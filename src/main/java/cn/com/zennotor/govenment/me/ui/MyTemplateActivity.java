/*
 * Shows a list of template records read from a DAO that each subclass supplies, with an edit mode
 * in which rows can be selected, selected all at once, and deleted after confirmation. Setting the
 * content view binds the views and builds the adapter. Every resume reloads the list from the DAO.
 * Selection lives on each bean, while the adapter keeps a checked count and reports changes back
 * through selectionListener. The listeners keep the delete box, its count label and the select-all
 * box in step with that state.
 */
package cn.com.zennotor.govenment.me.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.view.MessageDialog;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.MyTemplateBean;
import cn.com.zennotor.govenment.me.view.ItemRenderers;
import cn.com.zennotor.govenment.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class MyTemplateActivity extends BaseActivity{

	@Bind(R.id.my_title)
	protected RbTitleView rbTitleView;
	@Bind(R.id.lv_content)
	protected ListView lv_content;
	@Bind(R.id.cb_delete)
	protected CheckBox deleteBox;
	@Bind(R.id.cb_checked_all)
	protected CheckBox checkAllBox;
	@Bind(R.id.ll_bottom_bar)
	protected LinearLayout ll_bottom_bar;
	
	protected Button editButton;
	protected TextView statusView;
	protected ItemRenderers adapter;
	protected RbDao<MyTemplateBean> dao;
	protected boolean editMode;
	/**
	 * The same list instance is handed to the adapter, so it is cleared and refilled in place and
	 * never replaced.
	 */
	protected List<MyTemplateBean> beans = new ArrayList<MyTemplateBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes through the overridden setContentView below, which binds the views and runs
		// initViews.
		setContentView(R.layout.activity_my_template);
	}

	private void initViews() {
		// The title view's menu view serves as the edit/cancel toggle, and the cast requires it to
		// be a Button.
		editButton = (Button) rbTitleView.getMenuView();
		editButton.setText(getString(R.string.rb_edit));
		editButton.setOnClickListener(editClickListener);
		checkAllBox.setOnClickListener(selectAllListener);
		// This runs during super.onCreate, so a subclass's DAO cannot depend on anything the
		// subclass sets up in its own onCreate after calling super.
		dao = createDao();
		adapter = new ItemRenderers(this, beans, getItemLayout());
		adapter.setSelectionListener(selectionListener);
		lv_content.setAdapter(adapter);
		// Applies the starting mode, so the bottom bar is hidden while editMode is false.
		setEditMode(editMode);
		View view = View.inflate(this, R.layout.ui_data_msg_text_view, null);
		statusView = (TextView) view.findViewById(R.id.tv_data_msg);
		lv_content.addFooterView(view);
		
		// 消除封闭区域响应
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void refreshData() {
		// Clearing first means a reload replaces the rows and never appends duplicates.
		beans.clear();
		
		List<MyTemplateBean> list = dao.queryAll(false);
		beans.addAll(filterBeans(list));
		
		adapter.notifyDataSetChanged();
		
		// An empty list hides the edit button, so edit mode cannot be entered with nothing to
		// select.
		if (beans.size() == 0) {
			statusView.setText(getEmptyText());
			editButton.setVisibility(View.GONE);
		} else {
			statusView.setText(getAllShownText());
			editButton.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * By default every row is kept. Subclasses can override this to narrow what queryAll returns
	 * before it is shown.
	 */
	protected List<MyTemplateBean> filterBeans(List<MyTemplateBean> list) {
		return list;
	}

	protected abstract RbDao<MyTemplateBean> createDao();
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding must come before initViews, which reads the bound fields.
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			editMode = !editMode;
			
			// Leaving edit mode drops every selection and resets the counter, the select-all box and
			// the delete label.
			// That way the next entry into edit mode starts at zero.
			if (!editMode) {
				for (MyTemplateBean bean : beans) {
					bean.setChecked(false);
				}
				adapter.setCheckedCount(0);
				checkAllBox.setChecked(false);
				deleteBox.setChecked(false);
				deleteBox.setText(getString(R.string.rb_delete));
			}
			
			// setEditMode handles the bar and button text. The adapter is told separately so the
			// rows redraw in the new mode.
			setEditMode(editMode);
			adapter.setEditMode(editMode);
			adapter.notifyDataSetChanged();
		}
	};
	
	private void setEditMode(boolean editMode) {
		if(editMode) {
			ll_bottom_bar.setVisibility(View.VISIBLE);
			editButton.setText(getString(R.string.rb_cancel));
		} else {
			ll_bottom_bar.setVisibility(View.GONE);
			editButton.setText(getString(R.string.rb_edit));
		}
	}

	ItemRenderers.SelectionListener selectionListener = new ItemRenderers.SelectionListener() {
		@Override
		public void onSelectionChanged(boolean allChecked, int selectedCount) {
			// With 3 beans, selecting 2 checks the delete box, which also enables it through
			// onDeleteChecked. Select-all stays unchecked and the label reads as delete(2).
			// Selecting all 3 also checks select-all. Fullness is judged against beans.size(), and
			// allChecked is not used.
			if(selectedCount == 0) {
				deleteBox.setChecked(false);
				checkAllBox.setChecked(false);
			} else {
				if(selectedCount == beans.size()) {
					deleteBox.setChecked(true);
					checkAllBox.setChecked(true);
				} else {
					deleteBox.setChecked(true);
					checkAllBox.setChecked(false);
				}
			}
			
			deleteBox.setText(String.format("%s(%s)", getString(R.string.rb_delete), selectedCount));
		}
	};

	View.OnClickListener selectAllListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The click has already flipped the checkbox, so its current state is the one to apply
			// to every row.
			boolean checked = checkAllBox.isChecked();
			for (MyTemplateBean bean : beans) {
				bean.setChecked(checked);
			}
			adapter.notifyDataSetChanged();
			
			int size = beans.size();
			deleteBox.setChecked(checked);
			if(checked) {
				deleteBox.setText(String.format("%s(%s)", getString(R.string.rb_delete), size));
				// The adapter's count is set directly because the rows were changed here rather
				// than through the adapter.
				adapter.setCheckedCount(size);
			} else {
				deleteBox.setText(getString(R.string.rb_delete));
				adapter.setCheckedCount(0);
			}
		}
	};
	
	@OnClick(R.id.tv_checked_all)
	void onAllTextViewClick() {
		// performClick flips the checkbox and runs selectAllListener, so tapping the label acts
		// like tapping the box.
		checkAllBox.performClick();
	}

	@OnClick(R.id.cb_delete)
	void onDelete() {
		// A CompoundButton toggles itself before its click listener runs. Toggling again restores
		// the checked state, so the box stays checked and enabled while the dialog is open.
		deleteBox.toggle();
		final MessageDialog dialog = new MessageDialog(this);
		dialog.show("删除已选记录？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<MyTemplateBean> dels = new ArrayList<MyTemplateBean>();

				for (MyTemplateBean bean : beans) {
					if (bean.isChecked()) {
						dels.add(bean);
					}
				}

				// Only checked beans are passed. The list is then reloaded from the DAO rather
				// than edited in place.
				dao.delete(dels);

				deleteBox.setChecked(false);
				deleteBox.setText(getString(R.string.rb_delete));
				// The count and the select-all box are reset as when leaving edit mode. Edit mode
				// is cleared before refreshData() runs, and setEditMode(false) afterwards hides
				// the bottom bar.
				adapter.setCheckedCount(0);
				checkAllBox.setChecked(false);
				adapter.setEditMode(false);
				editMode = false;
				dialog.dismiss();
				refreshData();
				setEditMode(false);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling leaves the selections and edit mode as they were.
				dialog.dismiss();
			}
		});
	}

	@OnCheckedChanged(R.id.cb_delete)
	void onDeleteChecked(CompoundButton button, boolean checked) {
		// Tying enabled to checked means the delete box can only be tapped while rows are
		// selected, and unchecking it also disables it.
		button.setEnabled(checked);
	}
	
	/**
	 * Footer status texts, which subclasses can override.
	 */
	protected String getEmptyText() {
		return "没有数据";
	}
	
	protected String getAllShownText() {
		return "已显示全部数据";
	}

	/**
	 * Row layout resource that is passed to ItemRenderers.
	 */
	protected abstract int getItemLayout();
	
}
