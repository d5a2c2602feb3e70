/*
 * Handles a tap on the laws-agreement control by hiding the laws layout and continuing through the
 * activity's jump.
 */
package app.webshell;

import android.view.View;

class AgreeClickListener implements View.OnClickListener
{
    final MainActivity activity;
    final boolean hasAgreedLaw;

    AgreeClickListener(MainActivity activity, boolean hasAgreedLaw)
    {
        this.activity = activity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v)
    {
        // This passes when the laws screen is disabled, or when it is shown and hasAgreedLaw is
        // set; otherwise the tap does nothing.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw) || (!AppConfig.replaceflag_IS_SHOW_REGLAWS))
        {
            activity.lawsLayout.setVisibility(View.GONE);
            activity.jump();
        }
    }
}
