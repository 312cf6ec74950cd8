package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ScopedStateRunner private constructor(@JvmField val mode:Byte,@JvmField val primary:Flow<Any?>,@JvmField val secondary:FollowedState,@JvmField val flag:Boolean,w:Continuation<Any?>?):SuspendStateMachine(2,w),Function2<Any?,Any?,Any?>
{
    @JvmField var started=false

    constructor(primary:Flow<Any?>,secondary:FollowedState,flag:Boolean,w:Continuation<Any?>?):this(0,primary,secondary,flag,w)

    // The swapped parameter order is what selects mode 1. Both constructors fill the same fields.
    constructor(secondary:FollowedState,primary:Flow<Any?>,flag:Boolean,w:Continuation<Any?>?):this(1,primary,secondary,flag,w)

    override fun invoke(o:Any?,o1:Any?):Any?
    {
        return (create(o1 as Continuation<Any?>?,o) as ScopedStateRunner).step(Unit)
    }

    override fun create(w:Continuation<Any?>?,o:Any?):Continuation<Any?>
    {
        // A fresh copy keeps the mode, so each invocation runs the same branch with its own
        // started flag.
        return if(mode.toInt()==0)
            ScopedStateRunner(primary,secondary,flag,w)
        else
            ScopedStateRunner(secondary,primary,flag,w)
    }

    override fun step(o:Any?):Any?
    {
        if(started)
        {
            if(started)
                ResultSupport.throwOnFailure(o)
            else
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        else
        {
            ResultSupport.throwOnFailure(o)

            // Set before the call, so a resumption skips straight to returning the result.
            started=true

            if(mode.toInt()==0)
            {
                val gather=FollowOptions()

                gather.target=secondary
                gather.skipEqual=flag

                if(callSuspend(this){primary.collectLatest(storeLatest(gather,storeInto(secondary,6),null))}===COROUTINE_SUSPENDED)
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
