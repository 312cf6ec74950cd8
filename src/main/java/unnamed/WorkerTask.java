/*
 * Packs many small background jobs into one Runnable, choosing the job by the method byte and
 * reading its two operands from first and second. The branches cover scheduling work with a log
 * line, handing pending tasks or callbacks to a completion handle, and draining a limited
 * dispatcher's queue. Others run a serial executor step, register constraint tracking for a known
 * worker, and resume a completion handle from a future. Only the dispatcher branch reassigns
 * first, which then holds the task currently being run.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkerTask implements Runnable {
   public final byte method;
   public Object first;
   public final Object second;

   public WorkerTask(Object first, Object second, byte method) {
      this.method = method;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      int i = 0;
      switch(this.method) {
         case 0:
            break;
         case 1: {
            WorkLogger logger = WorkLogger.get();
            String tag = DelayedScheduler.TAG;
            WorkSpec spec = (WorkSpec)this.first;
            // Logs the work id before handing the spec to the scheduler held by second.
            logger.debug(tag, "Scheduling work " + spec.id);
            ((DelayedScheduler)this.second).scheduler.schedule(spec);
            break;
         }
         // Cases 2 and 5 both call dispatch on a completion handle, but case 2 reads the handle
         // from first and case 5 reads it from second.
         case 2:
            ((CompletionHandle)this.first).dispatch((PendingTask)this.second);
            return;
         case 3: {
            LimitedDispatcher owner = (LimitedDispatcher)this.second;
            CoroutineDispatcher dispatcher = owner.dispatcher;

            // runs queued tasks, yielding back to the dispatcher after 16 in a row
            do {
               try {
                  ((Runnable)this.first).run();
               } catch (Throwable e) {
                  // A failing task is reported through handleException and does not stop the loop.
                  AppSupport.handleException(EmptyContext.INSTANCE, e);
               }

               // Returns as soon as the owner has no queued task, without re-dispatching.
               Runnable next = owner.nextTask();
               if (next == null) {
                  return;
               }

               this.first = next;
            } while (++i < 16 || !dispatcher.isDispatchNeeded(owner));

            // Reached only after at least 16 tasks in this run: after the 16th task ++i is 16, so
            // isDispatchNeeded is checked after that task and every later one. If it returns true,
            // this task re-dispatches itself and returns; because i is local, the next run starts
            // counting from zero.
            dispatcher.dispatch(owner, this);
            return;
         }
         case 4:
            ((ValueConsumer)this.first).accept(this.second);
            return;
         case 5:
            ((CompletionHandle)this.second).dispatch((PendingCallback)this.first);
            return;
         case 6:
            try {
               ((Runnable)this.second).run();
            } finally {
               // Calling scheduleNext in finally, under the executor's lock, starts the next
               // serial task even when this one throws.
               synchronized(((SerialExecutor)this.first).lock) {
                  ((SerialExecutor)this.first).scheduleNext();
               }
            }

            return;
         case 7: {
            ConstraintScheduler scheduler = (ConstraintScheduler)this.second;
            WorkProcessor processor = scheduler.runtime.processor;
            String workId = (String)this.first;
            WorkSpec spec = null;
            // Only the spec is copied out under the processor lock, and the registration below
            // takes the scheduler's lock afterwards, so this code never holds both locks at once.
            synchronized(processor.lock) {
               WorkerEntry entry = processor.findWorker(workId);
               if (entry != null) {
                  spec = entry.spec;
               }
            }

            // Workers not found, or whose constraints equal NONE, register nothing; otherwise the
            // spec and its listener job are stored under the same work id.
            if (spec != null && !Checks.areEqual(WorkConstraints.NONE, spec.constraints)) {
               synchronized(scheduler.lock) {
                  scheduler.specs.put(WorkIds.idOf(spec), spec);
                  kotlinx.coroutines.Job job = ConstraintListeners.listen(scheduler.tracker, spec, scheduler.executor.dispatcher, scheduler);
                  scheduler.jobs.put(WorkIds.idOf(spec), job);
               }
            }

            return;
         }
         case 8: {
            Future future = (ListenableResult)this.first;
            boolean cancelled = future.isCancelled();
            CompletionHandle completion = (CompletionHandle)this.second;
            // A cancelled future cancels the completion instead of reading a value.
            if (cancelled) {
               completion.cancel(null);
               return;
            }

            // waits for the result without giving up on interrupts, restoring the interrupt flag afterwards
            boolean interrupted = false;
            Object value;
            try {
               try {
                  while (true) {
                     try {
                        value = future.get();
                        break;
                     } catch (InterruptedException e) {
                        interrupted = true;
                     }
                  }
               } finally {
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }
            } catch (ExecutionException e) {
               Throwable cause = e.getCause();
               // The future's failure is wrapped in FailureResult, so the completion resumes with
               // the cause rather than the ExecutionException.
               completion.resumeWith(new FailureResult(cause));
               return;
            }

            completion.resumeWith(value);
            return;
         }
         default: {
            SettableResult future = (SettableResult)this.first;
            boolean cancelled = future.isCancelled();
            CompletionHandle completion = (CompletionHandle)this.second;
            if (cancelled) {
               completion.cancel(null);
            } else {
               try {
                  completion.resumeWith(FutureUtils.getUninterruptibly(future));
               } catch (ExecutionException e) {
                  Throwable cause = e.getCause();
                  // With no cause there is nothing to resume with, so a MissingValueException is
                  // thrown after passing through sanitizeStackTrace.
                  if (cause == null) {
                     MissingValueException error = new MissingValueException();
                     Checks.sanitizeStackTrace(error, Checks.class.getName());
                     throw error;
                  }

                  completion.resumeWith(new FailureResult(cause));
               }
            }

            return;
         }
      }
   }

   /**
    * Takes second before first; the boolean only distinguishes this overload from the main
    * constructor.
    */
   public WorkerTask(Object second, Object first, byte method, boolean swapped) {
      this.method = method;
      this.second = second;
      this.first = first;
   }
}
