/*
 * Groups a list of GoodsInfo, two string-keyed maps (priceGroup and store) and two strings (liuyan
 * and key) into one Serializable object. Lombok adds a no-argument constructor and a five-argument
 * one taking the fields in declaration order. equals compares all five fields null-safely through
 * the getters, and hashCode and toString use the same five fields in the same order. A field added
 * later has to go into all three so that equal objects still hash alike.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class SettleDown implements Serializable{
    private List<GoodsInfo> goods;
    private Map<String, Object> priceGroup;
    private Map<String,Object> store;
    /**
     * The empty-string default holds only under the no-argument constructor; the all-argument
     * constructor and setLiuyan can still store null, which equals and hashCode both handle.
     */
    private String liuyan = "";
    private String key;

    protected boolean canEqual(Object other) {
        return other instanceof SettleDown;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettleDown)) return false;
        SettleDown other = (SettleDown) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        Object this$goods = this.getGoods();
        Object other$goods = other.getGoods();
        // The lists match only when they hold the same elements in the same order.
        if (this$goods == null ? other$goods != null : !this$goods.equals(other$goods))
            return false;
        Object this$priceGroup = this.getPriceGroup();
        Object other$priceGroup = other.getPriceGroup();
        // Map equality compares key-value entries, so two maps with the same entries added in a
        // different order still match.
        if (this$priceGroup == null ? other$priceGroup != null : !this$priceGroup.equals(other$priceGroup))
            return false;
        Object this$store = this.getStore();
        Object other$store = other.getStore();
        if (this$store == null ? other$store != null : !this$store.equals(other$store))
            return false;
        Object this$liuyan = this.getLiuyan();
        Object other$liuyan = other.getLiuyan();
        if (this$liuyan == null ? other$liuyan != null : !this$liuyan.equals(other$liuyan))
            return false;
        Object this$key = this.getKey();
        Object other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $goods = this.getGoods();
        result = result * PRIME + ($goods == null ? 43 : $goods.hashCode());
        Object $priceGroup = this.getPriceGroup();
        result = result * PRIME + ($priceGroup == null ? 43 : $priceGroup.hashCode());
        Object $store = this.getStore();
        result = result * PRIME + ($store == null ? 43 : $store.hashCode());
        Object $liuyan = this.getLiuyan();
        result = result * PRIME + ($liuyan == null ? 43 : $liuyan.hashCode());
        Object $key = this.getKey();
        // The running int overflows and wraps silently when the element hashes are large, and the
        // result stays deterministic for the same field values.
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        return result;
    }

    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLiuyan(String liuyan) {
        this.liuyan = liuyan;
    }

    public void setPriceGroup(Map<String, Object> priceGroup) {
        this.priceGroup = priceGroup;
    }

    public void setStore(Map<String, Object> store) {
        this.store = store;
    }

    @Override
    public String toString() {
        return "SettleDown(goods=" + this.getGoods() + ", priceGroup=" + this.getPriceGroup() + ", store=" + this.getStore() + ", liuyan=" + this.getLiuyan() + ", key=" + this.getKey() + ")";
    }

    public List<GoodsInfo> getGoods() {
        return this.goods;
    }

    public Map<String, Object> getPriceGroup() {
        return this.priceGroup;
    }

    public Map<String, Object> getStore() {
        return this.store;
    }

    public String getLiuyan() {
        return this.liuyan;
    }

    public String getKey() {
        return this.key;
    }
}
