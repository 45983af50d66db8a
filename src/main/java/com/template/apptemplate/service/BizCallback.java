/*
 * Single-method callback through which a caller receives one BizResult.
 */
package com.template.apptemplate.service;

/*
 * 业务请求的回调：BizService在主线程把BizResult交给调用者
 */
public interface BizCallback {
    void onBizResult(BizResult result);
}
