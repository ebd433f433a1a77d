/*
 * Serializable bean grouping five lists of other domain types; Lombok generates getters, setters,
 * equals, hashCode, toString and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HomeItem implements Serializable {
  private List<Ban> banner;
  private List<RecommendCate> recommendCate;
  private List<Active> active;
  private List<ChoiceType> choiceType;
  private List<ChoiceGoods> choiceGoods;
}
