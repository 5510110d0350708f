// Stand-in for OkHttp's internal TaskQueue (okhttp3.internal.concurrent) as the app's copy of its
// task logger names it: only the tag it logs under.
package app.tasks

class LogTarget(val tag: String)
