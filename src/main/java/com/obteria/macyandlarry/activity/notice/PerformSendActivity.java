/*
 * Screen for writing a performance comment, positive or negative, for chosen contacts. onCreate
 * binds the views, builds a TemplatePresenter, restores a cached draft through it when launched
 * with extras, and registers a global-layout keyboard listener. The positive and negative buttons
 * set sendType and ask the presenter for matching templates, which come back through TemplateView
 * callbacks and open a TemplatePopup. checkAndSend validates recipients and text and may ask for
 * confirmation; send then fills messageTheme and hands it to the presenter, whose success callback
 * shows a toast and closes the screen. Leaving by back saves a draft when text is present.
 */
package com.obteria.macyandlarry.activity.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.GroupTreeActivity;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.message.theme.template.TemplateModelImpl;
import com.obteria.macyandlarry.message.theme.template.TemplatePresenter;
import com.obteria.macyandlarry.message.theme.template.TemplateView;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.TemplatePopup;
import com.zzvcom.eduxin.hunan.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 表现 填评语  发表现
 *
 */
public class PerformSendActivity extends BaseActivity implements View.OnClickListener, TemplateView
{
    /**
     * These values are stored in sendType and SelectInfo.sendType. Positive sends go through the
     * class check and presenter.sendTheme; negative sends go through sendToReceivers.
     */
    public static final int TYPE_POSITIVE = 1;
    public static final int TYPE_NEGATIVE = 2;
    /**
     * Request code for the GroupTreeActivity contact picker, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_CONTACTS = 1;

    /**编辑表现评语的输入框*/
    protected EditText editMessage;
    /**
     * Comment text, edited through editMessage and capped by LengthLimitWatcher.
     */
    protected String messageText;

    private TextView contactsNameView;
    private TextView contactsNumView;// 收件人数
    private Button selectContactsButton;// 选择收件人

    /**
     * Read from the launching intent's message_type extra in loadDraft and copied into every
     * message that fillMessage builds.
     */
    private int messageType;// 消息来源
    private Button sendButton;// 发送按钮

    private TemplatePresenter presenter; // 逻辑处理类
    private String pageTitle; // 标题
    private ImageButton backButton;// 返回按钮
    /**
     * Replaced at startup by the presenter's cached theme, or by a new theme with a generated id,
     * when the intent carries extras.
     */
    private MessageTheme messageTheme = new MessageTheme(); // 实体消息
    /**
     * Overwritten either by the draft's select info or by the picker result taken from the
     * application data cache.
     */
    private SelectInfo selectInfo = new SelectInfo(); // 接收人信息对象
    private LinearLayout selectLayout; // 选择收件人布局

    private boolean isSoftInputShown;// 软件盘是否弹出
    private ImageButton positiveButton;// 发正面表现微博
    private ImageButton negativeButton;// 发负面表现微博

    /**
     * Built together with the activity and attached to editMessage in initViews.
     */
    private TextWatcher textWatcher = new LengthLimitWatcher(this);

    TemplatePopup templatePopup;// 发短信模板选择弹框
    /**
     * Set on templatePopup each time the popup is shown.
     */
    private AdapterView.OnItemClickListener templateItemClickListener = new TemplateItemClickListener(this);
    /**
     * Defaults to positive. The two template buttons or a restored draft can change it, and
     * checkAndSend, send and onSendSuccess all read it.
     */
    private int sendType = TYPE_POSITIVE; // 弹出的正面评语还是负面评语
    /**
     * Reset to false whenever addKeyboardListener attaches a new listener.
     */
    boolean isKeyboardOpen; // 软键盘是否处于弹开状态
    /**
     * Kept so that removeKeyboardListener can unregister this same instance from the decor view's
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener; // 键盘监听器
    ScrollView scrollView;
    /**
     * Copies the trimmed text, the current time, messageType and sendType into messageTheme and
     * attaches selectInfo, so a draft or a send carries the screen's latest state; the is_come,
     * is_read and statu values are set the same way on every call.
     */
    private void fillMessage()
    {
        messageTheme.text = editMessage.getText().toString().trim();
        // The pattern yyyy-MM-dd HH:mm:ss with the China locale uses a 24-hour clock because of
        // HH.
        String create_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        messageTheme.create_at = create_at;
        messageTheme.message_type = messageType;
        messageTheme.is_come = 0;
        messageTheme.is_read = 1;
        messageTheme.statu = 1;
        // Storing sendType inside selectInfo is what lets loadDraft restore it from a saved draft.
        selectInfo.sendType = sendType;
        messageTheme.setSelectInfo(selectInfo);
    }

    /**
     * Package-private so ConfirmDialogListener can reopen the picker from the limit dialog.
     */
    final void selectContacts()
    {
        // Starts GroupTreeActivity with message_type 7; its result arrives in onActivityResult
        // under REQUEST_SELECT_CONTACTS.
        Intent intent = new Intent(getActivityContext(), GroupTreeActivity.class);
        intent.putExtra("message_type", 7);
        startActivityForResult(intent, REQUEST_SELECT_CONTACTS);
    }

    /**
     * Reached from both showSendSuccess and showSaveSuccess; it picks the positive or negative
     * success string by sendType and then closes the screen.
     */
    private void onSendSuccess()
    {
        showShortToast(sendType == TYPE_POSITIVE ?
                getResources().getString(R.string.perform_positive_send_ok) :
                getResources().getString(R.string.perform_negative_send_ok));
        finish();
    }

    private void showTemplatePopup(List<TemplateContent> list)
    {
        // The listener is set before each show, so clicks in the popup reach
        // templateItemClickListener; the popup is anchored to the rl_main view.
        templatePopup.setOnItemClickListener(templateItemClickListener);
        templatePopup.show(findViewById(R.id.rl_main), getActivityContext(), list);
    }

    /** 初始化键盘监听器 */
    private void addKeyboardListener()
    {
        isKeyboardOpen = false;
        keyboardListener = new KeyboardLayoutListener(this);
        // Registering on the decor view means every layout pass of the window, including the
        // resize caused by SOFT_INPUT_ADJUST_RESIZE, reaches KeyboardLayoutListener.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /** 移除键盘监听器 */
    private void removeKeyboardListener()
    {
        // removeOnGlobalLayoutListener exists from API 16 onward; older versions offer only
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16)
        {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        else
        {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
    }

    private void initData()
    {
        // Must run before initFromIntent, because loadDraft asks the presenter for the cached
        // theme.
        presenter = new TemplatePresenter(new TemplateModelImpl(), this);
        templatePopup = new TemplatePopup();
    }

    private void initFromIntent()
    {
        // Without extras nothing is restored, and the title and back button stay as they are in
        // the layout.
        if (getIntent().getExtras() != null)
        {
            loadDraft();
            editMessage.setHint(R.string.hint_perform_edit);
            ((TextView) findViewById(R.id.title)).setText(pageTitle);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);// 绑定标题栏返回按钮
        }
    }

    private void loadDraft()
    {
        Bundle bundle = getIntent().getExtras();

        messageType = getIntent().getExtras().getInt("message_type");
        // When no draft is cached, the presenter's null result is replaced below by a new theme.
        messageTheme = presenter.getCachedTheme(); // 获取短信
        if (null == messageTheme)
        {
            messageTheme = new MessageTheme();
            String id = String.valueOf(-System.currentTimeMillis());
            messageTheme.id = (StringUtil2.generateId(id));
        }
        pageTitle = bundle.getString("title");
        // A draft's select info restores the recipients and sendType; the name and count are shown
        // only when the name is non-empty.
        SelectInfo select_info = messageTheme.getSelect_info();
        if (select_info != null)
        {
            selectInfo = select_info;
            sendType = select_info.sendType;
            String selectedName = selectInfo.getSelectedName();
            if (!TextUtils.isEmpty(selectedName))
            {
                contactsNameView.setText(selectedName); // 收件人
                showReceiverNum();
            }
        }

        // setText runs through the watchers already attached in initViews, so the restored text is
        // length-checked too.
        String content = messageTheme.text;
        if (!TextUtils.isEmpty(content))
        {
            editMessage.setText(content);
        }

    }

    private void showReceiverNum()
    {
        // A count of zero shows nothing and leaves any earlier count text as it was.
        if (selectInfo.getReceiverNum() > 0)
        {
            String string = "\u5171" + selectInfo.getReceiverNum() + "\u4e2a";
            SpannableString spannableString = new SpannableString(string);
            // For 25 receivers, the string has one leading character, the digits 2 and 5, and one
            // trailing character; the spans colour index 0 black, indices 1 and 2 red, and index 3
            // black.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString
                    .setSpan(new ForegroundColorSpan(Color.BLACK),
                            string.length() - 1,
                            string.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactsNumView.setText(spannableString);
        }

    }

    /**
     * Checks run in order: no contacts, then empty trimmed text, each showing a toast and
     * stopping. A positive send for which selectInfo.maxPerformNum is true opens a dialog with
     * reselect and still-send buttons, wired to ConfirmDialogListener and ActionDialogListener.
     * Every other case calls send directly.
     */
    private void checkAndSend()
    {
        if (isNoContactSelected())
            showShortToast("\u8bf7\u9009\u62e9\u8054\u7cfb\u4eba");
        else
        {
            if (isContentEmpty())
            {
                showShortToast("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            }
            else
            {
                if (sendType == TYPE_POSITIVE)
                {
                    if (selectInfo.maxPerformNum())
                    {
                        String content = String.format(getString(R.string.toast_max_perfrom_num),
                                100);
                        String title = getString(R.string.welcom_tip);
                        String OKBtn = getString(R.string.reselect);
                        String cancelBtn = getString(R.string.toast_still_send);
                        showDialogWithLabels(title, content, OKBtn, cancelBtn, new ConfirmDialogListener(this), new ActionDialogListener(this), null);
                    }
                    else
                    {
                        send();
                    }
                }
                else{
                    // Negative sends skip the maxPerformNum check.
                    send();
                }
            }
        }
    }

    /**
     * Also called by ActionDialogListener, which skips the limit check.
     */
    final void send()
    {
        // fillMessage runs first so the presenter receives the current text, time and recipients.
        // A positive send also needs a selected class; otherwise a toast is shown and nothing is
        // sent.
        fillMessage();
        if (sendType == TYPE_POSITIVE)
        {
            if (isNoClassSelected())
            {
                showShortToast("\u672a\u83b7\u53d6\u5230\u5b66\u751f\u73ed\u7ea7\u4fe1\u606f,\u8bf7\u66f4\u65b0\u901a\u8baf\u5f55");
            }
            else
            {
                presenter.sendTheme(messageTheme);
            }
        }
        else
        {
            presenter.sendToReceivers(messageTheme);
        }
    }

    /**
     * A null selectInfo, which the cache lookup in onActivityResult can produce, counts as nothing
     * selected.
     */
    private boolean isNoContactSelected()
    {
        return selectInfo == null || selectInfo.isNoSelected();
    }

    private boolean isNoClassSelected()
    {
        return selectInfo == null || selectInfo.isNoSelectedClass();
    }

    /**
     * Text made only of whitespace counts as empty.
     */
    private boolean isContentEmpty()
    {
        return TextUtils.isEmpty(editMessage.getText().toString().trim());
    }


    @Override
    public void onError(VolleyError error)
    {
        // Builds the toast as the send-failure title, a colon, and the Volley error text parsed by
        // ErrorMessageParser.
        String title = getActivityContext().getString(R.string.send_failure_tip);
        String message = new ErrorMessageParser().getErrorMessage(getActivityContext(), error);
        showShortToast(title + ":" + message);
    }

    @Override
    public void showPraiseTemplates(List<TemplateContent> templateContentList)
    {
        showTemplatePopup(templateContentList);

    }

    /**
     * Binds views and listeners; it must run before initFromIntent, because loadDraft writes into
     * editMessage and the contact views.
     */
    @SuppressLint("NewApi")
    protected void initViews()
    {
        backButton = (ImageButton) findViewById(R.id.image_btn_left);

        scrollView = (ScrollView) findViewById(R.id.sv_parent);
        editMessage = (EditText) findViewById(R.id.et_edit_message);
        editMessage.addTextChangedListener(textWatcher);
        editMessage.setOnFocusChangeListener(new EditFocusListener(this));

        // The title-bar right button and the bottom send button both lead to checkAndSend in
        // onClick.
        Button rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setText(R.string.send);
        rightBtn.setBackgroundResource(R.drawable.selector_send);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        contactsNameView = (TextView) findViewById(R.id.tv_select_contacts_name);
        contactsNumView = (TextView) findViewById(R.id.tv_select_contacts_num);
        selectContactsButton = (Button) findViewById(R.id.btn_select_contacts);
        selectContactsButton.setOnClickListener(this);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        sendButton.setText(R.string.perform_send);

        positiveButton = (ImageButton) findViewById(R.id.img_btn_positive);
        negativeButton = (ImageButton) findViewById(R.id.img_btn_negative);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void showEncourageTemplates(List<TemplateContent> templateContentList)
    {
        showTemplatePopup(templateContentList);
    }

    /**
     * Saves only when the trimmed text is non-empty, so chosen recipients without any text are not
     * stored as a draft.
     */
    protected void saveDraft()
    {
        if (!isContentEmpty())
        {
            fillMessage();
            presenter.saveTheme(messageTheme);
            showShortToast("\u65e5\u5e38\u8868\u73b0\u8349\u7a3f\u5df2\u4fdd\u5b58");
            AppLogger.logInfo("\u4fdd\u5b58\u5230\u8349\u7a3f");
        }

    }

    /**
     * Goes down the same path as showSendSuccess: a toast chosen by sendType, then finish.
     */
    @Override
    public void showSaveSuccess()
    {
        onSendSuccess();
    }

    /**
     * onStart2 and onFinish bracket a presenter request, showing and then dismissing the progress
     * dialog.
     */
    @Override
    public void onStart2()
    {
        showProgressMessage("\u6b63\u5728\u53d1\u9001...");
    }

    @Override
    public void onFinish()
    {
        dismissProgressDialog();
    }

    @Override
    public void showSendSuccess()
    {
        onSendSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // All four conditions must hold; a cancelled picker or missing extras leaves selectInfo
        // and the labels unchanged.
        if (requestCode == REQUEST_SELECT_CONTACTS && resultCode == RESULT_OK && data != null && data.getExtras() != null)
        {
            // The selection comes back through the application's data cache under select_info, not
            // from the intent extras.
            this.selectInfo = (SelectInfo) ((UxinApplication)getApplication()).getDataCache().get("select_info");
            contactsNameView.setText(selectInfo.getSelectedName());
            showReceiverNum();

        }

    }

    @Override
    public void onClick(View v)
    {
        // Every click hides the keyboard first, whichever view was clicked.
        KeyboardUtil.hideKeyboard(getActivityContext(), editMessage);// 收起键盘
        switch (v.getId())
        {
            case R.id.image_btn_left:
                // Leaving through the title-bar back button saves a draft first, as the hardware
                // back key does in onKeyDown.
                saveDraft();
                finish();
                break;
            case R.id.btn_select_contacts:
                selectContacts();
                break;
            case R.id.btn_send:
            case R.id.btn_right:
                checkAndSend();
                break;
            case R.id.img_btn_positive:
                // sendType is set before the templates load, so the popup choice and any later
                // send use the chosen type.
                sendType = TYPE_POSITIVE;
                presenter.loadPraiseTemplates();
                break;
            case R.id.img_btn_negative:
                sendType = TYPE_NEGATIVE;
                presenter.loadEncourageTemplates();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_perform_send);
        // ADJUST_RESIZE shrinks the window when the soft keyboard shows, and that resize is what
        // the global-layout listener observes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Order matters: the views must exist before initFromIntent fills them, and the presenter
        // must exist before loadDraft queries it.
        initViews();

        initData();
        initFromIntent();
        addKeyboardListener();

    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy()
    {
        // Unregistered before super.onDestroy, so the decor view's observer stops calling into
        // this activity.
        removeKeyboardListener();// 移除键盘监听器
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back-key event saves; repeat events from holding the key are ignored, and
        // the super call still handles the back action.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            saveDraft();
        }

        return super.onKeyDown(keyCode, event);
    }

}
