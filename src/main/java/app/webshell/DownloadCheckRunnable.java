/*
 * Checks a URL off the caller's path: if the activity does not treat it as a download,
 * DownloadFinishedRunnable is posted through mainHandler.
 */
package app.webshell;

class DownloadCheckRunnable implements Runnable
{
    final DownloadController controller;
    final String url;

    DownloadCheckRunnable(DownloadController controller, String url)
    {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run()
    {
        if (!controller.activity.isDownloadUrl(controller.activity.hostActivity, url))
        {
            controller.activity.mainHandler.post(new DownloadFinishedRunnable(this));
        }
    }
}
