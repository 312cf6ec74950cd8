/*
 * Suspend lambda of two arguments that makes secondary follow primary in one of two ways chosen by
 * mode. Mode 0 collects primary with collectLatest and stores each value into secondary through
 * storeLatest, using FollowOptions that carry secondary as target and flag as skipEqual. Mode 1
 * hands primary and flag to secondary.follow. invoke copies the instance through create, and step
 * runs the chosen path once and ends with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ScopedStateRunner private constructor(@JvmField val mode:Byte,@JvmField val primary:Flow<Any?>,@JvmField val secondary:FollowedState,@JvmField val flag:Boolean,continuation:Continuation<Any?>?):SuspendStateMachine(2,continuation),Function2<Any?,Any?,Any?>
{
    @JvmField var started=false

    /**
     * The two public constructors differ only in parameter order: primary first gives mode 0,
     * secondary first gives mode 1.
     */
    constructor(primary:Flow<Any?>,secondary:FollowedState,flag:Boolean,continuation:Continuation<Any?>?):this(0,primary,secondary,flag,continuation)

    constructor(secondary:FollowedState,primary:Flow<Any?>,flag:Boolean,continuation:Continuation<Any?>?):this(1,primary,secondary,flag,continuation)

    override fun invoke(value:Any?,continuation:Any?):Any?
    {
        return (create(continuation as Continuation<Any?>?,value) as ScopedStateRunner).step(Unit)
    }

    override fun create(continuation:Continuation<Any?>?,value:Any?):Continuation<Any?>
    {
        return if(mode.toInt()==0)
            // The copy keeps the mode by calling the constructor with the matching parameter
            // order.
            ScopedStateRunner(primary,secondary,flag,continuation)
        else
            ScopedStateRunner(secondary,primary,flag,continuation)
    }

    override fun step(result:Any?):Any?
    {
        if(started)
        {
            if(started)
                ResultSupport.throwOnFailure(result)
            else
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        else
        {
            ResultSupport.throwOnFailure(result)

            started=true

            if(mode.toInt()==0)
            {
                val options=FollowOptions()

                options.target=secondary
                options.skipEqual=flag

                // collectLatest cancels the store still running for a value when a newer value
                // arrives.
                if(callSuspend(this){primary.collectLatest(storeLatest(options,storeInto(secondary,6),null))}===COROUTINE_SUSPENDED)
                    return COROUTINE_SUSPENDED
            }
            else
            {
                if(secondary.follow(primary,flag,this)===COROUTINE_SUSPENDED)
                    return COROUTINE_SUSPENDED
            }
        }

        return Unit
    }
}
