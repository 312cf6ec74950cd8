package unnamed

class ScopedStateRunner private constructor(@JvmField val mode:Byte,@JvmField val primary:i82,@JvmField val secondary:w83,@JvmField val flag:Boolean,w:w50?):b33(2,w),pv0
{
    @JvmField var started=false

    constructor(primary:i82,secondary:w83,flag:Boolean,w:w50?):this(0,primary,secondary,flag,w)

    // The swapped parameter order is what selects mode 1. Both constructors fill the same fields.
    constructor(secondary:w83,primary:i82,flag:Boolean,w:w50?):this(1,primary,secondary,flag,w)

    override fun f(o:Any?,o1:Any?):Any?
    {
        return (r(o1 as w50?,o) as ScopedStateRunner).t(mg3.a)
    }

    override fun r(w:w50?,o:Any?):w50
    {
        // A fresh copy keeps the mode, so each invocation runs the same branch with its own
        // started flag.
        return if(mode.toInt()==0)
            ScopedStateRunner(primary,secondary,flag,w)
        else
            ScopedStateRunner(secondary,primary,flag,w)
    }

    override fun t(o:Any?):Any?
    {
        if(started)
        {
            if(started)
                yh0.R(o)
            else
            {
                i3.f("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        else
        {
            yh0.R(o)

            // Set before the call, so a resumption skips straight to returning the result.
            started=true

            if(mode.toInt()==0)
            {
                val gather=nu()

                gather.b=secondary
                gather.a=flag

                if(zk0.e(primary,xa2(gather,nn(secondary,6),null),this)===p60.COROUTINE_SUSPENDED)
                    return p60.COROUTINE_SUSPENDED
            }
            else
            {
                if(secondary.g(primary,flag,this)===p60.COROUTINE_SUSPENDED)
                    return p60.COROUTINE_SUSPENDED
            }
        }

        return mg3.a
    }
}
