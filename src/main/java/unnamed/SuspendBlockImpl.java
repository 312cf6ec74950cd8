/*
 * Packs sixteen separate two-argument suspend blocks into one class, chosen by the kind byte. A
 * caller invokes it with a receiver and a continuation. invoke asks create for a fresh instance
 * bound to that continuation, then runs invokeSuspend on it with Unit as the resumed result.
 * create keeps kind and the captured arg2 and puts the receiver into arg1, except for kinds 9, 10,
 * 13 and 14, which copy both captured values and drop the receiver. Each invokeSuspend branch
 * calls throwOnFailure on the incoming result before its work and returns its final value
 * directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import androidx.glance.session.SessionWorker;

import com.omaawr.tuisku.widget.AppWidgetReceiver;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SuspendBlockImpl extends SuspendLambdaBase implements SuspendFunction {

    /**
     * Selects which block body create and invokeSuspend run, and create passes it on, so every
     * copy keeps its prototype's kind. Values 0 to 14 have their own branches; anything else falls
     * to the default branch, which create writes as 15.
     */
    public final byte kind;
    /**
     * For most kinds this is the receiver of the current call, written by create after
     * construction; for kinds 9, 10, 13 and 14 it is a captured value set by the four-argument
     * constructor.
     */
    public Object arg1;
    /**
     * Captured value fixed at construction, such as the host, model or slot the block acts on; its
     * concrete type depends on kind.
     */
    public final Object arg2;

    /**
     * Kinds 0, 1, 4, 8, 9, 10, 13 and 14 discard what invokeSuspend returns and give Unit, while
     * every other kind passes the block's result back to the caller.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
            case 3: {
                StateValue receiver = (StateValue) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, receiver)).invokeSuspend(unit);
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                MutablePrefs receiver = (MutablePrefs) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, receiver)).invokeSuspend(unit);
            }
            case 6: {
                MutablePrefs receiver = (MutablePrefs) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, receiver)).invokeSuspend(unit);
            }
            case 7: {
                LayoutIndexProto receiver = (LayoutIndexProto) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, receiver)).invokeSuspend(unit);
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
            case 12: {
                SessionRegistry receiver = (SessionRegistry) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, receiver)).invokeSuspend(unit);
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) p1;
                ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                return ((SuspendBlockImpl) create((Continuation) p2, scope)).invokeSuspend(unit);
            }
        }
    }

    /**
     * Each call builds a new instance tied to completion instead of reusing this one, so one
     * prototype can be invoked many times. A ClassCastException here means that arg2 does not have
     * the type its kind expects.
     */
    @Override
    public final Continuation create(Continuation completion, Object value) {
        byte kind = this.kind;
        Object arg2 = this.arg2;
        switch (kind) {
            case 0: {
                SuspendBlockImpl result = new SuspendBlockImpl((CollectorHost) arg2, completion, (byte) 0);
                result.arg1 = value;
                return result;
            }
            case 1: {
                SuspendBlockImpl result = new SuspendBlockImpl((ObserverHost) arg2, completion, (byte) 1);
                result.arg1 = value;
                return result;
            }
            case 2: {
                SuspendBlockImpl result = new SuspendBlockImpl((JobSlot) arg2, completion, (byte) 2);
                result.arg1 = value;
                return result;
            }
            case 3: {
                SuspendBlockImpl result = new SuspendBlockImpl((StateValue) arg2, completion, (byte) 3);
                result.arg1 = value;
                return result;
            }
            case 4: {
                SuspendBlockImpl result = new SuspendBlockImpl((LoadingModel) arg2, completion, (byte) 4);
                result.arg1 = value;
                return result;
            }
            case 5: {
                SuspendBlockImpl result = new SuspendBlockImpl((ArrayList) arg2, completion, (byte) 5);
                result.arg1 = value;
                return result;
            }
            case 6: {
                SuspendBlockImpl result = new SuspendBlockImpl((Set) arg2, completion, (byte) 6);
                result.arg1 = value;
                return result;
            }
            case 7: {
                SuspendBlockImpl result = new SuspendBlockImpl((LayoutConfig) arg2, completion, (byte) 7);
                result.arg1 = value;
                return result;
            }
            case 8: {
                SuspendBlockImpl result = new SuspendBlockImpl((LifecycleBoundScope) arg2, completion, (byte) 8);
                result.arg1 = value;
                return result;
            }
            case 9: {
                // These kinds ignore value: both captured fields are carried over and the receiver
                // is never stored.
                ArrayList candidates = (ArrayList) this.arg1;
                StateList stateList = (StateList) arg2;
                return new SuspendBlockImpl(candidates, stateList, completion, (byte) 9);
            }
            case 10: {
                StateObserver observer = (StateObserver) this.arg1;
                LifecycleState state = (LifecycleState) arg2;
                return new SuspendBlockImpl(observer, state, completion, (byte) 10);
            }
            case 11: {
                SuspendBlockImpl result = new SuspendBlockImpl((SuspendFunction) arg2, completion, (byte) 11);
                result.arg1 = value;
                return result;
            }
            case 12: {
                SuspendBlockImpl result = new SuspendBlockImpl((SessionWorker) arg2, completion, (byte) 12);
                result.arg1 = value;
                return result;
            }
            case 13: {
                OutputStream out = (OutputStream) this.arg1;
                StoredData data = (StoredData) arg2;
                return new SuspendBlockImpl(out, data, completion, (byte) 13);
            }
            case 14: {
                TextEditState textState = (TextEditState) this.arg1;
                ObservableValue textValue = (ObservableValue) arg2;
                return new SuspendBlockImpl(textState, textValue, completion, (byte) 14);
            }
            default: {
                // Writes kind 15 whatever this.kind was, so the copy carries a normalized kind
                // into invokeSuspend.
                SuspendBlockImpl result = new SuspendBlockImpl((ScopedController) arg2, completion, (byte) 15);
                result.arg1 = value;
                return result;
            }
        }
    }

    /**
     * Used for blocks that get the receiver later through arg1; the 2 given to the base class
     * equals the parameter count of invoke.
     */
    public SuspendBlockImpl(Object arg2, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.arg2 = arg2;
    }

    /**
     * Used for blocks with two captured values and no receiver, so arg1 is set here and create
     * never overwrites it.
     */
    public SuspendBlockImpl(Object arg1, Object arg2, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        try {
            byte kind = this.kind;
            // Return value of kinds 2 and 3 unless a branch sets it to false.
            boolean outcome = true;
            // Stays null on the failure paths of kind 5, which return it as is.
            Object result = null;
            // Shared counter for the second loops of kinds 5 and 6; it starts from zero in either,
            // because only one branch runs per call.
            int index = 0;
            ReadCallback readCallback = null;
            switch (kind) {
                case 0: {
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    ResultSupport.throwOnFailure(p1);
                    CollectorHost host = (CollectorHost) this.arg2;
                    // The three collectors are launched into the receiver scope and this block
                    // returns Unit without waiting for them.
                    KotlinSupport.launchDefault(scope, null, null, new CollectorJob(host, null, (byte) 0), 3);
                    KotlinSupport.launchDefault(scope, null, null, new CollectorJob(host, null, (byte) 1), 3);
                    KotlinSupport.launchDefault(scope, null, null, new CollectorJob(host, null, (byte) 2), 3);
                    return Unit.INSTANCE;
                }
                case 1: {
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    ResultSupport.throwOnFailure(p1);
                    ObserverHost host = (ObserverHost) this.arg2;
                    KotlinSupport.launchDefault(scope, null, null, new ObserverJob(host, null, (byte) 0), 3);
                    KotlinSupport.launchDefault(scope, null, null, new ObserverJob(host, null, (byte) 1), 3);
                    KotlinSupport.launchDefault(scope, null, null, new ObserverJob(host, null, (byte) 2), 3);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultSupport.throwOnFailure(p1);
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    JobSlot slot = (JobSlot) this.arg2;
                    // Takes the stored job out first so the replacement block receives it, and
                    // leaves the slot empty for the store below.
                    Job previous = (Job) slot.jobRef.getAndSet(null);
                    AtomicReference jobRef = slot.jobRef;
                    Job job = KotlinSupport.launchDefault(scope, null, null, new ReplaceJobBlock(previous, slot, null, (byte) 3), 3);
                    // store the new job unless another one was stored first
                    while (!jobRef.compareAndSet(null, job)) {
                        // A failed compareAndSet with a non-null slot means another caller stored
                        // a job after the take, so this returns false and leaves that job in
                        // place; if the slot reads null again, the store is retried. For example,
                        // caller A empties the slot, caller B stores job J, then A's
                        // compareAndSet(null, jobA) fails, get returns J, and A returns false.
                        if (jobRef.get() != null) {
                            outcome = false;
                            break;
                        }
                    }
                    return outcome;
                }
                case 3: {
                    ResultSupport.throwOnFailure(p1);
                    // Gives false when the first value is not a VersionedState or its version is
                    // newer than the second's, and true otherwise; arg2 is cast only when arg1 is
                    // versioned. For example, versions 3 and 5 give true, 6 and 5 give false, and
                    // equal versions give true.
                    return !(((StateValue) this.arg1) instanceof VersionedState) || ((VersionedState) ((StateValue) this.arg1)).version > ((VersionedState) ((StateValue) this.arg2)).version ? false : outcome;
                }
                case 4: {
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    ResultSupport.throwOnFailure(p1);
                    LoadingModel model = (LoadingModel) this.arg2;
                    // Launches nine children on the model without waiting: LoadingJob kinds 0, 2
                    // to 6 and 8, plus LoadingTask kinds 0 and 1.
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 0), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingTask(model, null, (byte) 0), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 2), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 3), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 4), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 5), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 6), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingTask(model, null, (byte) 1), 3);
                    KotlinSupport.launchDefault(scope, null, null, new LoadingJob(model, null, (byte) 8), 3);
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultSupport.throwOnFailure(p1);
                    // Works on a copy of the incoming preferences' map, so the received instance
                    // is left as it was.
                    MutablePrefs prefs = new MutablePrefs(new LinkedHashMap(((MutablePrefs) this.arg1).asMap()), false);
                    ArrayList receivers = (ArrayList) this.arg2;
                    PrefKey providersKey = WidgetProviderStore.PROVIDERS_KEY;
                    ArrayList receiverNames = new ArrayList(CollectionSupport.sizeOrDefault(receivers, 10));
                    int size = receivers.size();
                    int position = 0;
                    while (position < size) {
                        Object item = receivers.get(position);
                        position++;
                        // The stored set holds each receiver's class name as getName returns it.
                        receiverNames.add(((AppWidgetReceiver) item).getClass().getName());
                    }
                    // Turning the list into a set merges receivers of the same class into one
                    // name.
                    Set receiverNameSet = (Set) IterableSupport.toSet(receiverNames);
                    providersKey.getClass();
                    prefs.set(providersKey, receiverNameSet);
                    int receiverCount = receivers.size();
                    while (index < receiverCount) {
                        Object item = receivers.get(index);
                        index++;
                        AppWidgetReceiver receiver = (AppWidgetReceiver) item;
                        // getCanonicalName is null for anonymous and local classes; such a
                        // receiver leads to fail, and if fail returns, the branch returns null and
                        // the partly filled copy is dropped.
                        String canonicalName = receiver.getClass().getCanonicalName();
                        if (canonicalName == null) {
                            KeyTemplateHelper.fail("no receiver name");
                            return result;
                        }
                        // Maps each receiver's canonical name to the canonical name of its
                        // provider's class, one key per receiver class.
                        PrefKey providerKey = ProviderKeys.providerKey(canonicalName);
                        String providerName = receiver.provider.getClass().getCanonicalName();
                        if (providerName == null) {
                            KeyTemplateHelper.fail("no provider name");
                            return result;
                        }
                        prefs.set(providerKey, providerName);
                    }
                    // Only a pass over all receivers reaches this frozen copy, which becomes the
                    // block's result.
                    result = prefs.frozenCopy();
                    return result;
                }
                case 6: {
                    ResultSupport.throwOnFailure(p1);
                    MutablePrefs prefs = (MutablePrefs) this.arg1;
                    // A missing provider set means nothing has been stored yet, so the preferences
                    // pass through untouched.
                    Set set = (Set) prefs.get(WidgetProviderStore.PROVIDERS_KEY);
                    if (set != null) {
                        Set activeNames = (Set) this.arg2;
                        ArrayList staleNames = new ArrayList();
                        // A stored name is stale when the active set in arg2 no longer contains
                        // it; for example, stored {A, B, C} with active {A, C} gives stale [B].
                        for (Object name : set) {
                            if (!activeNames.contains((String) name)) {
                                staleNames.add(name);
                            }
                        }
                        // With no stale names, the same instance comes back and no copy is made.
                        if (staleNames.isEmpty()) {
                            return prefs;
                        }
                        MutablePrefs updated = new MutablePrefs(new LinkedHashMap(prefs.asMap()), false);
                        PrefKey providersKey = WidgetProviderStore.PROVIDERS_KEY;
                        if (staleNames.isEmpty()) {
                            providersKey.getClass();
                            updated.set(providersKey, (Set) IterableSupport.toSet(set));
                        } else if (staleNames instanceof Set) {
                            LinkedHashSet remaining = new LinkedHashSet();
                            for (Object element : set) {
                                if (!((Set) staleNames).contains(element)) {
                                    remaining.add(element);
                                }
                            }
                            providersKey.getClass();
                            updated.set(providersKey, remaining);
                        } else {
                            // Copies the stored set and removes the stale names, keeping the
                            // remaining order; the example above stores {A, C}.
                            LinkedHashSet remaining = new LinkedHashSet(set);
                            remaining.removeAll(staleNames);
                            providersKey.getClass();
                            updated.set(providersKey, remaining);
                        }
                        int staleCount = staleNames.size();
                        // Each stale name also loses its provider entry, so in the example the key
                        // for B is removed; the removal goes straight to the map after
                        // checkNotFrozen instead of through set.
                        while (index < staleCount) {
                            Object item = staleNames.get(index);
                            index++;
                            String name = (String) item;
                            PrefKey providerKey = ProviderKeys.providerKey(name);
                            updated.checkNotFrozen();
                            updated.map.remove(providerKey);
                        }
                        prefs = updated.frozenCopy();
                    }
                    return prefs;
                }
                case 7: {
                    ResultSupport.throwOnFailure(p1);
                    LayoutIndexProto current = (LayoutIndexProto) this.arg1;
                    // Starts from a fresh builder and merges the current message in only when it
                    // differs from the default instance, so an empty index skips the merge.
                    MessageBuilder builder = (MessageBuilder) current.dynamicMethod(LayoutIndexProto.NEW_BUILDER);
                    if (!builder.defaultInstance.equals(current)) {
                        builder.copyOnWrite();
                        MessageBuilder.mergeFrom(builder.instance, current);
                    }
                    LayoutConfig config = (LayoutConfig) this.arg2;
                    MessageBuilder indexBuilder = (LayoutIndexProtoBuilder) builder;
                    // nextIndex is read from the merged message and written back before the
                    // entries are cleared, so the counter survives the rebuild.
                    int nextIndex = ((LayoutIndexProto) indexBuilder.instance).getNextIndex();
                    indexBuilder.copyOnWrite();
                    ((LayoutIndexProto) indexBuilder.instance).setNextIndex(nextIndex);
                    indexBuilder.copyOnWrite();
                    ((LayoutIndexProto) indexBuilder.instance).clearEntries();
                    // Re-adds only layouts whose index appears in usedIds; for example, layoutIds
                    // {k1 to 0, k2 to 1} with usedIds {1} leaves one entry, k2 with index 1.
                    for (Map.Entry entry : (Set<Map.Entry>) config.layoutIds.entrySet()) {
                        LayoutKeyProto key = (LayoutKeyProto) entry.getKey();
                        int layoutIndex = ((Number) entry.getValue()).intValue();
                        if (config.usedIds.contains(new Integer(layoutIndex))) {
                            MessageBuilder entryBuilder = LayoutEntryProto.newBuilder();
                            entryBuilder.copyOnWrite();
                            ((LayoutEntryProto) entryBuilder.instance).setKey(key);
                            entryBuilder.copyOnWrite();
                            ((LayoutEntryProto) entryBuilder.instance).setIndex(layoutIndex);
                            indexBuilder.copyOnWrite();
                            ((LayoutIndexProto) indexBuilder.instance).addEntry((LayoutEntryProto) entryBuilder.build());
                        }
                    }
                    result = indexBuilder.build();
                    return result;
                }
                case 8: {
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    ResultSupport.throwOnFailure(p1);
                    LifecycleBoundScope boundScope = (LifecycleBoundScope) this.arg2;
                    LifecycleTracker lifecycle = boundScope.lifecycle;
                    // A state ordered at or after INITIALIZED registers the bound scope as a
                    // lifecycle observer; any earlier state cancels the job in the receiver
                    // scope's context instead.
                    if (lifecycle.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(boundScope);
                    } else {
                        JobSupport.cancel(scope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultSupport.throwOnFailure(p1);
                    ArrayList candidates = (ArrayList) this.arg1;
                    StateList stateList = (StateList) this.arg2;
                    int size = candidates.size();
                    for (int position = 0; position < size; position++) {
                        // The id list is rebuilt from the current state record for each candidate,
                        // so a candidate is added only when no listed item has its id at that
                        // moment; the cost grows with the number of candidates times the list
                        // size.
                        IdentifiedItem candidate = (IdentifiedItem) candidates.get(position);
                        stateList.getClass();
                        ItemList items = StateRecords.readable(stateList).list;
                        ArrayList ids = new ArrayList(items.getSize());
                        int itemCount = items.getSize();
                        for (int j = 0; j < itemCount; j++) {
                            ids.add(((IdentifiedItem) items.get(j)).id);
                        }
                        if (!ids.contains(candidate.id)) {
                            stateList.add(candidate);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultSupport.throwOnFailure(p1);
                    StateObserver observer = (StateObserver) this.arg1;
                    // The new state is stored before update runs, so update sees it.
                    observer.state = (LifecycleState) this.arg2;
                    observer.update();
                    return Unit.INSTANCE;
                }
                case 11: {
                    ResultSupport.throwOnFailure(p1);
                    // The scope's interceptor must be a CoroutineDispatcher: getClass throws
                    // NullPointerException when none is set, and the cast fails for any other
                    // interceptor.
                    CoroutineContext.Element element = ((CoroutineScope) this.arg1).getCoroutineContext().get(ContinuationInterceptor.Key);
                    element.getClass();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
                    DeferredResult deferred = DeferredFactory.create();
                    GlobalScope globalScope = GlobalScope.INSTANCE;
                    CoroutineStart startMode = CoroutineStart.UNDISPATCHED;
                    SuspendFunction block = (SuspendFunction) this.arg2;
                    // Starts the block undispatched in GlobalScope on that dispatcher, so it runs
                    // on the current thread until its first suspension and is not a child of the
                    // receiver scope.
                    KotlinSupport.launch(globalScope, dispatcher, startMode, new CoroutineBlock(deferred, block, null, (byte) 25));
                    Object value;
                    // wait on the dispatcher until the deferred completes, retrying when interrupted
                    while (deferred.getState() instanceof IncompleteState) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // runBlocking waits on the dispatcher for the deferred result, and an
                            // InterruptedException sends control back to the state check instead
                            // of ending the block.
                            value = BlockingSupport.runBlocking(dispatcher, new AwaitBlock(deferred, null, (byte) 14));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return value;
                    }
                    // Reached only when the deferred was already complete before any wait, for
                    // example when the undispatched block finished without suspending.
                    value = deferred.getCompleted();
                    return value;
                }
                case 12: {
                    ResultSupport.throwOnFailure(p1);
                    // Returns what sessions.get yields for the worker's key, so an unknown key
                    // gives whatever that lookup gives for a missing entry.
                    String key = ((SessionWorker) this.arg2).key;
                    result = ((SessionRegistry) this.arg1).sessions.get(key);
                    return result;
                }
                case 13: {
                    ResultSupport.throwOnFailure(p1);
                    OutputStream out = (OutputStream) this.arg1;
                    JsonFormat json = JsonFormat.DEFAULT;
                    // Encodes data with the default JSON format and the StoredData serializer into
                    // an in-memory writer before any byte reaches the stream.
                    ValueSerializer serializer = (ValueSerializer) StoredData.Companion.serializer();
                    StoredData data = (StoredData) this.arg2;
                    CharBufferWriter writer = new CharBufferWriter((byte) 6);
                    CharArrayPool pool = CharArrayPool.INSTANCE;
                    char[] pooled = null;
                    // reuse a pooled buffer when one is available
                    synchronized (pool) {
                        ArrayStack arrays = pool.arrays;
                        // Pool access is synchronized on the pool object; the last stored array is
                        // taken, and charsTotal drops by its length so the tally matches what the
                        // pool still holds.
                        char[] candidate = (char[]) (arrays.isEmpty() ? null : arrays.removeLast());
                        if (candidate != null) {
                            pool.charsTotal -= candidate.length;
                            pooled = candidate;
                        }
                    }
                    // Without a pooled array, the writer starts with a 128-char buffer.
                    writer.buffer = pooled == null ? new char[128] : pooled;
                    String encoded;
                    try {
                        WriteMode mode = WriteMode.OBJ;
                        ValueEncoder[] encoders = new ValueEncoder[WriteMode.ALL.getSize()];
                        TextComposer composer = new TextComposer(writer);
                        new ValueEncoder(composer, json, mode, encoders).encodeSerializableValue(serializer, data);
                        encoded = writer.toString();
                    } finally {
                        // release runs even when encoding throws.
                        writer.release();
                    }
                    // The whole UTF-8 encoding is written in one call; the stream is neither
                    // flushed nor closed here.
                    byte[] bytes = encoded.getBytes(TextCharsets.UTF_8);
                    bytes.getClass();
                    out.write(bytes);
                    return Unit.INSTANCE;
                }
                case 14: {
                    ResultSupport.throwOnFailure(p1);
                    TextEditState textState = (TextEditState) this.arg1;
                    Object value = ((ObservableValue) this.arg2).getValue();
                    value.getClass();
                    String text = (String) value;
                    textState.getClass();
                    MutableValue editing = textState.editing;
                    // The editing flag is read with the current snapshot made current and its read
                    // observer kept, and the previous snapshot is restored in finally even if the
                    // read throws.
                    SnapshotHandle snapshot = SnapshotScopes.current();
                    if (snapshot != null) {
                        readCallback = snapshot.readObserver();
                    }
                    SnapshotHandle previous = SnapshotScopes.makeCurrent(snapshot);
                    boolean alreadyEditing;
                    try {
                        alreadyEditing = (Boolean) editing.getValue();
                    } finally {
                        SnapshotScopes.restoreCurrent(snapshot, previous, readCallback);
                    }
                    // A true flag means another edit is in progress, and Checks.error handles that
                    // case before the flag is set.
                    if (alreadyEditing) {
                        Checks.error("TextFieldState does not support concurrent or nested editing.");
                    }
                    // The flag is set before the edit and cleared in finally, so a failing commit
                    // still leaves the state open to later edits.
                    editing.setValue(Boolean.TRUE);
                    TextSnapshot currentText = textState.currentValue();
                    EditBuffer buffer = new EditBuffer(currentText, null, null, null, 14);
                    try {
                        // Replaces the whole current text; for example, current text abc and new
                        // text hello give replace(0, 3, hello) and a cursor at offset 5.
                        buffer.replace(0, buffer.text.length(), text);
                        EditBufferSupport.placeCursorAtEnd(buffer);
                        textState.commitEdit(buffer);
                    } finally {
                        editing.setValue(Boolean.FALSE);
                        textState.finishEditing(false);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultSupport.throwOnFailure(p1);
                    CoroutineScope scope = (CoroutineScope) this.arg1;
                    ScopedController controller = (ScopedController) this.arg2;
                    // Launches two controller jobs in the receiver scope and returns the second
                    // Job, which invoke passes back to its caller.
                    KotlinSupport.launchDefault(scope, null, null, new ScopedControllerJob(controller, null, (byte) 1), 3);
                    return KotlinSupport.launchDefault(scope, null, null, new ScopedControllerJob(controller, null, (byte) 2), 3);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable leaves the method unchanged through rethrow, checked ones such as an
            // IOException from out.write included.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
