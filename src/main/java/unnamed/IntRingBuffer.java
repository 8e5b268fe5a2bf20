/*
 * A growable circular queue of ints whose capacity stays a power of two, so mask turns index
 * wraparound into a bitwise AND. addLast writes at tail and advances it; when tail catches up with
 * head, the array doubles and the contents are unwrapped to start at index 0.
 */
package unnamed;

public final class IntRingBuffer {
    public int head;
    public int tail;
    public int[] elements;
    public int mask;
    public IntRingBuffer() {
        int cap = 8;
        // 8 is already a power of two, so the capacity stays 8 and mask is 7.
        if (Integer.bitCount(8) != 1)
            cap = Integer.highestOneBit(7) << 1;
        this.mask = cap - 1;
        elements = new int[cap];
    }
    public final void addLast(int element) {
        this.elements[this.tail] = element;
        final int[] elements = this.elements;
        int tail = this.tail;
        this.tail = mask & (tail + 1);
        // buffer full: double the capacity and unwrap the contents
        if (this.tail == this.head) {
            // For example, with capacity 8 and head 3, slots 3..7 go to 0..4 of the new array and
            // slots 0..2 go to 5..7, then head is 0, tail is 8 and mask is 15.
            tail = elements.length - this.head;
            int capacity = elements.length;
            final int new_capacity = capacity << 1;
            // Doubling past Integer.MAX_VALUE wraps negative, which is caught here.
            if (new_capacity < 0)
                throw new RuntimeException("Max array capacity exceeded");
            final int[] grown = new int[new_capacity];
            ArrayUtil.copyInto(0, this.head, capacity, elements, grown);
            int[] current = this.elements;
            ArrayUtil.copyInto(tail, 0, this.head, current, grown);
            this.elements = grown;
            this.head = 0;
            this.tail = elements.length;
            this.mask = this.elements.length - 1;
        }
    }
}
