/*
 * Builds a standalone alert-type picker view. It requests the error-code list as soon as it is
 * constructed and keeps the list when the service returns a result with id 403 through
 * onBizResult. Tapping the type view opens a popup of code names. Picking one writes its name into
 * the view, stores the code and passes it to the listener if one is set. getView exposes the
 * inflated root for the owner to place.
 */
package com.dorvotro.iotms.alert;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AlertTypeLayoutBinding;
import com.dorvotro.iotms.protocol.response.RspErrorCodeList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertTypePanel implements BizCallback {
    protected AlertTypeLayoutBinding mBinding;
    protected ToolBarPanel mToolBar;
    protected Activity mActivity;
    private List<RspErrorCodeList.DataBean> mErrorCodeList = new ArrayList<>();
    private RspErrorCodeList.DataBean mErrorCodeSelected;
    /**
     * Package-private and may be null; selectErrorCode checks it before each call.
     */
    OnErrorCodeSelectedListener mOnErrorCodeSelectedListener;

    public AlertTypePanel(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root has none until the owner places the view from
        // getView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.alert_type_layout, null, false);
        mBinding.alertType.setOnClickListener(v -> {
            showPopupMenu(mBinding.alertType);
        });
        // The request is sent in the constructor and answered later, so an early tap can still
        // find the list empty.
        initData();
    }

    private void initData() {
        AppBizService.get().requestErrorCodeList(this);
    }


    private void showPopupMenu(View v) {
        if (AppUtils.isCollectionEmpty(mErrorCodeList)) {
            ToastUtils.show("错误类型为空");
            return;
        }

        PopupMenu popupMenu = new PopupMenu(mActivity, v);
        Menu menu = popupMenu.getMenu();
        int size = mErrorCodeList.size();
        for (int i = 0; i < size; i++) {
            // Ids start at 1 but orders start at 0; the click handler uses the order, so the
            // fourth item maps to mErrorCodeList.get(3).
            int order = i + 1;
            menu.add(Menu.NONE, order, i, mErrorCodeList.get(i).getError_name());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The picked name is shown in the tapped view itself, so the view shows the
                // current choice.
                mBinding.alertType.setText(item.getTitle());
                selectErrorCode(mErrorCodeList.get(item.getOrder()));
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        popupMenu.show();
    }

    private void selectErrorCode(RspErrorCodeList.DataBean errorCode) {
        mErrorCodeSelected = errorCode;
        // With no listener set, the pick is only stored and shown.
        if (mOnErrorCodeSelectedListener != null) {
            mOnErrorCodeSelectedListener.onSelected(errorCode);
        }
    }

    public void setOnErrorCodeSelectedListener(OnErrorCodeSelectedListener onErrorCodeSelectedListener) {
        mOnErrorCodeSelectedListener = onErrorCodeSelectedListener;
    }

    @Override
    public void onBizResult(BizResult result) {
        int id = result.getId();
        switch (id) {


            case 403: {
                onGetErrorCodeList(result);
                break;
            }

            default:

                break;
        }
    }

    private void onGetErrorCodeList(BizResult result) {
        if (result.getSucceed()) {
            RspErrorCodeList data = (RspErrorCodeList) result.getData();
            // A failed reply keeps the old list, which starts out empty.
            mErrorCodeList = data.getData();
        }
    }

    public View getView() {
        return mBinding.getRoot();
    }

    /**
     * Called once for each popup pick, with the chosen error-code bean.
     */
    interface OnErrorCodeSelectedListener {
        public void onSelected(RspErrorCodeList.DataBean selected);
    }
}
