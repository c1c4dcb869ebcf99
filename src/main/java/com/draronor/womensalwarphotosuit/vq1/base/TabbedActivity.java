/*
 * Swaps fragments inside fragment_container. navigate pushes onto the back stack, showFragment
 * clears the stack first, and goBack pops one entry or finishes. onBackPressed passes the key to
 * the shown BaseFragment, whose default calls back into goBack, so each screen can override back
 * handling.
 */
package com.draronor.womensalwarphotosuit.vq1.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.draronor.womensalwarphotosuit.core.R;

/**
 * Hosts one fragment at a time, starting with the first of getTabClasses(). The back key goes to
 * the shown fragment.
 */
public abstract class TabbedActivity extends AppCompatActivity {

    protected abstract Class[] getTabClasses();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);
        // Runs only on a fresh start; after recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) {
            showFragment(getTabClasses()[0], null);
        }
    }

    /**
     * Shows the fragment on top of the current one, which back returns to.
     */
    public void navigate(Class fragmentClass, Bundle args) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragmentClass, args)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows the fragment in place of all that are shown, so that back leaves it.
     */
    public void showFragment(Class fragmentClass, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        // Pops every entry synchronously, so the replace that follows starts from an empty stack.
        // For example, three screens deep, all are popped and the new screen becomes the root, so
        // back from it finishes the activity.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.fragment_container, fragmentClass, args).commit();
    }

    public void goBack() {
        // With one entry, it is popped; with none, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void setBackground(int resId) {
        findViewById(R.id.fragment_container).setBackgroundResource(resId);
    }

    /**
     * The cast assumes every fragment in the container is a BaseFragment.
     */
    @Override
    public void onBackPressed() {
        ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onBackPressed();
    }
}
