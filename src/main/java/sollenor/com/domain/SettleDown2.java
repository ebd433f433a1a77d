/*
 * Holds a list of GoodsInfo3 together with the strings liuyan and key as a Serializable object,
 * with Lombok generating a no-argument constructor and a three-argument one in field order.
 * equals, hashCode and toString go through the getters over the same three fields in the same
 * order.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class SettleDown2 implements Serializable {

    private List<GoodsInfo3> goods;
    /**
     * The empty-string default applies only when the no-argument constructor is used; the
     * three-argument constructor and setLiuyan may store null.
     */
    private String liuyan = "";
    private String key;

    protected boolean canEqual(Object other) {
        return other instanceof SettleDown2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettleDown2)) return false;
        SettleDown2 other = (SettleDown2) o;
        // Checking the other side's canEqual keeps a.equals(b) and b.equals(a) in agreement when a
        // subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        Object this$goods = this.getGoods();
        Object other$goods = other.getGoods();
        if (this$goods == null ? other$goods != null : !this$goods.equals(other$goods))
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
        // Example: goods null, liuyan empty and key null give 1*59+43=102, then 102*59+0=6018,
        // then 6018*59+43=355105.
        result = result * PRIME + ($goods == null ? 43 : $goods.hashCode());
        Object $liuyan = this.getLiuyan();
        result = result * PRIME + ($liuyan == null ? 43 : $liuyan.hashCode());
        Object $key = this.getKey();
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        return result;
    }

    public void setGoods(List<GoodsInfo3> goods) {
        this.goods = goods;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLiuyan(String liuyan) {
        this.liuyan = liuyan;
    }

    @Override
    public String toString() {
        return "SettleDown2(goods=" + this.getGoods() + ", liuyan=" + this.getLiuyan() + ", key=" + this.getKey() + ")";
    }

    public List<GoodsInfo3> getGoods() {
        return this.goods;
    }

    public String getLiuyan() {
        return this.liuyan;
    }

    public String getKey() {
        return this.key;
    }


}
