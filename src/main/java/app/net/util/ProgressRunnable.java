/*
 * Reports progress to a ProgressReporter as a float percentage together with the total; 256 of
 * 1024 gives 25.0.
 */
package app.net.util;

class ProgressRunnable implements Runnable {
    final ProgressReporter reporter;
    final long finalSum;
    final long total;

    ProgressRunnable(ProgressReporter progressReporter, long finalSum, long total) {
        this.reporter = progressReporter;
        this.finalSum = finalSum;
        this.total = total;
    }

    @Override
    public void run() {
        // Float division does not throw, so a total of 0 yields Infinity or NaN.
        this.reporter.onProgress((((float) this.finalSum) * 100.0f) / ((float) this.total), this.total);
    }
}
