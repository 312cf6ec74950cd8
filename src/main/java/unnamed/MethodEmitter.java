package unnamed;

public final class MethodEmitter {
   public int labelCount;
   public OpBuffer writer;
   public int stackSize;
   public int maxStack;
   public int counter;

   // Returns the given label, or allocates a fresh negative one when it is -1.
   public final int nextLabel(int label) {
      return label != -1 ? label : --this.counter;
   }

   // Writes the closing opcode of the current block.
   public final void finish() {
      this.writer.writeOpcode(214);
   }
}
