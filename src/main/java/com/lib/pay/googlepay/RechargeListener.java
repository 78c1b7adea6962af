package com.lib.pay.googlepay;

/**
 * 充值的监听
 */

public interface RechargeListener {
    /**
     * 充值成功
     * @param purchaseToken 用于补单
     * @param originalJson 原始数据
     * @param orderNo 订单号
     */
    void onRechargeSuccess(String purchaseToken,String originalJson,String orderNo);

    /**
     * 充值流程结束
     */
    void onRechargeFinished();

    /**
     * 充值失败-补单阶段
     * @param code 错误码
     * @param errorMsg 错误信息
     */
    void onConsumeFailure(int code, String errorMsg);

    /**
     * 充值失败 - 开启支付的阶段
     * @param code 错误码
     * @param errorMsg 错误信息
     */
    void onRechargeFailure(int code, String errorMsg);
}
