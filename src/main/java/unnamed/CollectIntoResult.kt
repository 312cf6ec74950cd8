package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Mode 0 forwards upstream through an xm wrapper. Mode 1 collects through c7 and can end early on
 * its own abort.
 */
class CollectIntoResult(@JvmField val upstream:iq0,@JvmField val mode:Byte):iq0
{
    override fun a(jq:jq0?,w:Continuation<Any?>?):Any?
    {
        val done=Unit
        val suspended=COROUTINE_SUSPENDED

        if(mode.toInt()==0)
        {
            val result=upstream.a(xm(Ref.IntRef(),jq,2),w)
            return if(result===suspended) result else done
        }
        else
        {
            val frame:zq0=if(w is zq0&&(w.k and Int.MIN_VALUE)!=0)
            {
                w.k-=Int.MIN_VALUE
                w
            }
            else
                zq0(this,w)

            val result=frame.j
            val label=frame.k
            val identity:Any?

            val failure:a=if(label!=0)
            {
                if(label!=1)
                {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                identity=frame.m

                try
                {
                    ResultSupport.throwOnFailure(result)
                    return done
                }
                catch(abort:a)
                {
                    abort
                }
            }
            else
            {
                ResultSupport.throwOnFailure(result)

                // A fresh token is made per call, so an abort from another, nested collection is
                // not mistaken for this one's.
                identity=Any()
                val counter=Ref.IntRef()

                try
                {
                    val sink=c7(counter,collector=jq,identity,5)
                    // Kept in the frame so the identity check still works when the abort arrives
                    // after resumption.
                    frame.m=identity
                    frame.k=1
                    return if(upstream.a(sink,frame)===suspended) suspended else done
                }
                catch(abort:a)
                {
                    abort
                }
            }

            // only an abort raised for this collection ends it quietly
            if(failure.g!==identity)
                throw failure

            return done
        }
    }
}
