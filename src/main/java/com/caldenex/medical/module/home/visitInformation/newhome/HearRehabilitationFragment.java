/*
 * Provides a fragment that shows the fragment_hear_rehabilitation layout with a status view, and
 * caches child views it has looked up by id. findView checks the cache first, then searches the
 * fragment's root view and stores any hit. onDestroyView runs the base teardown and then empties
 * that cache.
 */
package com.caldenex.medical.module.home.visitInformation.newhome;

import android.view.View;

import base.BaseFragment;
import app.ui.click.VisitInformationAdapter;

import com.caldenex.medical.R$layout;
import com.caldenex.medical.module.home.visitInformation.newhome.adapter.Group;

import java.util.LinkedHashMap;
import java.util.List;

import x8.l_2;

public final class HearRehabilitationFragment extends BaseFragment {
    /**
     * Maps a boxed view id to the View found for it; findView fills it and clearCache empties it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final l_2 dataSource;
    public VisitInformationAdapter presenter;

    public HearRehabilitationFragment(l_2 function1) {
        this.dataSource = function1;
    }

    public static Group createGroup(String str, List list) {
        Group group = new Group();
        group.title = str;
        group.items = list;
        return group;
    }

    @Override
    public final void afterViewCreated() {
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R$layout.fragment_hear_rehabilitation;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final boolean needsStatusView() {
        return true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base teardown drops references into the destroyed hierarchy, so a
        // recreated view is looked up afresh rather than served from the cache.
        clearCache();
    }

    public final View findView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // getView is null before the view exists or after it is destroyed, so nothing is found or
        // cached then.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // Misses are not cached, so a later call for the same id searches the hierarchy again.
        if (findViewById == null) {
            return null;
        }
        linkedHashMap.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
