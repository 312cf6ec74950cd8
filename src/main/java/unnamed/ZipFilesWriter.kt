/*
 * Suspend lambda with two modes that share one set of untyped fields. Mode 0 builds a Mutator from
 * the caller's Job, passes it to tryMutateOrCancel, locks the MutatorMutex's Mutex, and runs block
 * with its argument; then it clears currentMutator and unlocks, whether block succeeds or fails.
 * Mode 1 opens a ZipOutputStream on the Uri and, for each file, decodes its bytes to text and its
 * Base64 URL-safe name through the exporter's decoder, writing one UTF-8 .txt entry per file.
 * state records where each suspending call resumes.
 */
package unnamed

import android.net.Uri
import java.io.Closeable
import java.io.File
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Mode 0 runs a block while holding a slot in a MutatorMutex. Mode 1 writes each file of a list into a zip
 * at a content Uri. The fields carry live values across suspensions and change roles between
 * states.
 */
class ZipFilesWriter private constructor(@JvmField val mode:Byte,@JvmField val owner:Any?,@JvmField val input:Comparable<*>?,@JvmField val processor:Any?,continuation:Continuation<Any?>?):SuspendStateMachine(2,continuation),Function2<Any?,Any?,Any?>
{
    @JvmField var state:Byte=0
    @JvmField var resource:Any?=null
    @JvmField var receiver:Any?=null
    @JvmField var output:Any?=null
    @JvmField var cursor:Any?=null
    @JvmField var currentName:Any?=null
    @JvmField var file:Any?=null

    /**
     * Priority goes into input, mutex into owner and block into processor; value waits in file
     * until step passes it as block's argument.
     */
    constructor(priority:MutatePriority,mutex:MutatorMutex,block:Function2<Any?,Any?,Any?>,value:Any?,continuation:Continuation<Any?>?):this(0,mutex,priority,block,continuation)
    {
        file=value
    }

    constructor(exporter:FileExporter,uri:Uri,files:ArrayList<*>,continuation:Continuation<Any?>?):this(1,exporter,uri,files,continuation)

    override fun invoke(value:Any?,continuation:Any?):Any?
    {
        return (create(continuation as Continuation<Any?>?,value) as ZipFilesWriter).step(Unit)
    }

    override fun create(continuation:Continuation<Any?>?,value:Any?):Continuation<Any?>
    {
        return if(mode.toInt()==0)
        {
            val writer=ZipFilesWriter(input as MutatePriority,owner as MutatorMutex,processor as Function2<Any?,Any?,Any?>,file,continuation)
            // The first argument of invoke becomes the receiving scope, read back as a
            // CoroutineScope at state 0.
            writer.cursor=value
            writer
        }
        else
            ZipFilesWriter(owner as FileExporter,input as Uri,processor as ArrayList<*>,continuation)
    }

    override fun step(result:Any?):Any?
    {
        return if(mode.toInt()==0)
            writeResource(result)
        else
            writeFiles(result)
    }

    private fun writeResource(result:Any?):Any?
    {
        val suspended=COROUTINE_SUSPENDED
        val label=state.toInt()
        var mutex=owner as MutatorMutex
        val lockedMutex:Mutex
        val lock:Mutator
        var block:Function2<Any?,Any?,Any?>?=null
        var argument:Any?=null

        when(label)
        {
            0 ->
            {
                ResultSupport.throwOnFailure(result)

                val scope=cursor as CoroutineScope
                // The scope's context must contain a Job, or the !! throws.
                val job=scope.coroutineContext[Job]!!

                lock=Mutator(input as MutatePriority,job)

                mutex.tryMutateOrCancel(lock)

                val locker=mutex.mutex
                lockedMutex=locker
                block=processor as Function2<Any?,Any?,Any?>
                argument=file

                // Each live value is parked in a field before lock, because locals do not survive
                // the suspension; state 1 reads them back from the same fields.
                cursor=lock
                resource=lockedMutex
                receiver=block
                output=argument
                currentName=mutex
                state=1

                if(callSuspend(this){locker.lock()}===suspended)
                    return suspended
            }
            1 ->
            {
                mutex=currentName as MutatorMutex
                argument=output
                block=receiver as Function2<Any?,Any?,Any?>
                lockedMutex=resource as Mutex
                lock=cursor as Mutator
                ResultSupport.throwOnFailure(result)
            }
            2 ->
            {
                // At state 2 the mutex is read from receiver, not currentName, because the fields
                // were reassigned just before block ran.
                mutex=receiver as MutatorMutex
                lockedMutex=resource as Mutex
                lock=cursor as Mutator
            }
            else ->
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val outcome=try
        {
            if(label==2)
            {
                ResultSupport.throwOnFailure(result)
                result
            }
            else
            {
                // The argument and block are no longer needed after this call, so only the lock,
                // the Mutex and the MutatorMutex are kept for the cleanup after resumption.
                cursor=lock
                resource=lockedMutex
                receiver=mutex
                output=null
                currentName=null
                state=2

                val next=block!!.invoke(argument,this)

                if(next===suspended)
                    return suspended

                next
            }
        }
        catch(failure:Throwable)
        {
            try
            {
                // Whether or not the block fails, the slot is cleared before lockedMutex.unlock().
                // lockedMutex.unlock() still runs if clearing throws.
                val key=mutex.currentMutator

                // clear the slot unless another owner has taken it meanwhile
                while(!key.compareAndSet(lock,null)&&key.get()===lock) {}

                throw failure
            }
            catch(failure2:Throwable)
            {
                lockedMutex.unlock()
                throw failure2
            }
        }

        try
        {
            val key=mutex.currentMutator

            // The loop repeats only while compareAndSet fails and the slot still holds this lock;
            // it stops once the slot is cleared or holds another Mutator.
            while(!key.compareAndSet(lock,null)&&key.get()===lock) {}
        }
        catch(failure:Throwable)
        {
            lockedMutex.unlock()
            throw failure
        }

        // The slot is cleared before the unlock, so whoever takes the Mutex next never finds this
        // Mutator still in currentMutator.
        lockedMutex.unlock()
        return outcome
    }

    private fun writeFiles(result:Any?):Any?
    {
        val suspended=COROUTINE_SUSPENDED
        // State 0 is a fresh start; 1 resumes after a file's content was decoded, and 2 after its
        // name was decoded, with the content held in currentName.
        val label=state.toInt()
        var exporter=owner as FileExporter
        val handle:Closeable
        val zip:ZipOutputStream
        val remaining:Iterator<*>
        var source:File?=null
        var content:String?=null

        when(label)
        {
            0 ->
            {
                ResultSupport.throwOnFailure(result)

                // Every exit after this point passes the zip to closeFinally, with the failure or with
                // null.
                val stream=exporter.context.contentResolver.openOutputStream(input as Uri)
                zip=ZipOutputStream(stream)
                val list=processor as ArrayList<*>

                remaining=try
                {
                    list.iterator()
                }
                catch(failure:Throwable)
                {
                    try
                    {
                        throw failure
                    }
                    finally
                    {
                        zip.closeFinally(failure)
                    }
                }

                // The same stream is kept as a Closeable so that each path out closes it.
                handle=zip
            }
            1 ->
            {
                // At state 1 the file is still needed for its name, and the decoded content
                // arrives as result.
                source=file as File
                remaining=cursor as Iterator<*>
                zip=output as ZipOutputStream
                exporter=receiver as FileExporter
                handle=resource as Closeable
            }
            2 ->
            {
                content=currentName as String
                remaining=cursor as Iterator<*>
                zip=output as ZipOutputStream
                exporter=receiver as FileExporter
                handle=resource as Closeable
            }
            else ->
            {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try
        {
            if(label!=0)
            {
                // On resumption the suspended decode's result finishes the entry for the current
                // file before the loop moves on to the remaining ones.
                var decodedName=result

                ResultSupport.throwOnFailure(result)

                if(label==1)
                {
                    content=result as String

                    val decoder=exporter.decoder
                    // The file name is read as Base64 URL-safe text; a name that is not valid
                    // Base64 throws, and the catch below closes the zip.
                    val nameBytes=Base64.UrlSafe.decode(source!!.name)

                    resource=handle
                    receiver=exporter
                    output=zip
                    cursor=remaining
                    file=null
                    currentName=content
                    state=2

                    decodedName=decoder.decode(nameBytes,this)

                    if(decodedName===suspended)
                        return suspended
                }

                // Example: a decoded name notes becomes the entry notes.txt.
                val name=(decodedName as String)+".txt"

                zip.putNextEntry(ZipEntry(name))
                // Content is written in the Charsets.UTF_8 charset.
                zip.write(content!!.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }

            // The saved iterator carries the position across suspensions, so files already written
            // are not revisited.
            while(remaining.hasNext())
            {
                val next=remaining.next() as File
                val decoder=exporter.decoder
                // Each file is read whole into memory before its content is decoded.
                val bytes=next.readBytes()

                resource=handle
                receiver=exporter
                output=zip
                cursor=remaining
                // file is kept only for state 1; it is cleared once the content is decoded, so
                // state 2 resumes with the text in currentName instead.
                file=next
                currentName=null
                state=1

                val decoded=decoder.decode(bytes,this)

                if(decoded===suspended)
                    return suspended

                val overview=decoded as String
                val nameDecoder=exporter.decoder
                val nameBytes=Base64.UrlSafe.decode(next.name)

                resource=handle
                receiver=exporter
                output=zip
                cursor=remaining
                file=null
                currentName=overview
                state=2

                val decodedName=nameDecoder.decode(nameBytes,this)

                if(decodedName===suspended)
                    return suspended

                val name=(decodedName as String)+".txt"

                // Each entry is opened, written and closed before the next file, so entries never
                // overlap in the stream.
                zip.putNextEntry(ZipEntry(name))
                zip.write(overview.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        catch(failure:Throwable)
        {
            try
            {
                throw failure
            }
            finally
            {
                // The original failure passes to closeFinally and is rethrown after the stream is
                // closed.
                handle.closeFinally(failure)
            }
        }

        // A normal finish closes the zip with no failure and returns Unit.
        handle.closeFinally(null)
        return Unit
    }
}
