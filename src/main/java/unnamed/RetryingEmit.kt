package unnamed

/**
 * Obtains an offset, then calls owner.h.s. Any failure of that call is reported to owner.g
 * together with the offset and then rethrown.
 */
class RetryingEmit(@JvmField val owner:i90,w:w50?):b33(1,w),lv0
{
    @JvmField var symptomsCount=0
    @JvmField var state:Byte=0

    override fun i(o:Any?):Any?
    {
        return RetryingEmit(owner,o as w50?).t(mg3.a)
    }

    override fun t(o:Any?):Any?
    {
        val owner=this.owner
        val suspended=p60.COROUTINE_SUSPENDED
        var result=o

        val offset:Int=run compute@{
            when(state.toInt())
            {
                0 ->
                {
                    yh0.R(result)

                    // Unless owner.j.h is c93.l, the offset comes from owner.d(). Otherwise it is
                    // computed on owner.b.g with a null request.
                    if(owner.j.h!==c93.l)
                    {
                        val counter=owner.d()
                        state=1

                        result=counter.a()

                        if(result===suspended)
                            return suspended

                        return@compute (result as Number).toInt()
                    }

                    state=2
                    result=null
                }
                1 ->
                {
                    yh0.R(result)
                    return@compute (result as Number).toInt()
                }
                2 -> yh0.R(result)
                3 ->
                {
                    yh0.R(result)
                    return@compute (result as Number).toInt()
                }
                4 ->
                {
                    // The offset is read back from the field because locals are lost across the
                    // suspension in channel.s.
                    val saved=symptomsCount

                    try
                    {
                        yh0.R(result)
                        return mg3.a
                    }
                    catch(failure:Throwable)
                    {
                        owner.g.c(ke2(failure,saved))
                        throw failure
                    }
                }
                else ->
                {
                    i3.f("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            val request=result as uc2?
            val dispatcher=owner.b.g
            val block=c80(owner,request,null)
            state=3

            result=i81.Z(dispatcher,block,this)

            if(result===suspended)
                return suspended

            (result as Number).toInt()
        }

        // failures from here on are reported together with the offset read before
        val next=try
        {
            val channel=owner.h
            // Saved before suspending, so a failure reported after resumption carries the same
            // offset.
            symptomsCount=offset
            state=4
            channel.s(this)
        }
        catch(failure:Throwable)
        {
            owner.g.c(ke2(failure,offset))
            throw failure
        }

        if(next===suspended)
            return suspended

        return mg3.a
    }
}
