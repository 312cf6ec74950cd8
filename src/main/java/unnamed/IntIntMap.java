/*
 * Stores int-to-int pairs in one open-addressed table: each slot has a control byte in
 * controlBytes (under 128 for a live entry holding a 7-bit hash tag, 128 for empty, 254 for
 * deleted, 255 for the end sentinel), and its key and value sit at the same index in keys and
 * values. put and findKeyIndex hash a key the same way, probe eight control bytes per step and
 * compare full keys only where a tag matches; put rehashes in place or grows through allocate when
 * growthLeft runs out. equals, hashCode and toString walk the control words and visit only live
 * slots.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing hash map from int keys to int values. Control bytes are kept
 * in a long array and scanned eight slots at a time; keys and values live in
 * parallel arrays indexed by slot.
 */
public final class IntIntMap {

    /**
     * Starts as the shared ScatterTables.EMPTY_GROUP until allocate replaces it; after that it
     * holds one byte per slot, the sentinel byte and a trailing word that mirrors the first slots,
     * so an eight-byte read starting near the end still sees real bytes.
     */
    public long[] controlBytes = ScatterTables.EMPTY_GROUP;

    public int[] keys;

    /**
     * keys and values start as the same empty array and are replaced together by allocate, so slot
     * i of one pairs with slot i of the other.
     */
    public int[] values = keys = IntArrays.EMPTY;

    /**
     * Number of live entries; put raises it only when the key is new, and clear sets it to 0.
     */
    public int size;

    /**
     * Slot count of the table, also used as the mask in index & capacityMask so every probe
     * position wraps back into the table; 0 means no storage yet.
     */
    public int capacityMask;

    /**
     * Inserts into empty slots still allowed before put must rehash or grow; it equals
     * ScatterTables.loadedCapacity(capacityMask) minus size, and taking an empty slot lowers it
     * while reusing a deleted slot does not.
     */
    public int growthLeft;

    /**
     * Rejects a negative initCapacity, then passes the request through
     * ScatterTables.unloadedCapacity before allocate sizes the table.
     */
    public IntIntMap(int initCapacity) {
        if (initCapacity < 0) {
            KeyTemplateHelper.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        this.allocate(ScatterTables.unloadedCapacity(initCapacity));
    }

    /**
     * Empties the map without shrinking it: control bytes return to the fill pattern allocate uses
     * and the sentinel is written again, while keys and values keep stale contents that are
     * ignored because their slots are no longer live; growthLeft returns to its full value since
     * size is 0.
     */
    public final void clear() {
        this.size = 0;
        long[] controlBytes = this.controlBytes;
        if (controlBytes != ScatterTables.EMPTY_GROUP) {
            ArrayUtils.fill(controlBytes, -9187201950435737472L);
            long[] metadata = this.controlBytes;
            int capacity = this.capacityMask;
            // For capacityMask 7 the sentinel is in word 0 at shift 56 (its top byte); for 15 it
            // is in word 1, again at shift 56, since 15 & 7 is 7.
            int wordIndex = capacity >> 3;
            long word = metadata[wordIndex];
            // mark the sentinel slot at the end of the table
            long mask = 255L << ((capacity & 7) << 3);
            metadata[wordIndex] = word & ~mask | mask;
        }
        this.growthLeft = ScatterTables.loadedCapacity(this.capacityMask) - this.size;
    }

    /**
     * Returns the first slot at or after hash & capacityMask whose control byte is empty or
     * deleted, without looking at keys; put passes the hash with its seven tag bits already
     * shifted off. Probing jumps by 8, then 16, then 24 positions and so on, each masked so it
     * wraps, and the loop only exits on finding such a byte, so the table must contain one.
     */
    public final int findEmptySlot(int hash) {
        int capacity = this.capacityMask;
        int index = hash & capacity;
        int shift = 0;
        while (true) {
            long[] metadata = this.controlBytes;
            int wordIndex = index >> 3;
            int bitOffset = (index & 7) << 3;
            long low = metadata[wordIndex] >>> bitOffset;
            // Gathers the eight bytes starting at index even when they span two words: the low
            // part is this word shifted right, the high part the next word shifted left. At
            // bitOffset 0 a shift by 64 would leave the next word unshifted in Java, so the mask
            // built from -bitOffset is zero and drops it; at index 5, bitOffset is 40 and bytes 5
            // to 7 of this word join bytes 0 to 4 of the next.
            long control = metadata[wordIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            // A byte is flagged when its high bit is set and its lowest bit clear, which holds for
            // empty (128) and deleted (254) bytes but not for the sentinel (255) or any live byte.
            long matchEmpty = control & ~control << 7 & 0x8080808080808080L;
            if (matchEmpty != 0L) {
                // The lowest flagged byte gives the offset in the group: trailing zeros divided by
                // 8, added to index and masked so positions past the end wrap to the start.
                return index + (Long.numberOfTrailingZeros(matchEmpty) >> 3) & capacity;
            }
            shift += 8;
            index = index + shift & capacity;
        }
    }

    public final int findKeyIndex(int key) {
        // The key is multiplied and then XORed with itself shifted left by 16; the low seven bits
        // become the tag kept in a live control byte and the rest, shifted right by 7, picks the
        // first probe slot. put and both rehash loops repeat this exact computation, so changing
        // it in one place would make stored keys unreachable.
        int hashKey = Integer.hashCode(key) * -862048943;
        int hash = hashKey ^ hashKey << 16;
        int tag = hash & 0x7f;
        int capacity = this.capacityMask;
        int index = hash >>> 7 & capacity;
        int shift = 0;
        while (true) {
            long[] metadata = this.controlBytes;
            int wordIndex = index >> 3;
            int bitOffset = (index & 7) << 3;
            long low = metadata[wordIndex] >>> bitOffset;
            long control = metadata[wordIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            // Flags candidate bytes whose value may equal the tag; each candidate is confirmed by
            // comparing the full key before returning, and matches &= matches - 1 drops the lowest
            // flag each round.
            long matchKey = tag * 72340172838076673L ^ control;
            for (long matches = ~matchKey & matchKey - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int itemIndex = (Long.numberOfTrailingZeros(matches) >> 3) + index & capacity;
                if (keys[itemIndex] == key) {
                    return itemIndex;
                }
            }
            // Stops only at a group holding an empty byte (high bit set, bit 1 clear); deleted
            // bytes have bit 1 set, so a key placed beyond a later-deleted slot is still reached.
            // Returns -1 when the key is absent.
            if ((control & ~control << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            shift += 8;
            index = index + shift & capacity;
        }
    }

    /**
     * Returns the stored value, or -1 for a missing key; a stored value of -1 gives the same
     * result, so telling the two apart needs findKeyIndex.
     */
    public final int get(int key) {
        int index = this.findKeyIndex(key);
        if (index >= 0) {
            return this.values[index];
        }
        return -1;
    }

    /**
     * Replaces the whole table with a fresh empty one of at least 7 slots (or none for capacity
     * 0), dropping the old arrays, so put's grow path keeps references to them beforehand and
     * copies entries back itself. growthLeft is computed from the current size, which is not reset
     * here.
     */
    public final void allocate(int capacity) {
        int newCapacity;
        if (capacity > 0) {
            newCapacity = Math.max(7, ScatterTables.normalizeCapacity(capacity));
        } else {
            newCapacity = 0;
        }
        this.capacityMask = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = ScatterTables.EMPTY_GROUP;
        } else {
            // Words needed for the slots, the sentinel and the mirrored tail: capacity 7 gives (7
            // + 15 & ~7) >> 3 = 16 >> 3 = 2 words, capacity 15 gives 24 >> 3 = 3 words.
            int length = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[length];
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.controlBytes = metadata;
        int wordIndex = newCapacity >> 3;
        long word = metadata[wordIndex];
        // mark the sentinel slot at the end of the table
        long mask = 255L << ((newCapacity & 7) << 3);
        metadata[wordIndex] = word & ~mask | mask;
        this.growthLeft = ScatterTables.loadedCapacity(this.capacityMask) - this.size;
        this.keys = new int[newCapacity];
        this.values = new int[newCapacity];
    }

    /**
     * Equal when both maps hold the same number of entries and every live key here is found in the
     * other with the same value; with equal sizes that also rules out extra keys over there, and
     * slot order plays no part.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntIntMap)) {
            return false;
        }
        IntIntMap map = (IntIntMap) other;
        if (map.size != this.size) {
            return false;
        }
        int[] keys = this.keys;
        int[] values = this.values;
        long[] controlBytes = this.controlBytes;
        // Index of the last word holding real slots; the final word only mirrors the start of the
        // table and is not scanned.
        int size = controlBytes.length - 2;
        if (size >= 0) {
            int index = 0;
            while (true) {
                long control = controlBytes[index];
                // Skips a word at once when all eight bytes are empty or deleted; the sentinel
                // byte fails that test, so the last scanned word is always walked.
                if ((~control << 7 & control & 0x8080808080808080L) != -9187201950435737472L) {
                    // Eight slots for every word but the last, seven for the last so the sentinel
                    // is not read as a slot: when index equals the last index, ~0 >>> 31 is 1.
                    int numElements = 8 - (~(index - size) >>> 31);
                    for (int slot = 0; slot < numElements; slot++) {
                        // The lowest remaining byte belongs to this slot; shifting control right
                        // by 8 after each slot brings the next byte down, and a value under 128
                        // marks a live entry.
                        if ((0xffL & control) < 128L) {
                            int itemIndex = (index << 3) + slot;
                            int key = keys[itemIndex];
                            int value = values[itemIndex];
                            int otherIndex = map.findKeyIndex(key);
                            if (otherIndex < 0 || value != map.values[otherIndex]) {
                                return false;
                            }
                        }
                        control >>= 8;
                    }
                    if (numElements != 8) {
                        return true;
                    }
                }
                if (index == size) {
                    return true;
                }
                index++;
            }
        }
        return true;
    }

    /**
     * Inserts the pair or overwrites the value of an existing key. It first probes as findKeyIndex
     * does; reaching a group with an empty byte and no match means the key is new, and it goes to
     * the slot findEmptySlot picks, after room is made when growthLeft is 0.
     */
    public final void put(int key, int value) {
        int hashKey = Integer.hashCode(key) * -862048943;
        int hash = hashKey ^ hashKey << 16;
        int hi = hash >>> 7;
        int tag = hash & 0x7f;
        int capacity = this.capacityMask;
        int index = hi & capacity;
        int shift = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int wordIndex = index >> 3;
            int bitOffset = (index & 7) << 3;
            long low = controlBytes[wordIndex] >>> bitOffset;
            long control = -(long) bitOffset >> 63 & controlBytes[wordIndex + 1] << 64 - bitOffset | low;
            long tagBits = tag;
            long matchKey = control ^ tagBits * 72340172838076673L;
            long matches = matchKey - 72340172838076673L & ~matchKey & 0x8080808080808080L;
            while (true) {
                int itemIndex;
                // A tag match on a different key only clears that candidate and moves to the next
                // one in the group.
                if (matches != 0L) {
                    itemIndex = (Long.numberOfTrailingZeros(matches) >> 3) + index & capacity;
                    if (this.keys[itemIndex] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // Without an empty byte in this group the key may still lie further along, so
                    // probing continues with the same stride as findKeyIndex.
                    if ((control & ~control << 6 & 0x8080808080808080L) == 0L) {
                        shift += 8;
                        index = index + shift & capacity;
                        break;
                    }
                    int emptySlot = this.findEmptySlot(hi);
                    int reusedCost;
                    // no room left and the slot is not a deleted one: rehash or grow first
                    if (this.growthLeft == 0 && (this.controlBytes[emptySlot >> 3] >> ((emptySlot & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacityMask;
                        // Rehashes in place when the table has more than 8 slots and size is at
                        // most 25/32 of the slot count, otherwise grows; with 15 slots, size 11
                        // passes (352 <= 375) but 12 does not (384 > 375).
                        if (currentCapacity > 8 && Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0) {
                            // rehash in place, dropping deleted markers
                            long[] metadata = this.controlBytes;
                            int oldCapacity = this.capacityMask;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int groupCount = oldCapacity + 7 >> 3;
                            for (int group = 0; group < groupCount; group++) {
                                // Turns each live byte into deleted (254) and each empty or
                                // deleted byte into empty (128): a byte with its high bit set
                                // gives 0x7F + 1 = 0x80, a live byte gives 0xFF masked to 0xFE,
                                // and no carry crosses byte borders.
                                long full = metadata[group] & 0x8080808080808080L;
                                metadata[group] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int lastIndex = ArrayUtils.lastIndex(metadata);
                            int sentinelIndex = lastIndex - 1;
                            // The sentinel is rewritten as the top byte of the second-to-last word
                            // and word 0 is copied into the final word so the mirrored tail
                            // matches the reset bytes.
                            metadata[sentinelIndex] = metadata[sentinelIndex] & 0xffffffffffffffL | 0xff00000000000000L;
                            metadata[lastIndex] = metadata[0];
                            int i = 0;
                            while (i != oldCapacity) {
                                int slotWord = i >> 3;
                                long slotControl = metadata[slotWord];
                                int slotShift = (i & 7) << 3;
                                long slotByte = slotControl >> slotShift & 0xffL;
                                // Only bytes now marked 254 hold an entry still waiting for its
                                // place; empty slots and entries already placed are skipped.
                                if (slotByte == 128L || slotByte != 254L) {
                                    i++;
                                    continue;
                                }
                                int rehashKey = Integer.hashCode(oldKeys[i]) * -862048943;
                                int rehash = rehashKey ^ rehashKey << 16;
                                int rehashHi = rehash >>> 7;
                                int newIndex = this.findEmptySlot(rehashHi);
                                int probeStart = rehashHi & oldCapacity;
                                // If the free slot falls in the same eight-slot probe group as the
                                // current slot, both counted from where this key's probe starts,
                                // the entry stays put and only gets its tag back.
                                if ((newIndex - probeStart & oldCapacity) / 8 == (i - probeStart & oldCapacity) / 8) {
                                    metadata[slotWord] = (long) (rehash & 0x7f) << slotShift | metadata[slotWord] & ~(255L << slotShift);
                                    metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    i++;
                                    continue;
                                }
                                int newWord = newIndex >> 3;
                                long prevControl = metadata[newWord];
                                int newShift = (newIndex & 7) << 3;
                                // Moving into an empty slot frees the current one, which is marked
                                // 128 here; a target still marked 254 holds another waiting entry,
                                // so the two are swapped instead.
                                if ((prevControl >> newShift & 0xffL) == 128L) {
                                    metadata[newWord] = ~(255L << newShift) & prevControl | (long) (rehash & 0x7f) << newShift;
                                    metadata[slotWord] = metadata[slotWord] & ~(255L << slotShift) | 128L << slotShift;
                                    oldKeys[newIndex] = oldKeys[i];
                                    oldKeys[i] = 0;
                                    oldValues[newIndex] = oldValues[i];
                                    oldValues[i] = 0;
                                } else {
                                    metadata[newWord] = (long) (rehash & 0x7f) << newShift | ~(255L << newShift) & prevControl;
                                    int tmp = oldKeys[newIndex];
                                    oldKeys[newIndex] = oldKeys[i];
                                    oldKeys[i] = tmp;
                                    int tmpValue = oldValues[newIndex];
                                    oldValues[newIndex] = oldValues[i];
                                    oldValues[i] = tmpValue;
                                    // revisit this slot, it now holds the swapped entry
                                    i--;
                                }
                                metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i++;
                            }
                            reusedCost = 0;
                            // Free room after the in-place pass is the full load limit minus the
                            // live entries, since all deleted markers were turned back into empty
                            // ones.
                            this.growthLeft = ScatterTables.loadedCapacity(this.capacityMask) - size;
                        } else {
                            reusedCost = 0;
                            int newCapacity = ScatterTables.nextCapacity(this.capacityMask);
                            long[] oldControlBytes = this.controlBytes;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacity = this.capacityMask;
                            // allocate swaps in the larger arrays and sets growthLeft from the
                            // unchanged size, which already counts the entries about to be copied,
                            // so the copy loop leaves growthLeft alone.
                            this.allocate(newCapacity);
                            long[] newControlBytes = this.controlBytes;
                            int[] newKeys = this.keys;
                            int[] newValues = this.values;
                            int newCapacityMask = this.capacityMask;
                            for (int i = 0; i < oldCapacity; i++) {
                                // Copies only live slots; findEmptySlot now probes the new table,
                                // and no key comparison is needed because keys in the old table
                                // are already distinct.
                                if ((oldControlBytes[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                    int oldKey = oldKeys[i];
                                    int rehashKey = Integer.hashCode(oldKey) * -862048943;
                                    int rehash = rehashKey ^ rehashKey << 16;
                                    int newIndex = this.findEmptySlot(rehash >>> 7);
                                    int newWord = newIndex >> 3;
                                    int newShift = (newIndex & 7) << 3;
                                    newControlBytes[(newIndex - 7 & newCapacityMask) + (newCapacityMask & 7) >> 3] = newControlBytes[newWord] = newControlBytes[newWord] & ~(255L << newShift)
                                            | (long) (rehash & 0x7f) << newShift;
                                    newKeys[newIndex] = oldKey;
                                    newValues[newIndex] = oldValues[i];
                                }
                            }
                        }
                        // Slots moved during the rehash or grow, so the earlier choice is stale
                        // and is looked up again.
                        emptySlot = this.findEmptySlot(hi);
                    } else {
                        reusedCost = 0;
                    }
                    size++;
                    int growth = this.growthLeft;
                    long[] metadata = this.controlBytes;
                    int slotWord = emptySlot >> 3;
                    long slotControl = metadata[slotWord];
                    int slotShift = (emptySlot & 7) << 3;
                    // Every branch leaves reusedCost at 0, so growthLeft falls by one only when
                    // the chosen byte is empty (128) and stays the same when a deleted slot is
                    // reused.
                    this.growthLeft = growth - ((slotControl >> slotShift & 0xffL) == 128L ? 1 : reusedCost);
                    int currentMask = this.capacityMask;
                    // write the tag and its cloned copy at the end of the table
                    metadata[(emptySlot - 7 & currentMask) + (currentMask & 7) >> 3] = metadata[slotWord] = slotControl & ~(255L << slotShift) | tagBits << slotShift;
                    itemIndex = ~emptySlot;
                }
                // A new slot arrives as its bitwise complement and is turned back; a matched key's
                // slot is already non-negative, so for an existing key only the value changes.
                if (itemIndex < 0) {
                    itemIndex ^= 0xffffffff;
                }
                this.keys[itemIndex] = key;
                this.values[itemIndex] = value;
                return;
            }
        }
    }

    /**
     * Sums hash(value) XOR hash(key) over live entries; addition ignores slot order, so maps that
     * equals treats as equal get the same hash, and {1=2} gives 2 ^ 1 = 3.
     */
    @Override
    public final int hashCode() {
        int[] keys = this.keys;
        int[] values = this.values;
        long[] controlBytes = this.controlBytes;
        int size = controlBytes.length - 2;
        if (size >= 0) {
            int index = 0;
            int result = 0;
            while (true) {
                long control = controlBytes[index];
                if ((~control << 7 & control & 0x8080808080808080L) != -9187201950435737472L) {
                    int numElements = 8 - (~(index - size) >>> 31);
                    for (int slot = 0; slot < numElements; slot++) {
                        if ((0xffL & control) < 128L) {
                            int itemIndex = (index << 3) + slot;
                            int key = keys[itemIndex];
                            int value = values[itemIndex];
                            int keyHash = Integer.hashCode(key);
                            result += Integer.hashCode(value) ^ keyHash;
                        }
                        control >>= 8;
                    }
                    if (numElements != 8) {
                        return result;
                    }
                }
                if (index == size) {
                    return result;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * Lists entries in slot order, not insertion order, as {k=v, k=v}; a separator follows an
     * entry only while fewer than size entries have been written, so none trails the last.
     */
    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder s = new StringBuilder("{");
        int[] key = this.keys;
        int[] value = this.values;
        long[] controlBytes = this.controlBytes;
        int maxIndex = controlBytes.length - 2;
        if (maxIndex >= 0) {
            int index = 0;
            int count = 0;
            while (true) {
                long control = controlBytes[index];
                if ((~control << 7 & control & 0x8080808080808080L) != -9187201950435737472L) {
                    int numElements = 8 - (~(index - maxIndex) >>> 31);
                    for (int slot = 0; slot < numElements; slot++) {
                        if ((0xffL & control) < 128L) {
                            int itemIndex = (index << 3) + slot;
                            int k = key[itemIndex];
                            int v = value[itemIndex];
                            s.append(k);
                            s.append("=");
                            s.append(v);
                            count++;
                            if (count < this.size) {
                                s.append(", ");
                            }
                        }
                        control >>= 8;
                    }
                    if (numElements != 8) {
                        break;
                    }
                }
                if (index == maxIndex) {
                    break;
                }
                index++;
            }
        }
        return s.append('}').toString();
    }

    /**
     * Uses a requested capacity of 6.
     */
    public IntIntMap() {
        this(6);
    }
}
