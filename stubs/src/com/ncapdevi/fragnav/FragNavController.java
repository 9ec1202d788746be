/*
 * Stand-in for com.ncapdevi:frag-nav, which no registry serves: written from MainActivity's calls.
 * One stack of fragments per tab in one container; only the current tab's top fragment is attached,
 * the others are detached (their views destroyed, the fragments kept).
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragNavController {

    private static final String TAG_PREFIX = "fragnav:";
    private static final String DIALOG_TAG = TAG_PREFIX + "dialog";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final RootFragmentListener rootFragmentListener;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    private int currentTab = -1;
    private DialogFragment currentDialog;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragmentListener = builder.rootFragmentListener;
        for (int i = 0; i < builder.tabCount; i++) {
            stacks.add(new Stack<Fragment>());
        }
        if (builder.savedInstanceState != null) {
            restoreStacks();
        }
    }

    public static Builder newBuilder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    /**
     * Attaches the tab's top fragment, making its root through the listener the first time, and
     * detaches the fragment shown before.
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null && index != currentTab) {
            transaction.detach(current);
        }
        currentTab = index;
        Stack<Fragment> stack = stacks.get(index);
        if (stack.isEmpty()) {
            add(transaction, rootFragmentListener.getRootFragment(index));
        } else {
            transaction.attach(stack.peek());
        }
        transaction.commitNow();
    }

    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.detach(getCurrentFrag());
        add(transaction, fragment);
        transaction.commitNow();
    }

    public void popFragment() {
        Stack<Fragment> stack = stacks.get(currentTab);
        // At the root this stub's popFragment does nothing, where the FragNav library's
        // popFragment throws UnsupportedOperationException.
        if (stack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(stack.pop());
            transaction.attach(stack.peek());
            transaction.commitNow();
        }
    }

    /**
     * Removes every fragment of the current tab above its root and attaches the root.
     */
    public void clearStack() {
        Stack<Fragment> stack = stacks.get(currentTab);
        if (stack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            while (stack.size() > 1) {
                transaction.remove(stack.pop());
            }
            transaction.attach(stack.peek());
            transaction.commitNow();
        }
    }

    /**
     * Puts the fragment in place of the current tab's top fragment.
     */
    public void replaceFragment(Fragment fragment) {
        Stack<Fragment> stack = stacks.get(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!stack.isEmpty()) {
            transaction.remove(stack.pop());
        }
        add(transaction, fragment);
        transaction.commitNow();
    }

    public boolean isRootFragment() {
        return stacks.get(currentTab).size() <= 1;
    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        clearDialogFragment();
        currentDialog = dialogFragment;
        dialogFragment.show(fragmentManager, DIALOG_TAG);
        fragmentManager.executePendingTransactions();
    }

    /**
     * The dialog shown through this controller, or null when there is none or it was dismissed.
     */
    @Nullable
    public DialogFragment getCurrentDialogFrag() {
        if (currentDialog != null && !currentDialog.isAdded()) {
            currentDialog = null;
        }
        return currentDialog;
    }

    public void clearDialogFragment() {
        if (getCurrentDialogFrag() != null) {
            currentDialog.dismissAllowingStateLoss();
            currentDialog = null;
        }
    }

    @Nullable
    private Fragment getCurrentFrag() {
        if (currentTab < 0 || stacks.get(currentTab).isEmpty()) {
            return null;
        }
        return stacks.get(currentTab).peek();
    }

    private void add(FragmentTransaction transaction, Fragment fragment) {
        Stack<Fragment> stack = stacks.get(currentTab);
        transaction.add(containerId, fragment, TAG_PREFIX + currentTab + ":" + stack.size());
        stack.push(fragment);
    }

    /**
     * Rebuilds the stacks from the fragments that the fragment manager restored, by their tags;
     * the tab whose top fragment is attached becomes current.
     */
    private void restoreStacks() {
        for (int tab = 0; tab < stacks.size(); tab++) {
            Stack<Fragment> stack = stacks.get(tab);
            for (Fragment fragment; (fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + tab + ":" + stack.size())) != null; ) {
                stack.push(fragment);
            }
            if (!stack.isEmpty() && !stack.peek().isDetached()) {
                currentTab = tab;
            }
        }
        Fragment dialog = fragmentManager.findFragmentByTag(DIALOG_TAG);
        if (dialog instanceof DialogFragment) {
            currentDialog = (DialogFragment) dialog;
        }
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    public static class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private RootFragmentListener rootFragmentListener;
        private int tabCount;

        private Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragmentListener(RootFragmentListener rootFragmentListener, int tabCount) {
            this.rootFragmentListener = rootFragmentListener;
            this.tabCount = tabCount;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
