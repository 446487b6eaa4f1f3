package com.easy.abroad.manager.process

import kotlin.jvm.internal.Ref

/**
 * Adjusts a process's adj score; when ref.element is null, processAdj is returned unchanged.
 */
internal class ProcessScoreAdjuster(
    private val ref: Ref.ObjectRef<Triple<Int, Long, Long>?>
) : (AppProcessKiller.RunningProcessInfo) -> Int {
    override fun invoke(it: AppProcessKiller.RunningProcessInfo): Int {
        var score = it.getProcessAdj()
        ref.element?.let { box ->
            // For adj >= 40, add the remainder offset as long as the score stays within its block of ten
            if (score >= 40) {
                val rest = ((it.memoryUsage - box.second) % box.third).toInt()
                // E.g. adj 42, usage 1005, second 1000, third 8: rest 5, and 47 ≤ 50 gives 47. A
                // rest of 9 would pass 50 and is dropped. A negative rest is never added.
                if (rest > 0 && (score + rest <= score / 10 * 10 + 10)) {
                    score += rest
                }
            }
        }
        return score
    }
}
