/*
 * Packs seventeen coroutine bodies into one class, chosen by the variant byte, with the default
 * branch serving variant 16 and any unlisted value. Within h the receiver acts as a template: h
 * asks s for a fresh instance, then calls that instance's u with Unit.INSTANCE. s always carries
 * target over, while subject is either the argument given to h or copied from the template. The
 * bodies in u swap and relaunch a job, compare states, run a block on the current thread with
 * interrupt handling, recount folder entries, read a media duration, toggle a Player, update n92
 * values, check the notification permission and write d92 preference keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.media3.common.Player;

import app.calretor.service.RunningService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import sun.misc.Unsafe;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class TaskContinuation extends co3 implements n11 {
   /**
    * s gives each new instance this same variant, except that a value the switch does not list
    * becomes 16.
    */
   public final byte variant;
   /**
    * s passes target on to each new instance, cast to the type its variant expects, so a target of
    * the wrong type fails there with ClassCastException.
    */
   public final Object target;
   /**
    * Either the argument bound by s or a value copied from the template; the three-argument
    * constructor leaves it null until s assigns it.
    */
   public Object subject;

   /**
    * Used when subject is known up front; s uses it for variants 4, 5 and 7 to 11.
    */
   public TaskContinuation(byte variant, Continuation completion, Object subject, Object target) {
      super(2, completion);
      this.variant = variant;
      this.subject = subject;
      this.target = target;
   }

   @Override
   public final Object h(Object param, Object completion) {
      // Variants 0 to 5 return what u produced; 6 and up run u for its effects and return Unit.INSTANCE.
      switch (this.variant) {
         case 0:
            return ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
         case 1:
            return ((TaskContinuation)this.s((Continuation)completion, (hl2)param)).u(Unit.INSTANCE);
         case 2:
            return ((TaskContinuation)this.s((Continuation)completion, (pk3)param)).u(Unit.INSTANCE);
         case 3:
            return ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
         case 4:
            return ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
         case 5:
            return ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
         case 6:
            ((TaskContinuation)this.s((Continuation)completion, (Player)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 7:
            ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 8:
            ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 9:
            ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 10:
            ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 11:
            ((TaskContinuation)this.s((Continuation)completion, (CoroutineScope)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 12:
            ((TaskContinuation)this.s((Continuation)completion, (SuggestionOptions)param)).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         // Variants 13 and up wrap the MutablePreferences in a new d92 before binding it, so their
         // bodies see a d92, not the raw preferences.
         case 13:
            ((TaskContinuation)this.s((Continuation)completion, new d92((MutablePreferences)param))).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 14:
            ((TaskContinuation)this.s((Continuation)completion, new d92((MutablePreferences)param))).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 15:
            ((TaskContinuation)this.s((Continuation)completion, new d92((MutablePreferences)param))).u(Unit.INSTANCE);
            return Unit.INSTANCE;
         default:
            ((TaskContinuation)this.s((Continuation)completion, new d92((MutablePreferences)param))).u(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Continuation s(Continuation completion, Object param) {
      TaskContinuation continuation;
      // Variants 0 to 3, 6 and 12 to 16 bind the argument from h as the new subject. Variants 4, 5
      // and 7 to 11 ignore that argument and copy the template's subject.
      switch (this.variant) {
         case 0:
            continuation = new TaskContinuation((byte)0, completion, (x80)this.target);
            continuation.subject = param;
            return continuation;
         case 1:
            continuation = new TaskContinuation(completion, (z01)this.target);
            continuation.subject = param;
            return continuation;
         case 2:
            continuation = new TaskContinuation((byte)2, completion, (pk3)this.target);
            continuation.subject = param;
            return continuation;
         case 3:
            continuation = new TaskContinuation((byte)3, completion, (w5)this.target);
            continuation.subject = param;
            return continuation;
         case 4:
            return new TaskContinuation((byte)4, completion, (List)this.subject, (LocalFoldersViewModel)this.target);
         case 5:
            return new TaskContinuation((byte)5, completion, (LocalMediaRepository)this.subject, (String)this.target);
         case 6:
            continuation = new TaskContinuation((byte)6, completion, (PlaybackNotifier)this.target);
            continuation.subject = param;
            return continuation;
         case 7:
            return new TaskContinuation((byte)7, completion, (IntRange)this.subject, (n92)this.target);
         case 8:
            return new TaskContinuation((byte)8, completion, (Activity)this.subject, (BpmRangeController)this.target);
         case 9:
            return new TaskContinuation((byte)9, completion, (n92)this.subject, (n92)this.target);
         case 10:
            return new TaskContinuation((byte)10, completion, (ChartData)this.subject, (n92)this.target);
         case 11:
            return new TaskContinuation((byte)11, completion, (Context)this.subject, (yu1)this.target);
         case 12:
            continuation = new TaskContinuation((byte)12, completion, (RunningService)this.target);
            continuation.subject = param;
            return continuation;
         case 13:
            continuation = new TaskContinuation((byte)13, completion, (IntRange)this.target);
            continuation.subject = param;
            return continuation;
         case 14:
            continuation = new TaskContinuation((byte)14, completion, (Long)this.target);
            continuation.subject = param;
            return continuation;
         case 15:
            continuation = new TaskContinuation((byte)15, completion, (zr1)this.target);
            continuation.subject = param;
            return continuation;
         default:
            continuation = new TaskContinuation((byte)16, completion, (RequestKey)this.target);
            continuation.subject = param;
            return continuation;
      }
   }

   @Override
   public final Object u(Object result) {
      try {
         switch (this.variant) {
            case 0: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               CoroutineScope scope = (CoroutineScope)this.subject;
               x80 holder = (x80)this.target;
               // Empties the slot first, so the old Job is handed to the new h6 rather than left
               // in the holder.
               Job previous = (Job)holder.b.getAndSet(null);
               // h12.L is called before compareAndSet, so its result is created even when the swap
               // fails. The Boolean returned is true only if the slot was still null, meaning no
               // other write landed after the getAndSet above.
               return holder.b.compareAndSet(null, h12.L(scope, null, new h6((byte)2, null, previous, holder), 3));
            }
            case 1: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               hl2 source = (hl2)this.subject;
               on3 handle = ((ov2)source).b();
               return ((z01)this.target).b(handle);
            }
            case 2: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               pk3 state = (pk3)this.subject;
               // True only for an r90 whose a does not exceed the target's a. With target a = 5, a
               // state with a = 3 gives true and one with a = 6 gives false; any state that is not
               // an r90, null included, gives false.
               return state instanceof r90 && !(((r90)state).a > ((r90)this.target).a);
            }
            case 3: {
               CoroutineScope scope = (CoroutineScope)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               CoroutineContext context = scope.getCoroutineContext();
               w5 block = (w5)this.target;
               try {
                  // never taken; lets the InterruptedException handler below compile
                  if (false) {
                     throw (InterruptedException)null;
                  }

                  // threadState records the current thread and keeps in n what tc4.u returns when
                  // given tc4.s of the scope's context.
                  hv3 threadState = new hv3();
                  threadState.m = Thread.currentThread();
                  threadState.n = tc4.u(tc4.s(context), true, threadState);
                  // Loops until a state lets the block run. State 0 is accepted only once a
                  // compare-and-swap of 0 for 0 succeeds, so a concurrent change is read again; 2
                  // and 3 go straight on; any other value goes to hv3.q and never reaches the
                  // block.
                  while (true) {
                     Unsafe unsafe = og.a;
                     long offset = hv3.o;
                     int state = unsafe.getIntVolatile(threadState, offset);
                     if (state != 0) {
                        if (state != 2 && state != 3) {
                           hv3.q(state);
                           throw null;
                        }
                     } else if (!unsafe.compareAndSwapInt(threadState, offset, state, 0)) {
                        continue;
                     }

                     try {
                        return block.a();
                     } finally {
                        // Runs whether the block returns or throws.
                        threadState.p();
                     }
                  }
               } catch (InterruptedException e) {
                  // An interrupt raised inside the block surfaces as a CancellationException that
                  // carries the InterruptedException as its cause.
                  throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
               }
            }
            case 4: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               Iterable entries = (List)this.subject;
               LocalFoldersViewModel viewModel = (LocalFoldersViewModel)this.target;
               // Builds a new list with one output per input entry, in input order; changed
               // entries are replaced by new i31 objects.
               ArrayList list = new ArrayList<>(gz.g0(entries, 10));
               for (i31 entry : (Iterable<i31>)entries) {
                  py0 status = entry.d;
                  String path = entry.a;
                  // Entries whose status is py0.NONE pass through unchanged. For the others the
                  // third field is recomputed from the reader, keeping the path, b and the status.
                  if (status != py0.NONE) {
                     g33 reader = viewModel.folderReader;
                     // Uri.parse runs before the try, so only the reader call and its size() are
                     // covered by the catch.
                     Uri uri = Uri.parse(path);
                     Object count;
                     try {
                        count = reader.a(uri).c.size();
                     } catch (Throwable failure) {
                        // Any Throwable from the reader is caught and passed to m54.k, whose
                        // result goes through the same check below.
                        count = m54.k(failure);
                     }

                     // A cz2 result becomes 0, which keeps the entry with size 0; anything else
                     // must be a Number for the cast below to succeed.
                     if (count instanceof cz2) {
                        count = 0;
                     }

                     int size = ((Number)count).intValue();
                     entry = new i31(path, entry.b, Integer.valueOf(size), entry.d);
                  }

                  list.add(entry);
               }

               return list;
            }
            case 5: {
               String uriString = (String)this.target;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               // Stays null when there is no duration metadata or any Exception occurs; Errors are
               // not caught and propagate after release().
               Long length = null;
               MediaMetadataRetriever retriever = new MediaMetadataRetriever();
               try {
                  retriever.setDataSource(((LocalMediaRepository)this.subject).context, Uri.parse(uriString));
                  String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                  if (duration != null) {
                     length = am3.J(duration);
                  }
               } catch (Exception e) {
                  Log.w("LocalSource", "Could not read the length of " + uriString, e);
               } finally {
                  // release() runs on every path, whether or not the read succeeded.
                  retriever.release();
               }

               return length;
            }
            case 6: {
               Player player = (Player)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               // isPlaying() is also false while a Player with playWhenReady set is buffering, so
               // that case takes the else branch and sets playWhenReady to true again.
               if (player.isPlaying()) {
                  player.setPlayWhenReady(false);
               } else {
                  // setVolume(1.0F) is applied only on the path where isPlaying() was false, before setPlayWhenReady(true).
                  player.setVolume(1.0F);
                  player.setPlayWhenReady(true);
               }

               return Unit.INSTANCE;
            }
            case 7: {
               n92 selection = (n92)this.target;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               IntRange range = (IntRange)this.subject;
               // Clears the selection when no range was given or when the given range equals the
               // current one. For example, 1..5 clears a selection of 1..5 but leaves 2..6 in
               // place.
               if (range == null || range.equals((IntRange)selection.getValue())) {
                  selection.setValue(null);
               }

               return Unit.INSTANCE;
            }
            case 8: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               Activity activity = (Activity)this.subject;
               // A null activity skips the launch; otherwise a variant-7 BackgroundTaskCoroutine
               // for the controller and activity is passed to h12.L together with
               // u3.G(controller).
               if (activity != null) {
                  BpmRangeController controller = (BpmRangeController)this.target;
                  h12.L(u3.G(controller), null, new BackgroundTaskCoroutine((byte)7, null, controller, activity), 3);
               }

               return Unit.INSTANCE;
            }
            case 9: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               n92 state = (n92)this.subject;
               // Copies the target's value only while the subject is still null, so a non-null
               // subject is never overwritten.
               if ((String)state.getValue() == null) {
                  state.setValue((String)((n92)this.target).getValue());
               }

               return Unit.INSTANCE;
            }
            case 10: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               ChartData data = (ChartData)this.subject;
               // A null chart leaves the state untouched; a non-null chart replaces it.
               if (data != null) {
                  n92 state = (n92)this.target;
                  float ignored = uj2.b;
                  state.setValue(data);
               }

               return Unit.INSTANCE;
            }
            case 11: {
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               // checkPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
               // permission is held, so any other result sends the permission name to yu1.G.
               if (((Context)this.subject).checkPermission("android.permission.POST_NOTIFICATIONS", android.os.Process.myPid(), android.os.Process.myUid()) != 0) {
                  ((yu1)this.target).G("android.permission.POST_NOTIFICATIONS");
               }

               return Unit.INSTANCE;
            }
            case 12: {
               // subject is the SuggestionOptions bound by s from h's argument; it is stored on
               // the service as is.
               SuggestionOptions options = (SuggestionOptions)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               ((RunningService)this.target).setLastSuggestionOptions(options);
               return Unit.INSTANCE;
            }
            case 13: {
               d92 preferences = (d92)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               IntRange range = (IntRange)this.target;
               // Writes the range's bounds under two keys, first under vb3.r and last under vb3.s;
               // for example, 60..180 stores 60 and 180.
               preferences.d(vb3.r, Integer.valueOf(range.getFirst()));
               preferences.d(vb3.s, Integer.valueOf(range.getLast()));
               return Unit.INSTANCE;
            }
            case 14: {
               d92 preferences = (d92)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               Long value = (Long)this.target;
               // A null target deletes vb3.v instead of storing a value; b() is called on the
               // preferences before the direct removal from a.
               if (value == null) {
                  ls2 key = vb3.v;
                  preferences.b();
                  preferences.a.remove(key);
               } else {
                  preferences.d(vb3.v, value);
               }

               return Unit.INSTANCE;
            }
            case 15: {
               d92 preferences = (d92)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               // Stores the target's name() string, not the object itself, under vb3.p.
               preferences.d(vb3.p, ((zr1)this.target).name());
               return Unit.INSTANCE;
            }
            // Serves variant 16 and any other unlisted byte, storing RequestKey's name() under
            // vb3.n.
            default: {
               d92 preferences = (d92)this.subject;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               m54.H(result);
               preferences.d(vb3.n, ((RequestKey)this.target).name());
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable undeclared) {
         // rethrow always throws, so this throw never executes and only tells the compiler that u
         // ends here; T is inferred as RuntimeException.
         throw rethrow(undeclared);
      }
   }

   /**
    * Leaves subject null; s assigns the invocation argument right after calling this constructor.
    */
   public TaskContinuation(byte variant, Continuation completion, Object target) {
      super(2, completion);
      this.variant = variant;
      this.target = target;
   }

   /**
    * Fixes variant at 1; s calls it for that variant only.
    */
   public TaskContinuation(Continuation completion, z01 target) {
      super(2, completion);
      this.variant = 1;
      this.target = target;
   }

   // Rethrows any throwable unchanged, including checked ones the Java compiler cannot see.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
