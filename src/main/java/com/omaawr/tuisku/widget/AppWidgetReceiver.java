/*
 * On each widget update, the receiver passes a one-item list holding itself to the shared widget
 * store. This is a suspending call driven by a bare continuation. The continuation has an empty
 * context, and its only job is to rethrow a failed result.
 */
package com.omaawr.tuisku.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.WidgetProviderStore;

/** The widget receiver: records itself and its provider on each update. */
public class AppWidgetReceiver extends AppWidgetProvider {
    /**
     * Each receiver instance creates its own provider.
     */
    public final HomeScreenWidget provider = new HomeScreenWidget();

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        ArrayList receivers = new ArrayList();
        receivers.add(this);
        // If the call suspends, resumeWith later runs on whatever thread resumes it.
        WidgetProviderStore.INSTANCE.updateReceivers(receivers, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                // On success the value is thrown away; a failure is rethrown.
                ResultKt.throwOnFailure(result);
            }
        });
    }
}
