/*
 * Pairs a String tag with a payload of any type. Equality and hash both depend on the two values
 * together.
 */
package sollenor.com.domain;

import java.io.Serializable;

public class MessageEven implements Serializable{
    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // The payload prints through its own toString.
        return "MessageEven(tag=" + this.getTag() + ", obj=" + this.getObj() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof MessageEven;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageEven)) return false;
        MessageEven other = (MessageEven) o;
        if (!other.canEqual(this)) return false;
        final Object this$tag = this.getTag();
        final Object other$tag = other.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) return false;
        final Object this$obj = this.getObj();
        final Object other$obj = other.getObj();
        // Payload equality delegates to the payload's equals, which falls back to identity for
        // types that do not override it.
        if (this$obj == null ? other$obj != null : !this$obj.equals(other$obj)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
        final Object $obj = this.getObj();
        result = result * PRIME + ($obj == null ? 43 : $obj.hashCode());
        return result;
    }

    /**
     * 标记
     */
    private String tag;
    /**
     * 传递对象
     */
    private Object obj;

    /**
     * Stores both values as given. Serializing this object succeeds only if obj is null or itself
     * serializable; otherwise Java throws NotSerializableException.
     */
    public MessageEven(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }

    /**
     * Both fields stay null. Two such instances are equal and hash to (1*59+43)*59+43 = 6061.
     */
    public MessageEven() {
    }

    public String getTag() {
        return this.tag;
    }

    public Object getObj() {
        return this.obj;
    }
}
