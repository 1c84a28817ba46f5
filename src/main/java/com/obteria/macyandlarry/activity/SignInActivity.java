/*
 * Runs the sign-in screen. On creation it fills the user-name field from the saved login name or
 * from intent extras, wires the submit, register and forgot-password views to click listeners,
 * requests the domain list and may log in automatically. A chosen Domain is applied through
 * applyDomain. That method copies the domain's API and socket hosts into static AppConfig fields
 * and stores the area name and API host in preferences. Login, registration and sync calls hand
 * their results to listener and processor objects built with this activity. domainList is static,
 * so a list loaded once is seen by every instance.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.contact.net.AddressBookApi;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DomainDialog;
import com.obteria.macyandlarry.util.LoadingHelper;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.register.activity.AcountInfoActivity;
import com.valrivel.register.api.RegisterApi;
import com.valrivel.register.storage.BusinessTypeStore;
import com.valrivel.register.storage.DomainStore;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class SignInActivity extends BaseActivity {

	/**
	 * Null means the list has not been loaded. isDomainListEmpty treats null and empty alike, but
	 * showDomainsOrFetch only checks for null, so an empty list is shown rather than fetched
	 * again.
	 */
	public static List<Domain> domainList;

    Domain currentDomain;
    protected User user;
    DomainDialog domainDialog;
    protected EditText userNameEdit;
    protected EditText passwordEdit;


    /**
     * Reads every URL from the domain, swaps them all for fixed hosts when AppConfig.logEnabled is
     * true, then writes the values back. The domain object and AppConfig therefore always end up
     * holding the same hosts.
     */
    void applyDomain(Domain domain) {
        AppConfig.serverHost = domain.getApi_url();
        AppConfig.cmsHost = domain.getLp_url();
        String pls_url = domain.getPls_url();
        String sso_url = domain.getSso_url();
        String tms_url = domain.getTms_url();
        String gl_url = domain.getGl_url();
        String pat_url = domain.getPat_url();
        String cms_url = domain.getCms_url();
        String hdxx_url = domain.getHdxx_url();
        String lcs_url = domain.getLcs_url();
        String tqms_url = domain.getTqms_url();
        String eng_url = domain.getEng_url();
        // serverHost and cmsHost are each assigned twice in this branch, and only the later value
        // is kept.
        if (AppConfig.logEnabled) {
            AppConfig.serverHost = "http://203.0.113.124";
            AppConfig.serverHost = "http://192.168.163.71";
            AppConfig.cmsHost = "ws://203.0.113.125";
            AppConfig.cmsHost = "ws://192.168.163.72";
            pls_url = "http://pls.schoolnet.example";
            sso_url = "http://sso.schoolnet.example";
            tms_url = "http://tms.schoolnet.example";
            gl_url = "http://glpt.schoolnet.example";
            pat_url = "http://192.168.165.27";
            cms_url = "http://cms.schoolnet.example:8080";
            hdxx_url = "http://hdxx.schoolnet.example";
            lcs_url = "http://lcs.schoolnet.example";
            tqms_url = "http://tqms.schoolnet.example";
            eng_url = "http://en.schoolnet.example";
        }
        domain.setApi_url(AppConfig.serverHost);
        domain.setLp_url(AppConfig.cmsHost);

        domain.setPls_url(pls_url);
        domain.setSso_url(sso_url);
        domain.setTms_url(tms_url);
        domain.setGl_url(gl_url);
        domain.setPat_url(pat_url);
        domain.setCms_url(cms_url);
        domain.setHdxx_url(hdxx_url);
        domain.setLcs_url(lcs_url);
        domain.setTqms_url(tqms_url);
        domain.setEng_url(eng_url);
        // Only the area name and API host are persisted, under the keys "area_name" and
        // "host_api"; the other URLs live only in the domain object.
        PreferenceUtil.saveString(getActivityContext(), "area_name", domain.getAreaName());
        PreferenceUtil.saveString(getActivityContext(), "host_api", AppConfig.serverHost);
    }


    /**
     * Built once per activity with this instance and reused for every login call.
     */
    private LocalProcessor<List<Friend>> friendsProcessor = new SaveRelationLocalProcessor(this);
    private Listener<List<Friend>> friendsListener = new SignInFriendsListener(this);

    private void login(String accountNo) {
        // The waiting dialog opens before the request goes out. The account check reports to
        // friendsListener, and friendsProcessor is passed as its local processor.
        showProgressDialogById(R.string.waiting);
        UserApi.checkAccountForFriends(getActivityContext(), accountNo, friendsListener, createErrorListener(), friendsProcessor);
    }

    void showFriendList(List<Friend> friends) {
        // The keyboard is hidden before the overlay opens. The helper and its listener reference
        // each other: the listener is built with the helper, then set on it, and only then is the
        // helper shown over layout_sign_in.
        KeyboardUtil.hideKeyboard(getActivityContext(), userNameEdit);
        LoadingHelper helper = new LoadingHelper();
        FriendSelectListener friendSelectListener = new FriendSelectListener(this, helper, friends);
        helper.setListener(friendSelectListener);
        helper.show(findViewById(R.id.layout_sign_in), getActivityContext(), friends);
    }

    private void showDomainList(boolean isRegister) {
        KeyboardUtil.hideKeyboard(getActivityContext(), userNameEdit);
        // Any dialog still open is dismissed first, so at most one domain dialog is held in this
        // field. A new dialog is built on every call.
        if (domainDialog != null)
            domainDialog.dismiss();
        domainDialog = new DomainDialog();
        DomainSelectListener domainSelectListener = new DomainSelectListener(this, isRegister);
        domainDialog.setListener(domainSelectListener);
        domainDialog.show(findViewById(R.id.layout_sign_in), getActivityContext(), domainList);
    }

    boolean isSameUser(User user, Friend friend) {
        // Returns false for a null user. A friend whose getUserId() is null throws here.
        return user != null && friend.getUserId().equals(user.getUserId());
    }

    /**
     * Returns the stored flag, which defaults to true when unset, for the two matching business
     * types. Any other type, null included, gives false.
     */
    boolean isFirstUse(String businessType) {
        boolean first = false;
        if (AppConfig.getInstance().getModeThree().equals(businessType)) {
            first = PreferenceUtil.getBoolean(getActivityContext(), "is_frist_teacher_use", true);
        } else if (AppConfig.getInstance().getModeTwo().equals(businessType)) {
            first = PreferenceUtil.getBoolean(getActivityContext(), "is_frist_parent_use", true);
        }
        return first;
    }


    final void register() {
        // Uses the default domain rather than domainList. A null domain only shows a toast.
        Domain domain = AppConfig.defaultDomain();
        if (domain == null) {
            showShortToast(getString(R.string.registerchoseareaisnulltip));
        } else {
            AppConfig.serverHost = domain.getApi_url();
            AppConfig.cmsHost = domain.getLp_url();
            // This branch checks AppLogger.enabled, a different flag from the AppConfig.logEnabled
            // used in applyDomain, and overrides only the API and socket hosts.
            if (AppLogger.enabled) {
                AppConfig.serverHost = "http://192.168.163.71";
                AppConfig.cmsHost = "ws://192.168.163.72";
            }

            domain.setApi_url(AppConfig.serverHost);
            domain.setLp_url(AppConfig.cmsHost);

            // The domain, with hosts possibly overridden, is saved through DomainStore before the
            // grant request is made with the stored business code.
            DomainStore.getInstance().saveDomain(this, domain);
            String businessCode = BusinessTypeStore.getInstance().getBusinessCode(getActivityContext());

            SignInSuccessListener onBaseInfoSuccess = new SignInSuccessListener(this);
            SignInErrorListener onBaseInfoFailed = new SignInErrorListener(this);
            showProgressDialogById(R.string.waiting);
            RegisterApi.getRegGrant(getActivityContext(), businessCode, onBaseInfoSuccess, onBaseInfoFailed);
        }
    }


    final void handleAccountState() {
        // Types 1, 3 and 4 lead to the permission request and type 2 opens AcountInfoActivity. Any
        // other value does nothing.
        int accountStatus = BusinessTypeStore.getInstance().getBusinessType(this);
        switch (accountStatus) {
            case 1:
            case 3:
            case 4:
                requestPermissions();
                break;
            case 2:
                startActivity2(AcountInfoActivity.class);
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        // Asks for the camera-and-storage permission group; the outcome goes to
        // PermissionResultCallback.
        RxPermissions.getInstance(getActivityContext())
        .request(PermissionGroups.cameraAndStoragePermissions)
        .subscribe(new PermissionResultCallback(this));
    }

    final void saveLoginName(String name) {
        // Same key that onCreate reads to prefill the user-name field.
        PreferenceUtil.saveString(this, "login_name", name);
    }

    final void refreshDomain() {
        // applyDomain dereferences the domain, so without a default domain only a toast is shown.
        Domain domain = AppConfig.defaultDomain();
        if (domain == null) {
            showShortToast(getString(R.string.registerchoseareaisnulltip));
            return;
        }
        // currentDomain must be set before openForgetPasswordPage, which reads its tms URL.
        currentDomain = domain;
        applyDomain(currentDomain);
        openForgetPasswordPage();
    }

    private void autoLogin() {
        // Runs only when the "autologin" extra equals "1"; nullToEmpty turns a missing flag into
        // "", which fails the check. The stored domain from DomainStore is applied, not the
        // default one. Any exception, such as one from null extras, is swallowed, so the screen
        // simply waits for manual input.
        try {
            Bundle bundle = this.getIntent().getExtras();
            String flag = StringUtil2.nullToEmpty(bundle.getString("autologin"));
            if (flag.equals("1")) {
                userNameEdit.setText(bundle.getString("user_name"));
                passwordEdit.setText(bundle.getString("user_password"));
                //刷新地址
                currentDomain = DomainStore.getInstance().getDomain(this);
                applyDomain(currentDomain);
                //登录
                loginWithInput();

            }
        } catch (Exception e) {

        }
    }

    final void checkDomainsThenLogin() {
        // A non-empty list opens the picker directly. Otherwise showDomainsOrFetch runs, which
        // still shows the picker for an empty but non-null list and fetches only when the list is
        // null.
        if (!isDomainListEmpty()) {
            showDomainPicker();
        } else {
            showDomainsOrFetch();
        }
    }

    final void openForgetPasswordPage() {

        // The page URL is the domain's tms URL with a fixed path appended, so currentDomain must
        // be non-null here.
        String url = currentDomain.getTms_url() + "/tms/ucUser/forgetPwdUxin.do";

        Intent intent = new Intent(this, ZiYuanWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isOtherApp", true);
        startActivity(intent);
    }

    final void showDomainPicker() {
        showDomainList(true);
    }

    final void loginWithInput() {
        // Only the user name is sent; the password field is not read on this path.
        login(userNameEdit.getText().toString());
    }

    private boolean isDomainListEmpty() {
        return domainList == null || domainList.size() == 0;
    }

    private void fetchDomains() {
        DomainLoadListener domainLoadListener = new DomainLoadListener(this);
        // Passes no error listener, unlike showDomainsOrFetch, and shows no progress dialog.
        UserApi.getDomains(getActivityContext(), domainLoadListener, null);
    }

    private void showDomainsOrFetch() {
        if (domainList != null) {
            showDomainPicker();
        } else {
            // The fetch shows a progress dialog and has an error listener. Its result goes to
            // DomainReloadListener, not the DomainLoadListener used by fetchDomains.
            showProgressDialogMessage("提示", "正在获取域名列表...");
            DomainReloadListener domainReloadListener = new DomainReloadListener(this);
            UserApi.getDomains(getActivityContext(), domainReloadListener, createErrorListener());
        }
    }

    final void clearDatabase() {
        // Each call builds a new AuthSession from the application context.
        new AuthSession(getApplicationContext()).refreshSsoAuth();
    }

    final void clearTempData() {
        new AuthSession(getApplicationContext()).refreshStudentInfo();
    }

    /**
     * 同步通讯录
     */
    protected Listener<Void> syncListener = new SignInSaveCompleteListener(this);

    protected void syncMessages() {
        // The progress message is shown first. Groups are then loaded with the shared syncListener
        // and a fresh error listener for each call.
        showProgressMessage("正在更新通讯录,请稍后...");
        AddressBookApi.loadGroups(getActivityContext(), syncListener, new SignInSyncErrorListener(this));
    }


    /**
     * These three objects are built with this instance and passed as a set to UserApi.login by
     * loginWithPassword.
     */
    protected Listener<User> userListener = new SignInUserListener(this);
    protected ErrorListener errorListener = new SignInErrorHandler(this);
    protected LocalProcessor<User> userProcessor = new LocalUserInfoSaver(this);


    protected void loginWithPassword(final String userName, final String password) {
        UserApi.login(getActivityContext(), userName, password, userListener, errorListener, userProcessor);
    }

    /**
     * 判断通讯录分组和群组群成员是否有数据
     */
    protected boolean hasGroupFriends() {
        boolean hasRows = false;
        try {
            DbHelper dbHelper = DbHelper.getInstance(this);
            // "limit 1" keeps the probe to a single row, since only whether any row exists
            // matters.
            String sql = "select * from t_groupFriend limit 1";
            hasRows = dbHelper.hasRows(sql);
        } catch (Exception e) {
        }
        // Returns false when the table has no rows or when any exception is thrown.
        return hasRows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signin);
        userNameEdit = (EditText) findViewById(R.id.uname);
        passwordEdit = (EditText) findViewById(R.id.pword);

        String userAccount = PreferenceUtil.getString(this, "login_name");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Extras take priority over the saved name. Extras without "user_name" set the account
            // to null, which clears the field below.
            userAccount = bundle.getString("user_name");

            String content = bundle.getString("error_msg");
            String errorContent = StringUtil2.nullToEmpty(content);
            // The toast appears only for a non-empty "error_msg" extra.
            if (errorContent.length() > 0) {
                showShortToast(content);
            }
        }
        if (userAccount != null && userAccount.trim().length() > 0) {
            userNameEdit.setText(userAccount);
        } else {
            userNameEdit.setText("");
        }
        TextView actionBarText = (TextView) findViewById(R.id.title);
        actionBarText.setText(R.string.app_name);

        findViewById(R.id.submit).setOnClickListener(new SignInLoginClickListener(this));

        findViewById(R.id.register).setOnClickListener(new SignInRegisterClickListener(this));

        findViewById(R.id.tv_forget_pwd).setOnClickListener(new SignInHelpClickListener(this));
        // The domain request starts before autoLogin. autoLogin does not use domainList; it
        // applies the domain stored in DomainStore.
        fetchDomains();

        autoLogin();
    }
}
