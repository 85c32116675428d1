/*
 * The outcome of a repository call: whether it succeeded, its value and its message.
 */
package sg.cylera.sdkosp.architecture

data class ResultType<T>(val success: Boolean, val t: T?, val message: String?)
