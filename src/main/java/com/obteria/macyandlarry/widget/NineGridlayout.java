/*
 * Shows up to nine attachment images in a grid of square cells. setImagesData picks rows and
 * columns from the count and adds or removes ImageView children so their number matches. It then
 * calls layoutImages, which sets this group's height, starts loading each image through the shared
 * ImageLoader and positions every child itself; onLayout is empty, so children are placed only
 * there. Each image view gets an ImageClickListener built from this layout, the view and its
 * index. The listener passed to setInternalClickLisener is kept on the layout.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 用于处理最多9张图片的显示
 */
public class NineGridlayout extends ViewGroup {
	private int gap = 5;// 每张图片直接的相隔距离，默认是5个像素
	private int availableWidth;// 用于显示图片的有效区域
	private int rows;// 需要被划分成多少行
	private int columns;// 需要被划分成多少列

	/**
	 * Set to this only by the one-argument constructor; the XML constructor leaves it null.
	 */
	ViewGroup container;
	private List<AttachDescription> attachments;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	BaseListAdapter.OnInternalClickListener internalClickListener;

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// Screen width minus 80 dp. The one-argument constructor sets it the same way.
		availableWidth = wm.getDefaultDisplay().getWidth() - DensityUtil2.dip2px(context, 80.0f);

		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageOptionsFactory.createDefaultOptions();

	}

	public NineGridlayout(Context context) {
		super(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		availableWidth = wm.getDefaultDisplay().getWidth() - DensityUtil2.dip2px(context, 80.0f);

		container = this;
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageOptionsFactory.createDefaultOptions();

	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}



	/**
	 * Gives the row and column for a child index in row-major order; for example, index 4 with 3
	 * columns gives row 1, column 1. An index beyond the grid leaves {0, 0}.
	 */
	private int[] getGridPosition(int index) {
		int[] result = new int[2];

		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				if (row * columns + column == index) {
					result[0] = row;
					result[1] = column;
					break;
				}
			}
		}

		return result;
	}

	private void computeGrid(int childCount) {
		// Counts 1 to 3 make a single row as wide as the count, 4 makes 2x2, 5 and 6 make 2x3, and
		// 7 or more make 3x3.
		if (childCount <= 3) {
			rows = 1;
			columns = childCount;
		} else if (childCount <= 6) {
			rows = 2;
			columns = 3;
			if(childCount==4) {columns=2;}
		} else {
			rows = 3;
			columns = 3;
		}
	}

	public void setImagesData(List<AttachDescription> attachList) {
		// Null or empty input leaves the existing views and data untouched.
		if (attachList == null || attachList.isEmpty()) {
			return;
		}
		computeGrid(attachList.size());

		// On first use every image gets a new view; later calls reuse existing views by position
		// and only trim or append the difference.
		if (this.attachments == null) {
			for(int i=0;i<attachList.size();i++){
				addView(createImageView(i, attachList.get(i)), generateDefaultLayoutParams());
			}
		} else {
			// 这里只是为了减少视图的创建
			final int oldViewCount = attachments.size();
			final int newViewCount = attachList.size();
			if (oldViewCount > newViewCount) {
				// Example: going from 5 images to 2 removes the children at indexes 2 to 4.
				removeViews(newViewCount, oldViewCount - newViewCount);
			} else if (oldViewCount < newViewCount) {
				for (int i = 0; i < newViewCount - oldViewCount; i++) {
					// New views take the positions after the old count, so their click indexes
					// continue from there.
					addView(createImageView(oldViewCount + i, attachList.get(oldViewCount + i)), generateDefaultLayoutParams());
				}
			}
		}

		// Stored before layoutImages runs, because that method reads attachments for the count and
		// for each image.
		this.attachments = attachList;
		layoutImages();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@SuppressWarnings("deprecation")
	private ImageView createImageView(int position, AttachDescription imageDescription) {
		ImageView imageView = new ImageView(getContext());
		imageView.setId(R.id.iv_send_notice_img);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFocusable(true);
		imageView.setFocusableInTouchMode(false);
		imageView.setTag(imageDescription);
		imageView.setOnClickListener(new ImageClickListener(this,imageView,position));
		imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return imageView;
	}

	private void layoutImages() {
		int count = attachments.size();
		// Cells are a third of the width left after two gaps, and a single image gets a
		// double-width cell; for example, availableWidth 630 with gap 5 gives 206-pixel cells, or
		// 412 for one image.
		int width = (availableWidth - 2 * gap) / 3;

		if (count == 1) {
			width = width * 2;
		}

		int height = width;

		ViewGroup.LayoutParams params = getLayoutParams();
		// Height covers all rows of cells plus the gaps between them, so 2 rows of 206 with gap 5
		// give 417; this needs layout params to exist, so the view must already be attached to a
		// parent.
		params.height = gap * (rows - 1) + rows * height;

		setLayoutParams(params);

		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) getChildAt(i);
			AttachDescription imageDescription = attachments.get(i);
			imageView.setTag(imageDescription);

			String imageUrl = "";
			if(count==1){
				imageUrl = imageDescription.getSourseImgUrl();   //如果只有一张图片，显示高清图
			}else {
				imageUrl = imageDescription.getThumbImgUrl();
			}

			if(!TextUtils.isEmpty(imageUrl)){
				// Paths starting with /cache get the app's server address prefixed; any other path
				// is loaded as a local file.
				if(imageUrl.startsWith("/cache")){
					imageUrl = AppConfig.getInstance().getServerAddress()+imageUrl;
				}else {
					imageUrl = "file://"+imageUrl; //添加文件协议
				}

				imageLoader.displayImage(imageUrl, imageView, displayOptions);
			}

			int[] position = getGridPosition(i);

			// Example: index 4 in a 3-column grid with 206-pixel cells and gap 5 lands at left 211
			// and top 211.
			int left = (width + gap) * position[1];
			int top = (height + gap) * position[0];
			int right = left + width;
			int bottom = top + height;

			imageView.layout(left, top, right, bottom);
		}
	}

	public void setInternalClickLisener(BaseListAdapter.OnInternalClickListener listener) {
		this.internalClickListener = listener;
	}

}
