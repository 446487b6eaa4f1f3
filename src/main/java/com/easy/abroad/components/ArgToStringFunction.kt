package com.easy.abroad.components

/**
 * Renders each argument for log lines; a null argument becomes "null".
 */
class ArgToStringFunction : (Any?) -> CharSequence {
    override fun invoke(arg: Any?): CharSequence {
        return arg.toString()
    }
}
