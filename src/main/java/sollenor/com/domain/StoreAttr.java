/*
 * Pairs a name with a list of StoreAttrDetail values plus an int type as a Serializable object,
 * with equals, hashCode and toString covering all three fields.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.NoArgsConstructor;

@NoArgsConstructor

public class  StoreAttr implements Serializable {
    /**
     * Under the no-argument constructor these defaults give an empty name, an empty mutable list
     * and type 0.
     */
    private String name = "";
    private List<StoreAttrDetail> list = new ArrayList<>();
    private int type = 0;

    /**
     * Sets only name and list and leaves type at 0; a null list passed here replaces the default
     * empty ArrayList.
     */
    public StoreAttr(String name, List<StoreAttrDetail> list) {
        this.name = name;
        this.list = list;
    }

    protected boolean canEqual(Object other) {
        return other instanceof StoreAttr;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StoreAttr)) return false;
        StoreAttr other = (StoreAttr) o;
        // Asking the other object's canEqual keeps equality symmetric with subclasses.
        if (!other.canEqual(this)) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name))
            return false;
        Object this$list = this.getList();
        Object other$list = other.getList();
        // Lists are equal only with the same elements in the same order, so element order matters
        // here.
        if (this$list == null ? other$list != null : !this$list.equals(other$list))
            return false;
        if (this.getType() != other.getType()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: empty name, empty list and type 0 give 1*59+0=59, then 59*59+1=3482, then
        // 3482*59+0=205438.
        int PRIME = 59;
        int result = 1;
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        result = result * PRIME + this.getType();
        return result;
    }

    public void setList(List<StoreAttrDetail> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StoreAttr(name=" + this.getName() + ", list=" + this.getList() + ", type=" + this.getType() + ")";
    }

    public String getName() {
        return this.name;
    }

    public List<StoreAttrDetail> getList() {
        return this.list;
    }

    public int getType() {
        return this.type;
    }
}
