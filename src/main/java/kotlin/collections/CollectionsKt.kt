/*
 * Maps short static names onto collection helpers for copying, chunking, zipping, adding,
 * searching, slicing, sorting, joining and converting lists to primitive arrays. Each method only
 * forwards to one of the CollectionsKt helper classes with some arguments fixed, and no state is
 * held. Results, copies and exceptions therefore come from those helpers.
 */
package kotlin.collections

import java.io.Serializable
import java.util.ArrayList
import java.util.Comparator
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence
import kotlin.text.`MatcherMatchResult$groups$1`
import okio.ByteString

// Static bridges to the collection helpers; the trailing int of a `$default` call is the default-argument mask
class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {
    companion object {
        @JvmStatic
        fun A(set: Set<*>?): Set<*>? {
            return CollectionsKt___CollectionsKt.toMutableSet(set)
        }

        /**
         * Splits into windows of 20 that step by 20, keeping partial windows, so 45 elements give
         * chunks of 20, 20 and 5.
         */
        @JvmStatic
        fun B(list: List<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.windowed(list, 20, 20, true)
        }

        /**
         * Pairs elements by position and stops at the end of the shorter input.
         */
        @JvmStatic
        fun C(list: List<*>?, other: ArrayList<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.zip(list, other)
        }

        /**
         * c, d and e append every element of an iterable, a sequence or an array to the
         * collection.
         */
        @JvmStatic
        fun c(collection: MutableCollection<*>?, elements: Iterable<*>?) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        @JvmStatic
        fun d(collection: MutableCollection<*>?, elements: Sequence<*>?) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        @JvmStatic
        fun e(collection: MutableCollection<*>?, elements: Array<Any?>?) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        /**
         * Mask 6 searches the whole list, which must be sorted; a miss returns minus the insertion
         * point minus one, e.g. -3 when the element belongs at index 2.
         */
        @JvmStatic
        fun f(list: List<*>?, element: ByteString?): Int {
            return CollectionsKt__CollectionsKt.`binarySearch$default`(list, element, 0, 0, 6, null)
        }

        /**
         * Gives the size for a Collection and 10 for any other iterable, so it is a capacity hint,
         * not an exact count.
         */
        @JvmStatic
        fun g(iterable: Iterable<*>?): Int {
            return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)
        }

        @JvmStatic
        fun h(iterable: Iterable<*>?, element: Serializable?): Boolean {
            return CollectionsKt___CollectionsKt.contains(iterable, element)
        }

        @JvmStatic
        fun i(list: List<*>?, count: Int): List<*>? {
            return CollectionsKt___CollectionsKt.drop(list, count)
        }

        /**
         * Drops the last element; an empty list stays empty.
         */
        @JvmStatic
        fun j(list: List<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.dropLast(list, 1)
        }

        @JvmStatic
        fun k(list: List<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.filterNotNull(list)
        }

        /**
         * Yields 0..size-1 over the groups, an empty range when there are none.
         */
        @JvmStatic
        fun l(groups: `MatcherMatchResult$groups$1`?): IntRange? {
            return CollectionsKt__CollectionsKt.getIndices(groups)
        }

        @JvmStatic
        fun m(set: Set<*>?, other: Set<*>?): Set<*>? {
            return CollectionsKt___CollectionsKt.intersect(set, other)
        }

        /**
         * Mask 124 keeps only the builder and separator, so prefix and postfix are empty and
         * nothing is truncated.
         */
        @JvmStatic
        fun n(list: List<*>?, builder: StringBuilder?, separator: String?): Appendable? {
            return CollectionsKt___CollectionsKt.`joinTo$default`(list, builder, separator, null, null, 0, null, null, 124, null)
        }

        @JvmStatic
        fun o(
            iterable: Iterable<*>?,
            separator: String?,
            prefix: String?,
            postfix: String?,
            transform: Function1<*, *>?,
            defaultMask: Int
        ): String? {
            return CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, 0, null, transform, defaultMask, null)
        }

        /**
         * Returns null for an empty list instead of throwing.
         */
        @JvmStatic
        fun p(list: ArrayList<*>?): Comparable<*>? {
            return CollectionsKt___CollectionsKt.minOrNull_3(list)
        }

        /**
         * On an empty list this does nothing; the removed element is discarded.
         */
        @JvmStatic
        fun q(list: ArrayList<*>?) {
            CollectionsKt__MutableCollectionsKt.removeLastOrNull(list)
        }

        /**
         * Removes from the set every element for which the predicate returns false.
         */
        @JvmStatic
        fun r(set: MutableSet<*>?, predicate: Function1<*, *>?) {
            CollectionsKt__MutableCollectionsKt.retainAll(set, predicate)
        }

        /**
         * Returns a new shuffled list and leaves the input in its order.
         */
        @JvmStatic
        fun s(list: ArrayList<*>?): List<*>? {
            return CollectionsKt__CollectionsJVMKt.shuffled(list)
        }

        /**
         * Throws when the collection is empty or holds more than one element.
         */
        @JvmStatic
        fun t(collection: Collection<*>?): Any? {
            return CollectionsKt___CollectionsKt.single(collection)
        }

        @JvmStatic
        fun u(list: List<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.sorted(list)
        }

        @JvmStatic
        fun v(list: List<*>?, comparator: Comparator<*>?): List<*>? {
            return CollectionsKt___CollectionsKt.sortedWith(list, comparator)
        }

        /**
         * Keeps the first count elements; a negative count throws IllegalArgumentException.
         */
        @JvmStatic
        fun w(list: List<*>?, count: Int): List<*>? {
            return CollectionsKt___CollectionsKt.take(list, count)
        }

        /**
         * x, y and z unbox each element into a new primitive array of the same length.
         */
        @JvmStatic
        fun x(list: ArrayList<*>?): ByteArray? {
            return CollectionsKt___CollectionsKt.toByteArray(list)
        }

        @JvmStatic
        fun y(list: List<*>?): IntArray? {
            return CollectionsKt___CollectionsKt.toIntArray(list)
        }

        @JvmStatic
        fun z(list: List<*>?): LongArray? {
            return CollectionsKt___CollectionsKt.toLongArray(list)
        }
    }
}
