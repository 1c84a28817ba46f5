/*
 * First step of the registration location picker, with a city list and an area list side by side.
 * onCreate loads cities for the stored domain's area id. Tapping a city highlights it, clears the
 * area choice and requests that city's areas, and tapping an area checks it. The next button saves
 * the city and area to preferences and opens SelectSchoolActivity with the chosen id as "areaId".
 */
package com.valrivel.register.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.register.adapter.AreaListAdapter;
import com.valrivel.register.adapter.CityAdapter;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.entity.Area;
import com.valrivel.register.entity.City;
import com.valrivel.register.storage.ActivityStack;
import com.valrivel.register.storage.DomainStore;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class SelectCityActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	private City selectedCity = new City();
	private Area selectedArea;
	ListView parentListView;
	ListView childListView;
	CityAdapter parentAdapter;
	AreaListAdapter cityAdapter;

	private Response.Listener<List<City>> cityListener = new CityListListener(this);

	private Response.Listener<List<Area>> areaListener = new AreaListListener(this);

	/**
	 * The area currently drawn with a check; it is kept so the previous one can be unchecked when
	 * another is tapped, which leaves at most one checked.
	 */
	private Area checkedArea;

	private void loadCities() {
		showProgressDialogById(R.string.waiting);
		DomainStore domainStore = new DomainStore();
		Domain domain = domainStore.getDomain(getActivityContext());
		// With no stored domain the query is sent with an empty area id.
		String areaId = "";
		if (null != domain) {
			areaId = domain.getAreaId();
		}
		RegisterApi.queryCities(getActivityContext(), areaId, cityListener, createErrorListener());
	}

	private void initViews() {
		ImageButton leftButton = (ImageButton) findViewById(R.id.image_btn_left);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.next);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.select_city);
		parentListView = (ListView) findViewById(R.id.lv_parent);
		childListView = (ListView) findViewById(R.id.lv_child);
		parentListView.setOnItemClickListener(this);
	}

	private void submitSelection() {
		if ((null != selectedCity) && !TextUtils.isEmpty(selectedCity.areaId)) {
			String selectedId = null;
			// A city whose isNode is "1" is itself the target and needs no area; otherwise an area
			// must be picked. Example: isNode "1" and areaId "A" send "A" as the extra even when
			// selectedArea is null.
			if (selectedCity.isNode.equals("1")) {
				selectedId = selectedCity.areaId;
			} else {
				if ((selectedArea != null) && !TextUtils.isEmpty(selectedArea.areaId)) {
					selectedId = selectedArea.areaId;
				} else {
					showShortToast("请选择地区");
					return;
				}
			}
			// 保存市和区
			PreferenceUtil.putObject(getActivityContext(), "regist_city", selectedCity);
			// selectedArea may be null here when the city alone was chosen.
			PreferenceUtil.putObject(getActivityContext(), "regist_area", selectedArea);
			Bundle extras = new Bundle();
			extras.putString("areaId", selectedId);
			startActivityWithExtras(SelectSchoolActivity.class, extras);
		} else {
			showShortToast("请选择地区");
		}
	}

	private void selectCity(int position) {
		// The adapter's selected position drives the highlight, and invalidating redraws the list
		// with it.
		parentAdapter.setSelectedPosition(position);
		parentAdapter.notifyDataSetInvalidated();
		selectedCity = parentAdapter.getItem(position);
		// Clearing the area stops a choice from the previous city's list from being submitted with
		// the new city.
		selectedArea = null;
		RegisterApi.queryAreas(getActivityContext(), selectedCity.areaId, areaListener, createErrorListener());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_btn_left:
			finish();
			break;
		case R.id.btn_right:
			submitSelection();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.act_select_city);
		initViews();
		loadCities();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists can send clicks here, so the parent view id tells them apart.
		switch (parent.getId()) {
		case R.id.lv_parent:
			selectCity(position);
			break;
		case R.id.lv_child:
			// 选中后图片的改变和勾的效果
			if (null != checkedArea) {
				checkedArea.isChecked = false;
			}
			selectedArea = (Area) parent.getItemAtPosition(position);
			selectedArea.isChecked = true;
			cityAdapter.notifyDataSetChanged();
			checkedArea = selectedArea;
			break;
		default:
			break;
		}
	}
}
