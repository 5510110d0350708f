// Stand-in for OkHttp's internal Task (okhttp3.internal.concurrent) as the app's copy of its task
// logger names it: only the message it logs.
package app.tasks

class LogEntry(val message: String)
