/*
 * Turns an incoming intent whose data URI names an action into a new action intent, which is then
 * either moved to the main task or handled by a subclass. The lowercased last path segment becomes
 * the intent action, and each key=value query pair becomes a string extra. handle() runs its steps
 * in a fixed order: build the action intent, try the main-task transfer, and call the subclass's
 * handleIntent() only if no transfer happened.
 */
package com.template.apptemplate.intent.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.template.apptemplate.intent.AppIntent;
import com.template.apptemplate.intent.IntentHandler;

public abstract class AppIntentHandler implements IntentHandler {
    private static final String TAG = "AppIntentHandler";

    protected abstract boolean handleIntent(Context context, Intent actionIntent);

    public final boolean handle(Context context, Intent intent) {
        if(intent == null) return false;

        // A null action intent means the intent had no data URI, a path with no slash, or a query
        // that failed to decode, so handle() reports false.
        Intent actionIntent = generateActionIntent(context, intent);
        if(actionIntent == null) {
            return false;
        }

        if(deliverToMainTask(context, intent, actionIntent)) {
            return true;
        }

        return handleIntent(context, actionIntent);
    }

    /**
     * The default keeps every action in the current task; subclasses return true for actions that
     * must be moved.
     */
    protected boolean isMainTaskIntent(Intent intent) {
        return false;
    }

    private boolean deliverToMainTask(Context context, Intent intent, Intent actionIntent) {
        // An intent that already carries NEW_TASK is handled in place rather than transferred
        // again.
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            return false;
        }
        if(!isMainTaskIntent(actionIntent)) {
            return false;
        }
        dispatchToMainTask(context, intent);
        return true;
    }

    private void dispatchToMainTask(Context context, Intent intent) {
        Intent transferIntent = AppIntent.newMainIntent(context, intent);
        // NEW_TASK lets startActivity work from a non-Activity context, and NO_ANIMATION together
        // with overridePendingTransition(0, 0) makes the switch silent.
        transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transferIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(transferIntent);
        disableActivityTransition(context);
    }

    private static Intent generateActionIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        if(uri == null) {
            return null;
        }

        String action = decodeAction(uri.getPath());
        if (action == null) {
            return null;
        }

        Intent actionIntent = new Intent(action);
        try {
            String query = uri.getEncodedQuery();
            if (query != null) {
                // Example: the query "id=5&name=a%20b&x=1=2&y=" gives the extras id="5" and
                // name="a b". "x=1=2" splits into three pieces and "y=" into one, so both are
                // skipped. Keys are not decoded.
                String[] parts = query.split("&");
                for (String part : parts) {
                    String[] keyValue = part.split("=");
                    if (keyValue.length == 2) {
                        actionIntent.putExtra(keyValue[0], decodeParam(keyValue[0], keyValue[1]));
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "fail to decode uri " + uri);
            return null;
        }

        return actionIntent;
    }

    private static String decodeAction(String path) {
        String action = null;
        if (path != null) {
            // Only the text after the last slash is kept, so the path "/Open/Page" gives the
            // action "page". A path ending in "/" gives an empty action, and a path with no slash
            // gives null.
            int sep = path.lastIndexOf('/');
            if (sep >= 0) {
                action = path.substring(sep + 1);
            }
        }

        if (action != null) {
            action = action.toLowerCase();
        }

        return action;
    }

    private static String decodeParam(String key, String value) {
        return Uri.decode(value);
    }

    private static void disableActivityTransition(Context context) {
        if(context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
