package cn.com.zennotor.govenment.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.zennotor.govenment.view.RbRadioButton;
import cn.com.zennotor.govenment.view.RbRadioGroup;

/**
 * An activity with a radio menu: the i-th menu button shows the i-th fragment of getFragmentClasses()
 * in the container; each button carries its fragment's @FragmentTitle.
 */
public abstract class FragmentHostActivity extends BaseActivity {

    public RbRadioGroup menuGroup;
    private BaseFragment currentFragment;

    protected abstract Class<BaseFragment>[] getFragmentClasses();

    protected abstract int getMenuId();

    protected abstract int getFragmentContainerId();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        menuGroup = (RbRadioGroup) findViewById(getMenuId());
        Class<BaseFragment>[] classes = getFragmentClasses();
        for (int i = 0; i < classes.length; i++) {
            FragmentTitle title = classes[i].getAnnotation(FragmentTitle.class);
            View child = menuGroup.getChildAt(i);
            if (title != null && child instanceof RbRadioButton) {
                ((RbRadioButton) child).getRadioButton().setText(title.value());
            }
        }
        menuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                if (button != null) {
                    showFragment(group.indexOfChild(button));
                }
            }
        });
    }

    /**
     * Checks the index-th menu button and shows its fragment.
     */
    public void selectFragment(int index) {
        menuGroup.check(menuGroup.getChildAt(index).getId());
        showFragment(index);
    }

    public void setCurrentItem(int index) {
        selectFragment(index);
    }

    private void showFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        if (fragment == null) {
            try {
                fragment = getFragmentClasses()[index].newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        switchContent(fragment, "tab" + index);
    }

    /**
     * Shows a fragment outside the menu in the container (the menu is left as the caller set it).
     */
    public void switchContent(BaseFragment fragment) {
        switchContent(fragment, null);
    }

    /**
     * Menu fragments are detached when left (their view goes, so showing one again runs its
     * onCreateView and onResume); any other fragment is removed.
     */
    private void switchContent(Fragment fragment, String tag) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : getSupportFragmentManager().getFragments()) {
            if (other != fragment && other.getId() == getFragmentContainerId()) {
                if (other.getTag() == null) {
                    transaction.remove(other);
                } else {
                    transaction.detach(other);
                }
            }
        }
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(getFragmentContainerId(), fragment, tag);
        }
        transaction.commitNow();
        currentFragment = (BaseFragment) fragment;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The current fragment's @FragmentTitle text, or null.
     */
    public String getCurrentTitle() {
        FragmentTitle title = currentFragment == null ? null : currentFragment.getClass().getAnnotation(FragmentTitle.class);
        return title == null ? null : getString(title.value());
    }
}
