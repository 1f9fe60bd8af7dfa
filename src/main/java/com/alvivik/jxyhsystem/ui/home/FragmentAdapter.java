/*
 * Feeds a fixed list of fragments to a ViewPager and keeps them alive by hiding them instead of
 * detaching them. instantiateItem lets FragmentPagerAdapter create or reuse the fragment and then
 * commits a show transaction. destroyItem commits a hide transaction on the same fragment.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged treats every page as changed.
 */
package com.alvivik.jxyhsystem.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
	
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;//需要用fragmentManager进行show(fragment)操作
    private List<String> tags;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fragmentManager = fm;
        tags = new ArrayList<>();//tag存的是Fragment的名字
    }
    /**
     * 得到item
     */
    @Override
    public Fragment getItem(int i) {
        // A null list gives a count of zero, so the pager never asks for an item.
        return fragmentList == null ? null : fragmentList.get(i);
    }

    /**
     * 得到item的总数
     */
    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * instantiateItem 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId defaults to the position, so container id 7 and position 2 give the tag "7:2".
        tags.add(makeFragmentName(container.getId(), getItemId(position)));
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //将当前的fragment show出来
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    /**
     * destroyItem 不移除fragment，只将其隐藏
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
         // super is not called, so the fragment is neither detached nor removed; it must still be
         // in fragmentList at this position.
         Fragment fragment = fragmentList.get(position);
         fragmentManager.beginTransaction().hide(fragment).commit();
    }

    private static String makeFragmentName(int viewId, long id) {
        return viewId + ":" + id;
    }

    /**
     * 在notifyDataSetChanged时使，用来更新所有fragment当使用了下面的方法，
     * 所有的Fragment在viewpager中会被重新加载，起到了一个刷新的作用
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
