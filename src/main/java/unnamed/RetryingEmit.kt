package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.withContext

/**
 * Obtains an offset, then sends on owner.channel. Any failure of that call is reported to owner.failures
 * together with the offset and then rethrown.
 */
class RetryingEmit(@JvmField val owner:OffsetOwner,continuation:Continuation<Any?>?):SuspendStateMachine(1,continuation),Function1<Any?,Any?>
{
    @JvmField var symptomsCount=0
    @JvmField var state:Byte=0

    override fun invoke(continuation:Any?):Any?
    {
        return RetryingEmit(owner,continuation as Continuation<Any?>?).step(Unit)
    }

    override fun step(resumed:Any?):Any?
    {
        val owner=this.owner
        val suspended=COROUTINE_SUSPENDED
        var result=resumed

        val offset:Int=run compute@{
            when(state.toInt())
            {
                0 ->
                {
                    ResultSupport.throwOnFailure(result)

                    // Unless owner.source.value is OffsetSource.COMPUTE, the offset comes from owner.stored(). Otherwise it is
                    // computed on owner.io.dispatcher with a null request.
                    if(owner.source.value!==OffsetSource.COMPUTE)
                    {
                        val counter=owner.stored()
                        state=1

                        result=counter()

                        if(result===suspended)
                            return suspended

                        return@compute (result as Number).toInt()
                    }

                    state=2
                    result=null
                }
                1 ->
                {
                    ResultSupport.throwOnFailure(result)
                    return@compute (result as Number).toInt()
                }
                2 -> ResultSupport.throwOnFailure(result)
                3 ->
                {
                    ResultSupport.throwOnFailure(result)
                    return@compute (result as Number).toInt()
                }
                4 ->
                {
                    // The offset is read back from the field because locals are lost across the
                    // suspension in channel.send.
                    val saved=symptomsCount

                    try
                    {
                        ResultSupport.throwOnFailure(result)
                        return Unit
                    }
                    catch(failure:Throwable)
                    {
                        owner.failures.add(SendFailure(failure,saved))
                        throw failure
                    }
                }
                else ->
                {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            val request=result as OffsetRequest?
            val dispatcher=owner.io.dispatcher
            val block=computeOffset(owner,request,null)
            state=3

            result=callSuspend(this){withContext(dispatcher,block)}

            if(result===suspended)
                return suspended

            (result as Number).toInt()
        }

        // failures from here on are reported together with the offset read before
        val next=try
        {
            val channel=owner.channel
            // Saved before suspending, so a failure reported after resumption carries the same
            // offset.
            symptomsCount=offset
            state=4
            callSuspend(this){channel.send(Unit)}
        }
        catch(failure:Throwable)
        {
            owner.failures.add(SendFailure(failure,offset))
            throw failure
        }

        if(next===suspended)
            return suspended

        return Unit
    }
}
