/*
 * Attaches one exception to another as suppressed, through the reflectively found addSuppressed
 * method. It also names a reflection-based fallback strategy, and subclasses may replace both.
 */
package app.throwable

import app.throwable.strategy.ReflectSuppressionStrategy
import app.throwable.strategy.SuppressionStrategy

/**
 * 异常压制类
 */
open class Suppressor {

    /**
     * 添加被压制异常（Suppressed Exception）
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            // When no method was found, ?. skips the call and nothing is recorded.
            ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * 获取后备策略，默认返回 [ReflectSuppressionStrategy]
     */
    open fun createFallback() : SuppressionStrategy {
        return ReflectSuppressionStrategy()
    }
}
