/*
 * Declares an empty class with no members and no declared supertype.
 */
package sollenor.com.second.shop.activity;

public class GoodsOrderActivity {
}
