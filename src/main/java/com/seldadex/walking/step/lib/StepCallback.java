/*
 * Callbacks a step sensor uses to report changes, resets, upload requests and display data.
 */
package com.seldadex.walking.step.lib;

public interface StepCallback {

	void onStepChanged(int step);//步数变化

	void onStepCleared();//步数清零

	void onStepRequest(int step);//请求上报步数到服务器

	void onStepInfo(String data);//数据有变，需要更新ui显示
}
