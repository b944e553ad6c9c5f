package com.seldadex.walking.step.notify;

/**
 * What TodayStepService tells its one bound client.
 */
public interface StepListener {

    /** Live count from the step sensor. */
    void onStepUpdate(int stepCount);

    /** Count set or cleared by the service (server value, day reset). */
    void onStepRefresh(int stepCount);

    void onStepInfo(String msg);
}
