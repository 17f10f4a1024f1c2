/*
 * Gives short static names to array helpers: ranged and whole-array copies, filling, dropping
 * leading elements and joining to text. Every method is stateless and only fixes some arguments
 * before forwarding to ArraysKt___ArraysJvmKt or ArraysKt___ArraysKt, so results and exceptions
 * follow those helpers. Bit i of a mask marks the i-th parameter after the receiver as defaulted,
 * which decides which of the passed literals the callee actually uses.
 */
package kotlin.collections

import java.io.IOException
import kotlinx.coroutines.internal.Symbol

// Static bridges to the array helpers; the trailing int of a `$default` call is the default-argument mask
class ArraysKt private constructor() : ArraysKt___ArraysKt() {
    companion object {
        /**
         * Copies source[startIndex, endIndex) into destination starting at destinationOffset; j,
         * k, l and m differ only in element type.
         */
        @JvmStatic
        fun j(source: IntArray?, destination: IntArray?, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun k(source: LongArray?, destination: LongArray?, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun l(source: Array<Any?>?, destination: Array<Any?>?, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun m(source: ShortArray?, destination: ShortArray?, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        /**
         * Mask 2 defaults only destinationOffset to 0, so source[startIndex, endIndex) lands at
         * the front of destination; start 4 and end 8 fill destination[0..3].
         */
        @JvmStatic
        fun n(source: ByteArray?, startIndex: Int, endIndex: Int, destination: ByteArray?) {
            ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, 0, startIndex, endIndex, 2, null)
        }

        /**
         * Mask 14 defaults offset, start and end, so the whole source is copied to index 0 and
         * destination must be at least as long.
         */
        @JvmStatic
        fun o(source: Array<Any?>?, destination: Array<Any?>?) {
            ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, 0, 0, 0, 14, null)
        }

        /**
         * Returns all but the first two elements; an array of two or fewer gives an empty list.
         */
        @JvmStatic
        fun p(elements: Array<Any?>?): List<*>? {
            return ArraysKt___ArraysKt.drop(elements, 2)
        }

        /**
         * Mask 6 defaults fromIndex and toIndex, so every slot gets the value; r does the same
         * with a Symbol.
         */
        @JvmStatic
        fun q(array: IntArray?, value: Int) {
            ArraysKt___ArraysJvmKt.`fill$default`(array, value, 0, 0, 6, null)
        }

        @JvmStatic
        fun r(array: Array<Any?>?, symbol: Symbol?) {
            ArraysKt___ArraysJvmKt.`fill$default`(array, symbol, 0, 0, 6, null)
        }

        /**
         * Mask 50 leaves separator, limit and truncated at their defaults, so ["a", "b"] is
         * appended as "<a, b>" after each item passes through transform.
         */
        @JvmStatic
        fun s(elements: Array<Any?>?, builder: StringBuilder?, transform: Function1<*, *>?) {
            ArraysKt___ArraysKt.`joinTo$default`(elements, builder, null, "<", ">", 0, null, transform, 50, null)
        }

        /**
         * Which of the passed separator, prefix, postfix and transform take effect depends on the
         * caller's mask.
         */
        @JvmStatic
        fun t(
            elements: ByteArray?,
            separator: String?,
            prefix: String?,
            postfix: String?,
            transform: Function1<*, *>?,
            defaultMask: Int
        ): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, separator, prefix, postfix, 0, null, transform, defaultMask, null)
        }

        /**
         * Mask 56 defaults limit, truncated and transform, and the separator has no space, so [1,
         * 2, 3] becomes "[1,2,3]"; v, w, x and z format their types the same way.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun u(elements: DoubleArray?): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, ",", "[", "]", 0, null, null, 56, null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun v(elements: FloatArray?): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, ",", "[", "]", 0, null, null, 56, null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun w(elements: IntArray?): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, ",", "[", "]", 0, null, null, 56, null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun x(elements: LongArray?): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, ",", "[", "]", 0, null, null, 56, null)
        }

        @JvmStatic
        fun y(elements: Array<Any?>?, separator: String?, prefix: String?, postfix: String?, defaultMask: Int): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, separator, prefix, postfix, 0, null, null, defaultMask, null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun z(elements: ShortArray?): String? {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, ",", "[", "]", 0, null, null, 56, null)
        }
    }
}
