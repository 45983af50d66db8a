/*
 * Binding adapter that loads the android:imageUrl value into a SimpleDraweeView.
 */
package com.dorvotro.iotms.databinding;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleDraweeAdapter {
	@BindingAdapter("android:imageUrl")
	public static void setImageUrl(SimpleDraweeView simpleDraweeView, String url) {
		// Null or "" both clear the image and stop here.
		if (TextUtils.isEmpty(url)) {
			simpleDraweeView.setImageURI((Uri) null);
			return;
		}
		// The suffix test is case-sensitive, so "x.GIF" takes the plain path. Only ".gif" gets a
		// Fresco controller that autoplays the animation.
		if (url.endsWith(".gif")) {
			DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true).build();
			simpleDraweeView.setController(controller);
		} else {
			simpleDraweeView.setImageURI(Uri.parse(url));
		}
	}
}
