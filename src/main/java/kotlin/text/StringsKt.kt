/*
 * Wraps string helpers under short static names for padding, matching with or without case,
 * replacing, splitting, taking substrings around delimiters, trimming and searching. Each method
 * only forwards to StringsKt__StringsKt, StringsKt__StringsJVMKt, StringsKt__IndentKt or
 * StringsKt___StringsKt with some arguments fixed, so behaviour and exceptions come from those
 * helpers. Where a mask is passed, a set bit tells the callee to ignore the value in that slot and
 * use its default.
 */
package kotlin.text

import kotlin.random.Random

// Static bridges to the string helpers; the trailing int of a `$default` call is the default-argument mask
class StringsKt private constructor() : StringsKt___StringsKt() {
    companion object {
        /**
         * Left-pads with '0' up to length, e.g. A(5, "42") gives "00042"; longer text comes back
         * unchanged.
         */
        @JvmStatic
        fun A(length: Int, text: String?): String? {
            return StringsKt__StringsKt.padStart(text, length, '0')
        }

        /**
         * Picks one character from the fixed set using the caller's Random, so a Random with the
         * same seed repeats the same picks.
         */
        @JvmStatic
        fun B(random: Random?): Char {
            return StringsKt___StringsKt.random("23456789abcdefghjkmnpqrstvwxyz", random)
        }

        /**
         * Compares length characters at offset with the start of "Infinity" ignoring case, so
         * C("-infinity", 1, 8) is true.
         */
        @JvmStatic
        fun C(text: String?, offset: Int, length: Int): Boolean {
            return StringsKt__StringsJVMKt.regionMatches(text, offset, "Infinity", 0, length, true)
        }

        /**
         * Mask 16 leaves ignoreCase false, so this comparison is case-sensitive.
         */
        @JvmStatic
        fun D(text: String?, offset: Int, other: String?, otherOffset: Int, length: Int): Boolean {
            return StringsKt__StringsJVMKt.`regionMatches$default`(text, offset, other, otherOffset, length, false, 16, null)
        }

        @JvmStatic
        fun E(text: String?, prefix: String?): String? {
            return StringsKt__StringsKt.removePrefix(text, prefix)
        }

        /**
         * Strips "Client" only when it ends the text, so "HttpClient" gives "Http".
         */
        @JvmStatic
        fun F(text: String?): String? {
            return StringsKt__StringsKt.removeSuffix(text, "Client")
        }

        /**
         * Removes the quote only when it is at both ends; "\"x" stays unchanged.
         */
        @JvmStatic
        fun G(text: String?): String? {
            return StringsKt__StringsKt.removeSurrounding(text, "\"")
        }

        @JvmStatic
        fun H(text: String?, count: Int): String? {
            return StringsKt__StringsJVMKt.repeat(text, count)
        }

        @JvmStatic
        fun I(text: String?, oldChar: Char, newChar: Char): String? {
            return StringsKt__StringsJVMKt.`replace$default`(text, oldChar, newChar, false, 4, null)
        }

        @JvmStatic
        fun J(text: String?, oldValue: String?, newValue: String?): String? {
            return StringsKt__StringsJVMKt.`replace$default`(text, oldValue, newValue, false, 4, null)
        }

        /**
         * Mask 6 keeps matching case-sensitive with no limit, and empty pieces stay, so "a,,b"
         * splits into "a", "" and "b".
         */
        @JvmStatic
        fun K(text: String?, delimiters: CharArray?): List<*>? {
            return StringsKt__StringsKt.`split$default`(text, delimiters, false, 0, 6, null)
        }

        @JvmStatic
        fun L(text: String?, delimiters: Array<String?>?): List<*>? {
            return StringsKt__StringsKt.`split$default`(text, delimiters, false, 0, 6, null)
        }

        /**
         * M and N ignore case, while the masks in O, P and Q keep ignoreCase false.
         */
        @JvmStatic
        fun M(startIndex: Int, text: String?, prefix: String?): Boolean {
            return StringsKt__StringsJVMKt.startsWith(text, prefix, startIndex, true)
        }

        @JvmStatic
        fun N(text: String?, prefix: String?): Boolean {
            return StringsKt__StringsJVMKt.startsWith(text, prefix, true)
        }

        @JvmStatic
        fun O(startIndex: Int, text: String?, prefix: String?): Boolean {
            return StringsKt__StringsJVMKt.`startsWith$default`(text, prefix, startIndex, false, 4, null)
        }

        @JvmStatic
        fun P(text: String?): Boolean {
            return StringsKt__StringsKt.`startsWith$default`(text, '-', false, 2, null)
        }

        @JvmStatic
        fun Q(text: String?, prefix: String?): Boolean {
            return StringsKt__StringsJVMKt.`startsWith$default`(text, prefix, false, 2, null)
        }

        /**
         * The fixed text holds no "-", so every call returns the missing-delimiter value "".
         */
        @JvmStatic
        fun R(): String? {
            return StringsKt__StringsKt.substringAfter("18.6.1", "-", "")
        }

        /**
         * With the default missing-delimiter value, S, T, V, W, X and Y return the whole text when
         * the delimiter is absent: S("Outer$Inner") gives "Inner" and S("Plain") gives "Plain".
         */
        @JvmStatic
        fun S(text: String?): String? {
            return StringsKt__StringsKt.`substringAfter$default`(text, '$', null, 2, null)
        }

        @JvmStatic
        fun T(text: String?, delimiter: String?): String? {
            return StringsKt__StringsKt.`substringAfter$default`(text, delimiter, null, 2, null)
        }

        /**
         * Unlike V, this yields "" for text with no '.'; "a.b.c" gives "c".
         */
        @JvmStatic
        fun U(text: String?): String? {
            return StringsKt__StringsKt.substringAfterLast(text, '.', "")
        }

        @JvmStatic
        fun V(text: String?): String? {
            return StringsKt__StringsKt.`substringAfterLast$default`(text, '.', null, 2, null)
        }

        @JvmStatic
        fun W(text: String?): String? {
            return StringsKt__StringsKt.`substringBefore$default`(text, '!', null, 2, null)
        }

        @JvmStatic
        fun X(text: String?, delimiter: String?): String? {
            return StringsKt__StringsKt.`substringBefore$default`(text, delimiter, null, 2, null)
        }

        @JvmStatic
        fun Y(text: String?): String? {
            return StringsKt__StringsKt.`substringBeforeLast$default`(text, ".", null, 2, null)
        }

        @JvmStatic
        fun Z(text: String?): CharSequence? {
            return StringsKt__StringsKt.trim(text)
        }

        /**
         * Mask 1 uses the default margin prefix "|".
         */
        @JvmStatic
        fun a0(text: String?): String? {
            return StringsKt__IndentKt.`trimMargin$default`(text, null, 1, null)
        }

        /**
         * m ignores case; n and o match exactly.
         */
        @JvmStatic
        fun m(text: String?, other: String?): Boolean {
            return StringsKt__StringsKt.contains(text, other, true)
        }

        @JvmStatic
        fun n(sequence: CharSequence?, c: Char): Boolean {
            return StringsKt__StringsKt.`contains$default`(sequence, c, false, 2, null)
        }

        @JvmStatic
        fun o(sequence: CharSequence?, other: String?): Boolean {
            return StringsKt__StringsKt.`contains$default`(sequence, other, false, 2, null)
        }

        /**
         * Drops the first character; "" stays "".
         */
        @JvmStatic
        fun p(text: String?): String? {
            return StringsKt___StringsKt.drop(text, 1)
        }

        /**
         * Matches regardless of case, so "Foo.CLASS" counts.
         */
        @JvmStatic
        fun q(text: String?): Boolean {
            return StringsKt__StringsJVMKt.endsWith(text, ".class", true)
        }

        @JvmStatic
        fun r(text: String?, c: Char): Boolean {
            return StringsKt__StringsKt.`endsWith$default`(text, c, false, 2, null)
        }

        @JvmStatic
        fun s(text: String?, suffix: String?): Boolean {
            return StringsKt__StringsJVMKt.`endsWith$default`(text, suffix, false, 2, null)
        }

        @JvmStatic
        fun t(text: String?, other: String?): Boolean {
            return StringsKt__StringsJVMKt.equals(text, other, true)
        }

        /**
         * Equals length minus one, so "" gives -1.
         */
        @JvmStatic
        fun u(text: String?): Int {
            return StringsKt__StringsKt.getLastIndex(text)
        }

        /**
         * In v, w and x the caller's mask decides whether startIndex is used; if it is defaulted,
         * indexOf starts at 0 and lastIndexOf at the last index.
         */
        @JvmStatic
        fun v(startIndex: Int, defaultMask: Int, text: String?, other: String?): Int {
            return StringsKt__StringsKt.`indexOf$default`(text, other, startIndex, false, defaultMask, null)
        }

        @JvmStatic
        fun w(sequence: CharSequence?, c: Char, startIndex: Int, defaultMask: Int): Int {
            return StringsKt__StringsKt.`indexOf$default`(sequence, c, startIndex, false, defaultMask, null)
        }

        @JvmStatic
        fun x(text: String?, c: Char, startIndex: Int, defaultMask: Int): Int {
            return StringsKt__StringsKt.`lastIndexOf$default`(text, c, startIndex, false, defaultMask, null)
        }

        /**
         * Mask 6 searches backward from the end, case-sensitively, and gives -1 when other is
         * absent.
         */
        @JvmStatic
        fun y(text: String?, other: String?): Int {
            return StringsKt__StringsKt.`lastIndexOf$default`(text, other, 0, false, 6, null)
        }

        /**
         * Mask 2 defaults padChar to a space, so z(5, "ab") gives "ab" plus three spaces, not NUL
         * characters.
         */
        @JvmStatic
        fun z(length: Int, text: String?): String? {
            return StringsKt__StringsKt.`padEnd$default`(text, length, '\u0000', 2, null)
        }
    }
}
