/*
 * Routes an intent to handlers whose registered IntentFilter matches it. registerHandler indexes
 * each filter and handler pair under every action the filter declares. dispatch and accept look up
 * the intent's action, run IntentFilter.match on each candidate, and act on the matches in
 * registration order. One lock on mHandlers guards both maps, but handlers are called after the
 * lock is released and work from a separate result list, so a handler may register or unregister
 * during dispatch.
 */
package com.template.apptemplate.intent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * IntentDispatcher.java
 *
 * 根据注册的IntentHandler和IntentFilter分发Intent
 *
 */
public class IntentDispatcher {

    /**
     * Reverse index from each handler to every filter it was registered with. unregisterHandler
     * uses it to find which action lists to clean.
     */
    private final HashMap<IntentHandler, ArrayList<IntentFilter>> mHandlers = new HashMap<>();
    /**
     * Maps an action string to the records registered for it, in registration order. A record
     * whose filter lists several actions appears in each of those lists, while a filter that
     * declares no actions is stored under no key and never matches.
     */
    private final HashMap<String, ArrayList<HandlerRecord>> mActions = new HashMap<>();

    /**
     * When false, dispatch stops at the first handler that returns true.
     */
    private final boolean mAllowMultiDispatch;

    private static final String TAG = "IntentDispatcher";
    private static final boolean DEBUG = false;

    public IntentDispatcher() {
        this(false);
    }

    public IntentDispatcher(boolean allowMultiDispatch) {
        mAllowMultiDispatch = allowMultiDispatch;
    }

    /**
     * 分发Intent. 交给IntentFilter匹配该Intent的IntentHandler处理
     *
     * @return 根据Intent分发策略确定是否分发成功.
     */
    public boolean dispatch(Context context, Intent intent) {
        // A null result means no filter matched, which includes the case where no record is
        // registered for the intent's action.
        final List<HandlerRecord> records = collectRecords(context, intent);
        if (records != null) {
            boolean dispatched = false;
            for (HandlerRecord r : records) {
                final IntentHandler handler = r.handler;
                // A matched handler may still decline by returning false, and the next match is
                // then tried. For example, if records A and B both match and A returns false while
                // B returns true, the result is true, and without multi dispatch the loop ends
                // after B.
                if (handler.handle(context, intent)) {
                    dispatched = true;
                    if (!mAllowMultiDispatch) break;
                }
            }
            return dispatched;
        }
        return false;
    }

    /**
     * 检测某个IntentHandler是否接受该Intent
     *
     * @return 是否接受该Intent.
     */
    public boolean accept(Context context, Intent intent) {
        final List<HandlerRecord> records = collectRecords(context, intent);
        // Only filter matching is checked and no handler is called, so a true result does not
        // promise that dispatch will succeed.
        return !(records == null || records.isEmpty());
    }

    public void registerHandler(IntentFilter filter, IntentHandler handler) {
        synchronized (mHandlers) {
            // There is no duplicate check. Registering the same handler with the same filter twice
            // puts two records in each action list, and with multi dispatch that handler then runs
            // twice.
            HandlerRecord record = new HandlerRecord(filter, handler);
            // mHandlers
            ArrayList<IntentFilter> filters = mHandlers.get(handler);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>(1);
                mHandlers.put(handler, filters);
            }
            filters.add(filter);
            // mActions
            for (int i = 0; i < filter.countActions(); i++) {
                final String action = filter.getAction(i);
                ArrayList<HandlerRecord> records = mActions.get(action);
                if (records == null) {
                    records = new ArrayList<HandlerRecord>(1);
                    mActions.put(action, records);
                }
                records.add(record);
            } // for countActions
        } // synchronized
    }

    public void unregisterHandler(IntentHandler handler) {
        synchronized (mHandlers) {
            // mHandlers
            final ArrayList<IntentFilter> filters = mHandlers.remove(handler);
            if (filters == null) return;
            // mActions
            for (int i = 0; i < filters.size(); i++) {
                final IntentFilter f = filters.get(i);
                for (int j = 0; j < f.countActions(); j++) {
                    final String a = f.getAction(j);
                    final ArrayList<HandlerRecord> records = mActions.get(a);
                    if (records != null) {
                        for (int k = 0; k < records.size(); k++) {
                            // Records are matched by identity, so records of other handlers under
                            // the same action stay.
                            if (records.get(k).handler == handler) {
                                records.remove(k);
                                // Steps back one index because remove shifts the next element into
                                // slot k.
                                k--;
                            }
                        }
                        // Empty lists are dropped, so the action map only holds actions that still
                        // have at least one record.
                        if (records.size() <= 0) mActions.remove(a);
                    }
                } // for countActions
            } // for countFilters
        } // synchronized
    }

    private List<HandlerRecord> collectRecords(Context context, Intent intent) {
        ArrayList<HandlerRecord> resultList = null;
        synchronized (mHandlers) {
            final String action = intent.getAction();
            // For an intent without an explicit type, this can ask the content resolver for the
            // MIME type of a content URI. Filters that declare data types need that type in order
            // to match.
            final String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            // Verbose resolution logs appear only when the intent carries
            // FLAG_DEBUG_LOG_RESOLUTION.
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;

            if (debug) {
                Log.v(TAG, "Resolving type " + resolvedType + " scheme "
                        + scheme + " of intent " + intent);
            }

            ArrayList<HandlerRecord> records = mActions.get(intent.getAction());
            if (records != null) {
                for (HandlerRecord r : records) {
                    IntentFilter filter = r.filter;
                    int match = filter.match(action, resolvedType, scheme, data, categories, TAG);
                    // IntentFilter.match returns a non-negative match category on success and a
                    // negative NO_MATCH code on failure. The failure codes are decoded below only
                    // for logging.
                    if (match >= 0) {
                        if (debug) Log.v(TAG, "  Filter matched!  match=0x" +
                                Integer.toHexString(match));
                        if (resultList == null) {
                            resultList = new ArrayList<HandlerRecord>();
                        }
                        resultList.add(r);
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v(TAG, "  Filter did not match: " + reason);
                        }
                    }
                }
                if (resultList != null) {
                    if (debug) Log.v(TAG, "Action list: " + resultList);
                    // This is only a warning: dispatch still walks the whole list and stops at the
                    // first handler that accepts.
                    if (!mAllowMultiDispatch && resultList.size() > 1)
                        Log.w(TAG, "Multi dispatch is not allowed while multi action list found " +
                                resultList);
                } // if resultList
            } // if records

        } // synchronized
        // The result is either null or a list holding at least one record, never an empty list.
        return resultList;
    }

    /**
     * Immutable pairing of one filter with its handler. The same instance is shared by the list of
     * every action its filter declares.
     */
    static final class HandlerRecord {
        public final IntentFilter filter;
        public final IntentHandler handler;

        public HandlerRecord(IntentFilter filter, IntentHandler handler) {
            this.filter = filter;
            this.handler = handler;
        }
    } // class

}
