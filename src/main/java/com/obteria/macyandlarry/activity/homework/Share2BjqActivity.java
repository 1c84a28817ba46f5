/*
 * Shares a homework theme to chosen classes with a comment. Extras give the class list as JSON,
 * the current class and the theme; the list is sorted, the current class pre-checked, and a lone
 * class is checked with its picker hidden. Checks live on the SSOClassInfo objects themselves,
 * toggled by grid clicks, and submitShare rebuilds the theme's class id set from them before the
 * presenter saves the theme with the comment. onCreate must run initViews before readExtras, which
 * fills views found there.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.theme.presenter.HWCircleView;
import com.obteria.macyandlarry.theme.presenter.ThemePresenter;
import com.obteria.macyandlarry.theme.presenter.ThemeRepositoryImpl;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Share2BjqActivity extends BaseActivity
        implements View.OnClickListener,
        BaseListAdapter.OnInternalClickListener {

    /**
     * Null when the share_message extra is absent; submitShare then does nothing.
     */
    private MessageTheme shareTheme;
    private ThemePresenter presenter;
    /**
     * Passed to the presenter as its view, so save results come back through it.
     */
    private HWCircleView shareCallback = new ShareCallback(this);
    private TextWatcher textWatcher = new ShareTextWatcher(this);
    private GridView rangeGrid;
    private TextView rangeLabel;
    private EditText contentEdit;
    private ImageView attachImage;
    private TextView senderText;
    private TextView contentText;
    private String classInfoJson;
    /**
     * Matched to list entries by classId; null when the extra is absent, which pre-checks nothing.
     */
    private SSOClassInfo currentClass;
    /**
     * Drives only the arrow icon; the grid's visibility is toggled from its own state.
     */
    private boolean rangeExpanded;
    /**
     * Null when extras are absent or the JSON fails to parse, which leaves nothing to check.
     */
    private List<SSOClassInfo> classes;
    private ClassListAdapter classAdapter;

    /**
     * The text is the time description and the theme text joined with no separator, e.g. 3h and
     * Read give 3hRead.
     */
    private void showTheme(MessageTheme theme) {
        showAttachmentImage(theme);
        FriendDao dao = new FriendDao();
        String sender_name = dao.getNameById(getActivityContext(), theme.sender_id);
        senderText.setText(sender_name);
        String hour = theme.getCostTimeDes();
        String content = hour + theme.text;
        contentText.setText(content);
    }

    private void openBigImage(TopicAttach topicAttach) {
        Message msg = new Message();
        // Only the thumbnail URL is put into a blank Message, in the source image field the image
        // screen reads.
        msg.source_image_url = topicAttach.thumb;
        Intent intent = new Intent(getActivityContext(), BigImageActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("is_send_topic", true);
        startActivityForResult(intent, 0);
    }

    private boolean isCurrentClass(SSOClassInfo info) {
        // Compares by classId because the current class and the list entries come from different
        // extras.
        return currentClass != null
                && currentClass.classId.equals(info.classId);
    }

    private void initPresenter() {
        presenter = new ThemePresenter(new ThemeRepositoryImpl(),
                shareCallback);
    }

    private void showAttachmentImage(MessageTheme theme) {
        List<AttachDescription> attachments = theme.getAttach_list();
        // Only the first picture attachment is shown; with none, the image view keeps the
        // visibility the layout gives it.
        if (CollectionUtil.isNotEmpty(attachments)) {
            for (AttachDescription attach : attachments) {
                if (attach.isPic()) {
                    attachImage.setVisibility(View.VISIBLE);
                    // The image URL is the API base followed by the attachment's source_url.
                    ImageLoader.getInstance().displayImage(
                            ApiRequestHelper.getApiUrl()
                                    + attach.source_url,
                            attachImage, ImageOptionsFactory.getDefaultOptions());
                    break;
                }
            }
        }
    }

    private void setupViews() {
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classInfoJson = extras.getString("classInfo");
            ClassListTypeToken token = new ClassListTypeToken(this);
            try {
                // A parse failure is only logged, leaving classes null, so submit later stops at
                // the choose-class toast. Sorting uses SSOClassInfo's own ordering.
                classes = GsonUtil.fromJson(classInfoJson, token);
                Collections.sort(classes);
            } catch (DataParseError e) {
                e.printStackTrace();
            }
            currentClass = (SSOClassInfo) extras
                    .getSerializable("curClassItem");
            // 默认选中当前班级
            if (classes != null) {
                for (SSOClassInfo info : classes) {
                    if (isCurrentClass(info)) {
                        info.isChecked = true;
                    }
                }
            }
            shareTheme = (MessageTheme) extras
                    .getSerializable("share_message");
            // 初始化一个SelectInfo
            if (shareTheme != null) {
                showTheme(shareTheme);
                // Gives the theme a fresh SelectInfo with an empty class id set for submitShare to
                // fill.
                initSelectInfo();
            }
            // These views are found only when extras exist.
            rangeLabel = this.findViewById(R.id.tv_send_range);
            rangeGrid = this.findViewById(R.id.lv_range);
            // 适配班级信息列表
            if (classes != null) {
                // Two or more classes show the picker, starting with the collapsed arrow state;
                // exactly one is checked automatically with the picker hidden; an empty list
                // leaves the views as the layout sets them.
                if (classes.size() > 1) {
                    rangeLabel.setVisibility(View.VISIBLE);
                    rangeGrid.setVisibility(View.VISIBLE);
                    classAdapter = new ClassListAdapter(this, getActivityContext(),
                            classes);
                    rangeGrid.setAdapter(classAdapter);
                    // Clicks on each cell's tv_class view are sent to OnInternalClick.
                    classAdapter.setOnInViewClickListener(R.id.tv_class,
                            this);
                    rangeExpanded = false;
                } else if (classes.size() == 1) {
                    rangeLabel.setVisibility(View.GONE);
                    rangeGrid.setVisibility(View.GONE);
                    classes.get(0).isChecked = true;
                }
            }
            // The hint string is set as real text, not as a hint, so submitting it unchanged sends
            // that text as the comment.
            contentEdit.setText(R.string.hint_share_comment);
        }
    }

    private void initSelectInfo() {
        SelectInfo newSelectInfo = new SelectInfo();
        newSelectInfo.class_set = new HashSet<>();
        shareTheme.setSelectInfo(newSelectInfo);
    }

    private void initViews() {
        ImageButton backBtn = this.findViewById(R.id.image_btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(v -> finish());
        Button okBtn = this.findViewById(R.id.btn_right);
        okBtn.setText(R.string.send);
        okBtn.setBackgroundResource(R.drawable.selector_send);
        okBtn.setVisibility(View.VISIBLE);
        // This activity's onClick handles the send button through its btn_right case.
        okBtn.setOnClickListener(this);
        TextView title = this.findViewById(R.id.title);
        title.setText(R.string.share2_bjq);
        this.contentEdit = this.findViewById(R.id.et_content);
        this.contentEdit.addTextChangedListener(textWatcher);
        this.attachImage = this.findViewById(R.id.iv_hw_attach);
        this.senderText = this.findViewById(R.id.tv_hw_sender);
        this.contentText = this.findViewById(R.id.tv_hw_content);
    }

    private void submitShare() {
        if (shareTheme != null) {
            // Trimmed, so a comment of only spaces counts as empty.
            String comment = contentEdit.getText().toString().trim();

            List<SSOClassInfo> checkedClasses = new ArrayList<>();
            SelectInfo selectInfo = shareTheme.getSelect_info();
            if (selectInfo != null) {
                // Cleared first so ids left from an earlier attempt whose classes are now
                // unchecked don't remain.
                selectInfo.class_set.clear();
            }
            if (classes != null) {
                for (SSOClassInfo classInfo : classes) {
                    if (classInfo.isChecked) {
                        if (selectInfo != null) {
                            // Ids are rebuilt on each submit attempt from the checked classes.
                            selectInfo.class_set.add(classInfo.classId);
                        }
                        checkedClasses.add(classInfo);
                    }
                }
            }
            // The class check comes before the text check, so with neither given, only the first
            // toast shows.
            if (checkedClasses.size() == 0) {
                showShortToast("\u8bf7\u9009\u62e9\u73ed\u7ea7");
                return;
            }
            if (TextUtils.isEmpty(comment)) {
                showShortToast("\u8bf7\u52ff\u53d1\u9001\u7a7a\u767d\u6587\u672c");
                return;
            }
            // The result comes back through shareCallback.
            presenter.saveThemeContent(shareTheme, comment);
        }
    }

    @Override
    public void OnInternalClick(View parent, View v, Integer position,
                                Object values) {
        // values must be the cell's SSOClassInfo; toggling the object itself keeps the check when
        // the grid gets a new adapter over the same list, and it is what submitShare reads.
        switch (v.getId()) {
            case R.id.tv_class:
                SSOClassInfo info = (SSOClassInfo) values;
                info.isChecked = !info.isChecked;
                classAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_range:
                // Expanded shows the down arrow, collapsed the right arrow; the flag starts false
                // in readExtras.
                rangeExpanded = !rangeExpanded;
                Drawable rightDrawable;
                if (rangeExpanded) {
                    rightDrawable = getResources()
                            .getDrawable(R.drawable.arrow_down);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    rightDrawable.setBounds(0, 0,
                            rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    rangeLabel.setCompoundDrawables(null, null,
                            rightDrawable, null);
                } else {
                    rightDrawable = getResources()
                            .getDrawable(R.drawable.arrow_right);
                    rightDrawable.setBounds(0, 0,
                            rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    rangeLabel.setCompoundDrawables(null, null,
                            rightDrawable, null);
                }
                // Visibility follows the grid's current state, not rangeExpanded; reopening sets a
                // new adapter over the same classes list, so checks are kept.
                if (rangeGrid.getVisibility() == View.VISIBLE) {
                    rangeGrid.setVisibility(View.GONE);
                } else {
                    rangeGrid.setVisibility(View.VISIBLE);
                    ClassListAdapter adapter = new ClassListAdapter(
                            Share2BjqActivity.this, getActivityContext(), classes);
                    rangeGrid.setAdapter(adapter);
                }
                break;
            case R.id.btn_right:
                submitShare();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_2bjq);
        // initViews must run before readExtras, which writes to the edit text and text views it
        // finds; initPresenter only has to precede a submit.
        initViews();
        initPresenter();
        this.readExtras();
        setupViews();
    }
}
