/*
 * The "me" tab screen, which shows the user's name and avatar, the app version and the cache size.
 * It offers entries for the account page, about us, clearing the cache, logging out, checking for
 * updates and rating the app. User info is requested again on every onResume. Both that request
 * and the update check are answered through onBizResult, which routes by result id. Dialogs
 * confirm the cache clear, the logout and the update before any action is taken.
 */
package com.dorvotro.iotms.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.template.apptemplate.AppConfig;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.MeFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.download.Downloader;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspAppDetail;
import com.dorvotro.iotms.protocol.response.RspUserInfo;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DataCleanManager;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 我
 */
public class MeFragment extends BaseFragment implements BizCallback {
    private RspUserInfo mRspUserInfo;
    private Activity mActivity;
    private MeFragmentBinding mBinding;
    private ToolBarPanel mToolBar;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.me_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        initView(mBinding);
        return mBinding.getRoot();
    }

    private void initView(MeFragmentBinding binding) {
        // mRspUserInfo is still null until the first user-info result succeeds, so an early tap
        // passes null to UserFragment.newInstance.
        binding.accountLayout.setOnClickListener(v -> FragmentUtils.start(UserFragment.newInstance(mRspUserInfo)));
        binding.aboutUsLayout.setOnClickListener(v -> FragmentUtils.start(AboutUsFragment.newInstance()));
        binding.clearCacheLayout.setOnClickListener(v -> showCacheDialog());
        binding.logoutLayout.setOnClickListener(v -> showLogoutDialog());
        binding.updateLayout.setOnClickListener(v -> checkUpdate());

        binding.starLayout.setOnClickListener(view -> {
            // Uses the application's package name, so the store opens on this app's own listing.
            goToMarket(getActivity(), CustomApplication.get().getPackageName());
        });
        // The version is shown as "v" plus the version name, with "debug" appended with no space
        // in debuggable builds.
        String versionName = "v" + AppConfig.get().app().getVersionName() + (AppConfig.get().app().isDebuggable() ? "debug" : "");
        binding.updateVersion.setText(versionName);
        // The cache size is read once here and again after each clear; it is not refreshed on
        // resume.
        renderCache();
    }

    private void checkUpdate() {
        AppBizService.get().requestAppDetail(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the account page shows any name or avatar
        // changes.
        AppBizService.get().requestUserInfo(this);
    }

    private void initToolBar(ToolbarBinding toolbarLayout) {
        mToolBar = new ToolBarPanel(mActivity, toolbarLayout);
        mToolBar.hideLeftButton();
        mToolBar.setMidTitle("我");
        mToolBar.hideLeftTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    @Override
    public void onBizResult(BizResult result) {
        // Both requests report back through this callback, so results are routed by id; ids other
        // than these two are ignored.
        switch (result.getId()) {
            case 204:
                onGetUserInfo(result);
                break;
            case 501:
                onGetAppDetail(result);
                break;
        }
    }

    private void onGetAppDetail(BizResult result) {
        if (result.getSucceed()) {
            RspAppDetail data = (RspAppDetail) result.getData();
            if (null != data.getData()) {
                // The dialog appears only when AppUtils.isOldVersion is true for the server's
                // current version. isTooLowVersion, checked against the minimum version, decides
                // whether cancelling also closes the activity.
                boolean isOldVersion = AppUtils.isOldVersion(data.getData().getCurrent_version());
                if (isOldVersion) {
                    boolean isTooLowVersion = AppUtils.isTooLowVersion(data.getData().getMin_version());
                    showUpdateDialog(data.getData().getCurrent_version(), data.getData().getUpgrade_title(),
                            data.getData().getUpgrade_summary(), data.getData().getUpgrade_url(), isTooLowVersion);
                } else {
                    ToastUtils.show("已是最新版本");
                }
            }
        } else {
            ToastUtils.show(R.string.network_error);
        }
    }

    private void onGetUserInfo(BizResult result) {
        if (result.getSucceed()) {
            RspUserInfo data = (RspUserInfo) result.getData();
            if (data != null && data.getData() != null) {
                renderUserInfo(data);
                // Besides rendering, the user id and the full response are stored in DataManager,
                // and the response is kept for the account page.
                DataManager.get().setUserId(data.getData().getId());
                mRspUserInfo = data;
                DataManager.get().setUserInfo(mRspUserInfo);
            }
        }
    }

    private void renderUserInfo(RspUserInfo data) {
        if (data == null || data.getData() == null) return;
        mBinding.meUsername.setText(data.getData().getUsername());
        // The avatar string is parsed as a URI and handed to the image view as is.
        mBinding.userAvatar.setImageURI(Uri.parse(data.getData().getAvatar()));
    }

    private String getCacheSize() {
        File cacheDir = CustomApplication.get().getCacheDir();
        try {
            // Any failure while sizing the directory gives null, which leaves the cache label
            // empty.
            return DataCleanManager.getCacheSizeMB(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.cache_clear_tip);
        builder.setPositiveButton(R.string.clear, (dialog, which) -> {
            //清除缓存代码
            DataCleanManager.cleanInternalCache(mActivity);
            renderCache();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showUpdateDialog(String version, String title, String summary, String url, boolean isTooLowVersion) {
        // An empty download URL is treated as having nothing to update, even though a newer
        // version was reported.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("已是最新版本");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(summary);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // The download is named after the app and the offered version, joined by an
            // underscore.
            String name = AppUtils.getAppName() + "_" + version;
            new Downloader().downLoadUrl(url, 1L, name);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
            // When the installed version is below the server minimum, declining the update also
            // finishes the activity.
            if (isTooLowVersion) getActivity().finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.logout_tip);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            logout();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void logout() {
        // Logging out here only posts EventMessage 103 on the default bus; this fragment clears no
        // state itself.
        EventBus.getDefault().post(new EventMessage(103));
    }

    private void renderCache() {
        mBinding.cacheSize.setText(getCacheSize());
    }

    private void goToMarket(Context context, String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.thanks), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
