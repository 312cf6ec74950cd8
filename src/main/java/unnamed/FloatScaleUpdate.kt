package unnamed

/**
 * Runs producer once with the scaled source and writes the produced number into floatSink.g as a
 * Float.
 */
class FloatScaleUpdate(@JvmField val floatSink:if2,@JvmField val producer:ep0,@JvmField val scaleSource:uv2,@JvmField val scale:Float,w:w50?):b33(3,w),qv0
{
    @JvmField var floatTarget:if2?=null
    @JvmField var started=false
    @JvmField var flowScope:n7?=null

    override fun d(o:Any?,o1:Any?,o2:Any?):Any?
    {
        val update=FloatScaleUpdate(floatSink,producer,scaleSource,scale,o2 as w50?)
        update.flowScope=o as n7?
        return update.t(mg3.a)
    }

    override fun t(o:Any?):Any?
    {
        val scope=flowScope
        val scaleTarget:if2?
        var result=o

        if(started)
        {
            if(!started)
            {
                i3.f("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            scaleTarget=floatTarget
            yh0.R(result)
        }
        else
        {
            yh0.R(result)

            val source=f7(scaleSource,scope,2)

            // The scope is only needed to build the source, so the field is dropped before
            // suspending.
            flowScope=null

            // The sink is kept in a field because the local does not survive a suspension.
            floatTarget=floatSink
            scaleTarget=floatSink
            started=true

            result=producer.a(source,scale,this)

            if(result===p60.COROUTINE_SUSPENDED)
                return p60.COROUTINE_SUSPENDED
        }

        // The producer's result must be a Number, or the cast fails.
        scaleTarget!!.g=(result as Number).toFloat()
        return mg3.a
    }
}
