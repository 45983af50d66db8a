/*
 * Adapter for SiteListItem rows in a SiteListFragment. getView reuses each row's data binding
 * through the view tag, and renderView fills it with the name, parameter lines, update time,
 * address and status icons. When the search key from SearchAdapter (mKey) is not empty and occurs
 * in the name, the name is highlighted. A tap on a row goes to the fragment's onSiteSelected, and
 * a tap on the alarm icon opens AlertFragment for that site. getParam is protected so that
 * subclasses can change the parameter block; an empty result hides that block.
 */
package com.dorvotro.iotms.site;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.Constants;
import com.dorvotro.iotms.alert.AlertFragment;
import com.dorvotro.iotms.analyse.adapter.SearchAdapter;
import com.dorvotro.iotms.databinding.AreaListItemBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;

public class SiteListAdapter extends SearchAdapter<SiteListItem> {

    /**
     * Receives row taps through onSiteSelected.
     */
    protected final SiteListFragment mFragment;

    public SiteListAdapter(@NonNull Activity activity, SiteListFragment fragment) {
        super(activity);
        mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaListItemBinding binding = null;
        View contentView = null;

        // Standard view recycling. The binding is stored as the root's tag, so a reused
        // convertView skips inflation. The cast below relies on this tag being set only here.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.area_list_item, parent, false);
            contentView = binding.getRoot();
            contentView.setTag(binding);
        } else {
            contentView = convertView;
            binding = (AreaListItemBinding) contentView.getTag();
        }

        renderView(binding, position);
        return contentView;
    }

    protected void renderView(AreaListItemBinding binding, int position) {
        SiteListItem item = getItem(position);
        RspSiteList.DataBean site = item.mData;
        if (site == null) {
            return;
        }

        String name = site.getName();
        // Plain text is set first, so a recycled row that was highlighted before loses its span
        // when the current name has no match.
        binding.name.setText(name);
        // Only the first occurrence is coloured. For example, name "东区泵站" with key "泵站" gives
        // indexOf 2, so characters 2 to 4 turn blue.
        if (!TextUtils.isEmpty(mKey) && name.contains(mKey)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue));
            spannableString.setSpan(colorSpan, name.indexOf(mKey), name.indexOf(mKey) + mKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.name.setText(spannableString);
        }

        // An empty parameter string hides the view. Otherwise the view is shown again, because a
        // recycled row may have been hidden earlier.
        if (TextUtils.isEmpty(getParam(site))) {
            binding.param.setVisibility(View.GONE);
        } else {
            binding.param.setVisibility(View.VISIBLE);
            binding.param.setText(getParam(site));
        }

        binding.time.setText(getTime(site));



        if (TextUtils.isEmpty(site.getAddress())) {
            binding.address.setVisibility(View.GONE);
        } else {
            binding.address.setVisibility(View.VISIBLE);
            binding.address.setText("地址:" + site.getAddress());
        }


        // Set on every bind so that a recycled row opens the site it shows now; the lambda
        // captures the local site.
        binding.layout.setOnClickListener((v) -> {
            mFragment.onSiteSelected(site);
        });

        renderStatus(binding, site);
        binding.statusAlarm.setOnClickListener((v)-> FragmentUtils.start(AlertFragment.newInstance(site)));
    }

    /**
     * Same format as in SiteDetailFragment: "key：valuesymbol" lines joined by newlines. An
     * exception returns the lines built so far, and a null statistic gives "".
     */
    protected String getParam(RspSiteList.DataBean site) {
        StringBuilder builder = new StringBuilder();
        try {
            for (int j = 0; j < site.getStatistic().getParameters().size(); j++) {
                RspSiteList.DataBean.StatisticBean.ParametersBean parametersBean = site.getStatistic().getParameters().get(j);
                String str = null;
                str = parametersBean.getKey() + "：" + parametersBean.getValue() + parametersBean.getSymbol();

                if (j != 0) {
                    builder.append("\n");
                }
                builder.append(str);
            }
        }catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * All three icons are hidden first so that recycled rows start clean. A site with id 0 shows
     * none of them. Any other site shows either the online or the offline icon, plus the alarm
     * icon when its alarm bit is set. For example, a status with both ONLINE_B and ALARM_B set
     * shows the online and alarm icons; a status with neither shows only offline.
     */
    private void renderStatus(AreaListItemBinding binding, RspSiteList.DataBean site) {
        binding.statusOnline.setVisibility(View.GONE);
        binding.statusAlarm.setVisibility(View.GONE);
        binding.statusOffline.setVisibility(View.GONE);

        long id = site.getId();
        if (id == 0) {
            return;
        }

        // 状态位: 1 在线, 2 报警
        int status = site.getStatus();
        if ((status & Constants.SiteStatus.ONLINE_B) == Constants.SiteStatus.ONLINE_B) {
            binding.statusOnline.setVisibility(View.VISIBLE);
        } else {
            binding.statusOffline.setVisibility(View.VISIBLE);
        }

        if ((status & Constants.SiteStatus.ALARM_B) == Constants.SiteStatus.ALARM_B) {
            binding.statusAlarm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as SiteDetailFragment.getTime: the formatted update time plus "更新", or "" on any
     * exception.
     */
    public String getTime(RspSiteList.DataBean site) {
        String str;
        try {
            str = TimeUtils.getCreateTimeStr(TimeUtils.getDateFromRFC(site.getStatistic().getUpdated_at()).getTime());
        } catch (Exception e) {
            return "";
        }

        return str+"更新";
    }
}
