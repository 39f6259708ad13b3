/*
 * Minimal subclasses of the presenter activity and fragment templates for other tests. Each
 * creates a Presenter bound to itself, keeps the instance it created in created, and exposes the
 * template's mPresenter so tests can compare the two. Part also appends a tag to calls from each
 * template hook, so a test can check the order in which the template calls them.
 */
package com.privetix.common;

import android.os.Bundle;
import android.view.View;

import com.privetix.common.common.app.PresenterActivity;
import com.privetix.common.common.app.PresenterFragment;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.gmatword.R;

import java.util.ArrayList;
import java.util.List;

/** Screens written as the library's caller writes them, recording the template's calls. */
public class TestScreens {
    public static class Presenter extends BasePresenter<BaseContract.View> {
        public Presenter(BaseContract.View view) {
            super(view);
        }

        /**
         * Exposes the presenter's protected getView, so tests can check that the view is null
         * after the screen is destroyed.
         */
        public BaseContract.View view() {
            return getView();
        }
    }

    public static class Screen extends PresenterActivity<Presenter> {
        public Presenter created;

        @Override
        protected int getContentLayoutId() {
            // Any layout from the app's resources is enough here; the template inflates whatever
            // id this returns.
            return R.layout.layout_recycler;
        }

        @Override
        protected Presenter initPresenter() {
            // The assignment both records and returns the new presenter, so a test can assert that
            // the template stored this very instance.
            return created = new Presenter(this);
        }

        public Presenter presenter() {
            return mPresenter;
        }
    }

    public static class Part extends PresenterFragment<Presenter> {
        /**
         * The list belongs to the fragment instance, so it keeps the earlier entries when only the
         * fragment's view is rebuilt.
         */
        public final List<String> calls = new ArrayList<>();
        public Presenter created;

        @Override
        protected int getContentLayoutId() {
            return R.layout.item_word;
        }

        @Override
        protected void initArgs(Bundle bundle) {
            // Reads key k from the fragment arguments; Bundle.getString gives null for a missing
            // key, which would record args:null.
            calls.add("args:" + bundle.getString("k"));
        }

        @Override
        protected void initBefore(View root) {
            calls.add("before");
        }

        @Override
        protected void initWidget(View root) {
            calls.add("widget");
        }

        @Override
        protected void onFirstInit() {
            calls.add("first");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected Presenter initPresenter() {
            return created = new Presenter(this);
        }

        public Presenter presenter() {
            return mPresenter;
        }
    }
}
