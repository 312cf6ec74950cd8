/*
 * One collector class takes three behaviours, and mode chooses which one runs; its four
 * constructor values take a different role in each. Mode 0 cancels and joins the job kept in
 * source.element, then launches a new job in the scope held in keys for each emitted value, so
 * only the block for the latest value stays alive. Mode 1 counts press, focus and hover
 * interactions in three IntRefs and mirrors whether each count is positive onto an IndicationNode.
 * Any other mode, which the secondary constructor selects with 2, reads each value as an IntArray
 * and forwards the set of keys whose watched slots changed.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The fields are untyped so each mode can cast them to its own roles. In mode 0, source is the job
 * holder, keys a CoroutineScope, indexes a LatestTransform and collector the downstream. In mode
 * 1, source, keys and indexes are the press, focus and hover counters and collector is the
 * IndicationNode.
 */
class ChangedKeysCollector(@JvmField val source:Serializable?,@JvmField val keys:Any?,@JvmField val indexes:Any?,@JvmField val collector:Any?,@JvmField val mode:Byte):ContinuationCollector
{
    // Builds mode 2: source holds the previous pointer array, and keys[i] watches slot indexes[i]
    // of each array; indexes must be at least as long as keys, or the loop in emitChanged reads
    // out of range.
    constructor(source:Ref.ObjectRef<Any?>?,collector:ContinuationCollector?,keys:Array<String>?,indexes:IntArray?):this(source,keys,indexes,collector,2)

    @Suppress("UNCHECKED_CAST")
    fun emitChanged(newPointer:IntArray?,continuation:Continuation<Any?>?):Any?
    {
        // Emits the keys whose watched positions differ from the pointer stored in source.element, then
        // stores newPointer there as the new baseline. With no baseline yet, every key is emitted.
        var owner=this
        var pointer=newPointer
        val names=keys as Array<String>
        val target=collector as ContinuationCollector

        // reuse the caller's frame only when it is being resumed
        val frame:EmitChangedFrame=if(continuation is EmitChangedFrame&&(continuation.label and Int.MIN_VALUE)!=0)
        {
            // Clearing the high bit consumes the resume flag, so a later fresh call with the same
            // continuation builds a new frame instead of reusing this one.
            continuation.label-=Int.MIN_VALUE
            continuation
        }
        else
            EmitChangedFrame(this,continuation)

        val result=frame.result
        // Label 0 is a first entry; 1 and 2 mean the frame was resumed after the full set or the
        // changed set was emitted.
        val label=frame.label

        if(label==0)
        {
            ResultSupport.throwOnFailure(result)

            val holder=source as Ref.ObjectRef<Any?>
            val baseline=holder.element
            val suspended=COROUTINE_SUSPENDED

            if(baseline==null)
            {
                val set=names.toSet()
                frame.owner=this
                frame.pointer=newPointer
                frame.label=1

                // If the downstream suspends, the new pointer is stored only when the frame
                // resumes with label 1 and reaches the final assignment, so the baseline never
                // advances before its emission finishes.
                if(target.emitWith(set,frame)===suspended)
                    return suspended
            }
            else
            {
                val positions=indexes as IntArray
                val changedKeys=ArrayList<String>()

                // Example: keys a and b, indexes [0,2], old [1,5,7], new [1,6,8]; a compares slot
                // 0 (1 against 1, equal) and b compares slot 2 (7 against 8), so only b is
                // emitted, and the unwatched change in slot 1 is ignored.
                for((i,key) in names.withIndex())
                {
                    val oldPointer=holder.element
                    ?:run {
                        error("Required value was null.")
                        return null
                    }

                    val j=positions[i]

                    // A null newPointer throws here once a baseline exists, but on the first call
                    // it simply becomes the stored baseline.
                    if((oldPointer as IntArray)[j]!=newPointer!![j])
                        changedKeys.add(key)
                }

                // With no change nothing is emitted, yet the baseline is still replaced by
                // newPointer below.
                if(changedKeys.isNotEmpty())
                {
                    val set=changedKeys.toSet()
                    frame.owner=this
                    frame.pointer=newPointer
                    frame.label=2

                    if(target.emitWith(set,frame)===suspended)
                        return suspended
                }
            }
        }
        else
        {
            if(label!=1&&label!=2)
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            // Values saved in the frame before suspending are restored, so the resumed call stores
            // the same pointer that was emitted.
            pointer=frame.pointer
            owner=frame.owner
            ResultSupport.throwOnFailure(result)
        }

        (owner.source as Ref.ObjectRef<Any?>).element=pointer
        return Unit
    }

    // Modes 0 and 1 end with Unit; mode 0 can instead return COROUTINE_SUSPENDED while it waits
    // for the previous job to finish.
    override fun emitWith(emitted:Any?,continuation:Continuation<Any?>?):Any?
    {
        val done=Unit

        when(mode.toInt())
        {
            0 ->
            {
                var owner=this
                var value=emitted

                val frame:ReplaceJobFrame=if(continuation is ReplaceJobFrame&&(continuation.label and Int.MIN_VALUE)!=0)
                {
                    continuation.label-=Int.MIN_VALUE
                    continuation
                }
                else
                    ReplaceJobFrame(this,continuation)

                val result=frame.result
                val label=frame.label

                if(label!=0)
                {
                    if(label!=1)
                    {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    // After the join resumes, the value and owner saved before suspending are used
                    // to launch the next job.
                    value=frame.value
                    owner=frame.owner
                    ResultSupport.throwOnFailure(result)
                }
                else
                {
                    ResultSupport.throwOnFailure(result)

                    // source.element holds the job started for the previous value. It is cancelled and
                    // joined before the next one starts, so two blocks never run at once.
                    val previous=(source as Ref.ObjectRef<Any?>).element as Job?

                    if(previous!=null)
                    {
                        previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
                        frame.owner=this
                        frame.value=emitted
                        frame.label=1

                        // Owner and value are written to the frame first, so a resumed call with
                        // label 1 launches for the same value that triggered the join.
                        val joined=callSuspend(frame){previous.join()}
                        val suspended=COROUTINE_SUSPENDED

                        if(joined===suspended)
                            return suspended
                    }
                }

                val holder=owner.source as Ref.ObjectRef<Any?>
                val scope=owner.keys as CoroutineScope
                val block=latestBlock(owner.indexes as LatestTransform,owner.collector as ContinuationCollector,value,null)
                // CoroutineStart.UNDISPATCHED runs the new block on the current thread up to its
                // first suspension before launch returns, and the stored job is what the next
                // value cancels.
                holder.element=scope.launch(start=CoroutineStart.UNDISPATCHED,block=block)
                return done
            }
            1 ->
            {
                // The counters persist across events, so a release only lowers what an earlier
                // press raised.
                val thirdCount=indexes as Ref.IntRef
                val secondCount=keys as Ref.IntRef
                val firstCount=source as Ref.IntRef

                // PressInteraction.Press raises the first count, and PressInteraction.Release and PressInteraction.Cancel both lower it. The other two counts
                // pair one raising event with one lowering event.
                if(emitted is PressInteraction.Press)
                    firstCount.element++
                else if(emitted is PressInteraction.Release)
                    firstCount.element--
                else if(emitted is PressInteraction.Cancel)
                    firstCount.element--
                else if(emitted is FocusInteraction.Focus)
                    secondCount.element++
                else if(emitted is FocusInteraction.Unfocus)
                    secondCount.element--
                else if(emitted is HoverInteraction.Enter)
                    thirdCount.element++
                else if(emitted is HoverInteraction.Exit)
                    thirdCount.element--

                val firstActive=firstCount.element>0
                val secondActive=secondCount.element>0
                val thirdActive=thirdCount.element>0

                val node=collector as IndicationNode
                var changed=false

                if(node.isPressed!=firstActive)
                {
                    node.isPressed=firstActive
                    changed=true
                }

                if(node.isFocused!=secondActive)
                {
                    node.isFocused=secondActive
                    changed=true
                }

                if(node.isHovered!=thirdActive)
                {
                    node.isHovered=thirdActive
                    changed=true
                }

                // invalidateDraw runs at most once per event, and only when some flag actually flipped.
                if(changed)
                    invalidateDraw(node)

                return done
            }
            else -> return emitChanged(emitted as IntArray?,continuation)
        }
    }
}
