/*
 * Runnable that resumes an f40.M object with Boolean.TRUE when run. The kind chosen at
 * construction decides whether that call is guarded: kinds 0, 1, 2, 3 and 5 resume only when w()
 * returns true, while kind 4 and any value outside 0 to 5 resume every time.
 */
package app.alerter;

public final class ResumeRunnable implements Runnable {
    public final f40.M continuation;
    public final int kind;

    public ResumeRunnable(f40.M continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                f40.M continuation = this.continuation;
                // When w() returns false the run does nothing and resumeWith is not called.
                if (continuation.w()) {
                    continuation.resumeWith(Boolean.TRUE);
                }
                return;
            case 1:
                f40.M continuation2 = this.continuation;
                if (continuation2.w()) {
                    continuation2.resumeWith(Boolean.TRUE);
                }
                return;
            case 2:
                f40.M continuation3 = this.continuation;
                if (continuation3.w()) {
                    continuation3.resumeWith(Boolean.TRUE);
                }
                return;
            case 3:
                f40.M continuation4 = this.continuation;
                if (continuation4.w()) {
                    continuation4.resumeWith(Boolean.TRUE);
                }
                return;
            case 4:
                f40.M continuation5 = this.continuation;
                // No w() check here, so resumeWith is called on every run.
                continuation5.resumeWith(Boolean.TRUE);
                return;
            case 5:
                f40.M continuation6 = this.continuation;
                if (continuation6.w()) {
                    continuation6.resumeWith(Boolean.TRUE);
                }
                return;
            default:
                f40.M continuation7 = this.continuation;
                // Any kind outside 0 to 5 ends up here and, like kind 4, resumes without checking
                // w().
                continuation7.resumeWith(Boolean.TRUE);
                return;
        }
    }
}
