/*
 * Names the four networks that work can be requested for.
 */
package cash.atto.commons

enum class AttoNetwork {
    LIVE,
    BETA,
    DEV,
    LOCAL
}
