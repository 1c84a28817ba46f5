/*
 * A pager adapter with one page per school stage. Each page is a SchoolListFragment built for its
 * stage, and createFragment passes it no school list.
 */
package com.valrivel.register.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obteria.macyandlarry.adapter.pager.FragmentListPagerAdapter;
import com.obteria.macyandlarry.fragment.SchoolListFragment;
import com.valrivel.register.entity.School;
import com.valrivel.register.entity.StuStage;

import java.util.List;

/**
 * 按学段分页的学校列表Adapter
 * 
 */
public class StuStageAdapter extends FragmentListPagerAdapter<StuStage> {

	public StuStageAdapter(FragmentActivity context, List<StuStage> result) {
		super(context, result);
	}

    @Override
    protected Fragment createFragment(StuStage item) {
        return createSchoolFragment(item, null);
    }

    @Override
    protected Fragment createSchoolFragment(StuStage item, List<School> valueList) {
        return new SchoolListFragment(item, valueList);
    }
    /**
     * Returns the shared static on SchoolAdapter, so the result is the same whichever page is
     * showing.
     */
    public School getSelectedSchool() {
        return SchoolAdapter.currentSchool;
    }

}
