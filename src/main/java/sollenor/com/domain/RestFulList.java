/*
 * Carries a status number, a message string and a list of GoodsItem values as one Serializable
 * object, and Lombok supplies a no-argument constructor and an all-argument constructor taking
 * status, msg and data in declaration order. equals, hashCode and toString all read the three
 * fields through the getters, so equal objects also produce equal hashes.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class RestFulList implements Serializable{
    private int status;
    private String msg;
    private List<GoodsItem> data;


    /**
     * equals calls this on the other object, so a subclass that overrides it to reject plain
     * RestFulList objects keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RestFulList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RestFulList)) return false;
        RestFulList other = (RestFulList) o;
        if (!other.canEqual(this)) return false;
        if (this.getStatus() != other.getStatus()) return false;
        Object this$msg = this.getMsg();
        Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        Object this$data = this.getData();
        Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: status 200 with msg and data both null gives 1*59+200=259, then
        // 259*59+43=15324, then 15324*59+43=904159, since each null field adds 43.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getStatus();
        Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "RestFulList(status=" + this.getStatus() + ", msg=" + this.getMsg() + ", data=" + this.getData() + ")";
    }

    public int getStatus() {
        return this.status;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<GoodsItem> getData() {
        return this.data;
    }
}
