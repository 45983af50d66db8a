/*
 * Opens http and https links in the app's own web view activity. handle() turns the intent's data
 * URI into a string and starts AppWebViewActivity with it. The started intent carries the incoming
 * extras plus the URL and a false try-post flag. A missing or empty URI returns false. FILTER
 * declares the view action and the two schemes this handler accepts, and the private helpers
 * compare a URL's host against a fixed domain list, matching a domain or any of its subdomains.
 */
package com.template.apptemplate.intent.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.template.apptemplate.component.utils.StringUtils;
import com.template.apptemplate.intent.IntentHandler;
import com.template.apptemplate.web.AppWebViewActivity;

import java.net.URI;
import java.net.URLEncoder;

public class HttpIntentHandler implements IntentHandler {
    public final static IntentFilter FILTER = new IntentFilter();
    /**
     * Set lazily from the defaults by getCredibleHosts(). Being volatile lets the double-checked
     * lock publish the array to other threads.
     */
    private static volatile String[] sCredibleHosts;

    private final static String[] DEFAULT_CREDIBLE_HOSTS = new String[] {
            "qq.com",
            "qzone.com"
    };

    static {
        FILTER.addAction(Intent.ACTION_VIEW);
        FILTER.addDataScheme("http");
        FILTER.addDataScheme("https");
    }

    public HttpIntentHandler() {
    }

    public boolean handle(Context context, Intent intent) {
        Uri uri = intent.getData();
        if(uri != null) {
            return handle(context, uri.toString(), intent.getExtras());
        }
        else {
            return false;
        }
    }

    private boolean handle(Context context, String url, Bundle extras) {
        if(TextUtils.isEmpty(url)) return false;

        Intent intent = generateIntent(context, url, extras);
        context.startActivity(intent);
        return true;
    }

    private Intent generateIntent(Context context, String url, Bundle extras) {
        Intent intent = new Intent(context, AppWebViewActivity.class);
        if (extras != null) {
            // The incoming extras are copied first, so the URL and post flag written below replace
            // any keys with the same names.
            intent.putExtras(extras);
        }

        url = processUrl(url);
        intent.putExtra(AppWebViewActivity.KEY_URL, url);
        intent.putExtra(AppWebViewActivity.KEY_TRY_POST, false);

        return intent;
    }

    private static String processUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return url;
        }

        return processUrlCheck(url);
    }

    private static String processUrlCheck(String url) {
        String check = null;
        if(!TextUtils.isEmpty(check) && check.contains("$url")) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            }
            catch (Throwable ignored) {
            }
        }
        return url;
    }

    private static boolean isCredibleUrl(String url) {
        String host = getHost(url);
        if(!TextUtils.isEmpty(host)) {
            for(String credibleHost : getCredibleHosts()) {
                if(containsDomain(host, credibleHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String[] getCredibleHosts() {
        if (sCredibleHosts == null) {
            synchronized (HttpIntentHandler.class) {
                if (sCredibleHosts == null) {
                    sCredibleHosts = DEFAULT_CREDIBLE_HOSTS;
                }
            }
        }

        return sCredibleHosts;
    }

    private static String getHost(String url) {
        String host = null;
        // Only network URLs are parsed for a host. Anything else, or a URI that fails to parse,
        // yields a null host.
        if (URLUtil.isNetworkUrl(url)) {
            try {
                URI uri = new URI(url);
                host = uri.getHost();
            } catch (Throwable ignored) {
            }
        }
        return host;
    }

    /**
     * 判断host是否等于domain或为domain的子域名（忽略大小写）
     * @param host 服务器域名
     * @param domain 域名
     * @return host是否属于该域名
     */
    private static boolean containsDomain(String host, String domain) {
        // Example with the domain "qq.com": "mail.qq.com" ends with it and the character before
        // the match (index 4) is '.', so it matches. "QQ.COM" matches through equal length.
        // "xqq.com" ends with the domain but is preceded by 'x', so it does not match.
        return StringUtils.endsWithIgnoreCase(host, domain) && (host.length() == domain.length()
                || host.charAt(host.length() - domain.length() - 1) == '.');
    }

    private static boolean containsHost(String url, String host) {
        if(TextUtils.isEmpty(host)) return false;

        // Unlike containsDomain, this accepts the exact host only, ignoring case. A URL with no
        // parsable host gives false.
        return host.equalsIgnoreCase(getHost(url));
    }
}
