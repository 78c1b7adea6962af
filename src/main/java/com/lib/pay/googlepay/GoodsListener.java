package com.lib.pay.googlepay;

import com.lib.pay.entity.OrderInfo;

import java.util.List;

/**
 * 监听获取商品的结果
 */

public interface GoodsListener {
    /**
     * 获取失败
     * @param code 错误码
     * @param errorMsg 错误信息
     */
    void onGoodsFailure(int code, String errorMsg);
    /**
     * 获取成功
     * @param inventoryEntityList 获取到的商品的列表
     */
    void onGoodsSuccess(List<OrderInfo> inventoryEntityList);
}
