package sollenor.com.domain;

import java.io.Serializable;

/**
 * A recommended category of the shop home (ShopHome, HomeItem). No caller reads its fields.
 */
public class RecommendCate implements Serializable {
}
