/*
 * Suspend lambda of three arguments that wraps scaleSource in a ScaledSource bound to the given
 * scope, awaits producer on it with scale, and writes the returned Number into floatSink as a
 * Float. invoke builds a fresh instance for each call, so every run has its own started flag and
 * saved target.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs producer once with the scaled source and writes the produced number into floatSink.element as a
 * Float.
 */
class FloatScaleUpdate(@JvmField val floatSink:Ref.FloatRef,@JvmField val producer:ScaleProducer,@JvmField val scaleSource:Flow<Float>,@JvmField val scale:Float,continuation:Continuation<Any?>?):SuspendStateMachine(3,continuation),Function3<Any?,Any?,Any?,Any?>
{
    @JvmField var floatTarget:Ref.FloatRef?=null
    @JvmField var started=false
    @JvmField var flowScope:CoroutineScope?=null

    override fun invoke(scope:Any?,value:Any?,continuation:Any?):Any?
    {
        val update=FloatScaleUpdate(floatSink,producer,scaleSource,scale,continuation as Continuation<Any?>?)
        update.flowScope=scope as CoroutineScope?
        return update.step(Unit)
    }

    override fun step(resumed:Any?):Any?
    {
        val scope=flowScope
        val scaleTarget:Ref.FloatRef?
        var result=resumed

        if(started)
        {
            if(!started)
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            scaleTarget=floatTarget
            ResultSupport.throwOnFailure(result)
        }
        else
        {
            ResultSupport.throwOnFailure(result)

            val source=ScaledSource(scaleSource,scope,2)

            flowScope=null

            // The target is saved in a field before the call so a resumed step can still write the
            // result.
            floatTarget=floatSink
            scaleTarget=floatSink
            started=true

            result=callSuspend(this){producer(source,scale)}

            if(result===COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
        }

        // A non-Number result throws ClassCastException; e.g. an Int 3 is stored as 3.0f.
        scaleTarget!!.element=(result as Number).toFloat()
        return Unit
    }
}
