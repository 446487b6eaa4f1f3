/*
 * Supplies the characters at which splitChunks may break text.
 */
package com.easy.abroad.utils.logger

internal object BreakCharsSupplier : () -> CharArray {
    override fun invoke(): CharArray = charArrayOf(',', '\n', ' ', '>', ']', '.', '。', '，', '}')
}
