/*
 * Receives download progress as a percentage together with a total.
 */
package app.net.util;

public interface ProgressReporter {
    void onProgress(float percent, long total);
}
