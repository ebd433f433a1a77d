package sollenor.com.utils;

/**
 *  支付结果回调
 *  取消付款不作为付款失败操作
 *
 */
 public interface PayResultListener {
     //支付成功
     void onPaySuccess();
     //支付失败
     void onPayError();
     //取消支付
     void onPayCancel();
 }
