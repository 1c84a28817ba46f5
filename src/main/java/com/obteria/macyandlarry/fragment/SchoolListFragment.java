/*
 * A single-choice list of schools. onAttach keeps the activity and onCreateView inflates the
 * layout. onActivityCreated builds a SchoolAdapter over schools and listens for item clicks. A
 * click unchecks the school held in the static SchoolAdapter.currentSchool, checks the tapped one
 * and stores it there. The chosen school is therefore shared through that class rather than held
 * only by this fragment.
 */
package com.obteria.macyandlarry.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.register.adapter.SchoolAdapter;
import com.valrivel.register.adapter.StuStageAdapter;
import com.valrivel.register.entity.School;
import com.valrivel.register.entity.StuStage;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校列表
 */
public class SchoolListFragment extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Public and replaceable through setSchools. The adapter reads whichever list is here when
     * onActivityCreated runs.
     */
    public List<School> schools;

    private SchoolAdapter adapter;
    private ListView listView;
    private StuStageAdapter helper;
    private StuStage stage;
    private Activity activity;
    private School selectedSchool;

    public SchoolListFragment() {}
    public SchoolListFragment(StuStage stuStage, List<School> schools) {
        this.stage = stuStage;
        helper = helper;
        this.schools =  schools;
    }

    /***设置学校列表*/
    public void setSchools(List<School> schools){
        // Once the adapter exists, changing this field does not reach it; the adapter keeps the
        // list it was built with.
        this.schools =  schools;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ListFragment provides the list only if the inflated layout contains a ListView with the
        // id android.R.id.list.
        listView = this.getListView();
        if(schools == null){
            // A null list becomes an empty one, so the adapter always has a list to show.
            schools = new ArrayList<School>();
        }
        adapter = new SchoolAdapter(this.activity,schools);
        setListAdapter(adapter);

        listView.setOnItemClickListener(this);

        AppLogger.logInfo("SchoolFragment onActivityCreated:加载数据");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_school, null);
        AppLogger.logInfo("SchoolFragment 初始化");
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 取消上一次的选中
        if(SchoolAdapter.currentSchool != null){
            SchoolAdapter.currentSchool.isChecked = false;
        }

        // The click position indexes the adapter directly, because this list has no header rows.
        selectedSchool = adapter.getItem(i);
        selectedSchool.isChecked = true;
        adapter.notifyDataSetChanged();
        SchoolAdapter.currentSchool = selectedSchool;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Redraws when the page becomes visible, for example in a pager. It only does so once a
        // list and an adapter exist.
        if(isVisibleToUser && schools != null && adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

}
