/*
 * Static helpers used across the app: Gson JSON mapping, required-field checks that raise a toast,
 * layout helpers that size list and grid views to their full content, dotted version comparison
 * behind the upgrade checks, touch-area expansion, package metadata lookups, a key-based character
 * XOR transform, and line-chart setup. The version checks read the running version from AppConfig
 * and route through compareVersion, and login state comes from the token held by AppBizService. No
 * mutable state is shared between the methods.
 */
package com.dorvotro.iotms.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.template.apptemplate.AppConfig;
import com.template.apptemplate.component.utils.DisplayMetricsUtil;
import com.template.apptemplate.component.utils.LogUtils;
import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.chart.CustomMarkerView;
import com.dorvotro.iotms.chart.MyYAxisValueFormatter;
import com.dorvotro.iotms.service.AppBizService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collection;

public class AppUtils {
    private final static String TAG = "AppUtils";

    /**
     * Null and empty are treated alike, so callers need no separate null check.
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A new Gson is created on each call, so the helpers hold no state; the default Gson
     * configuration applies in both directions.
     */
    public static String getJsonFromClass(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

    public static <T> T getClassFromJson(String json, Class<T> tClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, tClass);
    }

    /**
     * The text is trimmed first, so input made only of spaces counts as empty; on failure a toast
     * shows alertMessage followed by a fixed "cannot be empty" suffix.
     */
    public static boolean isViewStrNotNull(Context context, TextView textview, String alertMessage) {
        String str = textview.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(str);
        if (isEmpty) {
            ToastUtils.show(alertMessage + "不能为空!");
            return false;
        }
        return true;
    }

    /**
     * Unlike the TextView variant, this one does no trimming, so a string of spaces passes.
     */
    public static boolean isStrNotNull(String str, String alertMessage) {
        boolean isEmpty = TextUtils.isEmpty(str);
        if (isEmpty) {
            ToastUtils.show(alertMessage + "不能为空!");
            return false;
        }
        return true;
    }

    /**
     * Measures every adapter row and sets the ListView's height to their sum plus the dividers
     * between them, so the list is as tall as all its content. Without an adapter the view is left
     * unchanged.
     */
    public static void setGridViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one: three rows of 40 px with 2 px
        // dividers give 120 + 4 = 124.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        // The cast requires margin-capable layout params, or a ClassCastException is thrown; the
        // margins are cleared on the same object, so setLayoutParams below applies both changes.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        marginLayoutParams.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Sizes a GridView to hold count items. The caller's columns value is used only when the grid
     * is set to AUTO_FIT; otherwise the grid's fixed column count replaces it.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int count, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int numColumns = gridView.getNumColumns();
        LogUtils.i("getNumColumns ", "" + numColumns);
        if (numColumns != GridView.AUTO_FIT) {
            columns = numColumns;
        }
        int totalHeight = 0;
        try {
            // Only the first item is measured, and its height is used for every row, so rows are
            // assumed to be the same height; any exception (for example an empty adapter) leaves
            // the row height at 0.
            View listItem = listAdapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();
        } catch (Exception e) {
        }
        // Rows are count divided by columns, rounded up: 7 items in 3 columns give 2 full rows
        // with a remainder of 1, so 3 rows. columns must not be 0, or the division throws.
        int remainder = count % columns;
        int rows = count / columns;
        if (remainder != 0) {
            rows = rows + 1;
        }

        int paddingBottom = gridView.getPaddingBottom();
        int paddingTop = gridView.getPaddingTop();
        int verticalSpacing = 0;
        // getVerticalSpacing exists only from API 16, so older devices add no spacing; spacing
        // sits between rows, hence rows minus one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            verticalSpacing = gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Example: rows of 100 px, 3 rows, 10 px spacing and 8 px padding top and bottom give 300
        // + 8 + 8 + 20 = 336.
        layoutParams.height = (totalHeight * rows) + paddingBottom + paddingTop + verticalSpacing;
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * Compares dotted versions part by part as integers and returns 1 if A is newer, -1 if B is
     * newer and 0 if they are equal; an empty string on either side, or two identical strings,
     * return 0 at once. Example: "1.2" against "1.10" compares 2 with 10 and returns -1, which
     * plain string order would get wrong.
     */
    public static int compareVersion(String versionA, String versionB) {
        if (TextUtils.isEmpty(versionA) || TextUtils.isEmpty(versionB)
                || TextUtils.equals(versionA, versionB)) {
            return 0;
        }
        String[] versionsA = versionA.split("\\.");
        String[] versionsB = versionB.split("\\.");
        int min = Math.min(versionsA.length, versionsB.length);
        int versionLen = Math.max(versionsA.length, versionsB.length);
        int i = 0;
        for (; i < min; i++) {
            String versionPartA = versionsA[i];
            String versionPartB = versionsB[i];
            int versionPartNumA = 0;
            int versionPartNumB;

            // If either parse throws, B's part counts as 0 and A's keeps whatever was parsed
            // before the throw. A bad part in A therefore makes the pair equal, while a bad part
            // in B compares A's number against 0.
            try {
                versionPartNumA = Integer.valueOf(versionPartA);
                versionPartNumB = Integer.valueOf(versionPartB);
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "compareVersion() e = " + e.getMessage());
                versionPartNumB = 0;
            }

            if (versionPartNumA > versionPartNumB) {
                return 1;
            } else if (versionPartNumA < versionPartNumB) {
                return -1;
            }
        }

        // Same number of parts and all of them equal means the versions are equal.
        if (min == versionLen) {
            return 0;
        }

        // The trailing parts of the longer version decide the result only if one of them is above
        // zero: "1.0.0" against "1" gives 0, while "1.0.1" against "1" gives 1 (or -1 when B is
        // the longer one).
        String[] versionArray = versionsA.length > versionsB.length ? versionsA : versionsB;

        for (i = min; i < versionLen; i++) {
            int versionPartNum = 0;
            try {
                versionPartNum = Integer.valueOf(versionArray[i]);
            } catch (NumberFormatException e) {
                // A part that is not a number counts as 0, as in the loop above.
            }
            if (versionPartNum > 0) {
                if (versionArray == versionsA) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }

        return 0;
    }


    /**
     * Absolute addresses, meaning anything starting with "http" (so https too), pass through
     * unchanged; relative paths get the fixed server base put in front; empty or null input gives
     * an empty string rather than the bare base.
     */
    public static String convertUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        } else {
            return "http://server.example" + url;
        }
    }

    /**
     * Uses the default 50-pixel expansion.
     */
    public static void setExpandedHitArea(final View view) {
        setExpandedHitArea(view, 0);
    }

    /**
     * Grows the view's touch area by expandTouchWidth pixels on every side through a TouchDelegate
     * set on its parent; values of 0 or below fall back to 50. The view must already have a View
     * parent, or the cast fails.
     */
    public static void setExpandedHitArea(final View view, int expandTouchWidth) {
        if (expandTouchWidth <= 0) {
            expandTouchWidth = 50;
        }
        final int expandSize = expandTouchWidth;
        final View parent = (View) view.getParent();
        // Posting delays reading the hit rect until after the parent's pending layout pass, when
        // the view's bounds are known; read at once, it could still be empty.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.top -= expandSize;
            rect.left -= expandSize;
            rect.right += expandSize;
            rect.bottom += expandSize;

            // A parent holds only one TouchDelegate, so expanding two children of the same parent
            // leaves only the last one enlarged.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /**
     * Any exception, such as the NullPointerException from a null path, yields false instead of
     * being thrown.
     */
    public static boolean isFileExist(String file) {
        try {
            if (!new File(file).exists()) {
                return false;
            }

        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    public static boolean isDebug() {
        return AppConfig.get().app().isDebuggable();
    }

    /**
     * Checks only for exactly 11 characters, not that they are digits; on failure a toast shows
     * the invalid-number string resource.
     */
    public static boolean isMobileNumberValid(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() == 11) {
            return true;
        }
        ToastUtils.show(R.string.mobile_invalid_not_11);
        return false;
    }


    /**
     * Below 10000 the count is shown whole. From 10000 up it is shown in units of ten thousand
     * with one decimal: 12345 becomes 1.2345, formatted as "1.2" plus the ten-thousand suffix.
     */
    public static String getDownLoadNumInfo(int downLoadNum) {
        if (downLoadNum < 10000) {
            return downLoadNum + "人下载";
        } else {

            DecimalFormat fnum = new DecimalFormat("0.0");
            float f1 = (float) downLoadNum / 10000;
            return fnum.format(f1) + "万人下载";
        }
    }


    /**
     * Reads the "marketId" meta-data entry from the app's manifest. Missing application info or a
     * missing meta-data bundle gives an empty string, while a bundle without the entry gives the
     * package name.
     */
    public static String getMarketId() {
        String pkgName = CustomApplication.get().getPackageName();
        ApplicationInfo appInfo = null;
        try {
            appInfo = CustomApplication.get().getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null || appInfo.metaData == null) {
            return "";
        }

        String marketId = appInfo.metaData.getString("marketId");
        if (TextUtils.isEmpty(marketId)) {
            return pkgName;
        }
        return marketId;
    }



    /**
     * Login state is only whether AppBizService holds a non-empty token.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(AppBizService.get().getToken())) {
            return false;
        } else {
            Log.i(TAG, "token present");
            return true;
        }
    }

    /**
     * XORs each character of data with a keystream derived from key alone, so passing the result
     * through again with the same key restores the input. key must not be empty, or the modulo
     * below divides by zero.
     */
    public static String parseOrCreateRC4(String data, String key) {
        int[] iS = new int[256];
        byte[] iK = new byte[256];
        // The state table starts as the identity 0..255, and the key's characters repeat in turn
        // to fill 256 key bytes.
        for (short i = 0; i < 256; i++) {
            iS[i] = i;
        }
        for (int i = 0; i < 256; i++) {
            iK[i] = (byte) key.charAt((i % key.length()));
        }
        int j = 0;
        short tmp;
        // Key scheduling: each step moves j by the current state entry and key byte, then swaps
        // entries i and j, mixing the table in a way that depends on the key.
        for (short i = 0; i < 255; i++) {
            j = (j + iS[i] + iK[i]) % 256;
            tmp = (short) iS[i];
            iS[i] = iS[j];
            iS[j] = tmp;
        }
        char[] iInputChar = data.toCharArray();
        char[] iOutputChar = new char[iInputChar.length];
        int i = 0, t = 0;
        // Output generation: i steps by one, t adds the state entry at i, the two entries swap,
        // and the entry at their summed index is XORed into the character. Keystream values are
        // below 256, so only the low byte of each char changes.
        for (short x = 0; x < iInputChar.length; x++) {
            i = (i + 1) % 256;
            t = (t + iS[i]) % 256;
            tmp = (short) iS[i];
            iS[i] = iS[t];
            iS[t] = tmp;
            int temp = (iS[i] + iS[t]) % 256;

            iOutputChar[x] = (char) (iInputChar[x] ^ (char) iS[temp]);
        }
        return new String(iOutputChar);
    }

    public static void showNetworkErrorToast() {
        ToastUtils.show("请求失败，请检查网络或者稍后重试");
    }

    /**
     * Applies one fixed look to a line chart: a centred description, a white background with no
     * grid background, drag and scale allowed but not pinch zoom, and an x-axis at the bottom
     * using the caller's formatter. The left axis starts at zero with eight evenly spaced forced
     * labels; the right axis shows no grid, line or labels; a marker view shows touched values.
     */
    public static void initChart(Context mContext, LineChart mChart, IAxisValueFormatter xAxisValueFormatter) {
        Description description = new Description();
        description.setTextColor(Color.parseColor("#505050"));
        description.setTextSize(13);
        // The x position is half the screen width, which centres the description only when the
        // chart is as wide as the screen.
        description.setPosition(DisplayMetricsUtil.getScreenWidth() / 2, 40);
        description.setTextAlign(Paint.Align.CENTER);
        description.setText("分析图");
        mChart.setDescription(description);
        mChart.setDrawGridBackground(false);

        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        mChart.setPinchZoom(false);

        mChart.setBackgroundColor(Color.WHITE);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(6f);
        l.setTextColor(Color.parseColor("#505050"));
        mChart.animateX(1000);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#505050"));
        xAxis.setLabelCount(5);
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(xAxisValueFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(8, true);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        leftAxis.setTextColor(Color.parseColor("#505050"));
        // Space top and bottom are percentages of the axis range that keep lines away from the
        // edges; setAxisMinimum(0f) then pins the bottom at zero.
        leftAxis.setSpaceTop(50);
        leftAxis.setSpaceBottom(50);
        leftAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setLabelCount(4, true);
        mChart.setNoDataText(ResourceUtils.getString(R.string.no_data));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(247, 189, 51));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(25));
        // PAINT_INFO is the paint used for the no-data message, so that text is drawn large,
        // centred and in the yellow-orange colour.
        mChart.setPaint(paint, Chart.PAINT_INFO);
        CustomMarkerView customMarkerView = new CustomMarkerView(mContext, R.layout.content_marker_view, "#505050");
        mChart.setMarker(customMarkerView);
    }


    /**
     * An upgrade is offered when the given version is newer than the installed one.
     */
    public static boolean isShowUpgrade(String version) {
        return AppUtils.isOldVersion(version);
    }

    /**
     * True when the installed version is below mainVersion, for example installed "1.2" with
     * mainVersion "1.3".
     */
    public static boolean isTooLowVersion(String mainVersion) {
        return compareVersion(AppConfig.get().app().getVersionName(), mainVersion) < 0;
    }

    /**
     * True only when version is newer than the installed one; an empty version never counts.
     */
    public static boolean isOldVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }

        return compareVersion(version, AppConfig.get().app().getVersionName()) > 0;
    }




    /**
     * Returns the label that the package manager reports for this app.
     */
    public static String getAppName() {
        String appName = "";
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = CustomApplication.get().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    CustomApplication.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        appName = (String) packageManager.getApplicationLabel(applicationInfo);
        return appName;
    }
}
