package app.net.util;

class ProgressRunnable implements Runnable {
    final ProgressReporter reporter;
    final long finalSum;
    final long total;

    ProgressRunnable(ProgressReporter progressReporter, long j, long j2) {
        this.reporter = progressReporter;
        this.finalSum = j;
        this.total = j2;
    }

    @Override
    public void run() {
        this.reporter.onProgress((((float) this.finalSum) * 100.0f) / ((float) this.total), this.total);
    }
}
