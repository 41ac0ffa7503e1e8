/*
 * Captures the arguments of one of two composable calls so the call can be replayed later as a
 * two-argument function of a composer and an int. Each constructor fixes kind at 0 or 1 and stores
 * its arguments in shared Object fields, so one field holds a different type for each kind. invoke
 * casts the fields back to the types that kind's constructor took. It passes them, with the
 * composer and adjusted change flags, to Strings2.c for kind 0 or to k03.a otherwise, and returns
 * a93.a.
 */
package unnamed;

public final class ComposableContent extends IntWrapper implements Emitter {
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   public final Object fifthArg;
   public final boolean flag;
   public final ProcessorHolder options;
   public final cz1 extra;
   public final Object sixthArg;
   public final qq0 seventhArg;
   /**
    * Change bits for the replayed call; both kinds OR in bit 1 and pass the result through cl.U.
    */
   public final int changedFlags;
   public final int changedFlags2;

   /**
    * Kind 0 keeps the ChunkFactory in thirdArg and the al in sixthArg, and invoke depends on this
    * exact layout when it casts back.
    */
   public ComposableContent(nq0 firstArg, co1 secondArg, boolean flag, ChunkFactory thirdArg, dp fourthArg, hp fifthArg, al sixthArg, cz1 extra, ProcessorHolder options, tq0 seventhArg, int changedFlags, int changedFlags2) {
      super(2);
      this.kind = 0;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.flag = flag;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.extra = extra;
      this.options = options;
      this.seventhArg = seventhArg;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   /**
    * Kind 1 keeps the String in firstArg and the p82 in thirdArg. Each argument must sit in the
    * slot invoke later casts from, or invoke throws ClassCastException.
    */
   public ComposableContent(String firstArg, Emitter secondArg, p82 thirdArg, Emitter fourthArg, Emitter fifthArg, boolean flag, ProcessorHolder options, cz1 extra, zz2 sixthArg, Emitter seventhArg, int changedFlags, int changedFlags2) {
      super(2);
      this.kind = 1;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.flag = flag;
      this.options = options;
      this.extra = extra;
      this.sixthArg = sixthArg;
      this.seventhArg = seventhArg;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composedObj, Object intObj) {
      switch (this.kind) {
         case 0: {
            ly composer = (ly) composedObj;
            ((Number) intObj).intValue();
            int changedInt = cl.U(this.changedFlags | 1);
            Strings2.c((nq0) this.firstArg, (co1) this.secondArg, this.flag, (ChunkFactory) this.thirdArg, (dp) this.fourthArg, (hp) this.fifthArg, (al) this.sixthArg, this.extra, this.options, (tq0) this.seventhArg, composer, changedInt, this.changedFlags2);
            return a93.a;
         }
         default: {
            ly composer = (ly) composedObj;
            ((Number) intObj).intValue();
            int changedInt = cl.U(this.changedFlags | 1);
            // Kind 0 passes changedFlags2 unchanged, while kind 1 also runs it through cl.U.
            int changedInt2 = cl.U(this.changedFlags2);
            k03.a((String) this.firstArg, (Emitter) this.secondArg, (p82) this.thirdArg, (Emitter) this.fourthArg, (Emitter) this.fifthArg, this.flag, this.options, this.extra, (zz2) this.sixthArg, (Emitter) this.seventhArg, composer, changedInt, changedInt2);
            return a93.a;
         }
      }
   }
}
