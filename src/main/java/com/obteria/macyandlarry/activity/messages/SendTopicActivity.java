/*
 * Composes and sends a topic made of text, up to nine photos and a set of target classes. onCreate
 * finds the views, parses the class list passed in the intent and builds the photo grid. That grid
 * lists the photos followed by an add tile; the tile is dropped at nine photos and comes back when
 * one is deleted. The add tile opens an action sheet, and the camera or album result returns
 * through onActivityResult, where ImageResizeTask resamples and inserts the image. Tapping a photo
 * opens BigImageActivity, which can ask for the photo to be deleted. The send button validates the
 * input and passes everything to TopicApi.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.ForumItem;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BJQAction;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.ActionSheetMenu;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 发表话题
 */
public class SendTopicActivity extends BaseActivity implements View.OnClickListener,BaseListAdapter.OnInternalClickListener {
	private GridView mediaGrid, rangeGrid;
	private TextView rangeText;
	private EditText contentEdit;
	/**
	 * Adapter of mediaGrid over attachList. ImageResizeTask and the delete branch of
	 * onActivityResult call it after they change the list.
	 */
	ForumItem mediaAdapter;
	// 图片附件
	LinkedList<TopicAttach> attachList = new LinkedList<TopicAttach>();
	/**
	 * Placeholder tile with isAdd set; tapping it opens the action sheet. It is kept as a field so
	 * onActivityResult can test for it with contains and append the same object again.
	 */
	private TopicAttach addAttach;
	/**
	 * Shared with ActionItemClickListener, which reads the tapped item from its adapter and
	 * dismisses it.
	 */
	ActionSheetMenu<BJQAction> actionMenu;
	/**
	 * Set before the camera starts or from the picked gallery path. It is checked for a non-zero
	 * length before resampling.
	 */
	File photoFile;
	/**
	 * The isChecked flags on these entries are the send selection. The list starts empty, so
	 * without a classInfo extra send() finds no checked class.
	 */
	private List<SSOClassInfo> classList = new ArrayList<SSOClassInfo>();
	/**
	 * Class passed as curClassItem; its entry in classList starts checked.
	 */
	private SSOClassInfo currentClass;
	private boolean rangeExpanded;
	private String classInfoJson;
	private ClassRangeAdapter rangeAdapter;
	/**
	 * The photo last opened in BigImageActivity; it is removed if that screen returns isDelete.
	 */
	private TopicAttach selectedAttach;
	/**
	 * Photo limit used when re-adding the add tile; ImageResizeTask applies the same limit with a
	 * literal 9.
	 */
	private static final int MAX_ATTACH_COUNT = 9;
	/**
	 * Every BJQAction is offered. ActionItemClickListener acts only on CAMERA and ALBUM; any other
	 * choice just closes the sheet.
	 */
	private List<BJQAction> actions = Arrays.asList(BJQAction.values());
	private AdapterView.OnItemClickListener itemClickListener = new ActionItemClickListener(this);

	private TextWatcher textWatcher = new TopicTextWatcher(this);

	private void showActionMenu(View view) {
		KeyboardUtil.toggleSoftInput(getActivityContext(), contentEdit);
		actionMenu.setOnItemClickListener(itemClickListener);
		actionMenu.show(view, getActivityContext(), actions);
	}

	/**
	 * BigImageActivity takes a Message, so the local thumb path goes into source_image_url.
	 * Request code 0 routes the result to the delete branch of onActivityResult.
	 */
	private void openBigImage(TopicAttach attach) {
		Message message = new Message();
		message.source_image_url = attach.thumb;
		Intent intent = new Intent(getActivityContext(),
				BigImageActivity.class);
		intent.putExtra("msg", message);
		intent.putExtra("is_send_topic", true);
		startActivityForResult(intent, 0);
	}

	/**
	 * Returns false when no curClassItem was passed. It matches by classId because the list
	 * entries come from JSON and currentClass from a separate Serializable extra, so they are
	 * never the same objects.
	 */
	private boolean isCurrentClass(SSOClassInfo info) {
		return (currentClass != null && currentClass.classId.equals(info.classId));
	}

	/**
	 * Needs mediaGrid, which initViews finds. The list starts with only the add tile. Taps on
	 * iv_hw_attach are routed to OnInternalClick.
	 */
	private void initMediaGrid() {
		actionMenu = new ActionSheetMenu<BJQAction>();
		addAttach = new TopicAttach();
		addAttach.isAdd = true;
		attachList.add(addAttach);
		mediaAdapter = new ForumItem(this, attachList);
		mediaAdapter.setOnInViewClickListener(R.id.iv_hw_attach,
				this);
		mediaGrid.setAdapter(mediaAdapter);
	}

	private void initClassRange() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			classInfoJson = bundle.getString("classInfo");
			// On a parse error classList keeps its initial empty list, so nothing gets checked and
			// send() stops at the choose-class toast.
			try {
				classList = GsonUtil
						.fromJson(classInfoJson, new ClassListTypeToken(this));
				Collections.sort(classList);
			} catch (DataParseError e) {
				e.printStackTrace();
			}
			currentClass = (SSOClassInfo) bundle.getSerializable("curClassItem");
			// With a single class the picker is never made visible, so this pre-check is the only
			// way that class gets selected.
			for (SSOClassInfo info : classList) {
				if (isCurrentClass(info)) {
					info.isChecked = true;
				}
			}

		}
		rangeText = (TextView) findViewById(R.id.tv_send_range);
		rangeGrid = (GridView) findViewById(R.id.lv_range);

		if (classList != null) {
			// The picker is made visible only for two or more classes; otherwise rangeAdapter
			// stays null.
			if (classList.size() > 1) {
				rangeText.setVisibility(View.VISIBLE);
				rangeGrid.setVisibility(View.VISIBLE);
				// 有多个班级
				rangeAdapter = new ClassRangeAdapter(this,
						getActivityContext(), classList);
				rangeGrid.setAdapter(rangeAdapter);
				rangeAdapter.setOnInViewClickListener(R.id.tv_class,
						this);
				// Starts expanded, as the grid is visible; onClick flips this flag to pick the arrow icon.
				rangeExpanded = true;
			}

		}
	}

	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		Button sendButton = (Button) findViewById(R.id.btn_right);
		sendButton.setText(R.string.send_topic);
		sendButton.setBackgroundResource(R.drawable.selector_send);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_content);
		contentEdit.addTextChangedListener(textWatcher);
		mediaGrid = (GridView) findViewById(R.id.lv_media);
	}

	/**
	 * A checked class is required first, then non-blank text. Because the text is trimmed,
	 * whitespace alone counts as empty. After the request starts, the progress dialog stays up
	 * until a SendTopic listener dismisses it.
	 */
	private void send() {
		String content = contentEdit.getText().toString().trim();
		List<SSOClassInfo> checkClasses = new ArrayList<SSOClassInfo>();
		for (SSOClassInfo info : classList) {
			if (info.isChecked) {
				checkClasses.add(info);
			}
		}

		if (checkClasses.size() == 0) {
			showShortToast("请选择班级");
		} else if (TextUtils.isEmpty(content)) {
			showShortToast("请勿发送空白文本");
		} else {
			showProgressDialogById(R.string.waiting);
			Response.Listener<BJQCodeMsg> listener = new SendTopicSuccessListener(
					this);
			Response.ErrorListener errorListener = new SendTopicErrorListener(this);
			// The photos are uploaded first; the add tile has no file and is skipped.
			TopicApi.sendTopicWithAttachments(getActivityContext(), contentEdit.getText()
					.toString().trim(), checkClasses, attachList, listener,
					errorListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_send_topic);
		// initViews must run before initMediaGrid, because it looks up the mediaGrid that
		// initMediaGrid uses.
		initViews();
		initClassRange();
		initMediaGrid();
	}

	/**
	 * values is the tapped row's item: a TopicAttach in the photo grid, or an SSOClassInfo in the
	 * class picker.
	 */
	@Override
	public void OnInternalClick(View parentV, View v, Integer position,
			Object values) {
		switch (v.getId()) {
		case R.id.iv_hw_attach:
			TopicAttach
					attach = (TopicAttach) values;
			if (attach.isAdd) {
				showActionMenu(v);
			} else {
				// 查看大图
				selectedAttach = attach;
				this.openBigImage(attach);
			}
			break;
		case R.id.tv_class:
			SSOClassInfo classInfo = (SSOClassInfo) values;
			// This flips the flag on the classList entry itself, which send() reads later.
			classInfo.isChecked = !classInfo.isChecked;
			rangeAdapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 comes from openBigImage, 1 from the camera and 2 from the album picker,
		// as set in ActionItemClickListener.
		if (requestCode == 0) {
			// 删除栏放置
			if (resultCode == RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if(bundle != null) {	
					boolean isDelete = bundle.getBoolean("isDelete");
					if(isDelete && selectedAttach != null) {

						mediaAdapter.remove(selectedAttach);
						// Brings the add tile back once a slot frees up. With 9 photos and no
						// tile, deleting one leaves 8, so the tile is appended.
						if(attachList.size() < MAX_ATTACH_COUNT && !attachList.contains(addAttach)) {
							attachList.addLast(addAttach);
							mediaAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else if (requestCode == 1) {

			// 对照片进行重采样
			if (resultCode == RESULT_OK) {
				// A zero-length file means the camera wrote nothing, so the user is told the photo
				// was not saved.
				if (photoFile != null && photoFile.length() > 0) {
					new ImageResizeTask(this).execute(new File[] { photoFile });
				} else {
					showShortToast("照片保存失败");
				}
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK && data != null) {
				// 获取图片路径
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// Reads the file path from the DATA column. A query that returns no row gets an
				// unsupported-message dialog instead.
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (!cursor.moveToNext()) {
					cursor.close();
					DialogFactory.showMessage(this, "暂不支持!");

				} else {
					cursor.moveToFirst();
					String picturePath = cursor.getString(cursor
							.getColumnIndex(filePathColumn[0]));
					cursor.close();
					// 进行图片压缩处理
					AppLogger.logInfo((Object) ("picturePath:" + picturePath));
					if (TextUtils.isEmpty(picturePath)) {
						showShortToast("照片保存失败");
					} else {
						photoFile = new File(picturePath);
						// Unlike the camera branch, an empty file here is skipped with no message.
						if (photoFile != null && photoFile.length() > 0) {
							new ImageResizeTask(this).execute(new File[] { photoFile });
						}
					}
				}

			}
		}
	}

	/**
	 * Tapping the range text toggles both the arrow icon and the grid, which shows the one range
	 * adapter again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_range:
			rangeExpanded = !rangeExpanded;

			Drawable drawable;

			if (rangeExpanded) {
				drawable = getResources().getDrawable(R.drawable.arrow_down);
			} else {
				drawable = getResources().getDrawable(R.drawable.arrow_right);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			rangeText.setCompoundDrawables(null, null, drawable, null);
			// The grid's visibility is flipped from its own current state, not from rangeExpanded.
			if (rangeGrid.getVisibility() == View.VISIBLE) {
				rangeGrid.setVisibility(View.GONE);
			} else {
				rangeGrid.setVisibility(View.VISIBLE);
				rangeGrid.setAdapter(rangeAdapter);
			}
			break;
		case R.id.btn_right:
			send();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// actionMenu is null only if onCreate never reached initMediaGrid.
		if (actionMenu != null) {
			actionMenu.dismiss();
		}
	}

}
