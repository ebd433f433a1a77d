/*
 * Groups an int type code and a type name with a list of Oilnos entries, each holding a number
 * string and a name string. Oilnos is a non-static inner class, so every entry carries a hidden
 * reference to an OilInfoList and must be created through one, as in group.new Oilnos(no, name).
 * Group equality checks the type code first, then the name, then the entry list element by element
 * through Oilnos.equals. Changing any field, or the list stored here, changes the group's hash.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

public class OilInfoList implements Serializable{
    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setOilnos(List<Oilnos> oilnos) {
        this.oilnos = oilnos;
    }

    public void setOiltype(int oiltype) {
        this.oiltype = oiltype;
    }

    public void setOiltypename(String oiltypename) {
        this.oiltypename = oiltypename;
    }

    @Override
    public String toString() {
        return "OilInfoList(oiltype=" + this.getOiltype() + ", oiltypename=" + this.getOiltypename() + ", oilnos=" + this.getOilnos() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof OilInfoList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OilInfoList)) return false;
        OilInfoList other = (OilInfoList) o;
        if (!other.canEqual(this)) return false;
        // The primitive type code is compared by value first, so a code mismatch returns before
        // any string or list comparison.
        if (this.getOiltype() != other.getOiltype()) return false;
        final Object this$oiltypename = this.getOiltypename();
        final Object other$oiltypename = other.getOiltypename();
        if (this$oiltypename == null ? other$oiltypename != null : !this$oiltypename.equals(other$oiltypename))
            return false;
        final Object this$oilnos = this.getOilnos();
        final Object other$oilnos = other.getOilnos();
        // The lists must have the same size and the same entries in the same order.
        if (this$oilnos == null ? other$oilnos != null : !this$oilnos.equals(other$oilnos)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // With oiltype 2 and a null name and list, the hash is 1*59+2 = 61, then 61*59+43 = 3642,
        // then 3642*59+43 = 214921.
        result = result * PRIME + this.getOiltype();
        final Object $oiltypename = this.getOiltypename();
        result = result * PRIME + ($oiltypename == null ? 43 : $oiltypename.hashCode());
        final Object $oilnos = this.getOilnos();
        result = result * PRIME + ($oilnos == null ? 43 : $oilnos.hashCode());
        return result;
    }

    private int oiltype;
    private String oiltypename;
    private List<Oilnos> oilnos;

    public OilInfoList() {
    }

    public OilInfoList(int oiltype, String oiltypename, List<Oilnos> oilnos) {
        this.oiltype = oiltype;
        this.oiltypename = oiltypename;
        this.oilnos = oilnos;
    }

    public int getOiltype() {
        return this.oiltype;
    }

    public String getOiltypename() {
        return this.oiltypename;
    }


    public List<Oilnos> getOilnos() {
        return this.oilnos;
    }

    /**
     * As an inner class, an instance keeps a reference to its enclosing OilInfoList. Serializing
     * an entry therefore also serializes that whole group, including its list. equals and hashCode
     * ignore the enclosing group, so entries from different groups with the same number and name
     * are equal.
     */
    public class Oilnos implements Serializable {
        public void setOilname(String oilname) {
            this.oilname = oilname;
        }

        public void setOilno(String oilno) {
            this.oilno = oilno;
        }

        @Override
        public String toString() {
            return "OilInfoList.Oilnos(oilno=" + this.getOilno() + ", oilname=" + this.getOilname() + ")";
        }

        protected boolean canEqual(Object other) {
            // Only instances of this inner class pass; the enclosing group plays no part.
            return other instanceof Oilnos;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Oilnos)) return false;
            Oilnos other = (Oilnos) o;
            if (!other.canEqual(this)) return false;
            final Object this$oilno = this.getOilno();
            final Object other$oilno = other.getOilno();
            if (this$oilno == null ? other$oilno != null : !this$oilno.equals(other$oilno)) return false;
            final Object this$oilname = this.getOilname();
            final Object other$oilname = other.getOilname();
            if (this$oilname == null ? other$oilname != null : !this$oilname.equals(other$oilname)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $oilno = this.getOilno();
            // Hashing follows the same 59 and 43 scheme. With both fields null it gives
            // (1*59+43)*59+43 = 6061.
            result = result * PRIME + ($oilno == null ? 43 : $oilno.hashCode());
            final Object $oilname = this.getOilname();
            result = result * PRIME + ($oilname == null ? 43 : $oilname.hashCode());
            return result;
        }

        private String oilno;
        private String oilname;

        /**
         * Even with no arguments, creation needs an existing OilInfoList instance to attach to.
         */
        public Oilnos() {
        }

        public Oilnos(String oilno, String oilname) {
            this.oilno = oilno;
            this.oilname = oilname;
        }

        public String getOilno() {
            return this.oilno;
        }

        public String getOilname() {
            return this.oilname;
        }
    }
}
