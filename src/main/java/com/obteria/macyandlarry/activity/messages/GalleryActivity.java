/*
 * Shows pictures in a swipeable pager. The pictures are taken from the application data cache
 * under the "resourses" key. onCreate sets up the title bar, then finds the pager, then loads the
 * cached pictures; the pager must exist before the load because the adapter is attached to it
 * there.
 */
package com.obteria.macyandlarry.activity.messages;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.PicPagerAdapter;
import com.obteria.macyandlarry.entity.ResDescription;
import com.zzvcom.eduxin.hunan.R;

public class GalleryActivity extends BaseActivity {

	private PicPagerAdapter picAdapter;
	private ViewPager picPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gallery);
		this.initTitleBar();
		this.initPager();
		loadResources();
	}

	private void loadResources() {
		// An entry that is missing or has no content leaves the pager with no adapter and nothing
		// to show. A cached value of another type would fail the ResDescription cast.
		Object values = ((UxinApplication) this.getApplicationContext()).getDataCache().get("resourses");
		if (values != null) {
			ResDescription resource = (ResDescription) values;
			if (resource != null && resource.hasContent()) {
				picAdapter = new PicPagerAdapter(this.getActivityContext(), resource.res_list);
				picPager.setAdapter(picAdapter);
				picPager.setCurrentItem(0);
			}
		}
	}

	private void initPager() {
		picPager = (ViewPager) findViewById(R.id.pic_pager);
	}

	private void initTitleBar() {
		ImageButton backButton = (ImageButton) this.findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new GalleryBackClickListener(this));
		TextView titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText("查看图片");
	}
}
