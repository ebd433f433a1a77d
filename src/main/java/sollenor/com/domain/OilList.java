/*
 * Holds one fuel-station record as a plain Lombok bean: identity, logos, address with longitude
 * and latitude, province, city and county codes and names, invoice and company fields, a per-grade
 * price list, one displayed price and a distance. Getters, setters, both constructors, toString
 * and field-based equals/hashCode are generated, so every field, including the nested list, takes
 * part in equality.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
public class OilList implements Serializable {
    private String gasid;
    private String gasname;
    private int gastype;
    private String gaslogobig;
    private String gaslogosmall;
    private String gasaddress;
    private double gasaddresslongitude;
    private double gasaddresslatitude;
    private int provincecode;
    private int citycode;
    private int countycode;
    private String provincename;
    private String cityname;
    private String countyname;
    private int isinvoice;
    private int companyid;
    private List<Oilpricelist> oilpricelist;
    private Showprice showprice;
    private String oilnoprice;
    private double distance;

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @EqualsAndHashCode
    public class Oilpricelist implements Serializable {
        private int oilno;
        private String oilname;
        private int oiltype;
        private String priceyfq;
        private String pricegun;
        private String priceofficial;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @EqualsAndHashCode
    public class Showprice implements Serializable {
        /**
         * The grade number is a String here but an int in Oilpricelist, so matching the displayed
         * price to a list entry needs a conversion.
         */
        private String oilno;
        private String oilname;
        private int oiltype;
        private String priceyfq;
        private String pricegun;
        private String priceofficial;
    }
}
