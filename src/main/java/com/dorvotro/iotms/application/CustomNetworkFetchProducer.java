/*
 * Fresco network fetcher that cancels image downloads while the Wi-Fi-only images setting is on
 * and Wi-Fi is not connected. Otherwise it falls back to the default HttpURLConnection download.
 */
package com.dorvotro.iotms.application;

import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.template.apptemplate.component.utils.NetworkUtils;

public class CustomNetworkFetchProducer extends HttpUrlConnectionNetworkFetcher {
    @Override
    public void fetch(FetchState fetchState, NetworkFetcher.Callback callback) {
        if (Settings.getEnableImageOnlyWifi() && !NetworkUtils.isWifiConnected(CustomApplication.get())) {
            // Reports the request as cancelled, not failed.
            callback.onCancellation();
        } else {
            super.fetch(fetchState, callback);
        }
    }
}
