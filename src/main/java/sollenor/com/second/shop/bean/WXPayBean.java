/*
 * Serializable Lombok holder for WeChat payment parameters, where fastjson's alternateNames lets
 * parsing fill a field from any of the listed JSON keys. For example, either "nonce_str" or
 * "nonceStr" fills nonceStr, and the JSON key "package" lands in packageValue because package is a
 * Java keyword.
 */
package sollenor.com.second.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class WXPayBean implements Serializable {
    @JSONField(alternateNames = {"appid", "appId"})
    private String appid;
    @JSONField(alternateNames = {"nonce_str", "nonceStr"})
    private String nonceStr;
    @JSONField(alternateNames = {"package"})
    private String packageValue;
    /**
     * Accepts the signature under either "secondSign" or "paySign", matching the "secondSign" key
     * that PayDialog reads for PayReq.sign.
     */
    @JSONField(alternateNames = {"secondSign", "paySign"})
    private String sign;
    private String timestamp;
}
