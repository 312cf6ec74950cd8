/*
 * Bridges a ContinuationFlow to a downstream collector through a wrapper chosen by mode. In mode 1
 * each call makes a new identity object, collects the upstream through TakeOneCollector tagged
 * with it, and treats an AbortFlowException owned by that identity as normal completion while
 * rethrowing any other. The frame keeps the identity across a suspension, so a resumed call checks
 * the abort against the same object.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Mode 0 forwards upstream through an CountingCollector wrapper. Mode 1 collects through TakeOneCollector and can end early on
 * its own abort.
 */
class CollectIntoResult(@JvmField val upstream:ContinuationFlow,@JvmField val mode:Byte):ContinuationFlow
{
    override fun collectWith(collector:ContinuationCollector?,continuation:Continuation<Any?>?):Any?
    {
        val done=Unit
        val suspended=COROUTINE_SUSPENDED

        if(mode.toInt()==0)
        {
            // Mode 0 keeps no frame: the upstream's suspension marker passes straight through and
            // any other result becomes Unit.
            val result=upstream.collectWith(CountingCollector(Ref.IntRef(),collector,2),continuation)
            return if(result===suspended) result else done
        }
        else
        {
            val frame:CollectFrame=if(continuation is CollectFrame&&(continuation.label and Int.MIN_VALUE)!=0)
            {
                continuation.label-=Int.MIN_VALUE
                continuation
            }
            else
                CollectFrame(this,continuation)

            val result=frame.result
            val label=frame.label
            val identity:Any?

            val failure:AbortFlowException=if(label!=0)
            {
                if(label!=1)
                {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // The identity comes back from the frame so an abort thrown on resumption is
                // compared with the object made at the first entry.
                identity=frame.identity

                try
                {
                    ResultSupport.throwOnFailure(result)
                    return done
                }
                catch(abort:AbortFlowException)
                {
                    abort
                }
            }
            else
            {
                ResultSupport.throwOnFailure(result)

                // A fresh Any for each call means the owner check below matches only aborts raised
                // for this collection, not those of another collection.
                identity=Any()
                val counter=Ref.IntRef()

                try
                {
                    val sink=TakeOneCollector(counter,collector=collector,identity,5)
                    frame.identity=identity
                    frame.label=1
                    return if(upstream.collectWith(sink,frame)===suspended) suspended else done
                }
                catch(abort:AbortFlowException)
                {
                    abort
                }
            }

            // only an abort raised for this collection ends it quietly
            if(failure.owner!==identity)
                throw failure

            return done
        }
    }
}
