// Stand-in name for guava's ListenableFuture as CameraX's copied code calls it.
package futures

typealias AsyncResult<T> = com.google.common.util.concurrent.ListenableFuture<T>
