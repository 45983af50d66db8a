package com.template.apptemplate.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Handles an intent; true means it was consumed.
 */
public interface IntentHandler {
    boolean handle(Context context, Intent intent);
}
